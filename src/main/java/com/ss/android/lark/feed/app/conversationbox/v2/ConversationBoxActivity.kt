/*
 * Shows one conversation box as a page: the companion's intent() puts the box id and name in the
 * extras, and onCreate reads them back to set the title and build the box's feed fragment inside a
 * single frame container.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.feed.app.refactor.FeedFragment

/** The page of a conversation box: the feed page over the box's chats. */
class ConversationBoxActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        title = intent.getStringExtra(EXTRA_BOX_NAME).orEmpty()
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            val fragment = FeedFragment.newBoxInstance(intent.getStringExtra(EXTRA_BOX_ID).orEmpty(), intent.getStringExtra(EXTRA_BOX_NAME))
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
        }
    }

    companion object {
        private const val CONTAINER_ID = 0x7f0b7002
        private const val EXTRA_BOX_ID = "box_id"
        private const val EXTRA_BOX_NAME = "box_name"

        @JvmStatic
        fun intent(context: Context, boxId: String, boxName: String?): Intent =
            Intent(context, ConversationBoxActivity::class.java).putExtra(EXTRA_BOX_ID, boxId).putExtra(EXTRA_BOX_NAME, boxName)
    }
}
