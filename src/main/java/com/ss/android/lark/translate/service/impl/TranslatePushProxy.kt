/*
 * Forwards translation listener registrations and settings to a TranslateService located for the
 * current passport session, and swaps that service when the user changes. The constructor builds
 * an InstanceHolder from the service located for the current session, or from the default session
 * when there is none. The add methods register each listener with the holder as a pair of attach
 * and detach lambdas, keyed by listener interface and listener object. The remove methods drop
 * that key. onUserTransition locates a fresh service for the new user and hands it to the holder's
 * replace, while onUserDestroyed releases the current service.
 */
package com.ss.android.lark.translate.service.impl

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.biz.im.api.ChatListener
import com.ss.android.lark.dto.translate.TranslateSetting
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportSessionDefaults
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.convention.InstanceHolder.InstanceKey
import com.ss.android.lark.passportc.convention.InstanceHolder.InstanceRegistration
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.translate.service.impl.TranslatePush.TranslateMessageListener
import com.ss.android.lark.translate.service.impl.TranslatePush.TranslateSessionListener

/**
 * 按当前用户转发到对应 TranslateService 实例的代理，用户切换时替换实例并迁移已注册的监听器
 */
class TranslatePushProxy(passport: PassportContext, private val accessor: PassportAccessor, private val instanceHolder: InstanceHolder<TranslateService> = InstanceHolder(DependencyLocator.locate<TranslateService>(accessor.accessorFor(passport.getCurrentSession()
        ?: PassportSessionDefaults.defaultSession()), TranslateService::class.java), TranslateService::class.java)) : StateListenerBase(passport), TranslateService {
    /**
     * This is read once at construction. updateSetting uses this reference rather than
     * instanceHolder.current(), so it keeps targeting the first service even after a replace.
     */
    private val translateService: TranslateService = instanceHolder.initialInstance()
    override fun updateSetting(setting: TranslateSetting?) {
        // Every method first asks PatchProxy whether changeQuickRedirect handles the call. When it
        // does, the method returns without running its own body.
        if (PatchProxy.proxy(arrayOf<Any?>(setting), this, changeQuickRedirect, false, 341080).isSupported) {
            return
        }
        translateService.updateSetting(setting)
    }

    /**
     * 注册一个会话消息翻译状态变更监听器
     *
     * @param messageListener 会话消息翻译状态变更监听器
     */
    override fun addMessageListener(messageListener: TranslateMessageListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(messageListener), this, changeQuickRedirect, false, 341083).isSupported) {
            return
        }
        // Null listeners are ignored rather than registered.
        if (messageListener == null) return
        // The key combines the listener interface with the listener object. An object added as two
        // listener kinds therefore gets two entries, and removeMessageListener must build an equal
        // key for removal to match.
        instanceHolder.register(InstanceKey(TranslateMessageListener::class.java, messageListener), InstanceRegistration({ instance: TranslateService -> instance.addMessageListener(messageListener) }
        ) { instance: TranslateService -> instance.removeMessageListener(messageListener) })
    }

    /**
     * 注册一个AIO界面翻译状态变更监听器
     *
     * @param chatListener AIO界面翻译状态变更监听器
     */
    override fun addChatListener(chatListener: ChatListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(chatListener), this, changeQuickRedirect, false, 341079).isSupported) {
            return
        }
        if (chatListener == null) return
        instanceHolder.register(InstanceKey(ChatListener::class.java, chatListener), InstanceRegistration({ instance: TranslateService -> instance.addChatListener(chatListener) }
        ) { instance: TranslateService -> instance.removeChatListener(chatListener) })
    }

    /**
     * 解除注册一个会话消息翻译状态变更监听器
     *
     * @param messageListener 会话消息翻译状态变更监听器
     */
    override fun removeMessageListener(messageListener: TranslateMessageListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(messageListener), this, changeQuickRedirect, false, 341078).isSupported) {
            return
        }
        if (messageListener == null) return
        instanceHolder.remove(InstanceKey(TranslateMessageListener::class.java, messageListener))
    }

    /**
     * 解除注册一个AIO界面翻译状态变更监听器
     *
     * @param chatListener AIO界面翻译状态变更监听器
     */
    override fun removeChatListener(chatListener: ChatListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(chatListener), this, changeQuickRedirect, false, 341084).isSupported) {
            return
        }
        if (chatListener == null) return
        instanceHolder.remove(InstanceKey(ChatListener::class.java, chatListener))
    }

    /**
     * 注册一个会话翻译状态变更监听器
     *
     * @param sessionListener 会话翻译状态变更监听器
     */
    override fun addSessionListener(sessionListener: TranslateSessionListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sessionListener), this, changeQuickRedirect, false, 341086).isSupported) {
            return
        }
        if (sessionListener == null) return
        instanceHolder.register(InstanceKey(TranslateSessionListener::class.java, sessionListener), InstanceRegistration({ instance: TranslateService -> instance.addSessionListener(sessionListener) }
        ) { instance: TranslateService -> instance.removeSessionListener(sessionListener) })
    }

    /**
     * 解除注册一个会话翻译状态变更监听器
     *
     * @param sessionListener 会话翻译状态变更监听器
     */
    override fun removeSessionListener(sessionListener: TranslateSessionListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sessionListener), this, changeQuickRedirect, false, 341087).isSupported) {
            return
        }
        if (sessionListener == null) return
        instanceHolder.remove(InstanceKey(TranslateSessionListener::class.java, sessionListener))
    }

    /**
     * 用户切换时，将实例替换为目标用户的 TranslateService
     */
    override fun onUserTransition(fromUser: PassportUser?, toUser: PassportUser?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fromUser, toUser), this, changeQuickRedirect, false, 341081).isSupported) {
            return
        }
        Log.i("ImSdkChatPushProxy", "preparing, fromUser: " + (fromUser?.getSession()?.getUserId() ?: "")
                + ", toUser: " + (toUser?.getSession()?.getUserId() ?: "")
        )
        // The base handling runs before the holder's current service is inspected and replaced.
        super.onUserTransition(fromUser, toUser)

        // This cast throws ClassCastException if the holder contains a TranslateService that is
        // not a TranslatePush. The cast below fails the same way if its api is not a
        // TranslatePushRepositoryImpl.
        val push = instanceHolder.current() as TranslatePush
        //如果之前是 absent_user，需要手动释放
        if ((push.api as TranslatePushRepositoryImpl).currentUserId == "absent_user") {
            Log.w("ImSdkChatPushProxy", "from user is ABSENT_USER, call release manually")
            push.release()
        }
        // With no target user, or no session on it, the default session is used, matching the
        // fallback in the constructor.
        val userToInjectDep = toUser?.getSession() ?: PassportSessionDefaults.defaultSession()
        val v2 = DependencyLocator.locate<TranslateService>(accessor.accessorFor(userToInjectDep), TranslateService::class.java)
        // The replacement is located through the accessor for the chosen session, the same way the
        // constructor obtains the initial service.
        instanceHolder.replace(v2)
    }

    /**
     * This only logs the preparing user's id before delegating to the base listener.
     */
    override fun onUserPreparing(user: PassportUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 341082).isSupported) {
            return
        }
        Log.i("ImSdkChatPushProxy", "user onPrepared: " + user.getSession().getUserId())
        super.onUserPreparing(user)
    }

    override fun onUserDestroyed(user: PassportUser) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 341085).isSupported) {
            return
        }
        Log.i("ImSdkChatPushProxy", "destroy user: " + user.getSession().getUserId())
        super.onUserDestroyed(user)
        // Releases the current service but leaves it in the holder. No service is located for
        // another user here.
        val push = instanceHolder.current() as TranslatePush
        push.release()
    }

    companion object {
        /**
         * This is a static field on the JVM and is null unless assigned. It is passed to each
         * PatchProxy.proxy call above.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
