/*
 * Hosts one fragment, chosen by class name, in a full-screen page. start puts the meeting id and
 * the fragment's class name into the intent. onCreate resolves that name and checks that it is a
 * Fragment. It then builds the fragment with its no-argument constructor and passes the meeting id
 * to it as an argument.
 */
package com.ss.android.vc.meeting.module.subtitle.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** A meeting's full-screen content page: it shows the content (a fragment) named in its extras. */
class VcContentActivity : FragmentActivity() {
    companion object {
        const val EXTRA_MEETING_ID = "meeting_id"
        const val EXTRA_CONTENT = "content_class"

        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?, meetingId: String?, content: Class<*>) {
            activity ?: return
            activity.startActivity(
                Intent(activity, VcContentActivity::class.java)
                    .putExtra(EXTRA_MEETING_ID, meetingId)
                    .putExtra(EXTRA_CONTENT, content.name)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generated id gives the fragment transaction a container to target.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val contentName = intent?.getStringExtra(EXTRA_CONTENT)
        // An unknown class name becomes null instead of throwing.
        val contentClass = contentName?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (contentClass == null || !Fragment::class.java.isAssignableFrom(contentClass)) {
            finish()
            return
        }
        // Only a first creation builds the content; a recreated page does not build another one
        // here.
        if (savedInstanceState == null) {
            // The content class needs a no-argument constructor, or this call throws.
            val content = contentClass.getDeclaredConstructor().newInstance() as Fragment
            content.arguments = Bundle().apply { putString(EXTRA_MEETING_ID, intent.getStringExtra(EXTRA_MEETING_ID)) }
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(container.id, content).commitNow()
        }
    }
}
