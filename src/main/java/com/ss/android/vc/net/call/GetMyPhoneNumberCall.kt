/*
 * Fetches the user's own phone number with GET_MY_PHONE_NUMBER, passing no builder lambda.
 * convertMessage copies the raw and display forms of the number into an entity.
 */
package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetMyPhoneNumberRequest
import com.ss.android.lark.pb.videochat.GetMyPhoneNumberResponse
import com.ss.android.vc.entity.response.GetMyPhoneNumberEntity
import com.ss.android.vc.net.base.RustBizCall

/**
 * 获取自己当前的电话号码
 */
class GetMyPhoneNumberCall : RustBizCall<GetMyPhoneNumberRequest.Builder, GetMyPhoneNumberResponse, GetMyPhoneNumberEntity>(Command.GET_MY_PHONE_NUMBER) {
    override fun convertMessage(response: GetMyPhoneNumberResponse?): GetMyPhoneNumberEntity? {
        // A null response gives a null entity, not an empty one.
        if (response == null) return null
        val entity = GetMyPhoneNumberEntity()
        entity.phoneNumber = response.mphone_number
        entity.displayPhoneNumber = response.mdisplay_phone_number
        return entity
    }
}
