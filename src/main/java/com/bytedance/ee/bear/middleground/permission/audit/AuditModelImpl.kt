package com.bytedance.ee.bear.middleground.permission.audit

import com.bytedance.ee.bear.middleground_permission_export.model.AuditModel

/** The audit service the permission Koin module binds. */
class AuditModelImpl : AuditModel
