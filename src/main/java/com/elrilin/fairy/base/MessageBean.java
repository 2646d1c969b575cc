package com.elrilin.fairy.base;

/**
 * 接口返回的通用结构 {code, mes, data}
 */
public class MessageBean<T> {

    private int code;
    private String mes;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMes() {
        return mes;
    }

    public T getData() {
        return data;
    }
}
