/*
 * Loads the shared-folder list from the network and exposes the cached copy as LiveData, for
 * either the visible or the hidden set chosen by the hidden flag. loadDocuments first makes sure a
 * sort strategy exists, on the background scheduler, and then requests the first page with it. For
 * the hidden list a single request is made, and hasDocuments reflects whether that page is empty.
 * For the visible list, a second, 10-item request for hidden folders is zipped in, and
 * hasDocuments then reflects whether any hidden folders came back. Removals only touch the local
 * cache through NewShareFolderListCache.deleteItem.
 */
package com.bytedance.ee.bear.list.share;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.contract.NetService;
import com.bytedance.ee.bear.contract.NetService.GetRequest;
import com.bytedance.ee.bear.contract.NetService.Request;
import com.bytedance.ee.bear.facade.common.FacadeContext;
import com.bytedance.ee.bear.list.DocumentListInfo;
import com.bytedance.ee.bear.list.ListConfig;
import com.bytedance.ee.bear.list.cache.CacheDocumentUtils;
import com.bytedance.ee.bear.list.cache.FolderSortStrategy;
import com.bytedance.ee.bear.list.cache.ListCache;
import com.bytedance.ee.bear.list.cache.ListCacheManager;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.folder.FolderSort;
import com.bytedance.ee.bear.list.list.BaseListModel;
import com.bytedance.ee.bear.list.sort.FilterType;
import com.bytedance.ee.bear.thread.ThreadSchedulers;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.collection.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;
import org.reactivestreams.Publisher;

public class NewShareFolderModel extends BaseListModel implements DocumentListModelContract {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Written inside the response pipelines and read through getHasDocuments. For the hidden list
     * it is true when the fetched page has documents; for the visible list it is true when the
     * hidden-folder probe returned any.
     */
    private boolean hasDocuments;
    private final boolean hidden;

    static {
        Covode.recordClassIndex(22167);
    }

    private Flowable<DocumentListInfo> loadFolderInfo() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45743);
        if (r.isSupported) {
            return (Flowable) r.result;
        }
        // Used only for the hidden list. The map records whether the page is empty and passes the
        // info on unchanged.
        return getRequester().request(createListRequest()).map(documentListInfo -> updateHasDocuments(documentListInfo));
    }

    private Flowable<Boolean> initSortFlow() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45747);
        if (r.isSupported) {
            return (Flowable) r.result;
        }
        // Emits one true after initSortStrategy has run on the background scheduler. The strategy
        // lookup therefore happens off the calling thread and before loadList builds any request.
        return Flowable.just(true).observeOn(ThreadSchedulers.background()).map(bool -> initSortStrategy(bool));
    }

    @Override
    public LiveData<ArrayList<Document>> getListLiveData() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45748);
        if (r.isSupported) {
            return (LiveData) r.result;
        }
        // Observes the cache list that matches the hidden flag and converts each emitted set of
        // entities to Document objects, so the conversion runs again on every cache change.
        return Transformations.map(ListCacheManager.getInstance().observeSharedFolders(this.hidden), CacheDocumentUtils::toDocuments);
    }

    @Override
    public Boolean getHasDocuments() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45738);
        if (r.isSupported) {
            return (Boolean) r.result;
        }
        return Boolean.valueOf(this.hasDocuments);
    }

    @Override
    public ListCache getCache() {
        // Each call builds a new NewShareFolderListCache. Those objects hold only the hidden flag
        // and act through the ListCacheManager singleton, so separate instances read and write the
        // same stored lists.
        return createCache();
    }

    @Override
    public Request createListRequest() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45745);
        if (r.isSupported) {
            return (Request) r.result;
        }
        // The page length is 50. sortStrategy is still null until initSortStrategy has run, and
        // buildRequest then uses the name-ascending default in its place.
        return buildRequest(50, this.hidden, this.sortStrategy);
    }

    @Override
    public String getApiPath() {
        return "/space/api/explorer/v2/share/folder/list/";
    }

    @Override
    public Flowable<DocumentListInfo> loadDocuments() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45751);
        if (r.isSupported) {
            return (Flowable) r.result;
        }
        // The Boolean from initSortFlow carries no information. It only makes sure the sort setup
        // finishes before loadList builds its requests.
        return initSortFlow().flatMap(bool -> loadList(bool));
    }

    @Override
    public String getFolderKey() {
        if (this.hidden) {
            return "hidden_shared_folder";
        }
        return "shared_folder_v2";
    }

    @Override
    public String getTag() {
        return "NewShareFolderModel";
    }

    @Override
    public ListConfig createDataSource() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45740);
        if (r.isSupported) {
            return (ListConfig) r.result;
        }
        return new ShareListConfig(this.hidden);
    }

    @Override
    public void onItemChanged(String str, boolean changed) {
    }

    /**
     * Used only for the visible list.
     */
    private Flowable<DocumentListInfo> createListFlow() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45746);
        if (r.isSupported) {
            return (Flowable) r.result;
        }
        // Runs two requests and pairs their results. The first is the main page with the current
        // sort. The second is a 10-item request for hidden folders, made through a requester built
        // from ShareListConfig(true) and reduced to whether it returned any documents.
        // applyListInfo stores that Boolean and passes the main page on. If either request fails,
        // the zipped flow fails as well.
        return Flowable.zip(getRequester().request(createListRequest()), KoinJavaComponent.inject(NetService.class).getValue().createRequester(new ShareListConfig(true)).request(buildRequest(10, true, this.sortStrategy)).map(documentListInfo -> isNotEmpty(documentListInfo)), (documentListInfo, bool) -> applyListInfo(documentListInfo, bool));
    }

    public NewShareFolderListCache createCache() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45739);
        if (r.isSupported) {
            return (NewShareFolderListCache) r.result;
        }
        // Passes this model's hidden flag and list context, so the cache keys match getFolderKey.
        return new NewShareFolderListCache(this.hidden, this.listContext);
    }

    @Override
    public Flowable<Integer> getSharedCount() {
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45752);
        if (r.isSupported) {
            return (Flowable) r.result;
        }
        // This request does not depend on the hidden flag. It uses a different endpoint with
        // be_shared=true and a default ShareListConfig, and only the size of the returned document
        // list is emitted.
        Request getRequest = new GetRequest<>("/api/explorer/share/folder/newlist/");
        getRequest.addParam("be_shared", String.valueOf(true));
        return KoinJavaComponent.inject(NetService.class).getValue().createRequester(new ShareListConfig()).request(getRequest).map(documentListInfo -> countDocuments(documentListInfo));
    }

    NewShareFolderModel(FacadeContext facadeContext, Context context, boolean hidden, ListContext listContext) {
        super(facadeContext, context, listContext);
        this.hidden = hidden;
    }

    private Boolean initSortStrategy(Boolean bool) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{bool}, this, patchRedirect, false, 45736);
        if (r.isSupported) {
            return (Boolean) r.result;
        }
        // Only fills in a missing strategy, so one that is already set is kept. The loaded
        // strategy is also posted to sortCoordinator. The cast assumes listCache is a
        // NewShareFolderListCache and throws ClassCastException otherwise.
        if (this.sortStrategy == null) {
            this.sortStrategy = ((NewShareFolderListCache) this.listCache).getFilter2();
            this.sortCoordinator.postSortStrategy(this.sortStrategy);
        }
        return bool;
    }

    private static Integer countDocuments(DocumentListInfo documentListInfo) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{documentListInfo}, null, patchRedirect, true, 45741);
        if (r.isSupported) {
            return (Integer) r.result;
        }
        // CollectionUtils.size gives the count. For example, a response with 3 documents emits 3,
        // and the presenter only acts on counts above 0.
        return Integer.valueOf(CollectionUtils.size(documentListInfo.getDocumentList()));
    }

    private DocumentListInfo updateHasDocuments(DocumentListInfo documentListInfo) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{documentListInfo}, this, patchRedirect, false, 45737);
        if (r.isSupported) {
            return (DocumentListInfo) r.result;
        }
        this.hasDocuments = !CollectionUtils.isEmpty(documentListInfo.getDocumentList());
        return documentListInfo;
    }

    private static Boolean isNotEmpty(DocumentListInfo documentListInfo) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{documentListInfo}, null, patchRedirect, true, 45753);
        if (r.isSupported) {
            return (Boolean) r.result;
        }
        return Boolean.valueOf(!CollectionUtils.isEmpty(documentListInfo.getDocumentList()));
    }

    private Publisher loadList(Boolean bool) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{bool}, this, patchRedirect, false, 45744);
        if (r.isSupported) {
            return (Publisher) r.result;
        }
        // The hidden list needs one request. The visible list also probes for hidden folders, to
        // decide hasDocuments.
        if (this.hidden) {
            return loadFolderInfo();
        }
        return createListFlow();
    }

    @Override
    public void removeItem2(String str) {
        // Removes only the local cache entry. The presenter calls this after DocumentDeleter
        // reports success, and also from removeOnlineItem.
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 45750).isSupported) {
            Logger.info(getTag(), "removeItem()...");
            ((NewShareFolderListCache) this.listCache).deleteItem(str);
        }
    }

    private DocumentListInfo applyListInfo(DocumentListInfo documentListInfo, Boolean bool) throws Exception {
        PatchProxyResult r = PatchProxy.proxy(new Object[]{documentListInfo, bool}, this, patchRedirect, false, 45742);
        if (r.isSupported) {
            return (DocumentListInfo) r.result;
        }
        // hasDocuments comes from the hidden-folder probe, not from documentListInfo, which is
        // returned unchanged.
        this.hasDocuments = bool.booleanValue();
        return documentListInfo;
    }

    private Request buildRequest(int i, boolean hiddenFolders, FolderSortStrategy folderSortStrategy) {
        // The boolean is handed to the redirect as a byte, 1 for true and 0 for false.
        PatchProxyResult r = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Byte.valueOf(hiddenFolders ? (byte) 1 : 0), folderSortStrategy}, this, patchRedirect, false, 45749);
        if (r.isSupported) {
            return (Request) r.result;
        }
        // Same default as NewShareFolderListCache.getFilter2, but keyed by the hiddenFolders
        // argument rather than this.hidden, so the hidden probe gets the hidden key.
        if (folderSortStrategy == null) {
            folderSortStrategy = new FolderSortStrategy(hiddenFolders ? "hidden_shared_folder" : "shared_folder_v2", FilterType.ALL.getType(), "", "", FolderSort.NAME.getRank(), true);
        }
        Request getRequest = new GetRequest<>(getApiPath());
        // Example: buildRequest(10, true, null) gives length=10, rank set to the name rank,
        // asc=true and hidden=1.
        getRequest.addParam("length", String.valueOf(i));
        getRequest.addParam("rank", String.valueOf(folderSortStrategy.getRank()));
        getRequest.addParam("asc", String.valueOf(folderSortStrategy.isAsc()));
        getRequest.addParam("hidden", hiddenFolders ? "1" : "0");
        return getRequest;
    }
}
