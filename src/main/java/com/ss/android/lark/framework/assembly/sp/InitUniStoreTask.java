package com.ss.android.lark.framework.assembly.sp;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.storage.KVStorageConfig;
import com.ss.android.lark.storage.LarkKVStorage;

/**
 * Opens the app-wide key-value store before the tasks that read it (language, crash monitor).
 */
public class InitUniStoreTask extends AbstractLaunchTask<Object> {
    public static final String STORE_NAME = "uni_store";

    @Override
    public void onExecute(Context context) {
        LarkKVStorage.getGlobalRepo(new KVStorageConfig(STORE_NAME), STORE_NAME, false);
    }
}
