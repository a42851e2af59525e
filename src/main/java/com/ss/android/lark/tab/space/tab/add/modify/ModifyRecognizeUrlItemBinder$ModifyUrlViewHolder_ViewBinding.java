package com.ss.android.lark.tab.space.tab.add.modify;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of ModifyUrlViewHolder:
 * each field takes the view of its id.
 */
public class ModifyRecognizeUrlItemBinder$ModifyUrlViewHolder_ViewBinding implements Unbinder {
    private ModifyRecognizeUrlItemBinder.ModifyUrlViewHolder target;

    public ModifyRecognizeUrlItemBinder$ModifyUrlViewHolder_ViewBinding(ModifyRecognizeUrlItemBinder.ModifyUrlViewHolder target, View source) {
        this.target = target;
        target.mUrlEdit = Utils.findRequiredViewAsType(source, R.id.url_edit, "field 'mUrlEdit'", com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
