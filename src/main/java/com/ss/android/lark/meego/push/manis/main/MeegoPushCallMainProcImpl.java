/*
 * Carries out the remote calls inside the receiving process: subscription calls go to the
 * TopicSubscriptionManager singleton, and the four listener calls add or remove two static
 * listeners. These listeners relay topic version changes and push payloads to
 * PushCallSubProcManager. Because the listeners are static and built in the class initializer,
 * every instance registers and removes the same two objects, so a remove pairs with an earlier add
 * whichever instance made it.
 */
package com.ss.android.lark.meego.push.manis.main;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.manis.annotation.RemoteServiceImpl;
import com.ss.android.lark.meego.export.push.Topic;
import com.ss.android.lark.meego.push.listener.PushListener;
import com.ss.android.lark.meego.push.handler.PushDataHandler;
import com.ss.android.lark.meego.push.topic.TopicChangedListenerRegistry;
import com.ss.android.lark.meego.push.topic.TopicSubscriptionManager;
import com.ss.android.lark.meego.push.topic.TopicVersionListener;
import com.ss.android.lark.meego.push.manis.sub.PushCallSubProcManager;

import java.util.List;

@RemoteServiceImpl(service=IMeegoPushCallMainProc.class)
public class MeegoPushCallMainProcImpl
implements IMeegoPushCallMainProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances; the registry receives this exact object, which lets
     * removeTopicChangedListenerForSubProc pass the same reference back.
     */
    static TopicVersionListener sTopicChangedListenerForSubProc;
    /**
     * Shared across instances in the same way as the topic listener, and used with
     * PushDataHandler.
     */
    static PushListener sPushListenerForSubProc;
    private Context context;

    public MeegoPushCallMainProcImpl(Context context) {
        this.context = context;
    }

    public void subscribe(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244677).isSupported) {
            return;
        }
        // All instances share the singleton manager, so subscriptions from any stub end up in one
        // place.
        TopicSubscriptionManager.getInstance().subscribe(topic);
    }

    public void batchSubscribe(List<Topic> topics) {
        if (PatchProxy.proxy(new Object[]{topics}, this, changeQuickRedirect, false, 244680).isSupported) {
            return;
        }
        // The list is handed over as received, null included.
        TopicSubscriptionManager.getInstance().batchSubscribe(topics);
    }

    public void unSubscribe(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244681).isSupported) {
            return;
        }
        TopicSubscriptionManager.getInstance().unSubscribe(topic);
    }

    public void batchUnSubscribe(List<Topic> topics) {
        if (PatchProxy.proxy(new Object[]{topics}, this, changeQuickRedirect, false, 244682).isSupported) {
            return;
        }
        TopicSubscriptionManager.getInstance().batchUnSubscribe(topics);
    }

    @Override
    public void addTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244678).isSupported) {
            return;
        }
        // Adds the version relay built in the static block below.
        TopicChangedListenerRegistry.addListener(sTopicChangedListenerForSubProc);
    }

    @Override
    public void removeTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244679).isSupported) {
            return;
        }
        TopicChangedListenerRegistry.removeListener(sTopicChangedListenerForSubProc);
    }

    @Override
    public void addPushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244684).isSupported) {
            return;
        }
        // Adds the push relay built in the static block below.
        PushDataHandler.addListener(sPushListenerForSubProc);
    }

    @Override
    public void removePushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244685).isSupported) {
            return;
        }
        PushDataHandler.removeListener(sPushListenerForSubProc);
    }

    static {
        Covode.recordClassIndex(108966);
        // Receives a topic with its old and new version and passes all three unchanged to
        // PushCallSubProcManager.
        sTopicChangedListenerForSubProc = (topic, oldVersion, newVersion) -> {
            if (PatchProxy.proxy(new Object[]{topic, new Long(oldVersion), new Long(newVersion)}, null, changeQuickRedirect, true, 244683).isSupported) {
                return;
            }
            PushCallSubProcManager.inst().notifyTopicVersion(topic, oldVersion, newVersion);
        };
        sPushListenerForSubProc = (bytes, topic, isDebug, isAllow) -> {
            // The two flags are boxed as Byte 1 or 0 for the patch layer's argument array; the
            // original booleans still go to onPush.
            if (PatchProxy.proxy(new Object[]{bytes, topic, new Byte(isDebug ? (byte) 1 : (byte) 0), new Byte(isAllow ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 244686).isSupported) {
                return;
            }
            // Forwards the payload bytes, the topic and both flags as received.
            PushCallSubProcManager.inst().onPush(bytes, topic, isDebug, isAllow);
        };
    }
}
