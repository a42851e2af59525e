package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetPstnSipFeatureConfigRequest
import com.ss.android.lark.pb.videochat.GetPstnSipFeatureConfigResponse
import com.ss.android.vc.entity.VCFeatureConfig
import com.ss.android.vc.net.base.RustBizCall

/*
* 获取PSTN 和 SIP 功能 配置
* */
class GetPstnSipFeatureConfigCall(builder: (GetPstnSipFeatureConfigRequest.Builder) -> Unit) : RustBizCall<GetPstnSipFeatureConfigRequest.Builder, GetPstnSipFeatureConfigResponse,
        VCFeatureConfig>(Command.GET_PSTN_SIP_FC,builder) {
}
