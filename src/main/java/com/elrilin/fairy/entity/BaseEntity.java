package com.elrilin.fairy.entity;

/**
 * 接口返回的通用结构 {code, mes, data}
 */
public class BaseEntity<T> {

    /**
     * Same shape as MessageBean, but with public fields and no constructors.
     */
    public int code;
    public String mes;
    public T data;
}
