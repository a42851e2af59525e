package com.bytedance.ee.bear.share.export

import com.bytedance.ee.util.io.NonProguard
import java.util.Locale

/**
 * A member of a document's permissions: a user (type 0) or another kind (group, department...),
 * its names, avatar, organisation tag and label.
 */
class UserInfo : NonProguard {
    var id: String? = null
    var type: Int = 0
    var name: String? = null
    var enName: String? = null
    var avatarUrl: String? = null
    var organizationTagValue: String? = null
    var displayLabel: String? = null
    var external: Boolean = false

    fun isUserType(): Boolean = type == 0

    fun isExternal(): Boolean = external

    /** The English name for an English locale (when there is one), else the name. */
    fun getDisplayName(locale: Locale): String? =
        if (locale.language == Locale.ENGLISH.language && !enName.isNullOrEmpty()) enName else name
}
