/*
 * Dispatches Lynx UI method calls by name to the matching UniversalCardTextLynxUI method, passing
 * the params and callback through. scrollIntoView receives no callback, and an unknown name
 * answers the callback with 3 without calling the UI.
 */
package com.norriren.component.card.component.text

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a_2

class `UniversalCardTextLynxUI$$MethodInvoker`: a_2<UniversalCardTextLynxUI> {
    override fun invoke(ui: UniversalCardTextLynxUI, methodName: String, params: ReadableMap, callback: Callback) {
        when (methodName) {
            "requestUIInfo" -> ui.requestUIInfo(params, callback)
            "boundingClientRect" -> ui.boundingClientRect(params, callback)
            "innerText" -> ui.innerText(params, callback)
            "requestAccessibilityFocus" -> ui.requestAccessibilityFocus(params, callback)
            "takeScreenshot" -> ui.takeScreenshot(params, callback)
            "scrollIntoView" -> ui.scrollIntoView(params)
            "fetchAccessibilityTargets" -> ui.fetchAccessibilityTargets(params, callback)
            else -> callback.invoke(3)
        }
    }

}
