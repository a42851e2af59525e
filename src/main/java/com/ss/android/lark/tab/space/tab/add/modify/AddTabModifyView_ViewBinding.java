/*
 * Fills the six view fields of an AddTabModifyView from its root view by id, each cast to its
 * field's type, and lets the binding be released once.
 */
package com.ss.android.lark.tab.space.tab.add.modify;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of AddTabModifyView:
 * each field takes the view of its id.
 */
public class AddTabModifyView_ViewBinding implements Unbinder {
    private AddTabModifyView target;

    /**
     * Throws, naming the field, when any id is missing from source or holds a view of another
     * type. It must therefore run on the inflated modify layout.
     */
    public AddTabModifyView_ViewBinding(AddTabModifyView target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", com.ss.android.lark.ui.CommonTitleBar.class);
        target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'mLabelTv'", android.widget.TextView.class);
        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardContainer'", android.widget.FrameLayout.class);
        target.mNameModifyEt = Utils.findRequiredViewAsType(source, R.id.name_modify_et, "field 'mNameModifyEt'", com.obralix.lark.emm.design.edittext.SCEditText.class);
        target.mInputTip = Utils.findRequiredViewAsType(source, R.id.input_tip, "field 'mInputTip'", android.widget.TextView.class);
        target.mModifyWarnTip = Utils.findRequiredViewAsType(source, R.id.modify_warn_tip, "field 'mModifyWarnTip'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the fields keep their views after release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
