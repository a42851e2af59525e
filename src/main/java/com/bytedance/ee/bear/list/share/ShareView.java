package com.bytedance.ee.bear.list.share;

import com.norriren.framework.mvp.IView;

/** The view of a shared-folder list page. */
public interface ShareView extends IView<ShareView.Delegate> {
    /** What the list tells its presenter. */
    interface Delegate extends IView.IViewDelegate {
        void onRefresh();

        void onDocumentClick(com.bytedance.ee.bear.list.dto.Document document);

        void onDeleteClick(com.bytedance.ee.bear.list.dto.Document document);
    }
}
