/*
 * Maps a list of protobuf dynamic rules, in order, to chat entity rules wrapped in
 * ChatRefDynamicRuleData. Each rule keeps its id, reference id and reference name, and its rule
 * type is translated by numeric value.
 */
package com.ss.android.lark.parser.internal

import com.ss.android.lark.chat.entity.chat.ChatRefDynamicRule
import com.ss.android.lark.chat.entity.chat.ChatRefDynamicRuleData
import com.ss.android.lark.pb.entities.ChatRefDynamicRule as PbChatRefDynamicRule

import java.util.LinkedList

object ChatRefDynamicRuleParser {
    @JvmStatic
    fun toChatRefDynamicRuleData(list: List<PbChatRefDynamicRule>?): ChatRefDynamicRuleData?{
        list?: return null
        // A null list and an empty list both yield null, so callers never receive an empty
        // wrapper.
        if (list.isEmpty()) return null
        val chatRefDynamicRules = LinkedList<ChatRefDynamicRule>()
        list.forEach { chatRefDynamicRules.add(it.toChatRefDynamicRule()) }
        return ChatRefDynamicRuleData(chatRefDynamicRules)
    }

    private fun PbChatRefDynamicRule.toChatRefDynamicRule(): ChatRefDynamicRule {
        val id = mid
        val ruleType = toRuleTypeInfo(mrule_type)
        val refId = mref_id
        val refName = mref_name
        return ChatRefDynamicRule(id, ruleType, refId, refName)
    }

    private fun toRuleTypeInfo(type : PbChatRefDynamicRule.RuleType) : ChatRefDynamicRule.RuleType{
        // The rule type is matched by its numeric value rather than by name.
        return ChatRefDynamicRule.RuleType.fromValue(type.value)
    }
}
