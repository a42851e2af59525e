/*
 * Declares the three calls one process can make on the push side hosted in the "meego" process, as
 * named by @RemoteService. The proxy and stub in this package carry these calls over Binder.
 */
package com.ss.android.lark.meego.push.manis.sub;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteService;

import ee.android.framework.manis.interfaces.IHookInterface;

@RemoteService(hostProcess = "meego")
public interface IMeegoPushCallSubProc extends IHookInterface {
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(108969);
        return true;
    }

    void clearPushRegister();

    void notifyTopicVersion(String topicKey, long version, long sequenceId);

    void onPush(byte[] data, String command, boolean fromServer, boolean offline);
}
