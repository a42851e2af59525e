package com.norriren.framework.mvp;

/**
 * The data side of a screen: created and destroyed with its presenter.
 */
public interface IModel {
    void create();

    void destroy();
}
