package com.bytedance.ee.bear.bitable.pro

import com.bytedance.ee.util.io.NonProguard

/**
 * A role of a pro base: its name, its members (users) and whether it is the default role, whose
 * members can't be removed.
 */
class Role(val name: String?, val members: MutableList<Any>, private val defaultRole: Boolean) : NonProguard {
    fun isDefault(): Boolean = defaultRole
}
