package com.ss.android.lark.feed

import android.content.Context
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.internal.PassportAccessor

/**
 * Starts the feed for each user: as a user's scope is being prepared, that user's feed controller
 * (FeedTagHelper, from the user's component) is made, so it takes the user's preparing, prepared
 * and destroy callbacks.
 */
class InitFeedTask : AbstractLaunchTask<Any?>() {
    override fun execute(context: Context) {
        val passport = DependencyLocator.get(context, PassportContext::class.java)
        val accessor = DependencyLocator.get(context, PassportAccessor::class.java)
        passport.addListener(object : PassportListener {
            override fun passportContext(): PassportContext = passport

            override fun onPreparing(user: PassportUser?, currentState: ScopeState) {
                val session = user?.userSession() ?: return
                DependencyLocator.get(accessor.scopeFor(session), FeedTagHelper::class.java)
            }
        })
    }
}
