package com.bytedance.ee.bear.list.list;

import com.bytedance.ee.bear.list.dto.Document;

import java.util.List;

/** A part of a space list: an adapter that shows its documents, or one of its rows. */
public interface ListItem {
    /** For an adapter: the documents it shows. */
    default void setDocuments(List<Document> list) {
    }

    /** For an adapter: where its taps go. */
    default void setClickListener(DocumentClickListener listener) {
    }

    /** Told of the list's documents by the list a host follows. */
    interface DocumentListCallback {
        /** A document of the list was tapped. */
        default void onDocumentClick(Document document, boolean selected) {
        }

        /** A document of the list was updated (from the cache, or the server). */
        default void onDocumentUpdate(Document document, boolean isCacheData) {
        }

        /** A document of the list changed (or all of them). */
        default void onDocumentChanged(Document document, boolean all) {
        }
    }
}
