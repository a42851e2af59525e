package com.norriren.component.card

import android.app.Activity
import android.content.Context
import android.text.format.DateFormat
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.chat.entity.chatter.ChatChatter
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import java.util.Locale

/**
 * What the card module needs from the app: feature gates, language and clock settings, opening
 * URLs, and, from the messenger that hosts cards ([Host]), picking members and opening profiles.
 */
class CardEnvironment private constructor() {
    /** The messenger's side of the card environment. */
    interface Host {
        fun pickGroupMember(activity: Activity?, chatId: String, selectedIds: List<String>, isSingle: Boolean, callback: IGetDataCallback<List<ChatChatter>>)

        fun pickTargetMember(activity: Activity?, candidateIds: List<String>, selectedIds: List<String>, isSingle: Boolean, callback: IGetDataCallback<List<ChatChatter>>)

        fun startContactsProfileActivityByChatterId(context: Context, chatterId: String, chatId: String)
    }

    @Volatile
    private var host: Host? = null

    /** A template URL that debug builds render cards from instead of the installed template. */
    @Volatile
    private var debugUrl: String? = null

    /** The server-synced time in milliseconds, when known. */
    @Volatile
    var ntpTime: Long? = null

    fun getDebugUrl(): String? = debugUrl

    fun setDebugUrl(url: String?) {
        debugUrl = url
    }

    fun setHost(host: Host?) {
        this.host = host
    }

    fun getFgValue(key: String): Boolean = FeatureGatingManager.getInstance().isCurrentEnable(key)

    fun getLanguageSetting(): Locale = LanguageManager.getInstance().languageConfig.currentLocale ?: Locale.getDefault()

    fun is12HourClock(): Boolean = !DateFormat.is24HourFormat(LarkContext.getApplication())

    /** Opens the URL in the page that handles it, telling it the chat that the card shows in. */
    fun openUrl(context: Context, url: String, fromQuote: Boolean, fromThread: Boolean, isGroup: Boolean, chatId: String) {
        val params = UrlParams.builder()
            .extras(mapOf("chat_id" to chatId, "is_group" to isGroup.toString(), "from_card" to "true"))
            .build()
        if (!ApiUtils.getApi(ICoreApi::class.java).openUrl(context, url, params)) {
            Log.w(TAG, "no page opens $url")
        }
    }

    fun startContactsProfileActivityByChatterId(context: Context, chatterId: String, chatId: String) {
        host?.startContactsProfileActivityByChatterId(context, chatterId, chatId) ?: Log.w(TAG, "no host opens profiles")
    }

    fun pickGroupMember(activity: Activity?, chatId: String, selectedIds: List<String>, isSingle: Boolean, callback: IGetDataCallback<List<ChatChatter>>) {
        host?.pickGroupMember(activity, chatId, selectedIds, isSingle, callback) ?: callback.onError(ErrorResult("no host picks members"))
    }

    fun pickTargetMember(activity: Activity?, candidateIds: List<String>, selectedIds: List<String>, isSingle: Boolean, callback: IGetDataCallback<List<ChatChatter>>) {
        host?.pickTargetMember(activity, candidateIds, selectedIds, isSingle, callback) ?: callback.onError(ErrorResult("no host picks members"))
    }

    companion object {
        private const val TAG = "CardEnvironment"
        private val INSTANCE = CardEnvironment()

        @JvmStatic
        fun getInstance(): CardEnvironment = INSTANCE

        /** The app services cards use; the same environment. */
        @JvmStatic
        fun getService(): CardEnvironment = INSTANCE

        /** The settings cards read; the same environment. */
        @JvmStatic
        fun getDependency(): CardEnvironment = INSTANCE

        /** The feature gates cards read; the same environment. */
        @JvmStatic
        fun getFeatureGating(): CardEnvironment = INSTANCE
    }
}
