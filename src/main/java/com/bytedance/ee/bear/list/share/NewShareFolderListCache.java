/*
 * Keeps the shared-folder list in the local list cache. The hidden flag picks one of two list
 * keys. Writes and deletes are posted to the background scheduler through one-item Flowables, so
 * callers return at once and any failure only reaches the logger. getFilter2 reads the stored sort
 * strategy for the active key and falls back to an ascending name order when none is stored. save2
 * writes through saveDocuments, clearAndSave2 goes through clearAndSave with the hidden flag, and
 * deleteItem removes one entry through deleteDocument.
 */
package com.bytedance.ee.bear.list.share;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.list.cache.BaseListCache;
import com.bytedance.ee.bear.list.cache.CacheDocumentUtils;
import com.bytedance.ee.bear.list.cache.FolderSortStrategy;
import com.bytedance.ee.bear.list.cache.ListCacheManager;
import com.bytedance.ee.bear.list.context.ListContext;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.folder.FolderSort;
import com.bytedance.ee.bear.list.sort.FilterType;
import com.bytedance.ee.bear.thread.ThreadSchedulers;
import com.bytedance.ee.log.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class NewShareFolderListCache extends BaseListCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once at construction. It selects both the list key and the flag passed to clearAndSave,
     * so one instance only ever serves one of the two lists.
     */
    private final boolean hidden;

    static {
        Covode.recordClassIndex(22166);
    }

    /**
     * These are the same two strings that NewShareFolderModel.getFolderKey returns and that its
     * buildRequest uses for its fallback strategy, so all three agree on where the sort strategy
     * lives.
     */
    private String getListKey() {
        if (this.hidden) {
            return "hidden_shared_folder";
        }
        return "shared_folder_v2";
    }

    @Override
    public FolderSortStrategy getFilter2() {
        FolderSortStrategy folderSortStrategy;
        // When the redirect reports the call as supported, its result is returned as is and the
        // lookup below does not run; every method here follows the same pattern.
        PatchProxyResult r = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45723);
        if (r.isSupported) {
            return (FolderSortStrategy) r.result;
        }
        Logger.info("NewShareFolderListCache", "getFilter()...");
        FolderSortStrategy cachedStrategy = ListCacheManager.getInstance().getSortStrategy(getListKey());
        // With no stored strategy, a default is built in memory only: filter ALL, two empty
        // strings, name rank, ascending. It is not saved here, so each call made while nothing is
        // stored builds a fresh default.
        if (cachedStrategy == null) {
            folderSortStrategy = new FolderSortStrategy(getListKey(), FilterType.ALL.getType(), "", "", FolderSort.NAME.getRank(), true);
        } else {
            folderSortStrategy = cachedStrategy;
        }
        return folderSortStrategy;
    }

    private static void saveToCache(ArrayList arrayList) throws Exception {
        if (!PatchProxy.proxy(new Object[]{arrayList}, null, patchRedirect, true, 45727).isSupported) {
            // Both conversions run on the background thread. The list entities are built with the
            // same value 12 that deleteFromCache passes to deleteDocument.
            ListCacheManager.getInstance().saveDocuments(CacheDocumentUtils.toDocumentEntities(arrayList), CacheDocumentUtils.toListEntities(arrayList, 12));
        }
    }

    @Override
    public void clearAndSave2(ArrayList<Document> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, patchRedirect, false, 45729).isSupported) {
            Logger.info("NewShareFolderListCache", "clearAndSave()...");
            // The emitted true is only a trigger to move onto the background scheduler, and
            // saveList does not use its value. An exception from the conversion or the write goes
            // to logClearAndSaveError and never reaches the caller.
            Flowable.just(true).observeOn(ThreadSchedulers.background()).subscribe(bool -> saveList(arrayList, bool), throwable -> logClearAndSaveError(throwable));
        }
    }

    @Override
    public void save2(ArrayList<Document> arrayList) {
        if (!PatchProxy.proxy(new Object[]{arrayList}, this, patchRedirect, false, 45726).isSupported) {
            Logger.info("NewShareFolderListCache", "save()...");
            // The caller's list is itself the emitted item and is held by reference. The write
            // runs on the background scheduler after this method returns, so changes made to the
            // list before then are seen by the write.
            Flowable.just(arrayList).observeOn(ThreadSchedulers.background()).subscribe(list -> saveToCache(list), throwable -> logSaveError(throwable));
        }
    }

    private static void logDeleteError(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect, true, 45728).isSupported) {
            Logger.error("NewShareFolderListCache", "delete()...", throwable);
        }
    }

    private static void logClearAndSaveError(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect, true, 45733).isSupported) {
            Logger.error("NewShareFolderListCache", "clearAndSave()...", throwable);
        }
    }

    public void deleteItem(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 45717).isSupported) {
            Logger.info("NewShareFolderListCache", "delete()...");
            // The delete runs on the background scheduler. A failure is only logged under the
            // delete() tag, so the caller cannot tell whether the entry was removed.
            Flowable.just(str).observeOn(ThreadSchedulers.background()).subscribe(item -> deleteFromCache(str, item), throwable -> logDeleteError(throwable));
        }
    }

    private static void logSaveError(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, null, patchRedirect, true, 45718).isSupported) {
            Logger.error("NewShareFolderListCache", "save()...", throwable);
        }
    }

    public NewShareFolderListCache(boolean hidden, ListContext listContext) {
        super(listContext);
        this.hidden = hidden;
    }

    private void saveList(ArrayList arrayList, Boolean bool) throws Exception {
        if (!PatchProxy.proxy(new Object[]{arrayList, bool}, this, patchRedirect, false, 45731).isSupported) {
            // Unlike saveToCache, this goes through clearAndSave and passes the hidden flag along
            // with the converted document and list entities.
            ListCacheManager.getInstance().clearAndSave(CacheDocumentUtils.toDocumentEntities(arrayList), CacheDocumentUtils.toListEntities(arrayList, 12), this.hidden);
        }
    }

    private static void deleteFromCache(String str, String str2) throws Exception {
        if (!PatchProxy.proxy(new Object[]{str, str2}, null, patchRedirect, true, 45730).isSupported) {
            // Removes the entry for the first string under type 12. The second argument is not
            // read.
            ListCacheManager.getInstance().deleteDocument(12, str);
        }
    }
}
