/*
 * Subscribes to and unsubscribes from three kinds of translation pushes; each subscribe pairs with
 * the unsubscribe that follows it.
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

/** The translation pushes of the server: subscribing to each kind, and dropping it again. */
interface TranslatePushApi {
    /** Told of the language setting pushes. */
    interface Listener {
        /**
         * One listener gets all six language notices, each kind through its own method.
         */
        fun onTranslateLanguageNotice(notice: PushTranslateLanguageNotice)
        fun onDisableAutoTranslateLanguagesNotice(notice: PushDisableAutoTranslateLanguagesNotice)
        fun onLanguagesConfigurationNotice(notice: PushLanguagesConfigurationNotice)
        fun onAutoTranslateScopeNotify(notify: PushAutoTranslateScopeNotify)
        fun onLanguagesConfigurationNoticeV2(notice: PushLanguagesConfigurationNoticeV2)
        fun onLanguageAutoTranslateScopeNotify(notify: PushLanguageAutoTranslateScopeNotify)
    }

    /**
     * onError receives the failures of this subscription; TranslatePush passes one logger for all
     * three.
     */
    fun subscribeLanguageNotices(listener: Listener, onError: (Throwable) -> Unit)

    /**
     * Takes no argument, so it drops the language notice subscription as a whole rather than one
     * listener.
     */
    fun unsubscribeLanguageNotices()

    /**
     * onReceive gets each state push as it arrives.
     */
    fun subscribeTranslateStates(onReceive: (PushTranslateState) -> Unit, onError: (Throwable) -> Unit)

    fun unsubscribeTranslateState()

    /**
     * Image translation info, which TranslatePush hands to the message listeners alongside state
     * pushes.
     */
    fun subscribeImageTranslationInfo(onReceive: (PushImageTranslationInfo) -> Unit, onError: (Throwable) -> Unit)

    fun unsubscribeImageTranslation()
}
