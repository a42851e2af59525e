/*
 * Reads the meeting subtitle setting with GET_MEETING_SUBTITLE_SETTING and reduces the response to
 * its phrase translation status.
 */
package com.ss.android.vc.net.call

import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.videochat.GetSubtitleSettingRequest
import com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse
import com.ss.android.vc.entity.response.GetSubtitleSettingEntity
import com.ss.android.vc.net.base.RustBizCall

/**
 * 获取视频会议字幕配置状态
 *
 */
class GetSubtitleSettingCall : RustBizCall<GetSubtitleSettingRequest.Builder,
        GetSubtitleSettingResponse, GetSubtitleSettingEntity>(Command.GET_MEETING_SUBTITLE_SETTING) {
    /**
     * Never returns null. A null response, or a null mphrase_translation_status, yields an entity
     * with status UNKNOWN. Otherwise the status's numeric value is mapped through
     * PhraseTranslationStatus.fromValue.
     */
    override fun convertMessage(pb: GetSubtitleSettingResponse?): GetSubtitleSettingEntity {
        return pb?.let {
            GetSubtitleSettingEntity(
                    GetSubtitleSettingEntity.PhraseTranslationStatus.fromValue(
                            pb.mphrase_translation_status?.value ?: return@let GetSubtitleSettingEntity(GetSubtitleSettingEntity.PhraseTranslationStatus.UNKNOWN)
                    )
            )
        } ?: GetSubtitleSettingEntity(GetSubtitleSettingEntity.PhraseTranslationStatus.UNKNOWN)
    }
}
