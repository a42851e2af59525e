package com.bytedance.ee.bear.list.homepage.banner;

import com.bytedance.ee.bear.list.cache.ListCache;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The data of a space home banner: documents loaded from the server are kept (at most maxCount)
 * in the banner's cache, which its LiveData follows.
 */
public abstract class BannerModel implements BannerContract.Model {
    private final ListContext listContext;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int maxCount = 10;

    public BannerModel(ListContext listContext) {
        this.listContext = listContext;
    }

    public ListContext getListContext() {
        return listContext;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The cache the banner keeps its documents in. */
    public abstract ListCache getCacheHelper();

    public ListCache getCache() {
        return getCacheHelper();
    }

    @Override
    public boolean isHasHidden() {
        return false;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Keeps the loaded documents, the first maxCount of them. */
    protected void onDocumentsLoaded(ArrayList<Document> documents) {
        ArrayList<Document> kept = new ArrayList<>();
        if (documents != null) {
            kept.addAll(documents.subList(0, Math.min(maxCount, documents.size())));
        }
        getCacheHelper().clearAndSave2(kept);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
