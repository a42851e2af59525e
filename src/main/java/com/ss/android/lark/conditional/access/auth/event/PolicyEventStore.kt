/*
 * Keeps a concurrent set of callback keys. A register event adds its key, a remove event drops it,
 * any other event is ignored, and clear empties the set. Repeated registrations of one key
 * collapse into one entry, so a single removal drops it.
 */
package com.ss.android.lark.conditional.access.auth.event

import com.ss.android.lark.security.compliance.api.model.filepolicy.CallbackRegisterEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.CallbackRemoveEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import java.util.concurrent.ConcurrentHashMap

/** The keys of the businesses that registered callbacks for policy changes. */
object PolicyEventStore {
    private val keys = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun onEvent(event: PolicyEvent) {
        when (event) {
            is CallbackRegisterEvent -> keys.add(event.getKey())
            is CallbackRemoveEvent -> keys.remove(event.getKey())
        }
    }

    @JvmStatic
    fun clear() = keys.clear()
}
