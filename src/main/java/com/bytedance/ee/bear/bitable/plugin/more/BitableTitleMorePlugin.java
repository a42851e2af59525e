/*
 * Shows and hides the Bitable "more" menu panel when the page makes the "biz.bitable.baseMore"
 * bridge call. The handler creates one BitableMoreMenu per plugin on first use. It anchors the
 * panel to the title bar view registered as "BASE_MORE" and answers each item tap through that
 * call's callback with a JSON object holding the tapped id. On attach the plugin registers the
 * icons for "BASE_MORE" and "PRO". An open panel is dismissed when the device switches between
 * portrait and landscape.
 */
package com.bytedance.ee.bear.bitable.plugin.more;

import android.content.res.Configuration;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.browser.plugin.TitleBar;
import com.bytedance.ee.bear.document.DocumentHost;
import com.bytedance.ee.bear.document.DocumentPlugin;
import com.bytedance.ee.bear.document.menu.MenuIconRegistry;
import com.bytedance.ee.bear.jsbridge.BridgeCallback;
import com.bytedance.ee.bear.jsbridge.BridgeHandler;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

import java.util.Map;

public class BitableTitleMorePlugin extends DocumentPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last orientation recorded while a panel existed: true for landscape, false for portrait, and
     * null before any such change or for other orientations.
     */
    private Boolean mIsLandscape;
    /**
     * Created by the first bridge call that finds a title bar, then reused.
     */
    public BitableMoreMenu mMenuPanel;

    private class BaseMoreBridgeHandler implements BridgeHandler<BitableMoreModel> {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(13453);
        }

        /**
         * Does nothing when there is no title bar. A hidden model dismisses the panel. Otherwise
         * the panel is filled and shown only if the "BASE_MORE" view is found. The model must be
         * non-null, since its hidden field is read.
         */
        public void showBaseMore(final BitableMoreModel bitableMoreModel, final BridgeCallback bridgeCallback) {
            if (PatchProxy.proxy(new Object[]{bitableMoreModel, bridgeCallback}, this, changeQuickRedirect, false, 20093).isSupported) {
                return;
            }
            Logger.info("BitableTitleMorePlugin", "show base more");
            TitleBar titleBar = BitableTitleMorePlugin.this.getTitleBar();
            if (titleBar != null) {
                if (BitableTitleMorePlugin.this.mMenuPanel == null) {
                    BitableTitleMorePlugin bitableTitleMorePlugin = BitableTitleMorePlugin.this;
                    bitableTitleMorePlugin.mMenuPanel = new BitableMoreMenu(bitableTitleMorePlugin.getContext());
                }
                View menuView = titleBar.findMenuItemView("BASE_MORE");
                if (bitableMoreModel.hidden) {
                    BitableTitleMorePlugin.this.mMenuPanel.dismiss();
                } else if (menuView != null) {
                    BitableTitleMorePlugin.this.mMenuPanel.setItems(bitableMoreModel.normalPart, bitableMoreModel.undoRedo);
                    // The listener is replaced on every show, so taps answer the bridge callback
                    // of the most recent call.
                    BitableTitleMorePlugin.this.mMenuPanel.setListener(new BitableMoreMenu.MoreMenuListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            Covode.recordClassIndex(13454);
                        }

                        @Override
                        public void onItemClick(String str) {
                            if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 20092).isSupported) {
                                return;
                            }
                            // Example: tapping an item with id "undo" sends {"id":"undo"} back to
                            // the page.
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("id", str);
                            bridgeCallback.onResult(jSONObject);
                        }
                    });
                    BitableTitleMorePlugin.this.mMenuPanel.show(menuView);
                }
            }
        }

        @Override
        public void handle(BitableMoreModel bitableMoreModel, BridgeCallback bridgeCallback) {
            showBaseMore(bitableMoreModel, bridgeCallback);
        }
    }

    static {
        Covode.recordClassIndex(13451);
    }

    @Override
    public void getBridgeHandlers(Map<String, BridgeHandler<?>> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 20096).isSupported) {
            return;
        }
        // The key is the bridge method name the page calls; each registration creates a new
        // handler.
        map.put("biz.bitable.baseMore", new BaseMoreBridgeHandler());
    }

    @Override
    public void onAttachToHost(DocumentHost documentHost) {
        if (PatchProxy.proxy(new Object[]{documentHost}, this, changeQuickRedirect, false, 20094).isSupported) {
            return;
        }
        super.onAttachToHost(documentHost);
        // These registrations let the title bar draw icons for these menu ids, both with the same
        // color selector.
        MenuIconRegistry.register("BASE_MORE", R.drawable.ud_icon_more_outlined, R.color.facade_selector_icon_n1);
        MenuIconRegistry.register("PRO", R.drawable.ud_icon_bitable_authorization_outlined, R.color.facade_selector_icon_n1);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 20095).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        if (configuration != null) {
            // Landscape maps to true, portrait to false, and any other value to null.
            Boolean bool = null;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bool = true;
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bool = false;
            }
            // A dismiss happens only when a panel exists and the new value differs from the
            // recorded one. Example: mIsLandscape is null and the device turns landscape, so bool
            // is true; it is recorded and the panel is dismissed. A repeated landscape change then
            // does nothing. Changes made before the panel exists are not recorded.
            if (this.mMenuPanel != null && this.mIsLandscape != bool) {
                Logger.info("BitableTitleMorePlugin", "dismiss menu panel by orientation changed");
                this.mIsLandscape = bool;
                this.mMenuPanel.dismiss();
            }
        }
    }
}
