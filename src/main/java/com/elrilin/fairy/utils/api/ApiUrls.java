/*
 * Holds base URL strings. baseUrl comes from the fairy.baseUrl system property when set, and the
 * others append path segments once, when the class loads.
 */
package com.elrilin.fairy.utils.api;

public class ApiUrls {
    public static String baseUrl = System.getProperty("fairy.baseUrl", "https://app.example/api/");
    public static String homeUrl = baseUrl + "home/";
    public static String userUrl = baseUrl + "user/";
    public static String userAltUrl = baseUrl + "user/";
    public static String productUrl = baseUrl + "product/";
}
