/*
 * Connects server push commands from PushCenter to translation callbacks. Each subscribe method
 * registers one listener object per command, and the matching unsubscribe method removes those
 * commands again by command alone. Every listener decodes the raw push bytes with its message
 * type's ADAPTER and hands the decoded message either to a lambda or to one method of a shared
 * TranslatePushApi.Listener. Failures in decoding or in the callback go to the caller's onError
 * instead of propagating into PushCenter. Subscriptions come in three groups: image translation
 * info, six language-setting notices, and translate states.
 */
package com.ss.android.lark.translate.service.impl

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushAutoTranslateScopeNotify
import com.bytedance.lark.pb.im.v1.PushDisableAutoTranslateLanguagesNotice
import com.bytedance.lark.pb.im.v1.PushImageTranslationInfo
import com.bytedance.lark.pb.im.v1.PushLanguageAutoTranslateScopeNotify
import com.bytedance.lark.pb.im.v1.PushLanguagesConfigurationNotice
import com.bytedance.lark.pb.im.v1.PushLanguagesConfigurationNoticeV2
import com.bytedance.lark.pb.im.v1.PushTranslateLanguageNotice
import com.bytedance.lark.pb.im.v1.PushTranslateState
import com.ss.android.lark.sdk.PushCenter

/**
 * Holds no state of its own; every registration and removal goes through PushCenter.getInstance().
 */
class PushTranslateServiceImpl : TranslatePushApi {

    /**
     * Pairs with subscribeImageTranslationInfo and passes only the command, so no listener
     * reference needs to be kept here.
     */
    override fun unsubscribeImageTranslation() {
        PushCenter.getInstance().unregisterPush(Command.PUSH_IMAGE_TRANSLATION_INFO)
    }

    /**
     * Wraps the two lambdas in ImageTranslationInfoListener for PUSH_IMAGE_TRANSLATION_INFO.
     */
    override fun subscribeImageTranslationInfo(
        onReceive: (PushImageTranslationInfo) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        PushCenter.getInstance().registerPush(Command.PUSH_IMAGE_TRANSLATION_INFO, ImageTranslationInfoListener(onReceive, onError))
    }

    /**
     * Must unregister exactly the six commands that subscribeLanguageNotices registers; a command
     * added there but not here would stay registered after unsubscribing.
     */
    override fun unsubscribeLanguageNotices() {
        PushCenter.getInstance().unregisterPush(Command.PUSH_TRANSLATE_LANGUAGES_SETTING)
        PushCenter.getInstance().unregisterPush(Command.PUSH_DISABLE_AUTO_TRANSLATE_LANGUAGE_NOTICE)
        PushCenter.getInstance().unregisterPush(Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE)
        PushCenter.getInstance().unregisterPush(Command.PUSH_AUTO_TRANSLATE_SCOPE_NOTICE)
        PushCenter.getInstance().unregisterPush(Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE_V2)
        PushCenter.getInstance().unregisterPush(Command.PUSH_LANGUAGE_AUTO_TRANSLATE_SCOPE)
    }

    /**
     * Pairs with subscribeTranslateStates on the same command.
     */
    override fun unsubscribeTranslateState() {
        PushCenter.getInstance().unregisterPush(Command.PUSH_TRANSLATE_STATES)
    }

    /**
     * One Listener instance receives all six notice types. Each command gets its own wrapper so
     * the bytes are decoded with the type that command carries; for example,
     * PUSH_TRANSLATE_LANGUAGES_SETTING is decoded as PushTranslateLanguageNotice. The same onError
     * is shared by all six.
     */
    override fun subscribeLanguageNotices(listener: TranslatePushApi.Listener, onError: (Throwable) -> Unit) {
        PushCenter.getInstance().registerPush(
            Command.PUSH_TRANSLATE_LANGUAGES_SETTING, TranslateLanguageNoticeListener(
                listener, onError
            )
        )
        PushCenter.getInstance().registerPush(
            Command.PUSH_DISABLE_AUTO_TRANSLATE_LANGUAGE_NOTICE,
            DisableAutoTranslateLanguagesListener(
                listener, onError
            )
        )
        PushCenter.getInstance().registerPush(
            Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE, LanguagesConfigurationNoticeListener(
                listener, onError
            )
        )
        PushCenter.getInstance().registerPush(
            Command.PUSH_AUTO_TRANSLATE_SCOPE_NOTICE, AutoTranslateScopeNotifyListener(
                listener, onError
            )
        )
        PushCenter.getInstance().registerPush(
            Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE_V2, LanguagesConfigurationNoticeV2Listener(
                listener, onError
            )
        )
        PushCenter.getInstance().registerPush(
            Command.PUSH_LANGUAGE_AUTO_TRANSLATE_SCOPE, LanguageAutoTranslateScopeNotifyListener(
                listener, onError
            )
        )
    }

    /**
     * Wraps the callbacks in TranslateStateListener for PUSH_TRANSLATE_STATES.
     */
    override fun subscribeTranslateStates(onReceive: (PushTranslateState) -> Unit, onError: (Throwable) -> Unit) {
        PushCenter.getInstance().registerPush(Command.PUSH_TRANSLATE_STATES, TranslateStateListener(onReceive, onError))
    }

    /**
     * Adapts a receive and error lambda pair to PushCenter.PushListener for image translation
     * info.
     */
    class ImageTranslationInfoListener(
        private val onReceive: (PushImageTranslationInfo) -> Unit, private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        /**
         * tag, isFirst and isLast are ignored, so each push is decoded on its own as one complete
         * message.
         */
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            // The try also covers onReceive, so an exception thrown by the caller's handler
            // reaches onError just like a malformed payload does.
            try {
                val info = PushImageTranslationInfo.ADAPTER.decode(bytes)
                onReceive(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes PushTranslateLanguageNotice and forwards it to onTranslateLanguageNotice.
     */
    class TranslateLanguageNoticeListener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushTranslateLanguageNotice.ADAPTER.decode(bytes)
                listener.onTranslateLanguageNotice(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes PushDisableAutoTranslateLanguagesNotice and forwards it to
     * onDisableAutoTranslateLanguagesNotice.
     */
    class DisableAutoTranslateLanguagesListener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushDisableAutoTranslateLanguagesNotice.ADAPTER.decode(bytes)
                listener.onDisableAutoTranslateLanguagesNotice(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes the first-version PushLanguagesConfigurationNotice. The V2 notice arrives on its own
     * command through LanguagesConfigurationNoticeV2Listener, so the Listener may receive both.
     */
    class LanguagesConfigurationNoticeListener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushLanguagesConfigurationNotice.ADAPTER.decode(bytes)
                listener.onLanguagesConfigurationNotice(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes PushAutoTranslateScopeNotify and forwards it to onAutoTranslateScopeNotify.
     */
    class AutoTranslateScopeNotifyListener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushAutoTranslateScopeNotify.ADAPTER.decode(bytes)
                listener.onAutoTranslateScopeNotify(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes PushLanguagesConfigurationNoticeV2 and forwards it to
     * onLanguagesConfigurationNoticeV2.
     */
    class LanguagesConfigurationNoticeV2Listener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushLanguagesConfigurationNoticeV2.ADAPTER.decode(bytes)
                listener.onLanguagesConfigurationNoticeV2(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * Decodes PushLanguageAutoTranslateScopeNotify from PUSH_LANGUAGE_AUTO_TRANSLATE_SCOPE. This
     * command is distinct from PUSH_AUTO_TRANSLATE_SCOPE_NOTICE, which
     * AutoTranslateScopeNotifyListener handles.
     */
    class LanguageAutoTranslateScopeNotifyListener(
        private val listener: TranslatePushApi.Listener,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        /**
         * As in every listener here, a decode failure skips the Listener call for that push and
         * reports the Throwable through onError instead.
         */
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushLanguageAutoTranslateScopeNotify.ADAPTER.decode(bytes)
                listener.onLanguageAutoTranslateScopeNotify(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    /**
     * 翻译状态改变 PUSH
     */
    class TranslateStateListener(
        private val onReceive: (PushTranslateState) -> Unit,
        private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        /**
         * Same decode-then-deliver pattern as the other listeners. When decoding fails, onReceive
         * is not called for that push, and later pushes are still handled independently.
         */
        override fun onPush(bytes: ByteArray, tag: String, isFirst: Boolean, isLast: Boolean) {
            try {
                val info = PushTranslateState.ADAPTER.decode(bytes)
                onReceive(info)
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

}
