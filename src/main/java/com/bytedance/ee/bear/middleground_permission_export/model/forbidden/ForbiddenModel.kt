package com.bytedance.ee.bear.middleground_permission_export.model.forbidden

/** The forbidden-document service the permission Koin module binds (no member is called yet). */
interface ForbiddenModel
