package com.norriren.framework.mvp;

/**
 * The view side of a screen. It reports user actions to its delegate, which the presenter makes.
 */
public interface IView<D extends IView.IViewDelegate> {
    /** What the view calls back; each screen's delegate interface extends it. */
    interface IViewDelegate {
    }

    void setViewDelegate(D viewDelegate);

    void create();

    void destroy();
}
