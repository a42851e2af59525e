package com.bytedance.ee.bear.middleground.permission.foridden

import com.bytedance.ee.bear.middleground_permission_export.model.forbidden.ForbiddenModel

/** The forbidden-document service the permission Koin module binds. */
class ForbiddenModelImpl : ForbiddenModel
