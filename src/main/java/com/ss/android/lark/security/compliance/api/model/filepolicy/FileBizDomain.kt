package com.ss.android.lark.security.compliance.api.model.filepolicy

/**
 * The business a file belongs to, as the file policy's checks name it.
 */
enum class FileBizDomain {
    FileBizDomainUNKNOWN,
    FileBizDomainCCM,
    FileBizDomainIM,
    FileBizDomainCALENDAR
}
