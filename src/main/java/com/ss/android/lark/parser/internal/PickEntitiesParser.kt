/*
 * Converts picked chat entities into protobuf PickEntities, one per pick type, in two parallel
 * forms: the basic.v1 message and the pb.chats message. Both conversions walk the input once and
 * group ids in a LinkedHashMap keyed by the mapped type. So the output lists types in first-seen
 * order and ids in input order. Type codes map the same way in both: 1 user, 2 chat, 3 department,
 * and anything else or null unknown.
 */
package com.ss.android.lark.parser.internal

import android.util.Pair
import com.bytedance.lark.pb.basic.v1.PickEntities
import com.ss.android.lark.chat.entity.chat.PickChatEntity
import com.ss.android.lark.pb.chats.PickType

object PickEntitiesParser {

    @JvmStatic
    fun toPickEntities(sourcePickEntities: Collection<PickChatEntity>): List<PickEntities> {
        // For input types 2 "a", 1 "b", 2 with null id and 5 "c", the result is CHAT [a, ""], USER
        // [b], UNKNOWN [c]. A null id becomes an empty string.
        val pickTypeMap = LinkedHashMap<PickEntities.PickType, Pair<MutableList<String>, PickEntities.Builder>>()
        for (pickChatEntity in sourcePickEntities) {
            val pickType = toPickEntitiesPickType(pickChatEntity.type)
            var pickPair: Pair<MutableList<String>, PickEntities.Builder>? = pickTypeMap[pickType]
            if (pickPair == null) {
                pickPair = Pair(ArrayList(), PickEntities.Builder().type(pickType))
                pickTypeMap[pickType] = pickPair
            }
            pickPair.first.add(pickChatEntity.id ?: "")
        }
        // With empty input the map is empty and an empty list is returned.
        val pickEntitiesList = ArrayList<PickEntities>(pickTypeMap.values.size)
        for (pickPair in pickTypeMap.values) {
            // Ids are set on each builder only after all input is grouped, so each PickEntities
            // gets its whole list.
            pickPair.second.ids(pickPair.first)
            pickEntitiesList.add(pickPair.second.build())
        }
        return pickEntitiesList
    }

    /**
     * Returns the ids of type 1 entries, skipping entries whose id is null.
     */
    @JvmStatic
    fun extractPickNames(sourcePickEntities: Collection<PickChatEntity>): List<String> {
        return sourcePickEntities.filter { pickChatEntity ->
            pickChatEntity.type == 1
        }.mapNotNull { pickChatEntity ->
            pickChatEntity.id
        }
    }

    @JvmStatic
    fun toChatPickEntities(sourcePickEntities: List<PickChatEntity>):
            List<com.ss.android.lark.pb.chats.PickEntities> {
        // Same grouping as toPickEntities, producing the pb.chats message type instead.
        val pickTypeMap = LinkedHashMap<PickType, Pair<MutableList<String>, com.ss.android.lark.pb.chats.PickEntities.Builder>>()
        for (pickChatEntity in sourcePickEntities) {
            val pickType = toChatPickType(pickChatEntity.type)
            var pickPair: Pair<MutableList<String>, com.ss.android.lark.pb.chats.PickEntities.Builder>? = pickTypeMap[pickType]
            if (pickPair == null) {
                pickPair = Pair(ArrayList(), com.ss.android.lark.pb.chats.PickEntities.Builder().type(pickType))
                pickTypeMap[pickType] = pickPair
            }
            pickPair.first.add(pickChatEntity.id ?: "")
        }
        val pickEntitiesList = ArrayList<com.ss.android.lark.pb.chats.PickEntities>(pickTypeMap.values.size)
        for (pickPair in pickTypeMap.values) {
            pickPair.second.ids(pickPair.first)
            pickEntitiesList.add(pickPair.second.build())
        }
        return pickEntitiesList
    }

    private fun toChatPickType(type: Int?): PickType {
        return if (type != null && type == 2) {
            PickType.CHAT
        } else if (type != null && type == 1) {
            PickType.USER
        } else if (type != null && type == 3) {
            PickType.DEPT
        } else {
            PickType.UNKNOWN
        }
    }

    private fun toPickEntitiesPickType(type: Int?): PickEntities.PickType {
        return if (type != null && type == 2) {
            PickEntities.PickType.CHAT
        } else if (type != null && type == 1) {
            PickEntities.PickType.USER
        } else if (type != null && type == 3) {
            PickEntities.PickType.DEPT
        } else {
            PickEntities.PickType.UNKNOWN
        }
    }
}
