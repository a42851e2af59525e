package com.ss.android.lark.watermark;

import com.ss.android.lark.storage.kv.repo.KvRepo;

import java.util.Map;

/** What the watermark module needs from the app: the user's state and the storage and monitor. */
public interface IWatermarkModuleDependency {
    /** Told when the signed-in user changes. */
    interface DependencyListener {
        void onStateChanged();
    }

    /** Whether a user is signed in, and the listeners told when that changes. */
    interface StateProvider {
        boolean isReady();

        void registerListener(DependencyListener listener);
    }

    /** The security component's storage and monitor. */
    interface SecurityComponentDependency {
        KvRepo getScsGlobalKVRepo();

        KvRepo getScsUserKVRepo();

        void monitorService(String serviceName, Map<String, Object> dataMap, Map<String, Object> extraMap,
                Map<String, Object> tagMap, int code);
    }

    StateProvider getStateProvider();

    SecurityComponentDependency getSecurityComponentDependency();
}
