/*
 * Presenter base that keeps its view and then asks the subclass to build its model.
 */
package com.elrilin.fairy.base;

/**
 * MVP presenter 基类：先保存 view，再创建 model
 */
public abstract class BasePresenter<V extends IView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
        // Runs before the subclass constructor body and field initializers, so initModel cannot
        // rely on fields set there.
        initModel();
    }

    protected abstract void initModel();
}
