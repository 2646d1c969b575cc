package com.elrilin.fairy.base;

/**
 * MVP 视图标记接口
 */
public interface IView {
}
