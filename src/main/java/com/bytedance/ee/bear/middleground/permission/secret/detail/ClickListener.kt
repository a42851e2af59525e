package com.bytedance.ee.bear.middleground.permission.secret.detail

/** Told when the secret-level detail's failure placeholder is tapped (to load again). */
interface ClickListener {
    fun onClick()
}
