package com.elrilin.fairy.base;

/**
 * 接口返回的通用结构 {code, mes, data}
 */
public class MessageBean<T> {

    private int code;
    private String mes;
    private T data;

    public MessageBean() {
    }

    /** A reply made on the client, for a request that got no answer from the server. */
    public MessageBean(int code, String mes) {
        // data is never set here, so getData returns null for such a reply.
        this.code = code;
        this.mes = mes;
    }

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
