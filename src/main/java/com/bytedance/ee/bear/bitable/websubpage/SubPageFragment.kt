/*
 * setup must be called before the view is created. While its view exists, the fragment hosts the
 * given web view: it takes the view off any earlier parent and detaches it when its own view is
 * destroyed. Closing is left to the CloseListener, since the fragment does not remove itself.
 */
package com.bytedance.ee.bear.bitable.websubpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.lark.jxlh.R
import org.json.JSONObject

/**
 * A full-screen sub page that a document's page opened: its title (pageStyle.title), a close
 * button, and the sub page's web view.
 */
class SubPageFragment : Fragment() {
    private var webView: WebView? = null
    private var pageInfo: JSONObject? = null
    /**
     * With no listener set, the close button does nothing.
     */
    private var closeListener: CloseListener? = null

    fun setup(webView: WebView, pageInfo: JSONObject?) {
        this.webView = webView
        this.pageInfo = pageInfo
    }

    fun setCloseListener(listener: CloseListener) {
        closeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bitable_sub_page, container, false)
        // The title comes from pageInfo.pageStyle.title; if either object is missing, the text is
        // set to null.
        root.findViewById<TextView>(R.id.sub_page_title).text = pageInfo?.optJSONObject("pageStyle")?.optString("title")
        root.findViewById<View>(R.id.sub_page_close).setOnClickListener { closeListener?.onClose() }
        // The web view is removed from its current parent first because addView throws for a view
        // that already has one.
        webView?.let { (it.parent as? ViewGroup)?.removeView(it); root.findViewById<FrameLayout>(R.id.sub_page_web_container).addView(it) }
        return root
    }

    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        super.onDestroyView()
    }

    /**
     * Implemented by whoever shows the fragment, which must remove it when onClose is called.
     */
    interface CloseListener {
        fun onClose()
    }
}
