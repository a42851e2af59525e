package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/** Why a permission check denied: the admin, a file policy, or DLP (sensitive or still detecting). */
enum class DenyType {
    ADMIN,
    FILE_STRATEGY,
    DLP_SENSATIVE,
    DLP_DETECTING
}
