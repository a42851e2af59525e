package com.ss.android.lark.guide.export

/** Marks a [SyncKeyProvider] that the guide module registers. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class GuideSyncKeyPlugin
