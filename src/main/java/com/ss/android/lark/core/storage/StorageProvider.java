/*
 * All three getters return the same core-business repo from LarkKVStorage; getStorage and
 * getKvRepo only forward the delay flag to getUserCoreRepo.
 */
package com.ss.android.lark.core.storage;

import com.obralix.lark.component.protocol.Biz;
import com.ss.android.lark.storage.LarkKVStorage;
import com.ss.android.lark.storage.kv.repo.KvRepo;

/** The core business's key-value repo of the signed-in user. */
public class StorageProvider {
    public static KvRepo getUserCoreRepo(boolean delay) {
        return LarkKVStorage.getStorage(Biz.Core, delay);
    }

    public static KvRepo getStorage(boolean delay) {
        return getUserCoreRepo(delay);
    }

    public static KvRepo getKvRepo(boolean delay) {
        return getUserCoreRepo(delay);
    }
}
