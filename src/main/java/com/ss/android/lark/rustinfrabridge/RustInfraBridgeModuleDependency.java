package com.ss.android.lark.rustinfrabridge;

import com.norriren.framework.callback.Entity.ErrorResult;

/**
 * What the Rust infrastructure bridge needs from the rest of the app: login and passport facts,
 * performance tracing, and the web view's settings query.
 */
public interface RustInfraBridgeModuleDependency {
    LoginModuleDependency getLoginModuleDependency();

    PassportDependency getPassportDependency();

    PerfBoostDispatcher getPerfBoostDispatcher();

    TTWebviewDependency getTTWebviewDependency();

    interface LoginModuleDependency {
        boolean isGuestUser2(String userId);

        int getTenantTag2();
    }

    interface PassportDependency {
        String getDevicePlatform();
    }

    interface PerfBoostDispatcher {
        void beginSection(String name, String extra);

        void endSection();

        void asyncTraceBegin(String name, String cookie);

        void asyncTraceEnd(String name, String cookie);

        void onFeedSyncError(ErrorResult errorResult);
    }

    interface TTWebviewDependency {
        /** The query string that the web view's settings request carries. */
        String getTTSettingQueryStr();
    }
}
