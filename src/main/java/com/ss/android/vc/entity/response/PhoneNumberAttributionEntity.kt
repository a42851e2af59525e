package com.ss.android.vc.entity.response

/** Where a phone number belongs, and whether it is a user's IP phone. */
data class PhoneNumberAttributionEntity(
    val mprovince: String? = null,
    val misp: String? = null,
    val mcountry_code: String? = null,
    val mip_phone_lark_user_name: String? = null,
    val mis_ip_phone: Boolean? = null,
    val mip_phone_user_avatar_key: String? = null,
    val mip_phone_user_id: String? = null
)
