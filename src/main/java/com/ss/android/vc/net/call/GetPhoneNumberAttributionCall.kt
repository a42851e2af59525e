/*
 * Queries a phone number's attribution with GET_PHONE_NUMBER_ATTRIBUTION and copies the response
 * fields one to one into a PhoneNumberAttributionEntity.
 */
package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetPhoneNumberAttributtonRequest
import com.ss.android.lark.pb.videochat.GetPhoneNumberAttributtonResponse
import com.ss.android.vc.entity.response.PhoneNumberAttributionEntity
import com.ss.android.vc.net.base.RustBizCall

/**
 * 获取用户的号码归属地
 */
class GetPhoneNumberAttributionCall(builder: (GetPhoneNumberAttributtonRequest.Builder) -> Unit) : RustBizCall<GetPhoneNumberAttributtonRequest.Builder, GetPhoneNumberAttributtonResponse,
        PhoneNumberAttributionEntity>(Command.GET_PHONE_NUMBER_ATTRIBUTION,builder) {
    override fun convertMessage(response: GetPhoneNumberAttributtonResponse?): PhoneNumberAttributionEntity? {
        // A null response gives null. Otherwise mprovince, misp and mcountry_code are passed
        // through unchanged, with no checks or defaults. The IP-phone fields are passed through
        // the same way: the mis_ip_phone flag, user name, avatar key and user id.
        return response?.let {
            PhoneNumberAttributionEntity(
                    mprovince = it.mprovince   ,
                    misp = it.misp,
                    mcountry_code = it.mcountry_code,
                    mip_phone_lark_user_name = it.mip_phone_lark_user_name,
                    mis_ip_phone = it.mis_ip_phone,
                    mip_phone_user_avatar_key = it.mip_phone_user_avatar_key,
                    mip_phone_user_id = it.mip_phone_user_id,
            )
        }
    }
}
