package com.bytedance.ee.bear.facade.common

import androidx.appcompat.app.AppCompatActivity

/** What a documents page adds to its host activity (back handling, its fragments' host). */
open class ExtensionActivityImpl(val hostActivity: AppCompatActivity?) {
    /** Returns true when the documents page consumed the back press. */
    open fun onBackPressed(): Boolean = false
}
