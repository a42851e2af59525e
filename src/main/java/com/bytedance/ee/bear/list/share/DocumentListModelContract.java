package com.bytedance.ee.bear.list.share;

import androidx.lifecycle.LiveData;

import com.bytedance.ee.bear.list.DocumentListInfo;
import com.bytedance.ee.bear.list.cache.ListCache;
import com.bytedance.ee.bear.list.dto.Document;

import io.reactivex.Flowable;

import java.util.ArrayList;

/** The data a shared-folder list's presenter asks for. */
public interface DocumentListModelContract extends ShareModel {
    Flowable<DocumentListInfo> loadDocuments();

    LiveData<ArrayList<Document>> getListLiveData();

    ListCache getCache();

    /** Whether the last load found documents (for the visible list: whether hidden folders exist). */
    Boolean getHasDocuments();

    /** How many folders are shared with the user. */
    Flowable<Integer> getSharedCount();

    /** Takes the document of the token out of the list's cache. */
    void removeItem2(String token);
}
