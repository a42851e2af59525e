package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * The business a file belongs to, as the permission SDK's checks name it.
 */
enum class BizDomain {
    FileBizDomainCCM,
    FileBizDomainIM,
    FileBizDomainMAIL,
    FileBizDomainCALENDAR,
    FileBizDomainOPENPLATFORM
}
