/*
 * setup must be called before the view is created, because onCreateView reads the web view and
 * pageInfo. The dialog borrows the given web view while its view exists and detaches it again when
 * that view is destroyed, so the web view can be placed elsewhere.
 */
package com.bytedance.ee.bear.bitable.websubpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ss.android.lark.jxlh.R
import org.json.JSONObject

/** A sub page that a document's page opened as a dialog: its title, a close button, its web view. */
class SubPageDialog : DialogFragment() {
    private var webView: WebView? = null
    private var pageInfo: JSONObject? = null

    fun setup(webView: WebView, pageInfo: JSONObject?) {
        this.webView = webView
        this.pageInfo = pageInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bitable_sub_page, container, false)
        // The title comes from pageInfo.pageStyle.title; if pageInfo or pageStyle is missing, the
        // text is set to null.
        root.findViewById<TextView>(R.id.sub_page_title).text = pageInfo?.optJSONObject("pageStyle")?.optString("title")
        // dismissAllowingStateLoss lets the close button work even after the activity's state has
        // been saved.
        root.findViewById<View>(R.id.sub_page_close).setOnClickListener { dismissAllowingStateLoss() }
        // A view can have only one parent, and addView throws otherwise, so the web view is taken
        // off its current parent first.
        webView?.let { (it.parent as? ViewGroup)?.removeView(it); root.findViewById<FrameLayout>(R.id.sub_page_web_container).addView(it) }
        return root
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        super.onDestroyView()
    }
}
