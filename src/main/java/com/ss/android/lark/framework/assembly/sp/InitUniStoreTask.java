package com.ss.android.lark.framework.assembly.sp;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.storage.KVStorageConfig;
import com.ss.android.lark.storage.LarkKVStorage;
import com.ss.android.lark.storage.file.migration.MigrationFileSystem;
import com.ss.android.lark.storage.file.statistics.MonitorFileSystemFactory;
import com.ss.android.lark.vfs.FileSystemManager;
import com.ss.android.lark.vfs.VFSPath;
import com.tencent.mmkv.MMKV;

/**
 * Starts the app's storage before the tasks that read it (language, crash monitor): MMKV, which
 * keeps the key-value stores, and the file systems that file access goes through (monitoring,
 * then migration of moved files, within the app's data directory); then opens the app-wide store.
 */
public class InitUniStoreTask extends AbstractLaunchTask<Object> {
    public static final String STORE_NAME = "uni_store";

    @Override
    public void onExecute(Context context) {
        MMKV.initialize(context);
        VFSPath dataDir = new VFSPath(context.getApplicationInfo().dataDir);
        FileSystemManager fileSystems = FileSystemManager.getInstance();
        fileSystems.install(MonitorFileSystemFactory.INSTANCE, dataDir);
        fileSystems.install(new MigrationFileSystem.MigrationFileSystemFactory(), dataDir);
        LarkKVStorage.getGlobalRepo(new KVStorageConfig(STORE_NAME), STORE_NAME, false);
    }
}
