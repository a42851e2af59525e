/*
 * Forwards push subscription and listener-registration calls to the IMeegoPushCallMainProc service
 * obtained through RemoteServiceManager. One shared instance is reached through inst(), and each
 * call looks the service up again, so no connection is kept here. The four listener methods
 * forward only when canCallProxy allows it, while the four subscribe methods forward from any
 * process. Every method first asks PatchProxy and, when that result reports isSupported, returns
 * without doing its own work. A null service turns a call into a no-op apart from one log line.
 */
package com.ss.android.lark.meego.push.manis.main;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.ProcessUtils;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.ss.android.lark.meego.support.MeegoLogger;
import com.ss.android.lark.meego.export.push.Topic;

import ee.android.framework.manis.RemoteServiceManager;

import java.util.List;

public class PushCallMainProcManager implements IMeegoPushCallMainProc {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(108967);
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first initialized, which the JVM
     * does once and thread-safely on the first inst() call, so no explicit locking is needed.
     */
    private static class InstanceHolder {
        public static final PushCallMainProcManager INSTANCE;

        static {
            Covode.recordClassIndex(108968);
            INSTANCE = new PushCallMainProcManager();
        }
    }

    /**
     * Looks the service up on every call instead of keeping it. When the lookup yields null, it
     * logs and returns null, and every caller treats null as a reason to skip the call.
     */
    private IMeegoPushCallMainProc getService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244695);
        if (result.isSupported) {
            return (IMeegoPushCallMainProc) result.result;
        }
        IMeegoPushCallMainProc service = RemoteServiceManager.getInstance().getService(MeegoCommon.getApplication2(), IMeegoPushCallMainProc.class);
        if (service == null) {
            logError("getService, proxy is null");
        }
        return service;
    }

    /**
     * Messages get the class name as a prefix and are written under the "Push" tag at debug level
     * through MeegoLogger.d.
     */
    private void logError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 244693).isSupported) {
            return;
        }
        MeegoLogger.d("Push", "PushCallMainProcManager, " + message);
    }

    public static PushCallMainProcManager inst() {
        return InstanceHolder.INSTANCE;
    }

    // Listener registration only goes through the remote proxy outside the main process.
    private boolean canCallProxy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244694);
        // In the main process isMainProcess is true, so this returns false and the four listener
        // methods do nothing.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : !ProcessUtils.isMainProcess(MeegoCommon.getApplication2());
    }

    @Override
    public void addTopicChangedListenerForSubProc() {
        IMeegoPushCallMainProc service;
        // The order of the checks matters: the process check runs before getService, so in the
        // main process no service lookup and no null log happen at all.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244688).isSupported || !canCallProxy() || (service = getService()) == null) {
            return;
        }
        service.addTopicChangedListenerForSubProc();
    }

    @Override
    public void removeTopicChangedListenerForSubProc() {
        IMeegoPushCallMainProc service;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244689).isSupported || !canCallProxy() || (service = getService()) == null) {
            return;
        }
        service.removeTopicChangedListenerForSubProc();
    }

    @Override
    public void addPushListenerForSubProc() {
        IMeegoPushCallMainProc service;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244696).isSupported || !canCallProxy() || (service = getService()) == null) {
            return;
        }
        service.addPushListenerForSubProc();
    }

    @Override
    public void removePushListenerForSubProc() {
        IMeegoPushCallMainProc service;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244697).isSupported || !canCallProxy() || (service = getService()) == null) {
            return;
        }
        service.removePushListenerForSubProc();
    }

    @Override
    public void subscribe(Topic topic) {
        IMeegoPushCallMainProc service;
        // Unlike the listener methods, there is no process check here, so the topic is passed on
        // as-is whenever a service is found.
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244687).isSupported || (service = getService()) == null) {
            return;
        }
        service.subscribe(topic);
    }

    @Override
    public void unSubscribe(Topic topic) {
        IMeegoPushCallMainProc service;
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244691).isSupported || (service = getService()) == null) {
            return;
        }
        service.unSubscribe(topic);
    }

    @Override
    public void batchSubscribe(List<Topic> list) {
        IMeegoPushCallMainProc service;
        // The list is passed through unchanged. An empty or null list is not filtered here and
        // reaches the service as given.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 244690).isSupported || (service = getService()) == null) {
            return;
        }
        service.batchSubscribe(list);
    }

    @Override
    public void batchUnSubscribe(List<Topic> list) {
        IMeegoPushCallMainProc service;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 244692).isSupported || (service = getService()) == null) {
            return;
        }
        service.batchUnSubscribe(list);
    }
}
