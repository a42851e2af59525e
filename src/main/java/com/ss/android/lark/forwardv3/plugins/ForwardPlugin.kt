package com.ss.android.lark.forwardv3.plugins

import android.app.Activity
import android.content.Intent
import android.view.View

/** A part that a forward page adds: it may take a view of the page and activity results. */
interface ForwardPlugin {
    fun attachRootView(activity: Activity?, view: View) {}

    fun onActivityResult(requestCode: Int, data: Intent?) {}

    fun onDestroy() {}
}
