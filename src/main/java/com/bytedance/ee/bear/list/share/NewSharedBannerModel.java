/*
 * Loads the first page of shared folders for a banner and exposes the cached shared-folder
 * documents as LiveData. loadFromNet checks connectivity, then on a background scheduler reads the
 * sort strategy from the cache and requests the list with it. On success it stores the hasHidden
 * and allVisited flags from the response and passes the documents to onDocumentsLoaded. When
 * offline or on error, both flags return to their defaults, so isHasHidden then reports only the
 * parent's value. The subscription is registered with addDisposable.
 */
package com.bytedance.ee.bear.list.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.contract.NetService;
import com.bytedance.ee.bear.contract.ServiceManager;
import com.bytedance.ee.bear.list.DocumentListInfo;
import com.bytedance.ee.bear.list.ListConfig;
import com.bytedance.ee.bear.list.cache.CacheConverters;
import com.bytedance.ee.bear.list.cache.DocumentCacheManager;
import com.bytedance.ee.bear.list.cache.FolderSortStrategy;
import com.bytedance.ee.bear.list.cache.ListCache;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.homepage.banner.BannerModel;
import com.bytedance.ee.bear.thread.ThreadScheduler;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;
import org.reactivestreams.Publisher;

public class NewSharedBannerModel extends BannerModel implements BannerDataSource {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Starts true and is reset to true whenever a load is skipped or fails.
     */
    private boolean allVisited = true;
    /**
     * Taken from the last successful response; false before one arrives.
     */
    private boolean hasHidden;

    static {
        Covode.recordClassIndex(22176);
    }

    @Override
    public ListCache getCacheHelper() {
        // Builds a new cache on each call through createCache instead of reusing one.
        return createCache();
    }

    @Override
    public ListConfig createDataConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45794);
        if (result.isSupported) {
            return (ListConfig) result.result;
        }
        return new ShareFolderDataConfig(false);
    }

    @Override
    public NetService.Request createNetRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45790);
        if (result.isSupported) {
            return (NetService.Request) result.result;
        }
        return new NetService.SimpleRequest<>("/space/api/explorer/v2/share/folder/list/");
    }

    public NewShareFolderListCache createCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45793);
        if (result.isSupported) {
            return (NewShareFolderListCache) result.result;
        }
        return new NewShareFolderListCache(false, getListContext());
    }

    @Override
    public LiveData<ArrayList<Document>> getDocumentsLiveData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45798);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Observes the document cache with false, the same value the cache and data config here
        // are built with, and maps each emitted list to documents.
        return Transformations.map(DocumentCacheManager.getInstance().observeDocuments(false), CacheConverters::toDocumentList);
    }

    public NewSharedBannerModel(ListContext listContext) {
        super(listContext);
        // Integer.MAX_VALUE removes any practical limit on how many items the banner keeps.
        setMaxCount(Integer.MAX_VALUE);
    }

    @Override
    public boolean isHasHidden() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45792);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True if either the parent reports hidden items or the last response did.
        return super.isHasHidden() || this.hasHidden;
    }

    @Override
    public void loadFromNet() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45797).isSupported) {
            Logger.info("NewSharedBannerModel", "getListFromNet. ");
            if (!ServiceManager.getInstance().getNetworkState().isConnected()) {
                Logger.info("NewSharedBannerModel", "getListFromNet(). no net");
                this.hasHidden = false;
                this.allVisited = true;
                return;
            }
            // Flowable.just(true) only starts the chain; observeOn moves the strategy read and the
            // request setup off the calling thread.
            addDisposable(Flowable.just(true).observeOn(ThreadScheduler.background())
                    .map(bool -> extractStrategy(bool))
                    .flatMap(strategy -> fetchFolders(strategy))
                    .subscribe(info -> handleListInfo(info), throwable -> handleError(throwable)));
        }
    }

    private FolderSortStrategy extractStrategy(Boolean bool) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bool}, this, quickRedirect, false, 45789);
        if (result.isSupported) {
            return (FolderSortStrategy) result.result;
        }
        // The trigger value is ignored; the result is the sort order held by the cache.
        return ((NewShareFolderListCache) getCache()).getSortStrategy();
    }

    private Publisher<DocumentListInfo> fetchFolders(FolderSortStrategy folderSortStrategy) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{folderSortStrategy}, this, quickRedirect, false, 45795);
        if (result.isSupported) {
            return (Publisher) result.result;
        }
        NetService.Request createNetRequest = createNetRequest();
        // Asks for 50 items with hidden=0; rank and asc come from the strategy, with asc sent as
        // the string true or false.
        createNetRequest.addParam("length", String.valueOf(50));
        createNetRequest.addParam("hidden", "0");
        createNetRequest.addParam("rank", String.valueOf(folderSortStrategy.getRank()));
        createNetRequest.addParam("asc", String.valueOf(folderSortStrategy.isAsc()));
        // The service is built from a new ShareFolderDataConfig(false) and returns the response as
        // a Publisher for flatMap to follow.
        return KoinJavaComponent.inject(NetService.class).getValue().createService(createDataConfig()).request(createNetRequest);
    }

    private void handleListInfo(DocumentListInfo documentListInfo) throws Exception {
        if (!PatchProxy.proxy(new Object[]{documentListInfo}, this, quickRedirect, false, 45791).isSupported) {
            // Both flags are stored before the documents are delivered, so code reacting to
            // onDocumentsLoaded already sees the new values.
            this.hasHidden = documentListInfo.isHas_hidden();
            this.allVisited = documentListInfo.isAll_visited();
            onDocumentsLoaded(documentListInfo.getDocumentList());
        }
    }

    private void handleError(Throwable th) throws Exception {
        if (!PatchProxy.proxy(new Object[]{th}, this, quickRedirect, false, 45796).isSupported) {
            Logger.error("NewSharedBannerModel", th);
            // The error is logged and not rethrown; the flags fall back to the offline defaults
            // and onDocumentsLoaded is not called.
            this.hasHidden = false;
            this.allVisited = true;
        }
    }
}
