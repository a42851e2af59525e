/*
 * Opens one tab page of a chat, chosen by the "tab" extra. "doc" builds the docs list view, makes
 * a presenter its delegate and pulls data. Any other value, or no value, hosts FileListFragment in
 * a container made in code. A missing chat id finishes the activity. docsView holds the docs view
 * so onDestroy can destroy it, and ChatDocsDependency is what the docs list uses to open links.
 */
package com.ss.android.lark.tab

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.log.Log
import com.ss.android.lark.tab.file.FileListFragment
import com.ss.android.lark.tab.space.list.SpaceListModule
import com.ss.android.lark.tab.space.list.mvp.base.CommonListTabView
import com.ss.android.lark.tab.space.list.mvp.space.SpaceItemActionPresenter
import com.ss.android.lark.tab.space.list.mvp.space.SpaceListTabModel
import com.ss.android.lark.tab.space.list.mvp.space.SpaceListTabView
import com.ss.android.lark.utils.ApiUtils

/**
 * A chat tab's page: the Files tab (FileListFragment) or the Docs tab (SpaceListTabView with its
 * model and presenter) of the chat in the "key_chat_id" extra; the "tab" extra ("file" or
 * "doc") says which.
 */
class ChatTabPageActivity : FragmentActivity() {
    /**
     * Non-null only when the docs page was built.
     */
    var docsView: SpaceListTabView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatId = intent.getStringExtra(KEY_CHAT_ID)
        if (chatId == null) {
            finish()
            return
        }
        // Only "doc" is compared. "file", any other value, or no extra at all gives the Files
        // page.
        if (intent.getStringExtra(KEY_TAB) == TAB_DOC) {
            val view = SpaceListTabView(this, CommonListTabView.Config())
            // Builds the view so that rootView exists before setContentView uses it.
            view.create()
            val presenter = SpaceItemActionPresenter(view, SpaceListTabModel(chatId, 0), ChatDocsDependency)
            // The presenter is made the view's delegate before pullData runs.
            view.setViewDelegate(presenter)
            setContentView(view.rootView)
            docsView = view
            view.pullData()
        } else {
            // The container gets a fixed id so the fragment transaction can target it and the
            // fragment manager can find it again after the activity is recreated.
            val container = FrameLayout(this).apply { id = CONTAINER_ID }
            setContentView(container)
            // After a recreation the fragment manager restores FileListFragment into the container
            // itself. Adding it only on the first create keeps a second copy from stacking on top.
            if (savedInstanceState == null) {
                val fragment = FileListFragment().apply { arguments = Bundle().apply { putString(KEY_CHAT_ID, chatId) } }
                // commitNow attaches the fragment before onCreate returns.
                supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commitNow()
            }
        }
    }

    override fun onDestroy() {
        // The safe call is needed because docsView is null on the Files page.
        docsView?.destroy()
        super.onDestroy()
    }

    /** Opens documents with the app's URL router, or the system when the build has none. */
    private object ChatDocsDependency : SpaceListModule.SpaceListViewDependency {
        override fun openUrl(context: Context, url: String) {
            val core = ApiUtils.getApi(ICoreApi::class.java)
            // Falls back to a system ACTION_VIEW intent when no ICoreApi is registered or its
            // openUrl returns false.
            if (core == null || !core.openUrl(context, url, UrlParams.newBuilder().build())) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        /**
         * Opening a chat or a thread from the docs list only logs the id and position.
         */
        override fun openChat(context: Context, chatId: String, position: Int) {
            Log.i("ChatTabPageActivity", "open chat $chatId at $position")
        }

        override fun openThread(context: Context, threadId: String, threadPosition: Int) {
            Log.i("ChatTabPageActivity", "open thread $threadId at $threadPosition")
        }
    }

    companion object {
        const val KEY_CHAT_ID = "key_chat_id"
        const val KEY_TAB = "tab"
        const val TAB_DOC = "doc"
        const val TAB_FILE = "file"
        /**
         * The view id given to the Files container.
         */
        private const val CONTAINER_ID = 0x7f0a7001
    }
}
