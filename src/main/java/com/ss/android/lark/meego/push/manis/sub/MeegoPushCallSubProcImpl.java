/*
 * Receives the calls that reach this process through the stub and hands each one to the push core.
 * clearPushRegister empties PushRegistry directly, while notifyTopicVersion and onPush are queued
 * on the cached pool from CoreThreadPool. Because of that queuing, those two methods return as
 * soon as the task is submitted. A caller's Binder call can therefore finish before the topic
 * listeners or the push handler have run.
 */
package com.ss.android.lark.meego.push.manis.sub;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.manis.annotation.RemoteServiceImpl;
import com.ss.android.lark.meego.push.core.PushRegistry;
import com.ss.android.lark.meego.push.core.PushDataHandler;
import com.ss.android.lark.meego.push.topic.TopicChangedListenerRegistry;

@RemoteServiceImpl(service = IMeegoPushCallSubProc.class)
public class MeegoPushCallSubProcImpl implements IMeegoPushCallSubProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    static {
        Covode.recordClassIndex(108972);
    }

    public MeegoPushCallSubProcImpl(Context context) {
        this.context = context;
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void clearPushRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244708).isSupported) {
            return;
        }
        // Runs on the calling thread, unlike the two methods below, so the registry is already
        // empty when the call returns.
        PushRegistry.getInstance().clear();
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void notifyTopicVersion(String topicKey, long version, long sequenceId) {
        if (PatchProxy.proxy(new Object[]{topicKey, new Long(version), new Long(sequenceId)}, this, changeQuickRedirect, false, 244709).isSupported) {
            return;
        }
        // The lambda captures the arguments, so the task sees this call's topicKey, version and
        // sequenceId even though it runs later on a pool thread.
        CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
            if (PatchProxy.proxy(new Object[]{topicKey, new Long(version), new Long(sequenceId)}, null, changeQuickRedirect, true, 244707).isSupported) {
                return;
            }
            TopicChangedListenerRegistry.notifyTopicVersion(topicKey, version, sequenceId);
        });
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void onPush(byte[] payload, String command, boolean fromServer, boolean offline) {
        if (PatchProxy.proxy(new Object[]{payload, command, new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 244706).isSupported) {
            return;
        }
        // The payload array is captured by reference, so the task reads whatever the array holds
        // at the time it runs.
        CoreThreadPool.getDefault().getCachedThreadPool().execute(() -> {
            if (PatchProxy.proxy(new Object[]{payload, command, new Byte(fromServer ? (byte) 1 : (byte) 0),
                    new Byte(offline ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 244710).isSupported) {
                return;
            }
            PushDataHandler.handlePush(payload, command, fromServer, offline);
        });
    }
}
