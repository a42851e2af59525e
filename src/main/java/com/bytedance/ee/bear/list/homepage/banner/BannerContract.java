package com.bytedance.ee.bear.list.homepage.banner;

import androidx.lifecycle.LiveData;

import com.bytedance.ee.bear.list.dto.Document;

import java.util.ArrayList;

/** A space home banner: documents of one kind above the home's lists. */
public interface BannerContract {
    /** The banner's documents: kept ones, followed, and loaded from the server. */
    interface Model {
        LiveData<ArrayList<Document>> getDocumentsLiveData();

        void loadFromNet();

        boolean isHasHidden();

        void destroy();
    }

    /** The banner on screen. */
    interface View<C extends View.Callback> {
        /** What the banner tells of taps. */
        interface Callback {
            void onShareClick();

            void onDocumentClick(Document document);
        }

        void setCallback(C callback);

        void setDocuments(ArrayList<Document> documents);

        void setShowMore(boolean showMore);

        void setVisible(boolean visible);
    }
}
