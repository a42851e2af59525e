/*
 * Stores ints and strings under the "user_sp" storage config through a single shared instance that
 * holds no repository of its own.
 */
package com.ss.android.lark.util.share_preference;

import com.ss.android.lark.storage.KVStorageConfig;
import com.ss.android.lark.storage.LarkKVStorage;
import com.ss.android.lark.storage.kv.repo.KvRepo;

/** Preferences of the signed-in user; each call goes to the user signed in at that moment. */
public class UserSP {
    private static final UserSP INSTANCE = new UserSP();
    private static final KVStorageConfig CONFIG = new KVStorageConfig("user_sp");

    public static UserSP getInstance() {
        return INSTANCE;
    }

    public void putInt(String key, int value) {
        repo().putInt(key, value);
    }

    public void putString(String key, String value) {
        repo().putString(key, value);
    }

    public String getString(String key, String defaultValue) {
        return repo().getString(key, defaultValue);
    }

    /**
     * The repository is fetched from LarkKVStorage on every call rather than kept in a field.
     */
    private static KvRepo repo() {
        return LarkKVStorage.getKVRepo(CONFIG, false);
    }
}
