package com.bytedance.lark.policy.model.log

/** The policy sets a validation used, under its unique key, and when. */
data class PolicyLogEntry(val uk: String, val policySetKeys: List<String>, val timestamp: String)
