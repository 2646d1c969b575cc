/*
 * Static helpers that run on the application context from MyApp: dp conversion, keyboard hiding,
 * toasts, version lookup, timestamp formatting, Glide image loading, a bundled font and a JSON
 * wrapper conversion. Search history is stored as JSON in the "zlf_cache" SharedPreferences file.
 * getSearchHistory reads it, and saveSearchHistory reorders it with indexOfTitle and writes it
 * back through putCache.
 */
package com.elrilin.fairy.feature.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.utils.MyApp;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Name of the SharedPreferences file that every cache read and write here uses.
     */
    private static final String ZLF_CACHE = "zlf_cache";

    public static int dp2px(float value) {
        DisplayMetrics dm = MyApp.getContext().getResources().getDisplayMetrics();
        // Turns dp into pixels for the current screen; 10dp at a density of 3.0 gives 30, and the
        // int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, dm);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getVersionName() {
        // Stays empty if the package lookup fails.
        String versionName = "";
        PackageManager packageManager = MyApp.getContext().getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(
                    MyApp.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getScreenWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    // timestamp is in seconds
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(Long timestamp, String format) {
        String date = "";
        try {
            // Multiplies by 1000 because Date takes milliseconds, so 1 second becomes 1000 ms. A
            // null timestamp or a bad pattern throws inside the try, and the method returns the
            // empty string.
            date = new SimpleDateFormat(format).format(new Date(timestamp * 1000L));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public static void loadImageRes(Context context, int resId, ImageView view) {
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(resId).apply(options).into(view);
    }

    public static void loadImageUrl(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions();
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static Typeface getTypeface() {
        // Reads the font from the app assets again on every call.
        return Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/kaiti.TTF");
    }

    // wraps the JSON array of obj under "list" and parses the result into type
    public static <T> T convertObject(Class<T> type, Object obj) {
        Gson gson = new Gson();
        T object = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // obj has to serialize to a JSON array: a list [a, b] becomes {"list":[a, b]}, so type
            // needs a field named list to receive it.
            JSONArray jsonArray = new JSONArray(gson.toJson(obj));
            jsonObject.put("list", jsonArray);
            object = gson.fromJson(jsonObject.toString(), type);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // object is still null when parsing threw, and the method then returns null. wrap maps a
        // primitive class to its boxed class so that cast works.
        return Primitives.wrap(type).cast(object);
    }

    public static ArrayList<SearchTagEntity> getSearchHistory() {
        // Null when no history has been saved yet, which yields an empty list.
        String json = getCache("searchHistory");
        if (json != null) {
            // History is stored as a HotSearchEntity wrapper whose list field holds the entries.
            return new Gson().fromJson(json, HotSearchEntity.class).list;
        } else {
            return new ArrayList<>();
        }
    }

    // keeps at most 10 entries, newest first
    public static void saveSearchHistory(String keyword) {
        Gson gson = new Gson();
        HotSearchEntity historyEntity = new HotSearchEntity();
        ArrayList<SearchTagEntity> list = getSearchHistory();
        // With history [a, b, c] and keyword b, position is 1 and the list becomes [b, a, c]. A
        // new keyword with ten entries first removes index 9, so the list stays at ten.
        int position = indexOfTitle(list, keyword);
        if (position != -1) {
            list.remove(position);
            list.add(0, new SearchTagEntity(keyword));
        } else if (list.size() < 10) {
            list.add(0, new SearchTagEntity(keyword));
        } else {
            list.remove(9);
            list.add(0, new SearchTagEntity(keyword));
        }
        historyEntity.list = list;
        putCache("searchHistory", gson.toJson(historyEntity));
    }

    private static int indexOfTitle(ArrayList<SearchTagEntity> list, String str) {
        for (int i = 0; i < list.size(); i++) {
            // Exact, case-sensitive comparison; the first match wins.
            if (list.get(i).title.equals(str)) {
                return i;
            }
        }
        return -1;
    }

    public static void removeCache(String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(ZLF_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Putting null under a key removes it, so getCache then returns null for that key.
        editor.putString(key, null);
        editor.apply();
        editor.commit();
    }

    private static String getCache(String key) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(ZLF_CACHE, Context.MODE_PRIVATE);
        // Returns null when the key is not present.
        return sp.getString(key, null);
    }

    private static void putCache(String key, String value) {
        SharedPreferences sp = MyApp.getContext().getSharedPreferences(ZLF_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

}
