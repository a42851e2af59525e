/*
 * The user's phone number, both raw and for display; either may be null.
 */
package com.ss.android.vc.entity.response

class GetMyPhoneNumberEntity {
    @JvmField
    var phoneNumber: String? = null

    @JvmField
    var displayPhoneNumber: String? = null
}
