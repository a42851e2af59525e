/*
 * Sends the results of offline data handling back to the JavaScript side through a BridgeCallback.
 * Each package-level entry point builds an OfflineResultModelV2 and passes it to sendModel. The
 * model comes from a JsResult code and message plus a page number, from any code and message, or
 * from calendar push flows. sendModel moves delivery onto the callback scheduler, where
 * deliverResult turns the model into a string and hands it to the callback. If that runs out of
 * memory, or if delivery fails in another way, the callback still gets a fallback
 * OfflineResultModel string.
 */
package com.bytedance.ee.bear.document.offline.base.datapage;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.document.offline.base.OfflineResultModel;
import com.bytedance.ee.bear.jsbridge.BridgeCallback;
import com.bytedance.ee.bear.thread.ThreadScheduler;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.common.ExceptionReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;

public class JsResultResponder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(16647);
    }

    /**
     * Replies with the SUCCESS code and message for the given page, with the third model argument
     * left empty.
     */
    static void sendSuccess(int page, BridgeCallback bridgeCallback, String tag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), bridgeCallback, tag}, null, changeQuickRedirect, true, 28795).isSupported) {
            return;
        }
        sendModel(new OfflineResultModelV2(JsResult.SUCCESS.getCode(), JsResult.SUCCESS.getMessage(), "", page), bridgeCallback, tag);
    }

    /**
     * Same as sendSuccess, but with the FAIL code and message.
     */
    static void sendFail(int page, BridgeCallback bridgeCallback, String tag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), bridgeCallback, tag}, null, changeQuickRedirect, true, 28796).isSupported) {
            return;
        }
        sendModel(new OfflineResultModelV2(JsResult.FAIL.getCode(), JsResult.FAIL.getMessage(), "", page), bridgeCallback, tag);
    }

    /**
     * The single item only triggers the switch to the callback scheduler, so the callback runs on
     * that scheduler's thread and not on the caller's. Errors escaping deliverResult are routed to
     * onDeliverError.
     */
    private static void sendModel(OfflineResultModelV2 offlineResultModelV2, BridgeCallback bridgeCallback, String tag) {
        if (PatchProxy.proxy(new Object[]{offlineResultModelV2, bridgeCallback, tag}, null, changeQuickRedirect, true, 28797).isSupported) {
            return;
        }
        Flowable.just("").observeOn(ThreadScheduler.callbackScheduler())
                .subscribe(ignored -> deliverResult(tag, offlineResultModelV2, bridgeCallback, ignored),
                        throwable -> onDeliverError(tag, bridgeCallback, throwable));
    }

    private static void deliverResult(String tag, OfflineResultModelV2 offlineResultModelV2, BridgeCallback bridgeCallback, String ignored) throws Exception {
        if (PatchProxy.proxy(new Object[]{tag, offlineResultModelV2, bridgeCallback, ignored}, null, changeQuickRedirect, true, 28799).isSupported) {
            return;
        }
        // Declared outside the try so the out-of-memory path can still log what was built. If
        // toString itself failed, they stay empty and zero and the logged snippet below is empty.
        String result = "";
        int length = 0;
        OutOfMemoryError error;
        try {
            Logger.debug("JsResultResponsor_" + tag, offlineResultModelV2.toString());
            result = offlineResultModelV2.toString();
            length = result.length();
            Logger.info("JsResultResponsor_" + tag, "result length: " + length);
            bridgeCallback.onResult(result);
            return;
        } catch (OutOfMemoryError e) {
            error = e;
        }
        // The full result could not be delivered: answer with an empty model and report the sizes
        bridgeCallback.onResult(new OfflineResultModel(false, "", "").toString());
        String fieldsLengthInfo = offlineResultModelV2.printAndGetFieldsLengthInfo("JsResultResponsor_");
        // Logs at most the first 1000 characters. For example, a 5000-character result is cut to
        // 1000 and a length of 0 gives an empty snippet.
        Logger.info("JsResultResponsor_" + tag, "onJsCallback out of memory and data: " + result.substring(0, Math.min(1000, length)));
        StringBuilder sb = new StringBuilder();
        sb.append(fieldsLengthInfo);
        sb.append("--resultModelStringLength: ");
        sb.append(length);
        sb.append("--url: ");
        sb.append(offlineResultModelV2.getUrl());
        // The OutOfMemoryError is attached as the cause, so the report keeps its stack trace along
        // with the field sizes and URL.
        ExceptionReporter.report("JsResultResponsor_" + tag, new Throwable(sb.toString(), error));
    }

    /**
     * Reached for errors other than OutOfMemoryError, which deliverResult catches itself. It logs
     * the error and still answers the callback.
     */
    private static void onDeliverError(String tag, BridgeCallback bridgeCallback, Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{tag, bridgeCallback, th}, null, changeQuickRedirect, true, 28798).isSupported) {
            return;
        }
        Logger.error("JsResultResponsor_" + tag, "onJsCallback fail", th);
        bridgeCallback.onResult(new OfflineResultModel(true, "", "").toString());
    }

    /**
     * Wraps calendar push flows in a V2 model and delivers it the same way as the status replies.
     */
    static void sendData(CalendarPushFlows calendarPushFlows, BridgeCallback bridgeCallback, String tag) {
        if (PatchProxy.proxy(new Object[]{calendarPushFlows, bridgeCallback, tag}, null, changeQuickRedirect, true, 28794).isSupported) {
            return;
        }
        sendModel(new OfflineResultModelV2(calendarPushFlows), bridgeCallback, tag);
    }

    /**
     * Lets callers pick any code and message, such as FAILED_HAS_NEW_DATA, which SetDataHandlerV2
     * uses for expired data.
     */
    static void sendResult(int code, String message, int page, BridgeCallback bridgeCallback, String tag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message, Integer.valueOf(page), bridgeCallback, tag}, null, changeQuickRedirect, true, 28793).isSupported) {
            return;
        }
        sendModel(new OfflineResultModelV2(code, message, "", page), bridgeCallback, tag);
    }
}
