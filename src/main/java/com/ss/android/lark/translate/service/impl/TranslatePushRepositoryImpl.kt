/*
 * Bridges push messages from the Rust client to callers: each subscribe method observes one or
 * more push commands, decodes them with the matching protobuf adapter and hands every message to
 * the caller's callbacks. Three independent channels exist (translate states, image translation
 * info and language notices), and each keeps its own disposable field. Each unsubscribe method
 * disposes that field's handle. The language channel groups six push streams under one composite,
 * so they start and stop together.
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
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.ss.android.lark.chat.service.impl.UserScopedPushSubscriber
import com.ss.android.lark.passportc.dwarf.UserScope

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

@UserScope
class TranslatePushRepositoryImpl @Inject constructor(
    val currentUserId: String,
    val userClient: RustClient
) : TranslatePushApi {
    /**
     * Set by subscribeTranslateStates and null until then.
     */
    private var stateDisposable: Disposable? = null
    private var imageInfoDisposable: Disposable? = null
    /**
     * Holds all six language-related subscriptions so that one dispose call ends every one of
     * them.
     */
    private var languageDisposables: CompositeDisposable? = null

    /**
     * The safe call makes this a no-op if subscribeTranslateStates was never called.
     */
    override fun unsubscribeTranslateState() {
        stateDisposable?.dispose()
    }

    override fun subscribeLanguageNotices(listener: TranslatePushApi.Listener, onError: (Throwable) -> Unit) {
        // Each add pairs one push command with the adapter for its message type and forwards
        // decoded messages to the listener method of the same kind; all six share the single
        // onError callback.
        languageDisposables = CompositeDisposable().apply {
            add(RustObservables.subscribe(
                userClient.observePush(Command.PUSH_TRANSLATE_LANGUAGES_SETTING, PushTranslateLanguageNotice.ADAPTER),
                { listener.onTranslateLanguageNotice(it) }, onError))
            add(RustObservables.subscribe(
                userClient.observePush(Command.PUSH_DISABLE_AUTO_TRANSLATE_LANGUAGE_NOTICE, PushDisableAutoTranslateLanguagesNotice.ADAPTER),
                { listener.onDisableAutoTranslateLanguagesNotice(it) }, onError))
            add(RustObservables.subscribe(userClient
                .observePush(Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE, PushLanguagesConfigurationNotice.ADAPTER),
                { listener.onLanguagesConfigurationNotice(it) }, onError))
            add(RustObservables.subscribe(
                userClient.observePush(
                    Command.PUSH_AUTO_TRANSLATE_SCOPE_NOTICE,
                    PushAutoTranslateScopeNotify.ADAPTER
                ),
                { listener.onAutoTranslateScopeNotify(it) }, onError
            ))
            add(RustObservables.subscribe(
                userClient.observePush(Command.PUSH_LANGUAGES_CONFIGURATION_NOTICE_V2, PushLanguagesConfigurationNoticeV2.ADAPTER),
                { listener.onLanguagesConfigurationNoticeV2(it) }, onError))
            add(RustObservables.subscribe(
                userClient.observePush(Command.PUSH_LANGUAGE_AUTO_TRANSLATE_SCOPE, PushLanguageAutoTranslateScopeNotify.ADAPTER),
                { listener.onLanguageAutoTranslateScopeNotify(it) }, onError))
        }
    }

    override fun subscribeTranslateStates(onReceive: (PushTranslateState) -> Unit, onError: (Throwable) -> Unit) {
        // The Rust subscription is built inside this lambda and passed to UserScopedPushSubscriber
        // together with a tag and the current user id. The disposable that comes back is what
        // unsubscribeTranslateState disposes.
        stateDisposable = UserScopedPushSubscriber.subscribe("TranslatePushRepositoryV2", currentUserId) {
            RustObservables.subscribe(
                userClient.observePush(Command.PUSH_TRANSLATE_STATES, PushTranslateState.ADAPTER),
                onReceive, onError
            )
        }
    }

    override fun unsubscribeImageTranslation() {
        imageInfoDisposable?.dispose()
    }

    override fun subscribeImageTranslationInfo(onReceive: (PushImageTranslationInfo) -> Unit, onError: (Throwable) -> Unit) {
        // Unlike translate states, this subscription goes directly through RustObservables without
        // the user-scoped wrapper.
        imageInfoDisposable = RustObservables.subscribe(
            userClient.observePush(Command.PUSH_IMAGE_TRANSLATION_INFO, PushImageTranslationInfo.ADAPTER),
            onReceive, onError
        )
    }

    /**
     * Disposing the composite cancels all six language notice subscriptions at once.
     */
    override fun unsubscribeLanguageNotices() {
        languageDisposables?.dispose()
    }

    /**
     * Declared with no members.
     */
    companion object
}
