/*
 * Checks three message-cell blocks under Robolectric by building each one against a hand-made view
 * tree and a MessageCell made by a dynamic proxy, binding ChatMessages to it, and clicking its
 * views. Each test registers Sdk command handlers that decode and record the request a block sends
 * and answer with an empty encoded response, and tearDown removes them again. The steps run in a
 * fixed order: register the handlers, build the views with the ids the block looks up, create the
 * block and its view holder, bind, check visibility or text, click, wait for the recorded request
 * or state, then bind a different message to the same holder to see the block hide.
 */
package com.ss.android.lark.chat.chatwindow.biz

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus
import com.bytedance.lark.pb.basic.v1.Message.AIMessageType
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackRequest
import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackResponse
import com.bytedance.lark.pb.im.v1.PutReactionRequest
import com.bytedance.lark.pb.im.v1.PutReactionResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.message.myai.AIMessageActionApi
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.MyAIMessageActionBlock
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.ReactionBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.factory.SwipeReplyBlockProvider
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCellHandler
import com.ss.android.lark.chat.chatwindow.chat.message.handler.MessageActionHandler
import com.ss.android.lark.chat.config.MessageBlockConfig
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The blocks of a message cell, made by the first commit's block providers and bound to a cell's views. */
@RunWith(RobolectricTestRunner::class)
class MessageBlocksJobTest {
    /**
     * Application context from Robolectric, used for every view built here and returned by the
     * proxy cell's getContext.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Handlers are registered on the instance from Sdk.getInstance(), so one left in place
        // would still answer the same command in a later test; every command any test here
        // registers is removed.
        Sdk.getInstance().unregisterHandler(Command.PUT_REACTION)
        Sdk.getInstance().unregisterHandler(Command.CREATE_AI_LIKE_FEEDBACK)
        Sdk.getInstance().unregisterHandler(Command.AI_CHAT_REGENERATE)
    }

    /**
     * Proxy cell: getChatId gives "chat-1", getContext the application, and getService looks up
     * the requested class (args[0]) in the map; every other method returns null, so the blocks
     * under test must not call a cell method with a primitive return type, since a proxy returning
     * null there throws NullPointerException.
     */
    private fun cell(services: Map<Class<*>, Any> = emptyMap()): MessageCell =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageCell::class.java)) { _, method, args ->
            when (method.name) {
                "getChatId" -> "chat-1"
                "getContext" -> context
                "getService" -> services[args[0]]
                else -> null
            }
        } as MessageCell

    /**
     * Card-type message in chat "chat-1" whose build lambda runs last inside apply, so it can set
     * or override any field; content becomes the ChatMessage payload, which the regenerate
     * callback later receives.
     */
    private fun message(id: String, content: Any? = null, build: Message.() -> Unit = {}) =
        ChatMessage<Any?>(MessageInfo(Message().apply { setId(id); setChatId("chat-1"); setType(Message.Type.CARD); build() }), content)

    @Test
    fun aTappedReactionOfTheReactionBlockIsPutThroughTheServer() {
        var put: PutReactionRequest? = null
        // Stores the decoded PutReactionRequest so the test can inspect what the tapped reaction
        // sent.
        Sdk.getInstance().registerHandler(Command.PUT_REACTION) { put = PutReactionRequest.ADAPTER.decode(it); PutReactionResponse().encode() }
        val provider = ReactionBlockProvider(cell(), null, null)
        // The container and inner row take the provider's own ids so createViewHolder can find
        // them inside cellView.
        val cellView = FrameLayout(context).apply { id = provider.containerViewId }
        cellView.addView(LinearLayout(context).apply { id = provider.viewId })
        val block = provider.createBlock()
        val holder = block.createViewHolder(cellView)

        // The linked map keeps insertion order; "OK" has no users, and the single child asserted
        // below shows it is left out, so only "SMILE" with its two users is drawn.
        block.bind(holder, message("m1") { reactions = linkedMapOf("SMILE" to listOf("u1", "u2"), "OK" to emptyList()) })
        val row = cellView.findViewById<LinearLayout>(R.id.view_reaction)
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(1, row.childCount)
        // The chip text is the reaction type, a space, and the user count: u1 and u2 give "SMILE
        // 2".
        assertEquals("SMILE 2", (row.getChildAt(0) as TextView).text.toString())

        row.getChildAt(0).performClick()
        // The request is awaited rather than checked at once, so the test holds whether the block
        // sends it synchronously or later.
        waitUntil { put != null }
        assertEquals("m1", put!!.message_id)
        assertEquals("SMILE", put!!.reaction_type)

        // Rebinding the same holder, as a recycled row would be, with a message that has no
        // reactions must hide the row.
        block.bind(holder, message("m2"))
        assertEquals(View.GONE, row.visibility)
    }

    @Test
    fun myAIAnswersShowVotesAndAnUpVoteIsSentAndKept() {
        var vote: CreateAILikeFeedbackRequest? = null
        // Records the vote request; the regenerate handler below only answers so the regenerate
        // call can finish.
        Sdk.getInstance().registerHandler(Command.CREATE_AI_LIKE_FEEDBACK) { vote = CreateAILikeFeedbackRequest.ADAPTER.decode(it); CreateAILikeFeedbackResponse().encode() }
        Sdk.getInstance().registerHandler(Command.AI_CHAT_REGENERATE) { AIChatReGenerateResponse().encode() }
        // regenerated collects whatever onRegenerate is given, and finished takes the flag passed
        // to onRegenerateFinished.
        val regenerated = mutableListOf<Any?>()
        var finished = false
        val api = object : AIMessageActionApi {
            override val onRegenerate: ((Any?) -> Unit)? = { regenerated.add(it) }
            override val onRegenerateFinished: ((Boolean) -> Unit)? = { finished = it }
            override val roundInfoProvider: () -> AIRoundInfo = { AIRoundInfo.Builder().build() }
            override fun isRegenerating() = false
            override fun setRegenerating(regenerating: Boolean) {}
        }
        // The api reaches the block only through the cell's getService, keyed by the
        // AIMessageActionApi class.
        val block = MyAIMessageActionBlock(cell(mapOf(AIMessageActionApi::class.java to api)), null)
        val cellView = LinearLayout(context).apply { id = R.id.my_ai_vote_container }
        // Upvote, downvote and regenerate buttons are placed inside the container the block looks
        // up by id.
        for (id in listOf(R.id.my_ai_upvote, R.id.my_ai_downvote, R.id.my_ai_regenerate)) cellView.addView(ImageView(context).apply { this.id = id })
        val holder = block.createViewHolder(FrameLayout(context).apply { addView(cellView) })

        // A round id of 7 and the NOT_STREAM_ANSWER type are what make this message show the
        // action row in this test.
        val answer = message("a1", "answer").apply { roundId = 7; setAiMessageType(AIMessageType.NOT_STREAM_ANSWER) }
        block.bind(holder, answer)
        assertEquals(View.VISIBLE, cellView.visibility)
        assertEquals(View.VISIBLE, cellView.findViewById<View>(R.id.my_ai_upvote).visibility)

        cellView.findViewById<View>(R.id.my_ai_upvote).performClick()
        // The block writes the new feedback status back onto the bound message, so the test waits
        // on that field, not on the request.
        waitUntil { answer.aiLikeFeedbackStatus != null }
        assertEquals("a1", vote!!.message_id)
        assertEquals(AIMessageLikeFeedbackStatus.LIKE, answer.aiLikeFeedbackStatus)

        // Binding the answer again is no regenerate; tapping the button is.
        block.bind(holder, answer)
        // Binding alone must not trigger onRegenerate.
        assertEquals(emptyList<Any?>(), regenerated)
        cellView.findViewById<View>(R.id.my_ai_regenerate).performClick()
        waitUntil { finished }
        // Regenerate passes the bound message's content, so the list holds "answer".
        assertEquals(listOf<Any?>("answer"), regenerated)

        // A message outside any My AI round shows no actions.
        block.bind(holder, message("m3"))
        // m3 has no round id or AI message type, so the whole container is hidden.
        assertEquals(View.GONE, cellView.visibility)
    }

    @Test
    fun theFooterCountsRepliesAndOpensThemButNotInAThreadModeChat() {
        val opened = mutableListOf<String>()
        // One proxy serves as cell, cell handler and action handler; openReplyDetail records its
        // two arguments as "id source" and returns null as its Unit result.
        val cell = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageCell::class.java, MessageCellHandler::class.java, MessageActionHandler::class.java)) { _, method, args ->
            when (method.name) {
                "getContext" -> context
                "openReplyDetail" -> opened.add("${args[0]} ${args[1]}").let { null }
                else -> null
            }
        }
        // Builds a fresh footer block whose config shows the block for every message and reports
        // the given thread mode, and returns the reply-count view with a function that binds a
        // message to that block's holder.
        fun footer(threadMode: Boolean): Pair<TextView, (ChatMessage<*>) -> Unit> {
            val config = object : MessageBlockConfig {
                override fun isBlockShown(message: ChatMessage<*>) = true
                override fun isThreadMode() = threadMode
            }
            val provider = SwipeReplyBlockProvider(cell as MessageCell, cell as MessageCellHandler, config)
            val view = LinearLayout(context).apply { id = provider.viewId }
            // The footer's child views are all supplied so the view holder finds each id it looks
            // up.
            for (id in listOf(R.id.tv_reply_num, R.id.chat_message_pin_desc, R.id.chat_message_ding_desc, R.id.time_tv)) view.addView(TextView(context).apply { this.id = id })
            val block = provider.createBlock()
            val holder = block.createViewHolder(view)
            return view.findViewById<TextView>(R.id.tv_reply_num) to { m: ChatMessage<*> -> block.bind(holder, m) }
        }

        val (replies, bind) = footer(threadMode = false)
        bind(message("m1").apply { replyCount = 2 })
        assertEquals(View.VISIBLE, replies.visibility)
        // A count of 2 gives the plural "2 replies"; m2's count of 1 below gives the singular "1
        // reply".
        assertEquals("2 replies", replies.text.toString())
        replies.performClick()
        // The click passes the message id and "chat_window" as the source.
        assertEquals(listOf("m1 chat_window"), opened)
        bind(message("m2").apply { replyCount = 1 })
        assertEquals("1 reply", replies.text.toString())

        val (threadReplies, threadBind) = footer(threadMode = true)
        threadBind(message("m3").apply { replyCount = 2 })
        // In a thread-mode chat the count is hidden even though m3 has two replies.
        assertEquals(View.GONE, threadReplies.visibility)
    }
}
