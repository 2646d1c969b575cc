/*
 * A version's name text and its description content.
 */
package com.elrilin.fairy.entity;

/**
 * 版本信息
 */
public class VersionEntity {

    public String versions;
    public String content;
}
