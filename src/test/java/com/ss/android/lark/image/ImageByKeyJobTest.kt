/*
 * Drives the app end to end. Handlers on the Sdk answer the feed, chat and message commands so
 * that one group chat with two image messages exists, and GET_IMAGE returns PNG bytes for one key
 * and an error for the other. After signIn, MainActivity is built and waited on until its
 * FeedFragment lists the single card; clicking it records an Intent from which ChatWindowActivity
 * is built. The test then checks the decoded bitmap in the first message cell and the finished but
 * failed Glide request in the second.
 */
package com.ss.android.lark.image

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.FeedCard.EntityType
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Response
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.media.v1.GetImageRequest
import com.bytedance.lark.pb.media.v1.GetImageResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.feed.FeedModule
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Base64
import com.bytedance.lark.pb.basic.v1.Chat as PbChat
import com.bytedance.lark.pb.basic.v1.Message as PbMessage

/** Images by key: the image cells of a chat opened from the feed show the image the server keeps under the key. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageByKeyJobTest {
    @After
    fun tearDown() = listOf(Command.GET_FEED_CARDS_V4, Command.MGET_CHATS, Command.GET_CHAT_MESSAGES, Command.GET_IMAGE)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun anImageMessageShowsTheServersImageAndAnUnknownKeyFails() {
        // a 3x2 PNG, all #3366CC
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR42mMwTjsDQQxwFgBQKghfpcUCnAAAAABJRU5ErkJggg==")
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_FEED_CARDS_V4) {
            // One preview, feed c1 of type CHAT, so the inbox holds exactly one card to click.
            GetFeedCardsV4Response.Builder().previews(listOf(FeedEntityPreview.Builder().feed_id("c1").name("Team chat")
                .entity_type(EntityType.CHAT).rank_time(100L).update_time(100L).build())).next_cursor(0L).build().encode()
        }
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                PbChat.Builder().type(PbChat.Type.GROUP).build()
            }).build()).encode()
        }
        sdk.registerHandler(Command.GET_CHAT_MESSAGES) {
            // Messages m0 and m1 in chat c1 carry image keys img-77 and img-lost; the response
            // lists the ids in that order and the entity map holds each message by id.
            val messages = listOf("img-77", "img-lost").mapIndexed { i, key ->
                PbMessage("m$i", "c1", PbMessage.Type.IMAGE, Content(null, null, null, image_key = key), ByteString.EMPTY)
            }
            GetChatMessagesResponse(messages.map { it.id }, Entity.Builder().messages(messages.associateBy { it.id }).build()).encode()
        }
        // the server keeps one image; it knows no other key
        sdk.registerHandler(Command.GET_IMAGE) { bytes ->
            val key = GetImageRequest.ADAPTER.decode(bytes).key
            // Any key but img-77 throws, so the fetch for img-lost fails as a server error.
            if (key != "img-77") throw ErrorResult("no image under $key")
            // The spread copies the decoded PNG bytes into an okio ByteString.
            GetImageResponse(ByteString.of(*png)).encode()
        }
        signIn("4101", "t4101", "s4101")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both waits are needed before the click: the fragment appears only after setup returns,
        // and the list must show one child while the inbox record also holds one card.
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single().requireView().findViewById<RecyclerView>(R.id.feed_list)
        waitUntil { feed.childCount == 1 && FeedModule.feedRepository().getStatusController().getUpdateRecordFor(FeedFilter.INBOX)!!.feedCards().size == 1 }
        feed.getChildAt(0).performClick()
        // The click only records the Intent on the main activity's shadow; the chat activity is
        // built from that Intent by hand.
        val chat = Robolectric.buildActivity(ChatWindowActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val cells = chat.messageList.getRecyclerView()
        // The image view is the first child of each cell's bubble content container; cell 0 holds
        // m0 with img-77 and cell 1 holds m1 with img-lost.
        fun image(i: Int) = cells.getChildAt(i).findViewById<ViewGroup>(R.id.bubble_content_container).getChildAt(0) as ImageView
        waitUntil { cells.childCount == 2 && image(0).drawable != null }
        val bitmap = (image(0).drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(0x33, 0x66, 0xCC), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        // A 3×2 source gives a width/height ratio of 1.5, so a scaled bitmap still passes as long
        // as its aspect ratio is kept.
        assertEquals(1.5f, bitmap.width.toFloat() / bitmap.height, 0.01f)
        // the unknown key ends in Glide's failure: the request is done without a resource
        val failed = image(1).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request
        waitUntil { !failed.isRunning }
        assertFalse(failed.isComplete)
        assertNull(image(1).drawable)
    }
}
