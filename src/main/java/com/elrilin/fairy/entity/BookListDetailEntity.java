/*
 * Book list detail with the list's header and its books; each Book also carries the playback
 * fields audio, free_time and isbuy.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 书单详情（Books/booklist）：书单信息和书单内的书
 */
public class BookListDetailEntity {
    public BookList booklist;
    public ArrayList<Book> books;

    public static class BookList {
        public String title;
        public String introduce;
        public int num;
    }

    public static class Book {
        public int id;
        public String cover;
        public String title;
        public long show_time;
        public String info2;
        public String audio;
        public long free_time;
        public int isbuy;
    }
}
