package com.bytedance.lark.policy.model.evaluate

/** What the engine saves and reports of an evaluation. */
typealias EvaluateInfo = com.bytedance.lark.policy.model.log.PolicyLogEntry
