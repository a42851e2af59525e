/*
 * Dispatches Lynx UI method calls by name to the matching inherited LynxUI method on a
 * UniversalCardLynxCheckBoxUI, passing params and the callback along. scrollIntoView receives no
 * callback.
 */
package com.norriren.component.card.component.checkbox

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a_2

open class `UniversalCardLynxCheckBoxUI$$MethodInvoker` : a_2<UniversalCardLynxCheckBoxUI> {
    override fun invoke(
        lynxUI: UniversalCardLynxCheckBoxUI,
        method: String,
        params: ReadableMap?,
        callback: Callback?
    ) {
        // An unrecognised name invokes the callback with 3. Because of the !!, that path throws if
        // the callback is null.
        when (method) {
            "requestUIInfo" -> lynxUI.requestUIInfo(params, callback)
            "innerText" -> lynxUI.innerText(params, callback)
            "boundingClientRect" -> lynxUI.boundingClientRect(params, callback)
            "fetchAccessibilityTargets" -> lynxUI.fetchAccessibilityTargets(params, callback)
            "scrollIntoView" -> lynxUI.scrollIntoView(params)
            "takeScreenshot" -> lynxUI.takeScreenshot(params, callback)
            "requestAccessibilityFocus" -> lynxUI.requestAccessibilityFocus(params, callback)
            else -> callback!!.invoke(3)
        }
    }
}
