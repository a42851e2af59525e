/*
 * Passes the affected threads, refresh flag and source of a multi-thread change push to
 * onMultiThreadChange, on the main thread by default.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.ThreadChangeWatcher

/**
 * Threads changed in several labels at once; told to the thread change watchers.
 */
class ThreadPushProcessor : BasePushProcessor<MailMultiThreadsChange>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_MULTI_THREADS_CHANGE

    override fun getAdapter(): ProtoAdapter<MailMultiThreadsChange> = MailMultiThreadsChange.ADAPTER

    override fun onPush(response: MailMultiThreadsChange?) {
        response ?: return
        // should_refresh_list == true maps an unset (null) flag to false, so isBatch is true only
        // when the push sets it true.
        Watchers.of(ThreadChangeWatcher::class.java)
            .onMultiThreadChange(response.affected_threads, response.should_refresh_list == true, response.source)
    }
}
