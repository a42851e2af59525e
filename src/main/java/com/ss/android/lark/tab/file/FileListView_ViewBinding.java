/*
 * Binds FileListView's view fields from a layout. The constructor finds each view by its id under
 * source and casts it to the field's type; Butter Knife's findRequiredViewAsType throws if a view
 * is missing or has another type. unbind nulls the same fields and the target. It may be called
 * once only.
 */
package com.ss.android.lark.tab.file;

import android.view.View;

import com.ss.android.lark.jxlh.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The view binding that annotation processing makes for the @BindView fields of FileListView:
 * each field takes the view of its id.
 */
public class FileListView_ViewBinding implements Unbinder {
    private FileListView target;

    /**
     * All binding happens here, so a layout without one of these ids fails as soon as the binding
     * is made.
     */
    public FileListView_ViewBinding(FileListView target, View source) {
        this.target = target;
        target.mSearchResultRv = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'mSearchResultRv'", androidx.recyclerview.widget.RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mPtrFrame'", com.ss.android.lark.widget.ptr.LKUIPtrClassicFrameLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText.class);
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDeleteIcon'", android.widget.ImageView.class);
        target.mLoadEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_displayer, "field 'mLoadEmptyView'", android.widget.LinearLayout.class);
        target.mSearchEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'mSearchEmptyTip'", android.widget.TextView.class);
        target.mLoadFailedView = Utils.findRequiredViewAsType(source, R.id.failed_displayer, "field 'mLoadFailedView'", android.view.View.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds the target already null and throws.
        FileListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After the target is dropped, each bound field is nulled so FileListView no longer holds
        // the views.
        this.target = null;
        target.mSearchResultRv = null;
        target.mPtrFrame = null;
        target.mSearchEt = null;
        target.mDeleteIcon = null;
        target.mLoadEmptyView = null;
        target.mSearchEmptyTip = null;
        target.mLoadFailedView = null;
    }
}
