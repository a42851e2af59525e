/*
 * Holds per-language links read from the app setting with key chat_pin_onboarding_detail_link;
 * Gson maps the zh, en, ja and other JSON fields, and any of them may be null.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.setting

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import java.io.Serializable

@AppConfig(key = "chat_pin_onboarding_detail_link")
class ChatPinOnboardingDetailLink(
    @SerializedName("zh") var cnUrl: String?,
    @SerializedName("en") var enUrl: String?,
    @SerializedName("ja") var jpUrl: String?,
    @SerializedName("other") var otherUrl: String?,
) : Serializable
