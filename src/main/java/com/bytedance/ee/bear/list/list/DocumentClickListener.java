package com.bytedance.ee.bear.list.list;

import com.bytedance.ee.bear.list.dto.Document;

/** What a space list's adapter tells of a tap: on a row, or on a row's action icon. */
public interface DocumentClickListener {
    void onDocumentClick(Document document);

    void onActionClick(Document document);
}
