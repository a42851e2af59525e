package com.ss.android.lark.picker.config.condition

import com.bytedance.lark.pb.basic.v1.Doc

/** Documents created by one of these users. */
object CreatorIds {
    fun IN(ids: Set<String>) = Condition.of("creator_ids", ids)
}

/** Documents shared in one of these chats. */
object ChatIds {
    fun IN(ids: Set<String>) = Condition.of("chat_ids", ids)
}

/** Documents in one of these folders. */
object Folders {
    fun IN(tokens: Set<String>) = Condition.of("folder_tokens", tokens)
}

/** Documents of these types; ALL sets no limit. */
object DocTypes {
    val ALL = Condition(emptyMap())

    fun NEW(types: List<Doc.Type>) = Condition.of("doc_types", types)
}
