/*
 * Bridge handler that stores offline document data sent from the JavaScript side and answers with
 * a status for the page it received. Native instances are tagged with an _RN suffix. handle
 * forwards to setData, which moves the work to a background thread and runs handleData there. That
 * thread is the OfflineStorage executor when enabled, otherwise the shared background scheduler.
 * handleData size-checks and parses the payload, turns away data that EasterEggStatistics reports
 * as expired, and writes the page through insertResource. replyResult then converts the write
 * result into a success or fail reply via JsResultResponder. After a successful write, onDataSaved
 * runs on a further background switch to announce fully cached client vars.
 */
package com.bytedance.ee.bear.document.offline.base.datapage;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.appsetting.AppSettings;
import com.bytedance.ee.bear.contract.doc.DocTokenFilter;
import com.bytedance.ee.bear.contract.offline.OfflineCacheConfig;
import com.bytedance.ee.bear.document.analytic.DocumentAnalytics;
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineResourceData;
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineStorage;
import com.bytedance.ee.bear.jsbridge.BridgeCallback;
import com.bytedance.ee.bear.jsbridge.BridgeHandler;
import com.bytedance.ee.bear.list.core.ListDataSource;
import com.bytedance.ee.bear.thread.ThreadScheduler;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.algorithm.JsonUtils;
import com.bytedance.ee.util.common.ExceptionReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.docs.icon.util.DocIconType;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import org.koin.java.KoinJavaComponent;

public class SetDataHandlerV2 implements BridgeHandler<OfflineTransferModelV2> {
    static {
        Covode.recordClassIndex(16649);
    }

    /**
     * Length limit in characters, shared by all instances because it is static. It is only used to
     * report oversized payloads, not to reject them, and each constructor call overwrites it from
     * the offline cache config.
     */
    private static long maxDataLength = 2621440;
    /**
     * Read once when the class loads, so every handler uses the same choice of thread.
     */
    private static boolean useCustomExecutor = OfflineStorage.isCustomExecutorEnabled();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only when useCustomExecutor is true, and setData only reads it in that case.
     */
    private Executor executor;
    private final boolean isNative;
    private String tag = "SetDataHandlerV2";

    public SetDataHandlerV2(boolean isNative) {
        this.isNative = isNative;
        if (isNative) {
            this.tag += "_RN";
        }
        // A default config object is supplied, so a missing setting still yields a non-null config
        // and resets maxDataLength from it.
        OfflineCacheConfig offlineCacheConfig = AppSettings.getInstance().getConfig("offline_cache_config", OfflineCacheConfig.class, new OfflineCacheConfig());
        if (offlineCacheConfig != null) {
            maxDataLength = offlineCacheConfig.getSingle_doc_max_length();
        }
        if (useCustomExecutor) {
            this.executor = OfflineStorage.getExecutor();
        }
    }

    /**
     * Null or empty strings count as 0, so callers can log and compare lengths without a null
     * check.
     */
    private int dataLength(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 28810);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return str.length();
    }

    /**
     * Runs on the worker chosen in setData. startTime is when setData was called and is passed on
     * so insertResource can log the queue wait. Any exception here, from parsing or the database,
     * ends in onHandleError and a fail reply.
     */
    private void handleData(OfflineTransferModelV2 offlineTransferModelV2, BridgeCallback bridgeCallback, long startTime, String ignored) throws Exception {
        if (PatchProxy.proxy(new Object[]{offlineTransferModelV2, bridgeCallback, Long.valueOf(startTime), ignored}, this, changeQuickRedirect, false, 28811).isSupported) {
            return;
        }
        // Only reports oversized data, and processing continues either way.
        checkDataSize(offlineTransferModelV2);
        OfflineResourceData parseResourceData = offlineTransferModelV2.parseResourceData();
        Logger.debug(this.tag, " data length: " + dataLength(parseResourceData.getData()) + " page: " + parseResourceData.getPage() + " totalPage: " + parseResourceData.getTotalPage());
        // Expired data is answered with FAILED_HAS_NEW_DATA and is not written to the database.
        if (EasterEggStatistics.isExpired(parseResourceData)) {
            JsResultResponder.sendResult(JsResult.FAILED_HAS_NEW_DATA.getCode(), JsResult.FAILED_HAS_NEW_DATA.getMessage(), parseResourceData.getPage(), bridgeCallback, this.tag);
            Logger.info(this.tag, "Abort expired data. " + JsonUtils.maskToken(parseResourceData.getObjToken()) + " " + parseResourceData.toString());
            return;
        }
        replyResult(bridgeCallback, parseResourceData, insertResource(parseResourceData, startTime));
    }

    /**
     * Measures the raw transfer data before parsing. For example, with the default limit a
     * 3,000,000-character payload is reported with its doc type name, key and masked token.
     */
    private void checkDataSize(OfflineTransferModelV2 offlineTransferModelV2) {
        if (PatchProxy.proxy(new Object[]{offlineTransferModelV2}, this, changeQuickRedirect, false, 28814).isSupported) {
            return;
        }
        int length = dataLength(offlineTransferModelV2.getData());
        if (length > maxDataLength) {
            String docType = DocIconType.getTypeName(offlineTransferModelV2.getType());
            ExceptionReporter.report(this.tag, new Throwable("docType: " + docType + "  data length: " + length + "  " + offlineTransferModelV2.getKey() + "  " + JsonUtils.maskToken(offlineTransferModelV2.getObjToken())));
        }
    }

    /**
     * Returns a row id or update count, and replyResult treats anything at or below zero as
     * failure. Multi-page data is reconciled with the row already stored for the same token, key
     * and page. Single-page data goes straight to an insert.
     */
    private long insertResource(OfflineResourceData offlineResourceData, long startTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offlineResourceData, new Long(startTime)}, this, changeQuickRedirect, false, 28817);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long ret = 0;
        if (offlineResourceData.isMultiPage()) {
            OfflineResourceData cached = OfflineStorage.getDatabase().queryResource(offlineResourceData.getObjToken(), offlineResourceData.getKey(), offlineResourceData.getPage());
            long queryFinishedTime = System.currentTimeMillis();
            // No usable row exists for this page, so a fresh one is inserted, tagged with whether
            // it came from the native or WebView side.
            if (cached == null || cached.getId() <= 0) {
                offlineResourceData.setSource(this.isNative ? "native" : "webview");
                ret = OfflineStorage.getDatabase().insertResource(offlineResourceData).first;
            } else {
                // Keeps the source recorded on the cached row.
                offlineResourceData.setSource(cached.getSource());
                // If the cached row is marked complete, every row for this token and key is
                // deleted first. This keeps pages of that finished set from mixing with the
                // incoming page.
                if (cached.isComplete()) {
                    int deletedRows = OfflineStorage.getDatabase().deleteResources(offlineResourceData.getObjToken(), offlineResourceData.getKey());
                    Logger.info(this.tag, "Cached total page: " + cached.getTotalPage() + " Deleted rows: " + deletedRows);
                    ret = OfflineStorage.getDatabase().insertResource(offlineResourceData).first;
                } else {
                    // Otherwise the page is overwritten in place, keeping the cached id and
                    // creation time.
                    offlineResourceData.setId(cached.getId());
                    offlineResourceData.setCreateTime(cached.getCreateTime());
                    ret = OfflineStorage.getDatabase().updateResourceData(offlineResourceData);
                    // A failed update falls back to an insert, so the page is still stored.
                    if (ret <= 0) {
                        Logger.info(this.tag, "updateResourceData fail! ret = " + ret);
                        ret = OfflineStorage.getDatabase().insertResource(offlineResourceData).first;
                    }
                }
            }
            long writeFinishedTime = System.currentTimeMillis();
            // cost1 is the wait between setData and this worker starting, cost2 is the lookup, and
            // cost3 is the write.
            Logger.info(this.tag, "insertData()...  ret = " + ret + " page: " + offlineResourceData.getPage() + " totalPage: " + offlineResourceData.getTotalPage() + " cost1 = " + (currentTimeMillis - startTime) + " cost2 = " + (queryFinishedTime - currentTimeMillis) + " cost3 = " + (writeFinishedTime - queryFinishedTime));
        } else {
            // Single-page data skips the lookup and the source tagging, so cost2 here is the
            // insert time.
            long longValue = OfflineStorage.getDatabase().insertResource(offlineResourceData).first.longValue();
            long insertFinishedTime = System.currentTimeMillis();
            Logger.info(this.tag, "insertData()...  ret = " + longValue + " page: " + offlineResourceData.getPage() + " totalPage: " + offlineResourceData.getTotalPage() + " cost1 = " + (currentTimeMillis - startTime) + " cost2 = " + (insertFinishedTime - currentTimeMillis));
            ret = longValue;
        }
        return ret;
    }

    /**
     * Fails with the page number from the incoming transfer model, because parsing may not have
     * produced resource data.
     */
    private void onHandleError(OfflineTransferModelV2 offlineTransferModelV2, BridgeCallback bridgeCallback, Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{offlineTransferModelV2, bridgeCallback, th}, this, changeQuickRedirect, false, 28820).isSupported) {
            return;
        }
        Logger.debugException(this.tag, "handle exception, ", th);
        JsResultResponder.sendFail(offlineTransferModelV2.getPage(), bridgeCallback, this.tag);
    }

    /**
     * Runs only after a successful write and success reply, and the Boolean is just the trigger
     * item.
     */
    private void onDataSaved(OfflineResourceData offlineResourceData, Boolean bool) throws Exception {
        if (PatchProxy.proxy(new Object[]{offlineResourceData, bool}, this, changeQuickRedirect, false, 28813).isSupported) {
            return;
        }
        String objToken = offlineResourceData.getObjToken();
        if (isClientVarsCached(offlineResourceData)) {
            Logger.info(this.tag, JsonUtils.maskToken(objToken) + " " + "setDocDataCached" + " totalPage: " + offlineResourceData.getTotalPage() + " page: " + offlineResourceData.getPage());
            // Tells the document list that this document is now cached, and records the client
            // vars size for analytics.
            KoinJavaComponent.inject(ListDataSource.class).getValue().onDocCached(objToken);
            DocumentAnalytics.reportParam(objToken, "client_vars_size", String.valueOf(dataLength(offlineResourceData.getData())));
        }
        // Extra logging only for tokens matched by DocTokenFilter.
        if (DocTokenFilter.matches(objToken)) {
            Logger.info(this.tag, JsonUtils.maskToken(objToken) + "--" + offlineResourceData.getKey());
        }
    }

    /**
     * ret comes from insertResource. For example, ret 42 sends success and starts the follow-up,
     * while ret 0 or -1 sends fail and logs the identifying fields with a masked token.
     */
    private void replyResult(BridgeCallback bridgeCallback, OfflineResourceData offlineResourceData, long ret) {
        if (PatchProxy.proxy(new Object[]{bridgeCallback, offlineResourceData, new Long(ret)}, this, changeQuickRedirect, false, 28818).isSupported) {
            return;
        }
        if (ret > 0) {
            JsResultResponder.sendSuccess(offlineResourceData.getPage(), bridgeCallback, this.tag);
            saveAsync(offlineResourceData);
            return;
        }
        JsResultResponder.sendFail(offlineResourceData.getPage(), bridgeCallback, this.tag);
        Logger.warn(this.tag, JsonUtils.maskToken(offlineResourceData.getObjToken()) + "--" + offlineResourceData.getKey() + "--" + offlineResourceData.getPage() + "--" + offlineResourceData.getTotalPage() + "--" + offlineResourceData.getVersion());
    }

    private void onSaveError(Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 28819).isSupported) {
            return;
        }
        Logger.error(this.tag, "docResourceDataSaveSuccess()...error = " + th);
    }

    /**
     * Moves the follow-up onto the background scheduler so the worker is not held up, and its
     * errors are only logged by onSaveError.
     */
    private void saveAsync(OfflineResourceData offlineResourceData) {
        if (PatchProxy.proxy(new Object[]{offlineResourceData}, this, changeQuickRedirect, false, 28816).isSupported) {
            return;
        }
        Flowable.just(true).observeOn(ThreadScheduler.backgroundScheduler())
                .subscribe(bool -> onDataSaved(offlineResourceData, bool), throwable -> onSaveError(throwable));
    }

    /**
     * True only for the last page of a resource whose key contains CLIENT_VARS and whose data is
     * non-empty. Earlier pages or empty data do not mark the document as cached.
     */
    private boolean isClientVarsCached(OfflineResourceData offlineResourceData) {
        boolean z = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{offlineResourceData}, this, changeQuickRedirect, false, 28815);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String key = offlineResourceData.getKey();
        boolean lastPage = offlineResourceData.isLastPage();
        if (!TextUtils.isEmpty(key) && key.contains("CLIENT_VARS") && !TextUtils.isEmpty(offlineResourceData.getData()) && lastPage) {
            z = true;
        }
        return z;
    }

    /**
     * A null model is answered with success for page 0, not with a failure, and nothing is stored.
     */
    public void setData(OfflineTransferModelV2 offlineTransferModelV2, BridgeCallback bridgeCallback) {
        if (PatchProxy.proxy(new Object[]{offlineTransferModelV2, bridgeCallback}, this, changeQuickRedirect, false, 28812).isSupported) {
            return;
        }
        if (offlineTransferModelV2 == null) {
            Logger.warn(this.tag, "data is null.");
            JsResultResponder.sendSuccess(0, bridgeCallback, this.tag);
            return;
        }
        // Taken before switching threads, so cost1 in insertResource measures how long the work
        // waited to start.
        long currentTimeMillis = System.currentTimeMillis();
        (useCustomExecutor ? Flowable.just("").observeOn(Schedulers.from(this.executor)) : Flowable.just("").observeOn(ThreadScheduler.backgroundScheduler()))
                .subscribe(str -> handleData(offlineTransferModelV2, bridgeCallback, currentTimeMillis, str),
                        throwable -> onHandleError(offlineTransferModelV2, bridgeCallback, throwable));
    }

    /**
     * Bridge entry point, with all work done in setData.
     */
    @Override
    public void handle(OfflineTransferModelV2 offlineTransferModelV2, BridgeCallback bridgeCallback) {
        setData(offlineTransferModelV2, bridgeCallback);
    }
}
