package com.norriren.component.universe_design.menu;

import android.view.View;

/** One row of a PopupMenu: its title, icon and enabled state, and what a click on it does. */
public interface PopupMenuItem {
    String getTitle();

    int getIconRes();

    boolean isEnabled();

    void onClick(View view, int position);
}
