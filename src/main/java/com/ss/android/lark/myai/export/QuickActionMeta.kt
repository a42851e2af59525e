package com.ss.android.lark.myai.export

import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.pb.office_ai.QuickActionType
import kotlinx.coroutines.channels.Channel

/**
 * A quick action that another page asks the My AI chat to run: by id (or name), with its query
 * metadata and the session it was offered in (encoded).
 */
class QuickActionMeta(
    val id: String?,
    val name: String?,
    val type: QuickActionType?,
    val queryMetadata: String,
    val encodedSessionId: String? = null,
    val sceneId: String? = null,
    val isCustom: Boolean = false
) {
    override fun toString(): String = "QuickActionMeta(id=$id, type=$type, isCustom=$isCustom)"
}

/** Hands the quick actions that pages ask for on to the open My AI chat. */
class QuickActionService {
    private val channel = Channel<QuickActionMeta>(Channel.UNLIMITED)

    fun quickActionMetaChannel(): Channel<QuickActionMeta> = channel
}

/** A quick action in logs: its id, name and type, without its parameters' values. */
fun QuickAction.toLogString(): String = "QuickAction(id=$mid, name=$mname, type=$maction_type, params=${mparam_details.size})"

/** Turns a chat context that a page gives into the one the server reads. */
object ChatContextConverter {
    @JvmStatic
    fun toPbChatContext(context: com.ss.android.lark.myai.export.model.ChatContext): com.bytedance.lark.pb.basic.v1.ChatContext =
        com.bytedance.lark.pb.basic.v1.ChatContext.Builder()
            .extra_map(context.params)
            .`object`(com.bytedance.lark.pb.basic.v1.AISceneObject.Builder()
                .object_type(context.source?.type ?: "")
                .object_id(context.source?.url ?: "")
                .build())
            .build()
}
