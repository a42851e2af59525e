/*
 * Pairs a group id with its display name.
 */
package com.bytedance.ee.bear.bitable.panel

import com.bytedance.ee.util.io.NonProguard

class GroupInfo : NonProguard {
    var groupId: String? = null
    var groupName: String? = null
}
