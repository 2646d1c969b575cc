/*
 * Validates phone numbers by a whole-string match, so null, spaces or prefixes give false.
 */
package com.elrilin.fairy.utils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
