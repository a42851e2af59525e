/*
 * Hosts one WebContainerFragment in a plain FrameLayout. launch starts the activity with the URL,
 * and onCreate passes every intent extra on to the fragment's arguments.
 */
package com.bytedance.lark.webview.container.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

/** Shows a web page in the web container; the URL comes in the "url" extra. */
class WebContainerActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment transaction needs a container with an id, so the root gets one derived from
        // the content id.
        val root = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(root)
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = WebContainerFragment.newInstance(intent.getStringExtra("url") ?: "")
            fragment.arguments?.putAll(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction().add(root.id, fragment).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String) {
            val intent = Intent(context, WebContainerActivity::class.java).putExtra("url", url)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
