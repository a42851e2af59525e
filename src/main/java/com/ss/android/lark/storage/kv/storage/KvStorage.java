package com.ss.android.lark.storage.kv.storage;

import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider;
import com.ss.android.lark.storage.KVStorageConfig;
import com.ss.android.lark.storage.kv.cache.MemoryCachedKvStore;
import com.ss.android.lark.storage.kv.repo.KvRepo;
import com.ss.android.lark.storage.kv.repo.KvStoreFactory;
import com.ss.android.lark.storage.kv.repo.mmkv.MmkvKvRepo;
import com.ss.android.lark.storage.kv.repo.mmkv.MmkvRepo;
import com.ss.android.lark.utils.LarkContext;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The key-value storage of one scope: the whole app (global) or one user. Its repos are named by
 * business space and repo name, and each repo is opened once: an MMKV instance, kept open while
 * recently used, behind a memory cache.
 */
public class KvStorage {
    private static final KvStorage GLOBAL = new KvStorage("global");
    private static final Map<String, KvStorage> USERS = new ConcurrentHashMap<>();
    private static final MmkvRepo.RepoCreator CREATOR = MmkvRepo.Companion.createCreator(true);
    private static final KvStoreFactory STORES = new MemoryCachedKvStore.StoreFactory();

    private final String scope;
    private final Map<String, KvRepo> repos = new ConcurrentHashMap<>();

    private KvStorage(String scope) {
        this.scope = scope;
    }

    public static KvStorage global() {
        return GLOBAL;
    }

    /** The storage of the user with this id. */
    public static KvStorage user(String userId) {
        String id = userId == null ? "" : userId;
        return USERS.computeIfAbsent(id, key -> new KvStorage("user_" + key));
    }

    public KvRepo create(KVStorageConfig config, String name) {
        return repo(config, name);
    }

    public KvRepo repo(KVStorageConfig config, String name) {
        return open((config == null ? "" : config.getName()) + "__" + (name == null ? "" : name));
    }

    /** The repo of a file space (its space type), by key. */
    public KvRepo getRepo(UniPathProvider provider, String key) {
        String space = provider == null || provider.getSpaceType() == null ? "" : provider.getSpaceType().name();
        return open(space + "__" + (key == null ? "" : key));
    }

    private KvRepo open(String repoName) {
        String fileName = (scope + "__" + repoName).replaceAll("[^A-Za-z0-9_.-]", "_");
        return repos.computeIfAbsent(fileName, name -> {
            if (MMKV.getRootDir() == null) {
                MMKV.initialize(LarkContext.getApplication());
            }
            return STORES.createStore(new MmkvKvRepo(CREATOR.create(name, MMKV.SINGLE_PROCESS_MODE)));
        });
    }
}
