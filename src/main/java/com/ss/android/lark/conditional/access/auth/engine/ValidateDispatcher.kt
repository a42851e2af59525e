package com.ss.android.lark.conditional.access.auth.engine

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.infra.util.toJson
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * Sends the checks of the engine-decided pointcuts to the policy engine in one batch; answers that
 * arrive after clear() (the user changed) are dropped.
 */
object ValidateDispatcher {
    private val generation = AtomicInteger()

    @JvmStatic
    fun validate(models: List<PolicyModel>, callback: (Map<String, PolicyResult>) -> Unit) {
        val current = generation.get()
        val requests = models.associate { it.taskId to PolicyRequest("PC:CLIENT:android:${it.pointKey}", JSONObject(it.entity.toJson())) }
        PolicyEngine.evaluateAll(requests) { results ->
            if (generation.get() == current) callback(results)
        }
    }

    @JvmStatic
    fun clear() {
        generation.incrementAndGet()
    }
}
