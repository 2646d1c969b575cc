/*
 * One class for two reply shapes: list items fill id, photo and name, while detail fills angel, so
 * the other set stays null or 0; both fill books.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 今日陪伴天使：列表项（Angel/index）带 id、photo、name；详情（Angel/books）带 angel。
 * 两者都带 books
 */
public class TodayAngleEntity {
    public int id;
    public String photo;
    public String name;
    public Angel angel;
    public ArrayList<Book> books;

    public static class Angel {
        public String photo;
        public String name;
    }

    public static class Book {
        public int id;
        public int type;
        public String title;
        public String audio;
    }
}
