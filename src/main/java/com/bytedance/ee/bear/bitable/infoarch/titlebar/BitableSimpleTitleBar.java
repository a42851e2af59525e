/*
 * Filters and orders the menu items a Bitable document title bar shows, then passes them to the
 * inherited DocumentTitleBar. Left-side items accumulate across calls in leftMenuItems. Each
 * incoming item needs a non-empty id, and it is dropped if an item with the same id is already
 * kept or if its id is "wiki_tree_action". An item with the id "base_back" is moved to the front.
 * Right-side lists are stored and forwarded unchanged, and the icon color is set once in the
 * constructor.
 */
package com.bytedance.ee.bear.bitable.infoarch.titlebar;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.browser.plugin.MenuItem;
import com.bytedance.ee.bear.browser.plugin.TitleBar;
import com.bytedance.ee.bear.document.DocumentTitleBar;
import com.bytedance.ee.bear.document.KeyboardContext;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;
import java.util.List;

public class BitableSimpleTitleBar extends DocumentTitleBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This list is not cleared here, so it keeps every accepted left item from all calls, and the
     * whole list is passed up each time.
     */
    private List<MenuItem> leftMenuItems = new ArrayList();
    private List<MenuItem> rightMenuItems = new ArrayList();

    static {
        Covode.recordClassIndex(13100);
    }

    /**
     * Returns true only for a non-null item whose id is not empty; XOR with true negates isEmpty.
     */
    private boolean hasValidId(MenuItem menuItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{menuItem}, this, changeQuickRedirect, false, 19438);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (menuItem == null) {
            return false;
        } else {
            return true ^ TextUtils.isEmpty(menuItem.getId());
        }
    }

    /**
     * Scans the kept left items linearly and compares ids. A kept item without a valid id never
     * matches. The argument must be non-null because its id is read.
     */
    private boolean containsLeftItem(MenuItem menuItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{menuItem}, this, changeQuickRedirect, false, 19439);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean z = false;
        for (int i = 0; i < this.leftMenuItems.size(); i++) {
            MenuItem menuItem2 = this.leftMenuItems.get(i);
            if (hasValidId(menuItem2) && TextUtils.equals(menuItem2.getId(), menuItem.getId())) {
                z = true;
                break;
            }
        }
        return z;
    }

    @Override
    public void setMenuItems(List<MenuItem> list, TitleBar.MenuType menuType) {
        if (PatchProxy.proxy(new Object[]{list, menuType}, this, changeQuickRedirect, false, 19440).isSupported) {
            return;
        }
        if (list == null) {
            Logger.info("BitableSimpleTitleBar", "menu items is null");
        } else if (menuType == TitleBar.MenuType.Left) {
            for (int i = 0; i < list.size(); i++) {
                MenuItem menuItem = list.get(i);
                // hasValidId is checked first, which keeps null or id-less items out of
                // containsLeftItem. Example: incoming [a, base_back, a] on an empty list gives
                // [a], then [base_back, a], and the second a is skipped.
                if (hasValidId(menuItem) && !containsLeftItem(menuItem) && !TextUtils.equals(menuItem.getId(), "wiki_tree_action")) {
                    if (TextUtils.equals(menuItem.getId(), "base_back")) {
                        this.leftMenuItems.add(0, menuItem);
                    } else {
                        this.leftMenuItems.add(menuItem);
                    }
                }
            }
            super.setMenuItems(this.leftMenuItems, menuType);
        } else {
            // The right list is replaced as a whole, without id filtering or deduplication.
            this.rightMenuItems = list;
            super.setMenuItems(list, menuType);
        }
    }

    public BitableSimpleTitleBar(DocumentTitleBar.Callback callback, KeyboardContext keyboardContext) {
        super(callback, keyboardContext);
        setIconColor(R.color.facade_selector_icon_n1);
    }
}
