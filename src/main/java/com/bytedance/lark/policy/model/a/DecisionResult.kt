package com.bytedance.lark.policy.model.a

/** The local decision under its short name. */
typealias DecisionResult = com.bytedance.lark.policy.model.decision.DecisionResult
