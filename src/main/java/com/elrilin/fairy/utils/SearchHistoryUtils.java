/*
 * Keeps the latest ten search terms, newest first, as one JSON string in a private
 * SharedPreferences file. saveSearchTerm reads the list through getSearchHistory, moves or inserts
 * the term at the front, wraps the list in a HotSearchEntity and writes it back with
 * putCachedString. The other helpers read, remove or wipe keys in the same file.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 本地获取搜索历史工具类
 */
public class SearchHistoryUtils {
    /**
     * 保存至的xml文件的名字
     */
    private static String SHARED_PREFERENCES_NAME = "academy_search_history_cache";


    /**
     * 保存搜索记录
     * <p>
     * @param str 搜索内容
     */
    public static void saveSearchTerm(String str){
        Gson gson = new Gson();
        HotSearchEntity hotSearchEntity = new HotSearchEntity();
        ArrayList<SearchTagEntity> searchHistory = getSearchHistory();
        int index = indexOfTag(searchHistory, str);
        // A repeated term is moved to the front rather than added again, so the size is unchanged.
        if (index != -1) {
            searchHistory.remove(index);
            searchHistory.add(0, new SearchTagEntity(str));
        } else {
            if (searchHistory.size() < 10) {
                searchHistory.add(0, new SearchTagEntity(str));
            } else {
                // With ten entries, the oldest one at index 9 is dropped before inserting. For
                // example, a new term on a full list leaves ten entries, with the new term at
                // index 0.
                searchHistory.remove(9);
                searchHistory.add(0, new SearchTagEntity(str));
            }
        }
        hotSearchEntity.list = searchHistory;
        String json = gson.toJson(hotSearchEntity);
        putCachedString("searchHistory", json);
    }

    /**
     * 获取搜索历史
     */
    public static ArrayList<SearchTagEntity> getSearchHistory(){
        String s = getCachedString("searchHistory");
        // With nothing saved, an empty list is returned, so callers can add to the result
        // directly.
        if(s != null)
            return new Gson().fromJson(s, HotSearchEntity.class).list;
        else
            return new ArrayList<>();
    }


    /**
     * 删除指定键的缓存内容
     * @param key 键
     */
    public static void removeCachedString(String key){

        SharedPreferences preferences = MyApp.getContext().getSharedPreferences(
                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Storing null for a key removes it from SharedPreferences.
        edit.putString(key, null);
        edit.apply();
        edit.commit();
    }

    /**
     * 清除缓存
     *
     */
    public static void clearSearchHistory(){
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences(
                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Clears every key in this file, not only the search history.
        edit.clear();
        edit.apply();
        edit.commit();
    }

    /**
     * 从SharedPreferences获取内容
     */
    public static String getCachedString(String key) {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences(
                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * 保存内容到SharedPreferences
     */
    public static void putCachedString(String key, String json) {
        SharedPreferences preferences = MyApp.getContext().getSharedPreferences(
                SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, json);
        edit.apply();
        edit.commit();
    }

    /**
     * 寻找list中tag为str的元素的下标
     */
    private static int indexOfTag(ArrayList<SearchTagEntity> list, String str){
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            // Matching is exact and case-sensitive, using String.equals on each entry's title.
            if( list.get(i).title.equals(str) ){
                index = i;
                break;
            }
        }
        return index;
    }

}
