package com.ss.android.lark.chat.chatwindow.biz.component.banner;

import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView field of
 * BaseBannerComponent: the banner root of its layout.
 */
public class BaseBannerComponent_ViewBinding implements Unbinder {
    private BaseBannerComponent target;

    public BaseBannerComponent_ViewBinding(BaseBannerComponent target, View source) {
        this.target = target;
        target.mBannerRoot = Utils.findRequiredViewAsType(source, R.id.banner_root, "field 'mBannerRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
