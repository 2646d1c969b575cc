// Stand-in for the app's own backend server, which cannot be had: the stories, lists and site
// settings it serves, read from stubs/server/data/*.json, and the shapes they go out in.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class Catalog {

    static final String ACADEMY = "academy";
    static final String MATIN = "matin_books";
    static final String TODAY = "today_books";
    static final String RADIO = "radio";
    /** Items a list page holds; `no` counts the items the client already has. */
    static final int PAGE = 10;

    final JsonObject site;
    final JsonArray categories, featured, books, matins, matinBooks, angels, todayBooks, radio, salon,
            stars, booklists, cardClasses, cards;

    Catalog(File dir) {
        JsonObject academy = load(dir, "academy.json");
        JsonObject matin = load(dir, "matin.json");
        JsonObject angel = load(dir, "angel.json");
        JsonObject radioFile = load(dir, "radio.json");
        JsonObject card = load(dir, "cards.json");
        site = load(dir, "site.json");
        categories = academy.getAsJsonArray("categories");
        featured = academy.getAsJsonArray("featured");
        books = academy.getAsJsonArray("books");
        matins = matin.getAsJsonArray("matins");
        matinBooks = matin.getAsJsonArray("matin_books");
        angels = angel.getAsJsonArray("angels");
        todayBooks = angel.getAsJsonArray("today_books");
        radio = radioFile.getAsJsonArray("radio");
        salon = radioFile.getAsJsonArray("salon");
        stars = load(dir, "read.json").getAsJsonArray("stars");
        booklists = load(dir, "booklists.json").getAsJsonArray("booklists");
        cardClasses = card.getAsJsonArray("classes");
        cards = card.getAsJsonArray("cards");
    }

    static JsonObject load(File dir, String name) {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name + " in " + dir, e);
        }
    }

    // ---- lookups

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> where(JsonArray arr, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (key == null || num(e.getAsJsonObject(), key) == value) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject find(JsonArray arr, int id) {
        List<JsonObject> hit = where(arr, "id", id);
        return hit.isEmpty() ? null : hit.get(0);
    }

    /** The items of a class the app names with `class`/`cate`, or null for another name. */
    JsonArray items(String cls) {
        if (ACADEMY.equals(cls)) {
            return books;
        } else if (MATIN.equals(cls)) {
            return matinBooks;
        } else if (TODAY.equals(cls)) {
            return todayBooks;
        } else if (RADIO.equals(cls)) {
            return radio;
        }
        return null;
    }

    JsonObject item(String cls, int id) {
        JsonArray arr = items(cls);
        return arr == null ? null : find(arr, id);
    }

    static boolean matches(JsonObject o, String key, String word) {
        return !word.isEmpty() && text(o, key).toLowerCase().contains(word.toLowerCase());
    }

    /** The page of `all` that starts at item offset `no`, or null when there is none. */
    static JsonArray slice(List<? extends JsonElement> all, int no) {
        int from = Math.max(no, 0);
        if (from >= all.size()) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // ---- shapes

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                out.add(k, src.get(k));
            }
        }
        return out;
    }

    /**
     * One story as the lists, searches and the player read it (the union of the list beans):
     * academy adds info1/info2, matin_books type (1 = VIP), today_books type (1 = 晨诗集) and its
     * angel, radio periods. isbuy is the asking user's own.
     */
    JsonObject view(String cls, JsonObject it, Accounts.Account a) {
        JsonObject o = copy(it, "id", "title", "cover", "audio", "time", "info1", "info2", "type", "periods");
        o.addProperty("cate", cls);
        o.addProperty("free_time", it.has("free_time") ? it.get("free_time").getAsLong() : 0L);
        o.addProperty("isbuy", a != null && a.bought(cls, num(it, "id")) ? 1 : 0);
        if (TODAY.equals(cls)) {
            JsonObject angel = find(angels, num(it, "angel"));
            if (angel != null) {
                o.addProperty("name", text(angel, "name"));
                o.addProperty("photo", text(angel, "photo"));
            }
        }
        return o;
    }

    List<JsonElement> views(String cls, List<JsonObject> items, Accounts.Account a) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject it : items) {
            out.add(view(cls, it, a));
        }
        return out;
    }

    /** An angel with her books; tit1/tit2 name her 晨诗集 and 夜深集 books for the search rows. */
    JsonObject angelView(JsonObject angel, Accounts.Account a) {
        JsonObject o = copy(angel, "id", "name", "photo");
        JsonArray list = new JsonArray();
        for (JsonObject b : where(todayBooks, "angel", num(angel, "id"))) {
            list.add(view(TODAY, b, a));
            o.addProperty(num(b, "type") == 1 ? "tit1" : "tit2", text(b, "title"));
        }
        o.add("books", list);
        return o;
    }

    JsonObject starView(JsonObject star) {
        return copy(star, "id", "title", "motto", "photo1");
    }

    JsonObject booklistView(JsonObject list) {
        JsonObject o = copy(list, "id", "title", "introduce", "cover");
        o.addProperty("num", list.getAsJsonArray("books").size());
        return o;
    }
}
