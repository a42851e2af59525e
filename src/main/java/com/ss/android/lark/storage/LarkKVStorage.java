package com.ss.android.lark.storage;

import com.obralix.lark.component.protocol.Biz;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.storage.biz.BizStorage;
import com.ss.android.lark.storage.kv.repo.KvRepo;
import com.ss.android.lark.storage.kv.storage.KvStorage;
import com.ss.android.lark.utils.ApiUtils;

/**
 * Opens key-value repos, app-wide (global) or for the signed-in user. A repo is named by its
 * business space and repo name. The delay flags ask for a repo that loads on first use, which
 * every repo does.
 */
public class LarkKVStorage {
    private static final String DEFAULT_REPO = "default";

    public static KvRepo createKVRepo(KvStorage storage, String name) {
        return storage.repo(new KVStorageConfig(""), name);
    }

    public static KvRepo getUserRepoOf(KvStorage userStorage, KVStorageConfig config, String name) {
        return userStorage.repo(config, name);
    }

    public static KvRepo getGlobalRepoOf(KvStorage globalStorage, KVStorageConfig config, String name) {
        return globalStorage.repo(config, name);
    }

    public static KvRepo getUserRepo(KVStorageConfig config, String name, boolean delay) {
        return currentUser().repo(config, name);
    }

    public static KvRepo getGlobalRepo(KVStorageConfig config, String name, boolean delay) {
        return KvStorage.global().repo(config, name);
    }

    public static KvRepo getRepo(KVStorageConfig config, String name, boolean delay) {
        return getUserRepo(config, name, delay);
    }

    /** The user's default repo of the space. */
    public static KvRepo getKVRepo(KVStorageConfig config, boolean delay) {
        return getUserRepo(config, DEFAULT_REPO, delay);
    }

    /** The user's default repo of the business. */
    public static KvRepo getStorage(Biz biz, boolean delay) {
        return getUserRepo(BizStorage.fromBiz(biz), DEFAULT_REPO, delay);
    }

    /** The business's default repo shared by all users. */
    public static KvRepo getSharedStorage(Biz biz, boolean delay) {
        return getGlobalRepo(BizStorage.fromBiz(biz), DEFAULT_REPO, delay);
    }

    /** The storage of the signed-in user, as the passport module names them. */
    static KvStorage currentUser() {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        return KvStorage.user(passport == null ? null : passport.getUserId());
    }
}
