package com.ss.android.lark.inv.export.dependency

/** What the invitation pages need from the app. */
interface IInvitationModuleDependency {
    /** Whether this is the international (Lark) build rather than the domestic one. */
    fun isLarkEnv(): Boolean
}
