/*
 * Declares the remote push interface: single and batch topic subscribe or unsubscribe, plus add
 * and remove calls for the topic-change and push forwarding listeners. The proxy and stub below
 * implement it over a Binder.
 */
package com.ss.android.lark.meego.push.manis.main;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.manis.annotation.RemoteService;
import com.ss.android.lark.meego.export.push.Topic;

import ee.android.framework.manis.interfaces.IHookInterface;

import java.util.List;

@RemoteService
public interface IMeegoPushCallMainProc extends IHookInterface {
    void subscribe(Topic topic);
    void batchSubscribe(List<Topic> topics);
    void unSubscribe(Topic topic);
    void batchUnSubscribe(List<Topic> topics);
    void addTopicChangedListenerForSubProc();
    void removeTopicChangedListenerForSubProc();
    void addPushListenerForSubProc();
    void removePushListenerForSubProc();

    /**
     * Initializing this field calls begin$ when the interface is initialized.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        Covode.recordClassIndex(108963);
        return true;
    }
}
