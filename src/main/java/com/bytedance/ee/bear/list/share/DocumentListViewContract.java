package com.bytedance.ee.bear.list.share;

import com.bytedance.ee.bear.list.dto.Document;

import java.util.ArrayList;
import java.util.List;

/** What a shared-folder list's presenter asks of its view. */
public interface DocumentListViewContract extends ShareView {
    void showLoading(boolean loading);

    void showError();

    void setHasDocuments(boolean hasDocuments);

    void setHiddenEnabled(boolean enabled);

    void showDocuments(ArrayList<Document> documents);

    List<Document> getDocuments();
}
