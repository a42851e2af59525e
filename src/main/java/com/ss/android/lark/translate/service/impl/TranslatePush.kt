/*
 * Fans out one user's translation pushes to listener sets. Construction subscribes three streams.
 * State and image pushes go to the message listeners. The six language notices arrive through this
 * class as the api's Listener and go, untyped, to the chat listeners. updateSetting stores the
 * setting and tells the session listeners. release() leaves the listener sets and the setting in
 * place.
 */
package com.ss.android.lark.translate.service.impl

import com.bytedance.lark.pb.im.v1.PushAutoTranslateScopeNotify
import com.bytedance.lark.pb.im.v1.PushDisableAutoTranslateLanguagesNotice
import com.bytedance.lark.pb.im.v1.PushImageTranslationInfo
import com.bytedance.lark.pb.im.v1.PushLanguageAutoTranslateScopeNotify
import com.bytedance.lark.pb.im.v1.PushLanguagesConfigurationNotice
import com.bytedance.lark.pb.im.v1.PushLanguagesConfigurationNoticeV2
import com.bytedance.lark.pb.im.v1.PushTranslateLanguageNotice
import com.bytedance.lark.pb.im.v1.PushTranslateState
import com.ss.android.lark.biz.im.api.ChatListener
import com.ss.android.lark.dto.translate.TranslateSetting
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.dwarf.UserScope
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

/**
 * The TranslateService of one user: subscribes to the translation pushes through its api once
 * created, and hands each push to the listeners it concerns. release() drops the subscriptions.
 */
@UserScope
class TranslatePush @Inject constructor(val api: TranslatePushApi) : TranslateService, TranslatePushApi.Listener {
    /** Told when the translation of messages changes. */
    interface TranslateMessageListener {
        fun onTranslateStatesChanged(push: PushTranslateState)

        fun onImageTranslationInfo(info: PushImageTranslationInfo)
    }

    /** Told when the user's translation setting changes. */
    interface TranslateSessionListener {
        fun onTranslateSettingChanged(setting: TranslateSetting?)
    }

    /**
     * These are copy-on-write sets, so each dispatch iterates a snapshot. Listeners can therefore
     * add or remove themselves during a push, and adding one twice keeps a single entry.
     */
    private val messageListeners = CopyOnWriteArraySet<TranslateMessageListener>()
    private val chatListeners = CopyOnWriteArraySet<ChatListener>()
    private val sessionListeners = CopyOnWriteArraySet<TranslateSessionListener>()

    /**
     * Written through updateSetting from any thread; volatile lets other threads read the latest
     * value.
     */
    @Volatile
    var setting: TranslateSetting? = null
        private set

    /**
     * Shared by all three subscriptions; errors are only logged.
     */
    private val onError: (Throwable) -> Unit = { Log.e(TAG, "translate push failed", it) }

    /**
     * Must stay below the fields: properties initialize in declaration order, so the sets and
     * onError exist before any subscription is made. Pushes that arrive before a listener is added
     * reach nobody.
     */
    init {
        api.subscribeTranslateStates({ push -> messageListeners.forEach { it.onTranslateStatesChanged(push) } }, onError)
        api.subscribeImageTranslationInfo({ info -> messageListeners.forEach { it.onImageTranslationInfo(info) } }, onError)
        api.subscribeLanguageNotices(this, onError)
    }

    /**
     * The field is written before the listeners run, so a listener that reads setting sees the new
     * value.
     */
    override fun updateSetting(setting: TranslateSetting?) {
        this.setting = setting
        sessionListeners.forEach { it.onTranslateSettingChanged(setting) }
    }

    override fun addMessageListener(messageListener: TranslateMessageListener?) {
        // Null is ignored, for adds and removes alike.
        messageListener?.let { messageListeners.add(it) }
    }

    override fun removeMessageListener(messageListener: TranslateMessageListener?) {
        messageListener?.let { messageListeners.remove(it) }
    }

    override fun addChatListener(chatListener: ChatListener?) {
        chatListener?.let { chatListeners.add(it) }
    }

    override fun removeChatListener(chatListener: ChatListener?) {
        chatListener?.let { chatListeners.remove(it) }
    }

    override fun addSessionListener(sessionListener: TranslateSessionListener?) {
        sessionListener?.let { sessionListeners.add(it) }
    }

    override fun removeSessionListener(sessionListener: TranslateSessionListener?) {
        sessionListener?.let { sessionListeners.remove(it) }
    }

    override fun onTranslateLanguageNotice(notice: PushTranslateLanguageNotice) = notifyChats(notice)

    override fun onDisableAutoTranslateLanguagesNotice(notice: PushDisableAutoTranslateLanguagesNotice) = notifyChats(notice)

    override fun onLanguagesConfigurationNotice(notice: PushLanguagesConfigurationNotice) = notifyChats(notice)

    override fun onAutoTranslateScopeNotify(notify: PushAutoTranslateScopeNotify) = notifyChats(notify)

    override fun onLanguagesConfigurationNoticeV2(notice: PushLanguagesConfigurationNoticeV2) = notifyChats(notice)

    override fun onLanguageAutoTranslateScopeNotify(notify: PushLanguageAutoTranslateScopeNotify) = notifyChats(notify)

    /**
     * Each of the six notices is forwarded as is, so chat listeners must tell them apart by type.
     */
    private fun notifyChats(notice: Any) {
        chatListeners.forEach { it.onTranslateSettingPushed(notice) }
    }

    /**
     * Subscriptions are made only in init, so a released instance cannot subscribe again.
     */
    fun release() {
        api.unsubscribeTranslateState()
        api.unsubscribeImageTranslation()
        api.unsubscribeLanguageNotices()
    }

    companion object {
        private const val TAG = "TranslatePush"
    }
}
