package com.ss.android.lark.mail.impl.innovation

import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.mail.impl.message.view.AbsMessageTemplateView
import org.json.JSONObject

/**
 * A part of the message page that adds its own behaviour: it is bound to the page's view, and
 * handles the actions the page's script sends that it knows.
 */
interface MessageSubComponent {
    fun onBindView(absMessageTemplateView: AbsMessageTemplateView, lifecycleOwner: LifecycleOwner)

    /** True when the component handled the action. */
    fun handleAction(action: String?, data: JSONObject?): Boolean

    fun onCreate()

    fun onDestroy()
}
