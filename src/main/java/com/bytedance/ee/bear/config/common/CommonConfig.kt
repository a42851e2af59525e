package com.bytedance.ee.bear.config.common

/** The documents' common configuration. */
class CommonConfig {
    /**
     * The configuration API, bound in Koin by CcmDependencyModule. It declares no members yet: its
     * callers are not part of this program.
     */
    interface ConfigApi
}
