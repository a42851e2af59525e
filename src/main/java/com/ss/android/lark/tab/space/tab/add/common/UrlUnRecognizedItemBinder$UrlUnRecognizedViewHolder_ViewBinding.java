package com.ss.android.lark.tab.space.tab.add.common;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of UrlUnRecognizedViewHolder:
 * each field takes the view of its id.
 */
public class UrlUnRecognizedItemBinder$UrlUnRecognizedViewHolder_ViewBinding implements Unbinder {
    private UrlUnRecognizedItemBinder.UrlUnRecognizedViewHolder target;

    public UrlUnRecognizedItemBinder$UrlUnRecognizedViewHolder_ViewBinding(UrlUnRecognizedItemBinder.UrlUnRecognizedViewHolder target, View source) {
        this.target = target;
        target.mUrlText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mUrlText'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
