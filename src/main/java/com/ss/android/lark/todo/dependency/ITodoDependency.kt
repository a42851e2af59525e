package com.ss.android.lark.todo.dependency

import android.content.Context

/**
 * What the to-do module needs from the rest of the app. The app hands it in through the service
 * loader (ClaymoreHelper's table).
 */
interface ITodoDependency {
    fun loginDependency(): ILoginDependency

    fun timeFormatDependency(): ITimeFormatDependency

    fun browserDependency(): IBrowserDependency

    fun messengerModuleDependency(): IMessengerModuleDependency

    interface ILoginDependency {
        /** Whether the user's week starts on Sunday (else on Monday). */
        fun isWeekStartOnSunday(): Boolean
    }

    interface ITimeFormatDependency {
        fun is24HourFormat(): Boolean
    }

    interface IBrowserDependency {
        fun openUrl(context: Context, url: String)
    }

    interface IMessengerModuleDependency {
        fun openProfile(context: Context, userId: String)
    }
}
