/*
 * Lists the urgent messages the user received, fetched once by an asynchronous client request on
 * creation and shown one text line per message; the subscription is kept so onDestroy can dispose
 * it and no result reaches a destroyed page.
 */
package com.ss.android.lark.feed.app.ding

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetUrgentMessagesRequest
import com.bytedance.lark.pb.im.v1.GetUrgentMessagesResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.jxlh.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The ding page: the buzzes the user got, each as who buzzed and what the message says. */
class DingListActivity : FragmentActivity() {
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.feed_ding_title)
        val empty = TextView(this).apply { setPadding(32, 32, 32, 32) }
        val list = ListView(this)
        // The text view stands in for the list while the adapter is empty; it has no text until
        // the request ends, so nothing shows while loading.
        list.emptyView = empty
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(empty)
            addView(list)
        })
        request = RustClient().sendAsync(RustRequest(GetUrgentMessagesRequest.Builder(), GetUrgentMessagesResponse.ADAPTER,
            Command.GET_URGENT_MESSAGES)).observable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                empty.setText(R.string.feed_ding_empty)
                // Each line is the feed_ding_item string filled with the sender's name and the
                // content; an empty result leaves the empty view showing its empty-list text.
                list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                    response.result.urgents.map { getString(R.string.feed_ding_item, it.from_name, it.content) })
            }, { empty.setText(R.string.Lark_Core_Label_ActionFailed_Toast) })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
