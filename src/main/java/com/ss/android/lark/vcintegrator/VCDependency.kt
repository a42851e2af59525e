package com.ss.android.lark.vcintegrator

import com.ss.android.lark.newemoji.EmojiMapManager
import android.content.Context
import android.provider.Settings
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.dependency.DependencyProvider
import com.ss.android.vc.dependency.IVideoChatDependency
import java.io.File
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting module's host, as the app's service table names it: each sub-dependency hands on to
 * the app (the signed-in user, the top activity, the app's preferences and links).
 */
class VCDependency : IVideoChatDependency {
    private val context: Context get() = LarkContext.getApplication()

    private fun passport(): IPassportApi? = ApiUtils.getApi(IPassportApi::class.java)

    private val guide = object : IVideoChatDependency.GuideDependency {
        private val prefs get() = context.getSharedPreferences("vc_guide", Context.MODE_PRIVATE)

        override fun needShowGuide(key: String): Boolean = prefs.getBoolean(key, true)

        override fun setNeedShowGuide(key: String, need: Boolean) {
            prefs.edit().putBoolean(key, need).apply()
        }

        override fun shouldShowGuide(key: String): Boolean = needShowGuide(key)
    }

    private val router = IVideoChatDependency.RouterDependency { context, url ->
        ApiUtils.getApi(ICoreApi::class.java).openUrl(context, url, UrlParams.newBuilder().build())
    }

    private val notification = object : IVideoChatDependency.NotificationDependency {
        private val callbacks = CopyOnWriteArrayList<Runnable>()

        override fun register(arrivalCallback: Runnable) {
            callbacks.add(arrivalCallback)
        }

        override fun clear() {
            callbacks.clear()
        }
    }

    override fun getGuideDependency(): IVideoChatDependency.GuideDependency = guide

    /** The app has no private deployment: its tenants are on the public service. */
    override fun getAccountDependency(): IVideoChatDependency.AccountDependency =
        IVideoChatDependency.AccountDependency { false }

    override fun getActivityDependency(): IVideoChatDependency.ActivityDependency =
        IVideoChatDependency.ActivityDependency { ActivityTracker.getTopActivity() }

    override fun getAppInfo(): IVideoChatDependency.AppInfo =
        IVideoChatDependency.AppInfo { context.applicationInfo.loadLabel(context.packageManager).toString() }

    override fun getLocaleInfo(): IVideoChatDependency.LocaleInfo =
        IVideoChatDependency.LocaleInfo { context.resources.configuration.locales[0] ?: Locale.getDefault() }

    override fun getLoginDependency(): IVideoChatDependency.LoginDependency =
        IVideoChatDependency.LoginDependency { passport()?.foregroundUser?.session }

    /** No doc space host is configured for meetings. */
    override fun getDynamicDomainDependency(): IVideoChatDependency.DynamicDomainDependency =
        IVideoChatDependency.DynamicDomainDependency { emptyList() }

    /** The meeting's reactions are the app's loaded reactions; no separate panel data. */
    override fun getEmojiDependency(): IVideoChatDependency.EmojiDependency = object : IVideoChatDependency.EmojiDependency {
        override fun getReactionKeys(): List<String> = EmojiMapManager.getReactionKeys()

        override fun getDefaultEmojiPanelData(): List<String> = emptyList()
    }

    override fun getFloatingBubble(): IVideoChatDependency.FloatingBubble =
        IVideoChatDependency.FloatingBubble { activity, url -> router.openUrl(activity, url) }

    override fun getNotificationDependency(): IVideoChatDependency.NotificationDependency = notification

    /** Sound and vibration follow the system: on unless the system turns them off. */
    override fun getNotificationSettings(): IVideoChatDependency.NotificationSettings = object : IVideoChatDependency.NotificationSettings {
        override fun isSoundEnabled(type: Int): Boolean = true

        override fun isVibrateEnabled(type: Int): Boolean = true
    }

    override fun getRouterDependency(): IVideoChatDependency.RouterDependency = router

    /** The meeting page runs in the app's own task: no shadow activity. */
    override fun getHostDependency(): DependencyProvider = object : DependencyProvider {
        override fun shouldUseShadowActivity(): Boolean = false

        override fun onEnterFloatingWindow() {
        }
    }

    override fun getDeviceId(): String =
        passport()?.deviceId ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Native libraries are not loaded on this build, so none has a build id. */
    override fun getSoBuildID(soPath: String?): String = ""

    override fun reportCustomException(throwable: Throwable?, tag: String?, extra: Map<String, String>?) {
        Log.e("VCDependency", "$tag $extra", throwable)
    }

    override fun reportCustomNativeStack(reason: String?, javaStack: String?, threadName: String?, tag: String?,
                                         extra: Map<String, String>?, tombstone: File?) {
        Log.e("VCDependency", "$tag $reason on $threadName: $javaStack $extra ${tombstone?.path}")
    }
}
