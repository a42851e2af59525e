package com.ss.android.lark.security.compliance.api.model.filepolicy

/** Who decided a file operation's check: the admin's authorization, the file policy, or unknown. */
enum class FileAuthResultFrom {
    COME_FROM_AUTHZ,
    COME_FROM_FILE_POLICY,
    COME_FROM_UNKNOWN
}
