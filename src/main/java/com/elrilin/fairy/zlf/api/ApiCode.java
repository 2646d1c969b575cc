/*
 * Reply codes that presenters compare with BaseEntity.code to choose which view callback to fire.
 */
package com.elrilin.fairy.zlf.api;

public class ApiCode {
    /** 请求成功码 */
    public static final int SUCCESS = 10000;
    /** 请求成功码-页码无数据 */
    public static final int NO_DATA = 10001;
    /** 已经收藏过了 */
    public static final int ALREADY_LOVED = 10006;
    /** 请先登陆 */
    public static final int LOGIN_REQUIRED = 10008;
}
