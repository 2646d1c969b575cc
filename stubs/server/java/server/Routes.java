// Stand-in for the app's own backend server, which cannot be had: one handler for each path of
// utils/api/ApiService and zlf/api/FairyApi, answering from the catalog and the users' state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Accounts.Account;
import server.Accounts.Mark;
import server.FairyServer.Reply;
import server.FairyServer.Req;
import server.FairyServer.Route;

final class Routes {

    interface UserRoute {
        Reply handle(Req r, Account a);
    }

    private final Catalog c;
    private final Accounts users;
    private final Map<String, Integer> shares = new HashMap<>();
    private int orders;

    Routes(Catalog catalog, Accounts users) {
        this.c = catalog;
        this.users = users;
    }

    void install(Map<String, Route> m) {
        // home
        m.put("Index/index", this::home);
        m.put("Index/second", this::homeSecond);
        m.put("Index/third", r -> Reply.ok(c.cardClasses));
        m.put("index/advert", r -> c.site.has("advert") ? Reply.ok(c.site.get("advert")) : Reply.fail(10001, "暂无广告"));
        m.put("index/version", r -> Reply.ok(c.site.get("version")));
        m.put("Index/shareNum", this::share);
        m.put("index/detail", this::detail);
        m.put("Index/hotSearch", r -> Reply.ok(hot()));
        m.put("Index/searchLike", this::searchLikeAll);
        // academy and scenes
        m.put("Academy/index", r -> Reply.ok(obj("cate", c.categories)));
        m.put("Academy/cateBooks", this::cateBooks);
        m.put("Academy/sceneBooks", r -> page(c.views(Catalog.ACADEMY, Catalog.where(c.books, "scene", r.num("scene", 0)), account(r)), r.num("no", 0)));
        m.put("Academy/hotSearch", r -> Reply.ok(hot()));
        m.put("Academy/searchLike", r -> Reply.ok(titles(r.str("key"), c.books)));
        m.put("Academy/search", this::searchAcademy);
        // lists
        m.put("Matin/index", r -> page(c.views(Catalog.MATIN, Catalog.where(c.matinBooks, null, 0), account(r)), r.num("no", 0)));
        m.put("Matin/search", r -> search(Catalog.MATIN, r));
        m.put("Radio/index", r -> page(c.views(Catalog.RADIO, Catalog.where(c.radio, null, 0), account(r)), r.num("no", 0)));
        m.put("Radio/search", r -> search(Catalog.RADIO, r));
        m.put("Angel/index", r -> page(angels(r, ""), r.num("no", 0)));
        m.put("Angel/search", r -> r.str("key").isEmpty() ? Reply.fail(10001, "没有找到相关内容") : page(angels(r, r.str("key")), r.num("no", 0)));
        m.put("Angel/books", this::angelBooks);
        m.put("Read/index", r -> page(stars(""), r.num("no", 0)));
        m.put("Read/search", r -> r.str("key").isEmpty() ? Reply.fail(10001, "没有找到相关内容") : page(stars(r.str("key")), r.num("no", 0)));
        m.put("Read/searchLike", r -> Reply.ok(titles(r.str("key"), c.stars)));
        m.put("Read/star", this::star);
        m.put("Books/index", this::booklists);
        m.put("Books/booklist", this::booklist);
        m.put("Card/detail", this::cards);
        m.put("Card/getone", r -> {
            JsonObject card = Catalog.find(c.cards, r.num("id", -1));
            return card == null ? Reply.fail(10001, "集卡不存在") : Reply.ok(card);
        });
        // login
        m.put("login/login", this::login);
        m.put("login/regist", this::regist);
        m.put("login/registnext", this::registNext);
        m.put("login/forgetpwd", this::forgetPassword);
        m.put("Login/wxlog", this::wxLogin);
        m.put("Login/bindtel", this::bindPhone);
        // user
        m.put("User/iptoarea", this::ipToArea);
        m.put("User/my", user(this::my));
        m.put("User/myinfo", user((r, a) -> Reply.ok(myInfo(a))));
        m.put("User/editinfo", user(this::editInfo));
        m.put("User/resetpwd", user(this::resetPassword));
        m.put("User/getvip", user(this::vip));
        m.put("User/payVerify", user(this::payVerify));
        m.put("User/active", user((r, a) -> Reply.fail(10002, r.str("code").isEmpty() ? "请输入激活码" : "激活码无效或已被使用")));
        m.put("User/sugest", user(this::suggest));
        m.put("User/message", user(this::messages));
        m.put("User/msgdetail", user(this::messageDetail));
        m.put("User/collection", user((r, a) -> add(r, a.collects, "收藏成功")));
        m.put("User/canclecol", user((r, a) -> remove(r, a.collects, "取消收藏成功")));
        m.put("User/canclecolle", user((r, a) -> remove(r, a.collects, "取消收藏成功")));
        m.put("User/stored", user((r, a) -> held(r, a, a.collects)));
        m.put("User/download", user((r, a) -> add(r, a.downloads, "下载成功")));
        m.put("User/undownload", user((r, a) -> remove(r, a.downloads, "删除成功")));
        m.put("User/downloaded", user((r, a) -> held(r, a, a.downloads)));
        m.put("User/love", user(this::love));
        m.put("User/canclelove", user(this::cancelLove));
        m.put("User/listen", user(this::listen));
        m.put("User/recented", user(this::recented));
        m.put("User/buyed", user(this::bought));
    }

    // ---- helpers

    private Route user(UserRoute f) {
        return r -> {
            Account a = users.bySession(r.sessionid);
            if (a == null) {
                return r.sessionid == 0 ? Reply.fail(10008, "请先登录") : Reply.fail(10005, "登录已失效，请重新登录");
            }
            return f.handle(r, a);
        };
    }

    private Account account(Req r) {
        return users.bySession(r.sessionid);
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static Reply page(List<? extends JsonElement> all, int no) {
        JsonArray items = Catalog.slice(all, no);
        return items == null ? Reply.fail(10001, no > 0 ? "没有更多数据了" : "暂无数据") : Reply.ok(items);
    }

    private JsonArray hot() {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.site.getAsJsonArray("hot")) {
            out.add(obj("title", e));
        }
        return out;
    }

    /** At most ten titles holding the key, for the suggestion lists. */
    private static JsonArray titles(String key, JsonArray... sources) {
        JsonArray out = new JsonArray();
        for (JsonArray src : sources) {
            for (JsonObject o : Catalog.where(src, null, 0)) {
                if (out.size() < Catalog.PAGE && Catalog.matches(o, "title", key)) {
                    out.add(obj("title", o.get("title")));
                }
            }
        }
        return out;
    }

    private List<JsonObject> found(String cls, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Catalog.where(c.items(cls), null, 0)) {
            if (Catalog.matches(o, "title", key)) {
                out.add(o);
            }
        }
        return out;
    }

    private Reply search(String cls, Req r) {
        List<JsonObject> hits = found(cls, r.str("key"));
        return hits.isEmpty() ? Reply.fail(10001, "没有找到相关内容") : page(c.views(cls, hits, account(r)), r.num("no", 0));
    }

    private List<JsonElement> angels(Req r, String key) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject angel : Catalog.where(c.angels, null, 0)) {
            boolean hit = key.isEmpty() || Catalog.matches(angel, "name", key);
            for (JsonObject b : Catalog.where(c.todayBooks, "angel", Catalog.num(angel, "id"))) {
                hit |= Catalog.matches(b, "title", key);
            }
            if (hit) {
                out.add(c.angelView(angel, account(r)));
            }
        }
        return out;
    }

    private List<JsonElement> stars(String key) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : Catalog.where(c.stars, null, 0)) {
            if (key.isEmpty() || Catalog.matches(s, "title", key)) {
                out.add(c.starView(s));
            }
        }
        return out;
    }

    // ---- home and content

    private Reply home(Req r) {
        JsonArray banner = new JsonArray();
        for (JsonElement pic : c.site.getAsJsonArray("banner")) {
            banner.add(obj("pic", pic));
        }
        JsonArray academy = new JsonArray();
        for (JsonElement id : c.featured) {
            JsonObject book = Catalog.find(c.books, id.getAsInt());
            if (book != null) {
                academy.add(c.view(Catalog.ACADEMY, book, account(r)));
            }
        }
        JsonObject data = obj("banner", banner);
        data.add("open", c.site.get("open"));
        data.add("academy", academy);
        return Reply.ok(data);
    }

    /** The newest of each section: this week's tutor, today's angel, the latest radio episode. */
    private Reply homeSecond(Req r) {
        Account a = account(r);
        JsonObject tutor = c.matins.get(0).getAsJsonObject();
        List<JsonObject> lessons = Catalog.where(c.matinBooks, "matin", Catalog.num(tutor, "id"));
        JsonObject matin = obj("matins", tutor);
        matin.add("matin_books", toArray(c.views(Catalog.MATIN, lessons.subList(0, Math.min(3, lessons.size())), a)));

        JsonObject angelData = c.angels.get(0).getAsJsonObject();
        JsonObject angel = obj("angels", Catalog.copy(angelData, "id", "name", "photo"));
        angel.add("today_books", toArray(c.views(Catalog.TODAY, Catalog.where(c.todayBooks, "angel", Catalog.num(angelData, "id")), a)));

        JsonArray starRead = new JsonArray();
        JsonArray bookList = new JsonArray();
        for (int i = 0; i < 4; i++) {
            if (i < c.stars.size()) {
                starRead.add(c.starView(c.stars.get(i).getAsJsonObject()));
            }
            if (i < c.booklists.size()) {
                bookList.add(c.booklistView(c.booklists.get(i).getAsJsonObject()));
            }
        }
        JsonArray radio = new JsonArray();
        radio.add(c.view(Catalog.RADIO, c.radio.get(0).getAsJsonObject(), a));
        JsonArray salon = new JsonArray();
        for (JsonObject s : Catalog.where(c.salon, null, 0)) {
            JsonObject o = Catalog.copy(s, "id", "title", "periods", "introduce", "audio");
            o.addProperty("cate", "salon");
            salon.add(o);
        }
        JsonObject data = obj("matin", matin);
        data.add("angel", angel);
        data.add("read", obj("star_read", starRead));
        data.add("books", obj("book_list", bookList));
        data.add("radio", radio);
        data.add("salon", salon);
        return Reply.ok(data);
    }

    private static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e);
        }
        return out;
    }

    private Reply share(Req r) {
        String key = r.str("act") + ":" + r.num("type", 0) + ":" + r.num("id", 0);
        Integer n = shares.get(key);
        shares.put(key, n == null ? 1 : n + 1);
        return Reply.ok("分享成功", obj("num", new JsonPrimitive(shares.get(key))));
    }

    /** One story for the player, with this user's love/collect/download marks. */
    private Reply detail(Req r) {
        String cls = r.str("class");
        JsonObject it = c.item(cls, r.num("id", -1));
        if (it == null) {
            return Reply.fail(10001, "内容不存在");
        }
        Account a = account(r);
        int id = Catalog.num(it, "id");
        JsonObject o = c.view(cls, it, a);
        o.addProperty("show_time", it.has("time") ? it.get("time").getAsLong() : 0L);
        o.addProperty("periods", Catalog.text(it, "periods"));
        o.addProperty("content", Catalog.text(it, "content"));
        o.addProperty("islove", a != null && a.loves(cls).contains(id) ? 1 : 0);
        o.addProperty("collection", a != null && Account.list(a.collects, cls).contains(id) ? 1 : 0);
        o.addProperty("download", a != null && Account.list(a.downloads, cls).contains(id) ? 1 : 0);
        o.addProperty("love", users.loveCount(cls, it));
        boolean vip = Catalog.MATIN.equals(cls) ? Catalog.num(it, "type") == 1 : Catalog.num(it, "isvip") == 1;
        o.addProperty("isvip", vip ? 1 : 0);
        return Reply.ok(o);
    }

    private Reply searchLikeAll(Req r) {
        return Reply.ok(titles(r.str("key"), c.books, c.matinBooks, c.todayBooks, c.radio));
    }

    private Reply cateBooks(Req r) {
        List<JsonObject> books = Catalog.where(c.books, "category", r.num("cate", -1));
        Reply page = page(c.views(Catalog.ACADEMY, books, account(r)), r.num("no", 0));
        return page.code == 10000 ? Reply.ok(obj("book_list", page.data)) : page;
    }

    /** `no` is an item offset; the academy search screen sends a page number `pg` instead. */
    private Reply searchAcademy(Req r) {
        List<JsonObject> hits = found(Catalog.ACADEMY, r.str("key"));
        int no = r.q.containsKey("no") ? r.num("no", 0) : r.num("pg", 0) * Catalog.PAGE;
        return hits.isEmpty() ? Reply.fail(10001, "没有找到相关内容") : page(c.views(Catalog.ACADEMY, hits, account(r)), no);
    }

    private Reply angelBooks(Req r) {
        JsonObject angel = Catalog.find(c.angels, r.num("id", -1));
        if (angel == null) {
            return Reply.fail(10001, "天使不存在");
        }
        JsonObject view = c.angelView(angel, account(r));
        JsonObject data = obj("angel", Catalog.copy(angel, "id", "name", "photo"));
        data.add("books", view.get("books"));
        return Reply.ok(data);
    }

    private Reply star(Req r) {
        JsonObject star = Catalog.find(c.stars, r.num("id", -1));
        if (star == null) {
            return Reply.fail(10001, "明星不存在");
        }
        Account a = account(r);
        List<JsonElement> books = new ArrayList<>();
        for (JsonElement e : star.getAsJsonArray("books")) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject book = Catalog.find(c.books, Catalog.num(pick, "academy"));
            if (book != null) {
                JsonObject o = c.view(Catalog.ACADEMY, book, a);
                o.add("fairy_academy_id", book.get("id"));
                o.add("add_time", book.get("time"));
                o.add("info", pick.get("info"));
                books.add(o);
            }
        }
        JsonArray page = Catalog.slice(books, r.num("no", 0));
        if (page == null) {
            return Reply.fail(10001, "没有更多数据了");
        }
        JsonObject data = obj("star", Catalog.copy(star, "id", "title", "motto", "photo1", "photo2"));
        data.add("books", page);
        return Reply.ok(data);
    }

    private Reply booklists(Req r) {
        List<JsonElement> lists = new ArrayList<>();
        for (JsonObject l : Catalog.where(c.booklists, null, 0)) {
            lists.add(c.booklistView(l));
        }
        return page(lists, r.num("no", 0));
    }

    private Reply booklist(Req r) {
        JsonObject list = Catalog.find(c.booklists, r.num("id", -1));
        if (list == null) {
            return Reply.fail(10001, "书单不存在");
        }
        Account a = account(r);
        List<JsonElement> books = new ArrayList<>();
        for (JsonElement id : list.getAsJsonArray("books")) {
            JsonObject book = Catalog.find(c.books, id.getAsInt());
            if (book != null) {
                JsonObject o = c.view(Catalog.ACADEMY, book, a);
                o.add("show_time", book.get("time"));
                books.add(o);
            }
        }
        JsonArray page = Catalog.slice(books, r.num("no", 0));
        if (page == null) {
            return Reply.fail(10001, "没有更多数据了");
        }
        JsonObject data = obj("booklist", c.booklistView(list));
        data.add("books", page);
        return Reply.ok(data);
    }

    private Reply cards(Req r) {
        List<JsonElement> list = new ArrayList<>();
        list.addAll(Catalog.where(c.cards, "class", r.num("cate", -1)));
        return page(list, r.num("no", 0));
    }

    // ---- login

    private Reply loggedIn(Account a, String mes) {
        return Reply.ok(mes, users.loginData(a, users.login(a)));
    }

    private Reply login(Req r) {
        Account a = users.byPhone(r.str("phone"));
        if (a == null || !a.password.equals(r.str("password"))) {
            return Reply.fail(10003, "账号或密码错误");
        }
        return loggedIn(a, "登录成功");
    }

    /** Step one of registration; the SMS code itself is checked by the SMS service, not here. */
    private Reply regist(Req r) {
        String phone = r.str("phone");
        if (!Accounts.validPhone(phone)) {
            return Reply.fail(10004, "手机号格式不正确");
        }
        if (users.byPhone(phone) != null) {
            return Reply.fail(10003, "该手机号已注册");
        }
        return Reply.ok("验证通过", null);
    }

    private Reply registNext(Req r) {
        String phone = r.str("phone");
        if (!Accounts.validPhone(phone)) {
            return Reply.fail(10004, "手机号格式不正确");
        }
        if (users.byPhone(phone) != null) {
            return Reply.fail(10003, "该手机号已注册");
        }
        if (r.str("nickname").isEmpty() || r.str("password").isEmpty()) {
            return Reply.fail(10002, "请填写昵称和密码");
        }
        Account a = users.create(phone, r.str("nickname"), r.str("password"));
        if (users.byOpenid(r.str("openid")) == null) {
            a.openid = r.str("openid");
        }
        return loggedIn(a, "注册成功");
    }

    private Reply forgetPassword(Req r) {
        String phone = r.str("phone");
        if (!Accounts.validPhone(phone)) {
            return Reply.fail(10004, "手机号格式不正确");
        }
        Account a = users.byPhone(phone);
        if (a == null) {
            return Reply.fail(10003, "该手机号尚未注册");
        }
        if (r.str("password").isEmpty()) {
            return Reply.fail(10002, "请填写新密码");
        }
        a.password = r.str("password");
        return Reply.ok("密码已重置", null);
    }

    /** The WeChat code stands for the user's openid; an openid no user holds must bind a phone. */
    private Reply wxLogin(Req r) {
        if (r.str("code").isEmpty()) {
            return Reply.fail(10002, "微信授权失败");
        }
        String openid = "openid-" + r.str("code");
        Account a = users.byOpenid(openid);
        return a == null ? new Reply(11000, "请绑定手机号", new JsonPrimitive(openid)) : loggedIn(a, "登录成功");
    }

    private Reply bindPhone(Req r) {
        String phone = r.str("phone");
        if (!Accounts.validPhone(phone)) {
            return Reply.fail(10004, "手机号格式不正确");
        }
        if (r.str("openid").isEmpty()) {
            return Reply.fail(10002, "缺少微信用户标识");
        }
        Account a = users.byPhone(phone);
        if (a == null) {
            return Reply.fail(11111, "手机号尚未注册");
        }
        a.openid = r.str("openid");
        return loggedIn(a, "绑定成功");
    }

    // ---- user

    private Reply ipToArea(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("ip", r.remote);
        boolean local = r.remote.startsWith("127.") || "0:0:0:0:0:0:0:1".equals(r.remote);
        o.addProperty("area", local ? "本机" : "未知地区");
        return Reply.ok(o);
    }

    private int unread(Account a) {
        int n = 0;
        for (JsonObject m : Catalog.where(c.site.getAsJsonArray("messages"), null, 0)) {
            if (!a.readMessages.contains(Catalog.num(m, "id"))) {
                n++;
            }
        }
        return n;
    }

    private Reply my(Req r, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", a.nickname);
        o.addProperty("icon", Accounts.icon(a));
        o.addProperty("level", a.level);
        o.addProperty("vip", a.vip);
        o.addProperty("mess", unread(a));
        return Reply.ok(o);
    }

    private JsonObject myInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("nickname", a.nickname);
        o.addProperty("icon", Accounts.icon(a));
        o.addProperty("phone", a.phone);
        o.addProperty("level", a.level);
        return o;
    }

    /** The icon comes back as the media URL cut before its query, or as the device's file path. */
    private Reply editInfo(Req r, Account a) {
        if (!r.str("nickname").isEmpty()) {
            a.nickname = r.str("nickname");
        }
        String icon = r.str("icon");
        int media = icon.indexOf("/media/");
        if (media >= 0) {
            icon = icon.substring(media + "/media/".length());
            icon = icon.contains("?") ? icon.substring(0, icon.indexOf('?')) : icon;
        }
        if (!icon.isEmpty()) {
            a.icon = icon;
        }
        return Reply.ok("修改成功", myInfo(a));
    }

    private Reply resetPassword(Req r, Account a) {
        if (!a.password.equals(r.str("old"))) {
            return Reply.fail(10003, "原密码错误");
        }
        if (r.str("new").isEmpty()) {
            return Reply.fail(10002, "请填写新密码");
        }
        a.password = r.str("new");
        return Reply.ok("密码修改成功", null);
    }

    private Reply vip(Req r, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("isvip", a.level > 0 ? 1 : 0);
        o.addProperty("day", a.vip);
        o.add("data", c.site.get("plans"));
        return Reply.ok(o);
    }

    /** Hands out an Alipay order for a plan; paying is the pay service's, and no level changes here. */
    private Reply payVerify(Req r, Account a) {
        JsonObject plan = Catalog.find(c.site.getAsJsonArray("plans"), r.num("type", -1));
        if (plan == null) {
            return Reply.fail(10002, "会员类型不存在");
        }
        orders++;
        String order = "app_id=stand-in&amp;method=alipay.trade.app.pay&amp;out_trade_no=FX" + a.id + "-" + orders
                + "&amp;subject=" + Catalog.text(plan, "type") + "&amp;total_amount=" + Catalog.text(plan, "price")
                + "&amp;book_id=" + r.num("book_id", 0);
        return Reply.ok("下单成功", new JsonPrimitive(order));
    }

    private Reply suggest(Req r, Account a) {
        if (r.str("content").isEmpty()) {
            return Reply.fail(10002, "请填写意见");
        }
        a.suggestions.add(r.str("content"));
        return Reply.ok("感谢您的反馈", null);
    }

    private Reply messages(Req r, Account a) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : Catalog.where(c.site.getAsJsonArray("messages"), null, 0)) {
            JsonObject o = Catalog.copy(m, "id", "title", "cover", "introduce", "time");
            o.addProperty("umsg", a.readMessages.contains(Catalog.num(m, "id")) ? 0 : 1);
            list.add(o);
        }
        return page(list, r.num("no", 0));
    }

    private Reply messageDetail(Req r, Account a) {
        JsonObject m = Catalog.find(c.site.getAsJsonArray("messages"), r.num("id", -1));
        if (m == null) {
            return Reply.fail(10001, "消息不存在");
        }
        a.readMessages.add(Catalog.num(m, "id"));
        return Reply.ok(Catalog.copy(m, "id", "title", "cover", "introduce", "content", "time"));
    }

    /** Adds the story to one of the user's lists (collections or downloads), newest first. */
    private Reply add(Req r, Map<String, List<Integer>> lists, String mes) {
        String cls = r.str("class");
        JsonObject it = c.item(cls, r.num("id", -1));
        if (it == null) {
            return Reply.fail(10001, "内容不存在");
        }
        List<Integer> list = Account.list(lists, cls);
        Integer id = Catalog.num(it, "id");
        list.remove(id);
        list.add(0, id);
        return Reply.ok(mes, null);
    }

    /** Removes one id, or every id of a list text such as "[1, 2]", from one of the user's lists. */
    private Reply remove(Req r, Map<String, List<Integer>> lists, String mes) {
        String cls = r.str("class");
        if (c.items(cls) == null) {
            return Reply.fail(10002, "类型错误");
        }
        Matcher ids = Pattern.compile("\\d+").matcher(r.str("id"));
        boolean any = false;
        while (ids.find()) {
            Account.list(lists, cls).remove(Integer.valueOf(ids.group()));
            any = true;
        }
        return any ? Reply.ok(mes, null) : Reply.fail(10002, "请选择删除项");
    }

    private Reply held(Req r, Account a, Map<String, List<Integer>> lists) {
        String cls = r.str("class");
        if (c.items(cls) == null) {
            return Reply.fail(10002, "类型错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (Integer id : Account.list(lists, cls)) {
            items.add(c.item(cls, id));
        }
        return page(c.views(cls, items, a), r.num("no", 0));
    }

    private Reply love(Req r, Account a) {
        String cls = r.str("class");
        JsonObject it = c.item(cls, r.num("id", -1));
        if (it == null) {
            return Reply.fail(10001, "内容不存在");
        }
        if (!a.loves(cls).add(Catalog.num(it, "id"))) {
            return Reply.fail(10006, "已经喜欢过了");
        }
        return Reply.ok("喜欢成功", obj("love", new JsonPrimitive(users.loveCount(cls, it))));
    }

    private Reply cancelLove(Req r, Account a) {
        String cls = r.str("class");
        JsonObject it = c.item(cls, r.num("bookid", -1));
        if (it == null) {
            return Reply.fail(10001, "内容不存在");
        }
        a.loves(cls).remove(Catalog.num(it, "id"));
        return Reply.ok("已取消喜欢", obj("love", new JsonPrimitive(users.loveCount(cls, it))));
    }

    /** Records an academy story the user listened to; the newest listen comes first. */
    private Reply listen(Req r, Account a) {
        JsonObject it = c.item(Catalog.ACADEMY, r.num("bookid", -1));
        if (it == null) {
            return Reply.fail(10001, "内容不存在");
        }
        int id = Catalog.num(it, "id");
        for (int i = a.listens.size() - 1; i >= 0; i--) {
            if (a.listens.get(i).id == id) {
                a.listens.remove(i);
            }
        }
        a.listens.add(0, new Mark(Catalog.ACADEMY, id, Accounts.now()));
        return Reply.ok("已记录", null);
    }

    private Reply recented(Req r, Account a) {
        List<JsonElement> list = new ArrayList<>();
        for (Mark m : a.listens) {
            JsonObject o = Catalog.copy(c.item(m.cls, m.id), "id", "title", "cover", "audio");
            o.addProperty("class", m.cls);
            o.addProperty("time", m.time);
            list.add(o);
        }
        return page(list, r.num("no", 0));
    }

    private Reply bought(Req r, Account a) {
        List<JsonElement> list = new ArrayList<>();
        for (Mark m : a.bought) {
            JsonObject o = new JsonObject();
            o.addProperty("bookid", m.id);
            o.addProperty("class", m.cls);
            o.addProperty("time", m.time);
            o.add("book", users.book(m.cls, m.id));
            list.add(o);
        }
        return page(list, r.num("no", 0));
    }
}
