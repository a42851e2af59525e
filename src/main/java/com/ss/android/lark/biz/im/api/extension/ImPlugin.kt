package com.ss.android.lark.biz.im.api.extension

/** Marks an IM plugin class; the plugin registry lists the classes that carry it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ImPlugin
