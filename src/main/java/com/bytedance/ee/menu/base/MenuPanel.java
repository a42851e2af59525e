package com.bytedance.ee.menu.base;

/** A menu that a page's more button opens. */
public interface MenuPanel {
    void show();

    void dismiss();
}
