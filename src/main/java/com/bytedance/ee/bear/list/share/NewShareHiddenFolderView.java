/*
 * Lists hidden shared folders without the extra entry that the main shared-folder view appends:
 * setHiddenEnabled ignores its argument, and filterDocuments returns the list it is given.
 * resetView gives the screen its hidden-folders title and hides the header.
 */
package com.bytedance.ee.bear.list.share;

import android.content.Context;
import android.view.View;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

import java.util.ArrayList;

public class NewShareHiddenFolderView extends DocumentListView implements DocumentListViewContract {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(22175);
    }

    /**
     * Left empty, so callers that toggle the hidden entry have no effect on this view.
     */
    @Override
    public void setHiddenEnabled(boolean z) {
    }

    @Override
    public String getViewName() {
        return "NewShareHiddenFolderView";
    }

    @Override
    public String getViewTag() {
        return "hidden_shared_folder";
    }

    NewShareHiddenFolderView(Context context, View view, FacadeContext facadeContext, ListContext listContext) {
        super(context, view, facadeContext, listContext);
    }

    @Override
    public ArrayList<Document> filterDocuments(ArrayList<Document> arrayList) {
        // Returns the same list object rather than a copy, so the caller and this view share any
        // later changes.
        return arrayList;
    }

    @Override
    public void resetView() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45788).isSupported) {
            super.resetView();
            this.titleBar.setTitle(this.context.getString(R.string.Doc_List_HiddenFolders));
            // The main header title is set to null, leaving the title bar as the only place the
            // screen is named.
            this.headerTitle.setMainTitle(null);
            this.headerView.setVisibility(View.GONE);
        }
    }
}
