package com.bytedance.ee.bear.document.permission

import com.bytedance.ee.util.io.NonProguard

/**
 * A document's permission data, as its server sends it; businesses add their own fields.
 */
open class PermissionData : NonProguard
