package com.ss.android.lark.forwardv3.plugins

import android.content.Intent
import androidx.fragment.app.Fragment

/** What a plugin may do on its page: open pages whose results come back to the page. */
class FragmentPluginHost(val fragment: Fragment) {
    fun startActivityForResult(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }
}
