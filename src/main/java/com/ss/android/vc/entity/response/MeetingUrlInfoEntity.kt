/*
 * Carries one meeting url, which stays null until set.
 */
package com.ss.android.vc.entity.response

class MeetingUrlInfoEntity {
    @JvmField
    var url: String? = null
}
