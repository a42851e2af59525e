/*
 * Callback told the class of each launch task as soon as it finishes.
 */
package com.ss.android.lark.app.task.scheduler;

import com.bytedance.covode.number.Covode;

public interface ITaskExecuteListener {
    boolean CLASS_INDEX_REGISTERED = registerClassIndex();

    static boolean registerClassIndex() {
        Covode.recordClassIndex(63328);
        return true;
    }

    // 监听任务执行完成
    void onTaskFinished(Class<?> task);
}
