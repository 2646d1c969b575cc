/*
 * Star detail: Star carries only a second photo URL, and each Book refers back by fairy_academy_id
 * and gives a title, a time, two info texts and audio.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 明星详情（Read/star）：明星信息和她推荐的书
 */
public class StarReadDetailEntity {
    public Star star;
    public ArrayList<Book> books;

    public static class Star {
        public String photo2;
    }

    public static class Book {
        public int fairy_academy_id;
        public String title;
        public long add_time;
        public String info1;
        public String info;
        public String audio;
    }
}
