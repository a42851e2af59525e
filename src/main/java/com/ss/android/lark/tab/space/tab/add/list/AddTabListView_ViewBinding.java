/*
 * Fills the view fields of an AddTabListView from its root view by id, each cast to its field's
 * type, and lets the binding be released once. The constructor must run after the layout holding
 * every id is inflated.
 */
package com.ss.android.lark.tab.space.tab.add.list;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of AddTabListView:
 * each field takes the view of its id.
 */
public class AddTabListView_ViewBinding implements Unbinder {
    private AddTabListView target;

    /**
     * findRequiredViewAsType throws, naming the field, when an id is missing from source or its
     * view has another type. The layout must therefore hold all nine ids.
     */
    public AddTabListView_ViewBinding(AddTabListView target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", com.ss.android.lark.ui.CommonTitleBar.class);
        target.mLoadEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_displayer, "field 'mLoadEmptyView'", android.view.View.class);
        target.mSearchEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'mSearchEmptyTip'", android.widget.TextView.class);
        target.mLoadFailedView = Utils.findRequiredViewAsType(source, R.id.failed_displayer, "field 'mLoadFailedView'", android.view.View.class);
        target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'mSearchResultRv'", androidx.recyclerview.widget.RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrFrame'", com.ss.android.lark.widget.ptr.LKUIPtrClassicFrameLayout.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.layout_search_bar, "field 'mSearchBar'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText.class);
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteIcon'", android.widget.ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, so each binding is released only once; the fields on the view
        // stay set.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
