/*
 * Sends push data, topic-version updates and register clears to the IMeegoPushCallSubProc service
 * found through RemoteServiceManager. A single instance is reached through inst(), and the service
 * is looked up again on each call instead of being kept. A null service turns a call into a no-op
 * with one log line. clearPushRegister also skips the call when the meego process is not running.
 */
package com.ss.android.lark.meego.push.manis.sub;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.ss.android.lark.meego.support.MeegoLogger;

import ee.android.framework.manis.RemoteServiceManager;

public class PushCallSubProcManager implements IMeegoPushCallSubProc {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(108973);
    }

    /**
     * Holder idiom: INSTANCE is built once, when the first inst() call triggers class
     * initialization, with no explicit lock.
     */
    private static class InstanceHolder {
        public static final PushCallSubProcManager INSTANCE;

        static {
            Covode.recordClassIndex(108974);
            INSTANCE = new PushCallSubProcManager();
        }
    }

    public static PushCallSubProcManager inst() {
        return InstanceHolder.INSTANCE;
    }

    private void logError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 244714).isSupported) {
            return;
        }
        MeegoLogger.d("Push", "PushCallSubProcManager, " + message);
    }

    /**
     * Same lookup pattern as the main-process manager: a fresh RemoteServiceManager lookup on
     * every call, which logs and returns null when nothing is found.
     */
    private IMeegoPushCallSubProc getService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244715);
        if (result.isSupported) {
            return (IMeegoPushCallSubProc) result.result;
        }
        IMeegoPushCallSubProc service = RemoteServiceManager.getInstance().getService(MeegoCommon.getApplication2(), IMeegoPushCallSubProc.class);
        if (service == null) {
            logError("getService, proxy is null");
        }
        return service;
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void onPush(byte[] payload, String command, boolean fromServer, boolean offline) {
        IMeegoPushCallSubProc service;
        // onPush and notifyTopicVersion have no process check, so they attempt the lookup on every
        // call that is not redirected.
        if (PatchProxy.proxy(new Object[]{payload, command, new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 244711).isSupported || (service = getService()) == null) {
            return;
        }
        service.onPush(payload, command, fromServer, offline);
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void notifyTopicVersion(String topicKey, long version, long sequenceId) {
        IMeegoPushCallSubProc service;
        if (PatchProxy.proxy(new Object[]{topicKey, new Long(version), new Long(sequenceId)}, this, changeQuickRedirect, false, 244713).isSupported || (service = getService()) == null) {
            return;
        }
        service.notifyTopicVersion(topicKey, version, sequenceId);
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void clearPushRegister() {
        IMeegoPushCallSubProc service;
        // The running check comes before getService, so when the meego process is down no lookup
        // or log happens and nothing is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244712).isSupported || !MeegoCommon.ProcessHelper.isMeegoProcessRunning() || (service = getService()) == null) {
            return;
        }
        service.clearPushRegister();
    }
}
