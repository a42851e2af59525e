package com.bytedance.ee.bear.list.list;

import com.bytedance.ee.bear.list.dto.Document;

import java.util.List;

/** An adapter that a folder list can show its documents with. */
public interface ListItem {
    void setDocuments(List<Document> list);

    void setClickListener(DocumentClickListener listener);

    /** Told of the list's documents by the list a host follows. */
    interface DocumentListCallback {
    }
}
