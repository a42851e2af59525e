package com.ss.android.lark.ug.invitation

import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.inv.export.dependency.IInvitationModuleDependency

/** The invitation pages' app dependency: the build's configuration says which environment this is. */
class InvitationModuleDependencyImpl : IInvitationModuleDependency {
    override fun isLarkEnv(): Boolean = LarkAppContext.BuildConfig().isUsPackage
}
