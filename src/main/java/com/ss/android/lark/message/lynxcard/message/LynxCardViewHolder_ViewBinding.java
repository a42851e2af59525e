/*
 * ButterKnife binding that looks up the holder's root layout, content layout and translation stub
 * by id when constructed, and nulls those fields in unbind. A second unbind throws.
 */
package com.ss.android.lark.message.lynxcard.message;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.ui.layout.LKUIRoundLinearLayout;
import com.norriren.component.ui.layout.LKUIRoundableLayout;
import com.ss.android.lark.jxlh.R;

public class LynxCardViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LynxCardViewHolder holder;

    static {
        Covode.recordClassIndex(110402);
    }

    /**
     * findRequiredViewAsType throws when a view is missing or has the wrong type, and uses the
     * quoted field description in its message.
     */
    public LynxCardViewHolder_ViewBinding(LynxCardViewHolder holder, View source) {
        this.holder = holder;
        holder.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'",
                LKUIRoundLinearLayout.class);
        holder.contentLayout = Utils.findRequiredViewAsType(source, R.id.lynx_card_content_layout, "field 'contentLayout'",
                LKUIRoundableLayout.class);
        holder.mTranslateStub = Utils.findRequiredViewAsType(source, R.id.lynx_vt_card_translate, "field 'mTranslateStub'",
                ViewStub.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 249161).isSupported) {
            return;
        }
        // The holder reference is cleared before the fields, so any repeated unbind reaches the
        // exception above.
        LynxCardViewHolder binder = this.holder;
        if (binder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        binder.mRootLayout = null;
        binder.contentLayout = null;
        binder.mTranslateStub = null;
    }
}
