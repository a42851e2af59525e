package com.ss.android.lark.chat.entity.chat

import java.io.Serializable

/**
 * A rule that keeps a chat's members in step with something the chat refers to (a department or
 * a user group): the rule's id, its kind, and the referred thing's id and name.
 */
class ChatRefDynamicRule(
    val id: String?,
    val ruleType: RuleType,
    val refId: String?,
    val refName: String?
) : Serializable {
    enum class RuleType(val value: Int) {
        UNKNOWN(0),
        DEPARTMENT(1),
        USER_GROUP(2);

        companion object {
            /** The kind of the number; UNKNOWN for numbers it doesn't know. */
            @JvmStatic
            fun fromValue(value: Int): RuleType = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
