package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetReservationRequest
import com.ss.android.lark.pb.videochat.GetReservationResponse
import com.ss.android.vc.entity.response.ReservationInfoEntity
import com.ss.android.vc.net.base.RustBizCall

/**
 * 获取Reservation 信息
 */
class GetReservationCall(builder: (GetReservationRequest.Builder) -> Unit) : RustBizCall<GetReservationRequest.Builder, GetReservationResponse, ReservationInfoEntity>(Command.GET_RESERVATION,builder) {
}
