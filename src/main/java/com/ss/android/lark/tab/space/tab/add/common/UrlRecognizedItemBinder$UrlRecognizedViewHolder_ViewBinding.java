/*
 * Looks up the URL row's icon, title and subtitle in source when the holder is built, and on
 * unbind drops its reference to the holder; the holder's fields keep their views.
 */
package com.ss.android.lark.tab.space.tab.add.common;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of UrlRecognizedViewHolder:
 * each field takes the view of its id.
 */
public class UrlRecognizedItemBinder$UrlRecognizedViewHolder_ViewBinding implements Unbinder {
    private UrlRecognizedItemBinder.UrlRecognizedViewHolder target;

    public UrlRecognizedItemBinder$UrlRecognizedViewHolder_ViewBinding(UrlRecognizedItemBinder.UrlRecognizedViewHolder target, View source) {
        this.target = target;
        // Butterknife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // or the view has another class, and names the field from the given description.
        target.mIconIV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconIV'", com.norriren.component.ui.imageview.LKUIRoundedImageView2.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", android.widget.TextView.class);
        target.mSubTitleTV = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubTitleTV'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
