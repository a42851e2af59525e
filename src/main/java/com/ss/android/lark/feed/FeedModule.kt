package com.ss.android.lark.feed

import com.ss.android.lark.feed.app.refactor.controller.FeedRepository
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.dependency.IFeedModuleDependency
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext

/** The feed module: its dependency on the app, as the app's service table serves it, and the current user's feed service. */
object FeedModule {
    /**
     * Starts the feed for each user (run at the start by the module registry): as a user's scope
     * is being prepared, that user's feed controller (FeedTagHelper, from the user's component) is
     * made, so it takes the user's preparing, prepared and destroy callbacks.
     */
    @JvmStatic
    fun init() {
        val app = LarkContext.getApplication()
        val passport = DependencyLocator.get(app, PassportContext::class.java)
        val accessor = DependencyLocator.get(app, PassportAccessor::class.java)
        passport.addListener(object : PassportListener {
            override fun passportContext(): PassportContext = passport

            override fun onPreparing(user: PassportUser?, currentState: ScopeState) {
                val session = user?.userSession() ?: return
                DependencyLocator.get(accessor.scopeFor(session), FeedTagHelper::class.java)
            }
        })
    }

    @JvmStatic
    fun getDependency(): IFeedModuleDependency = ApiUtils.getApi(IFeedModuleDependency::class.java)

    /** The feed service of the current user (its user component's). */
    @JvmStatic
    fun feedService(): FeedService = currentUser(FeedService::class.java)

    /** The current user's feed (its feed controller). */
    @JvmStatic
    fun feedRepository(): FeedRepository = currentUser(FeedRepository::class.java)

    private fun <T> currentUser(type: Class<T>): T {
        val app = LarkContext.getApplication()
        val passport = DependencyLocator.get(app, PassportContext::class.java)
        val accessor = DependencyLocator.get(app, PassportAccessor::class.java)
        return DependencyLocator.get(accessor.scopeFor(passport.currentSession()), type)
    }
}
