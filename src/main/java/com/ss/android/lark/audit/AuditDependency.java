package com.ss.android.lark.audit;

import com.ss.android.lark.audit.http.AuditHttpClient;
import com.ss.android.lark.storage.KVStorageConfig;
import com.ss.android.lark.storage.kv.repo.KvRepo;

import org.json.JSONObject;

import java.util.List;

/** What the audit SDK needs from the app: the user, storage, monitor, settings and network. */
public interface AuditDependency {
    /** The audit SDK's storage. */
    class AuditStorageConfig {
        public static final KVStorageConfig SCS_DOMAIN = new KVStorageConfig("security_compliance");

        private final KvRepo store;

        public AuditStorageConfig(KvRepo store) {
            this.store = store;
        }

        public KvRepo getStore() {
            return store;
        }
    }

    /** Sends the audit SDK's monitor events. */
    interface Monitor {
        void report(String event, JSONObject category, JSONObject metric, JSONObject extra);
    }

    /** The permission types whose checks are skipped (reported as no decision). */
    interface PermissionSettings {
        List<Integer> getSkippedPermissionTypes();
    }

    String getUserId();

    AuditStorageConfig getStorageConfig();

    Monitor getMonitor();

    PermissionSettings getPermissionSettings();

    AuditHttpClient getHttpClient();
}
