/*
 * Serializable settings for which kinds of recently visited targets a business lists: a list of
 * items, each carrying the config of one kind, whose conditions are enums with an Int value. Every
 * condition defaults to ALL, and the item list defaults to empty.
 */
package com.ss.android.lark.forwardv2.dto.template

import java.io.Serializable

/** Which kinds of recently visited targets a business lists, each with its conditions. */
class BusinessRecentVisitIncludeConfig(val includeEntityItems: List<IncludeEntityItem> = emptyList()) : Serializable {
    /** One kind of target: set the config of the kind it is. */
    class IncludeEntityItem(
        val userConfig: UserConfig? = null,
        val groupChatConfig: GroupChatConfig? = null,
        val threadConfig: ThreadConfig? = null,
        val botConfig: BotConfig? = null,
        val myAIConfig: MyAIConfig? = null
    ) : Serializable

    class UserConfig(
        val tenantCondition: TenantCondition = TenantCondition.ALL,
        val userTypeCondition: UserTypeCondition = UserTypeCondition.ALL
    ) : Serializable

    /**
     * Group chats take the most conditions of any kind: tenant, shield, group type, and public or
     * private.
     */
    class GroupChatConfig(
        val tenantCondition: TenantCondition = TenantCondition.ALL,
        val shieldTypeCondition: ShieldTypeCondition = ShieldTypeCondition.ALL,
        val groupChatTypeCondition: GroupChatTypeCondition = GroupChatTypeCondition.ALL,
        val publicTypeCondition: PublicTypeCondition = PublicTypeCondition.ALL
    ) : Serializable

    class ThreadConfig(
        val tenantCondition: TenantCondition = TenantCondition.ALL,
        val publicTypeCondition: PublicTypeCondition = PublicTypeCondition.ALL,
        val threadTypeCondition: ThreadTypeCondition = ThreadTypeCondition.ALL
    ) : Serializable

    /**
     * BotConfig and MyAIConfig have no fields, so whether one is set on an item is all they carry.
     */
    class BotConfig : Serializable

    class MyAIConfig : Serializable

    /**
     * In every condition enum ALL has value 0 and the other constants count up from 1; for
     * example, PublicTypeCondition.PRIVATE is 2.
     */
    enum class TenantCondition(val value: Int) { ALL(0), SAME_TENANT(1), CROSS_TENANT(2) }

    enum class UserTypeCondition(val value: Int) { ALL(0), NORMAL_USER(1) }

    enum class ShieldTypeCondition(val value: Int) { ALL(0), NOT_SHIELD(1) }

    enum class GroupChatTypeCondition(val value: Int) { ALL(0), NORMAL_GROUP_CHAT(1) }

    enum class PublicTypeCondition(val value: Int) { ALL(0), PUBLIC(1), PRIVATE(2) }

    enum class ThreadTypeCondition(val value: Int) { ALL(0), NORMAL_THREAD(1) }
}
