/*
 * Dispatches UI method calls by name to the matching method on the given UniversalCardUDIconUI,
 * passing the params and callback through unchanged.
 */
package com.norriren.component.card.component.udicon

import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.a_2

class `UniversalCardUDIconUI$$MethodInvoker` : a_2<UniversalCardUDIconUI> {

    override fun invoke(
        ui: UniversalCardUDIconUI,
        method: String,
        params: ReadableMap,
        callback: Callback
    ) {
        when (method) {
            "innerText" -> ui.innerText(params, callback)
            "boundingClientRect" -> ui.boundingClientRect(params, callback)
            "requestUIInfo" -> ui.requestUIInfo(params, callback)
            "takeScreenshot" -> ui.takeScreenshot(params, callback)
            "scrollIntoView" -> ui.scrollIntoView(params)
            "requestAccessibilityFocus" -> ui.requestAccessibilityFocus(params, callback)
            "fetchAccessibilityTargets" -> ui.fetchAccessibilityTargets(params, callback)
            else -> callback.invoke(3)
        }
    }
}
