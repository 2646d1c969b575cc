// Stand-in for the app's own backend server, which cannot be had: its users, their sessions and
// what each user keeps (collections, downloads, loves, listens, purchases, read messages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Accounts {

    /** A story a user listened to or bought, and when (epoch seconds). */
    static final class Mark {
        final String cls;
        final int id;
        final long time;

        Mark(String cls, int id, long time) {
            this.cls = cls;
            this.id = id;
            this.time = time;
        }
    }

    static final class Account {
        int id;
        String phone, password, nickname, icon, openid;
        int level;
        long vip;
        final Map<String, List<Integer>> collects = new HashMap<>();
        final Map<String, List<Integer>> downloads = new HashMap<>();
        final Map<String, Set<Integer>> loves = new HashMap<>();
        final List<Mark> listens = new ArrayList<>();
        final List<Mark> bought = new ArrayList<>();
        final Set<Integer> readMessages = new LinkedHashSet<>();
        final List<String> suggestions = new ArrayList<>();

        /** Newest first. */
        static List<Integer> list(Map<String, List<Integer>> map, String cls) {
            List<Integer> l = map.get(cls);
            if (l == null) {
                l = new ArrayList<>();
                map.put(cls, l);
            }
            return l;
        }

        Set<Integer> loves(String cls) {
            Set<Integer> s = loves.get(cls);
            if (s == null) {
                s = new LinkedHashSet<>();
                loves.put(cls, s);
            }
            return s;
        }

        boolean bought(String cls, int id) {
            for (Mark m : bought) {
                if (m.cls.equals(cls) && m.id == id) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Class name of a bought book list, as the bookrack reads it. */
    static final String BOOKLIST = "fairy_books";

    private final Catalog catalog;
    private final List<Account> all = new ArrayList<>();
    private final Map<Long, Account> sessions = new HashMap<>();
    private final Random random = new Random();

    Accounts(Catalog catalog, JsonArray users) {
        this.catalog = catalog;
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            Account a = new Account();
            a.id = Catalog.num(u, "id");
            a.phone = Catalog.text(u, "phone");
            a.password = Catalog.text(u, "password");
            a.nickname = Catalog.text(u, "nickname");
            a.icon = Catalog.text(u, "icon");
            a.openid = Catalog.text(u, "openid");
            a.level = Catalog.num(u, "level");
            a.vip = Catalog.num(u, "vip");
            all.add(a);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    Account bySession(long sessionid) {
        return sessionid == 0 ? null : sessions.get(sessionid);
    }

    Account byPhone(String phone) {
        for (Account a : all) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    Account byOpenid(String openid) {
        for (Account a : all) {
            if (!openid.isEmpty() && openid.equals(a.openid)) {
                return a;
            }
        }
        return null;
    }

    Account create(String phone, String nickname, String password) {
        Account a = new Account();
        for (Account b : all) {
            a.id = Math.max(a.id, b.id);
        }
        a.id++;
        a.phone = phone;
        a.nickname = nickname;
        a.password = password;
        a.icon = "avatar.png";
        a.openid = "";
        all.add(a);
        return a;
    }

    /**
     * Opens a session for the user and closes the one held before, since a login elsewhere ends
     * it ("在另一台设备登录"). Ids stay below 2^53 so that they survive the app's Gson round trip
     * through double.
     */
    long login(Account a) {
        Iterator<Map.Entry<Long, Account>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == a) {
                it.remove();
            }
        }
        long sid;
        do {
            sid = 1000000000L + (random.nextLong() >>> 1) % 9000000000L;
        } while (sessions.containsKey(sid));
        sessions.put(sid, a);
        return sid;
    }

    /** The user's icon as the profile screens read it: a signed-looking media URL. */
    static String icon(Account a) {
        return a.icon.contains("?") ? a.icon : a.icon + "?OSSAccessKeyId=stand-in";
    }

    JsonObject loginData(Account a, long sid) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionid", sid);
        o.addProperty("id", a.id);
        o.addProperty("icon", icon(a));
        o.addProperty("level", a.level);
        o.addProperty("phone", a.phone);
        o.addProperty("nickname", a.nickname);
        return o;
    }

    int loveCount(String cls, JsonObject item) {
        int n = Catalog.num(item, "love");
        for (Account a : all) {
            if (a.loves(cls).contains(Catalog.num(item, "id"))) {
                n++;
            }
        }
        return n;
    }

    /** The title, cover and audio of a bought item, or null for an unknown one. */
    JsonObject book(String cls, int id) {
        JsonObject it = BOOKLIST.equals(cls) ? Catalog.find(catalog.booklists, id) : catalog.item(cls, id);
        if (it == null) {
            return null;
        }
        JsonObject o = Catalog.copy(it, "title", "cover", "audio");
        if (!o.has("audio")) {
            o.addProperty("audio", "");
        }
        return o;
    }

    void recordPurchase(long sessionid, String cls, int id) {
        Account a = bySession(sessionid);
        if (a == null) {
            throw new IllegalArgumentException("no user holds session " + sessionid);
        }
        if (book(cls, id) == null) {
            throw new IllegalArgumentException("no " + cls + " item " + id);
        }
        if (!a.bought(cls, id)) {
            a.bought.add(0, new Mark(cls, id, now()));
        }
    }
}
