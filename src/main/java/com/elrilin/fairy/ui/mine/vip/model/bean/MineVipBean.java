/*
 * Membership holder whose outer class only nests DataBeanX: an isvip flag, remaining day count and
 * the list of purchasable packages.
 */
package com.elrilin.fairy.ui.mine.vip.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员信息 (User/getvip)：是否会员、剩余天数和可选的会员套餐
 */
public class MineVipBean {

    /**
     * Named DataBeanX because its own package list is also called data, with elements of type
     * DataBean.
     */
    public static class DataBeanX {

        private int isvip;
        private int day;
        /**
         * Null when the response omits the list, so check it before iterating.
         */
        private List<DataBean> data;

        public int getIsvip() {
            return isvip;
        }

        public int getDay() {
            return day;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 会员套餐：id 1 月度，2 季度，3 年度
         */
        public static class DataBean implements Serializable {

            /**
             * Serializable lets a package travel as an Intent or Bundle extra.
             */
            private int id;
            private String type;
            /**
             * Both prices are strings, so any arithmetic or comparison must parse them first.
             */
            private String price;
            private String aprice;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public String getAprice() {
                return aprice;
            }
        }
    }
}
