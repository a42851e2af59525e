package com.ss.android.lark.dependency

import android.content.Context
import android.content.Intent
import android.os.Bundle

/** What notifications need from the app's routing and settings. */
interface RouteService {
    fun reportNotification(chatName: String?, messageId: String?, showTime: Long, chatType: String?, noticeType: String)

    fun fillChatBundle(bundle: Bundle)

    fun fillThreadBundle(bundle: Bundle)

    fun isShowNotificationDetail(defaultValue: Boolean): Boolean

    /** The intent that opens [target] (an activity class name; the launcher when null) with [bundle]. */
    fun getLaunchIntent(context: Context, target: String?, bundle: Bundle): Intent

    fun hasCustomSound(channelId: String): Boolean

    fun isSoundEnabled(channelId: String): Boolean
}
