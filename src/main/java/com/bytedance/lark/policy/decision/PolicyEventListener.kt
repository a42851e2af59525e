/*
 * Resets and reloads policy state on login and logout events and ignores all other events. Logout
 * clears the policies and the evaluation log but leaves tenant data untouched.
 */
package com.bytedance.lark.policy.decision

import com.bytedance.lark.policy.event.Event
import com.bytedance.lark.policy.event.EventListener
import com.bytedance.lark.policy.log.EvaluateInfoLogger

object PolicyEventListener : EventListener {
    override fun onEvent(event: Event) {
        when (event) {
            Event.EVENT_LOGIN -> {
                BusinessPolicyManager.clearPolicy()
                // Cache load runs before syncPolicies so its deployment check can use cached
                // tenant data.
                BusinessPolicyManager.loadPolicyFromCache()
                PolicyRefresher.prepare()
                PolicyRefresher.start()
                BusinessPolicyManager.syncPolicies()
                EvaluateInfoLogger.clear()
                EvaluateInfoLogger.start()
            }

            Event.EVENT_LOGOUT -> {
                BusinessPolicyManager.clearPolicy()
                EvaluateInfoLogger.clear()
            }

            else -> {}
        }
    }
}
