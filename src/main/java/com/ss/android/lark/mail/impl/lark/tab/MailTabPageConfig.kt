/*
 * Supplies the main window's mail tab: its key, a native app type, a title and a local icon, and a
 * page fragment. The page marks INBOX as the current label, asks MailDataRepository for the inbox
 * threads, and shows them in a RecyclerView through ThreadListAdapter once the callback returns.
 */
package com.ss.android.lark.mail.impl.lark.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.email.client.v1.FilterType
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.entity.StrangerThreadPage
import com.ss.android.lark.mail.impl.home.threadlist.ThreadListAdapter
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The mail tab of the main window: "Email", with the local mail icon; its page is the inbox's thread list. */
class MailTabPageConfig : TabItem {
    override fun tabKey(): String = "mail"

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        // The page title and the tab name use the same string.
        override fun titleResId(): Int = R.string.Lark_Legacy_MailTab

        override fun createPage(): Fragment = Page()
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Lark_Legacy_MailTab

        override fun iconRes(): Int = R.drawable.ud_icon_tab_mail_colorful

        override fun iconColorRes(): Int = R.color.colorful_blue

        // Returning false keeps the tab on the local drawable and color above.
        override fun useRemoteIcon(): Boolean = false
    }

    /** The newest threads of the inbox, in the thread list's rows. */
    class Page : Fragment() {
        /**
         * The adapter belongs to the fragment, not its view, so it stays in place when the view is
         * rebuilt.
         */
        val adapter = ThreadListAdapter()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The current label is set before the fetch starts.
            MailLabelManager.getInstance().setCurrentLabel(INBOX)
            // Each onCreateView starts a new fetch.
            MailDataRepository.getInstance().fetchThreadList(INBOX, FilterType.ALL_MAIL, 0L, 30L,
                object : IGetDataCallback<StrangerThreadPage> {
                    override fun onSuccess(data: StrangerThreadPage?) {
                        // The list is updated on the UI thread. If the fragment has lost its
                        // activity, the result is dropped. A null page shows an empty list.
                        activity?.runOnUiThread { adapter.showThreads(data?.threads ?: emptyList()) }
                    }

                    // Failures are only logged, and the list stays as it was.
                    override fun onError(err: ErrorResult) = Log.e("MailTabPageConfig", "load the inbox failed", err)
                })
            return RecyclerView(inflater.context).also {
                it.layoutManager = LinearLayoutManager(inflater.context)
                it.adapter = adapter
            }
        }
    }

    private companion object {
        const val INBOX = "INBOX"
    }
}
