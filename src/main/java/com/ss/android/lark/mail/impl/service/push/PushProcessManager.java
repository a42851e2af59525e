/*
 * Holds the single PushProcessManager, whose initPush fills a list with the mail push processors
 * once and then registers each of them with the current user scope. The instance is created lazily
 * through a nested holder class, and a volatile flag makes later initPush calls return early.
 * Processors are registered in the order they are added.
 */
package com.ss.android.lark.mail.impl.service.push;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.service.push.processors.DraftSyncPushProcessor;
import com.ss.android.lark.mail.impl.service.push.processors.MailPushProcessorFactory;
import com.ss.android.lark.mail.impl.service.push.processors.MailPushProcessorSupport;
import com.ss.android.lark.mail.impl.service.push.processors.ThreadListPushProcessor;
import com.ss.android.lark.mail.userscope.MailUserScopeHolder;
import com.obralix.lark.component.logger.trace.LarkLogger;

import java.util.ArrayList;
import java.util.List;

public class PushProcessManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This static list is created by the private constructor, which runs once when SingletonHolder
     * is first loaded, so it exists before initPush can be called on the instance.
     */
    private static List<BasePushProcessor<?>> processors;

    static {
        Covode.recordClassIndex(105746);
    }

    private PushProcessManager() {
        processors = new ArrayList<>();
    }

    public static PushProcessManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The nested holder delays construction until getInstance first reads INSTANCE, and the JVM's
     * class initialization runs that construction exactly once.
     */
    private static class SingletonHolder {
        public static final PushProcessManager INSTANCE;

        static {
            Covode.recordClassIndex(105748);
            INSTANCE = new PushProcessManager();
        }
    }

    /**
     * 控制开启后不再初始化
     */
    private volatile boolean initialized;

    public void initPush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 235910).isSupported) {
            return;
        }
        LarkLogger.recordCallSite("modules/biz/mail/mail/", "PushProcessManager", "35");
        // The log line records the flag before it is checked, so repeated calls show up in the log
        // as true.
        Log.i("OauthStatusPushProcessor", "PushProcessManager initPush initial:" + initialized);
        // Returning early on later calls keeps processors from being added to the list and
        // registered a second time.
        if (initialized) return;
        initialized = true;
        processors.add(new OauthStatusPushProcessor());
        processors.add(new ChatPushProcessor());
        processors.add(new MailPushProcessorSupport());
        processors.add(new MailPushProcessorFactory());
        processors.add(new ContactPushProcessor());
        processors.add(new DraftSyncPushProcessor());
        processors.add(new ThreadPushProcessor());
        processors.add(new MailStatisticsPushProcessor());
        processors.add(new LabelPushProcessor());
        processors.add(new DraftPushProcessor());
        processors.add(new ThreadListPushProcessor());
        processors.add(new MailDownloadPushProcessor());
        processors.add(new SettingPushProcessor());
        processors.add(new MailMixedSearchPushProcessor());
        processors.add(new FolderPushProcessor());
        processors.add(new BatchChangesPushProcessor());
        processors.add(new AiTaskStatusPushProcessor());
        processors.add(new MailPushDispatcherProcessor());
        processors.add(new SearchPushProcessor());
        processors.add(new SyncPushProcessor());
        processors.add(new ReadStatusPushProcessor());
        processors.add(new ReminderPushProcessor());
        processors.add(new FollowStatusChangePushProcessor());
        processors.add(new FromChangePushProcessor());

        // The registry call runs after the list is filled and before the per-processor
        // registration loop.
        PushProcessorRegistry.register();
        for (BasePushProcessor<?> processor : processors) {
            // The holder is looked up again on every pass, and each processor is registered in the
            // order it was added above.
            MailUserScopeHolder.get().register(processor);
        }
    }

}
