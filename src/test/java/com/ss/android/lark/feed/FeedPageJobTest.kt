/*
 * Builds MainActivity under Robolectric, waits for its FeedFragment and reads the RecyclerView
 * with the feed_list id, while handlers on the Sdk answer each command the page sends as the
 * server would. Most tests follow one path: register a GET_FEED_CARDS_V4 handler, set up the
 * activity, and poll with waitUntil until the list is laid out. They then act on the child views
 * and check the request sent, the fragment's viewModel or the next started activity. The requests
 * list collects a test's feed-cards requests so reloads can be counted; handlers the After method
 * does not cover are unregistered by the test itself.
 */
package com.ss.android.lark.feed

import android.content.DialogInterface
import android.widget.Button
import android.widget.ListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.AppFeedCardButton
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.FeedCard.EntityType
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.bytedance.lark.pb.feed.v1.BatchClearFeedBadgeRequest
import com.bytedance.lark.pb.feed.v1.BatchClearFeedBadgeResponse
import com.bytedance.lark.pb.feed.v1.BatchMuteFeedCardsRequest
import com.bytedance.lark.pb.feed.v1.BatchMuteFeedCardsResponse
import com.bytedance.lark.pb.feed.v1.QueryMuteFeedCardsResponse
import com.bytedance.lark.pb.im.v1.GetUrgentMessagesResponse
import com.bytedance.lark.pb.im.v1.UpdateChatRequest
import com.bytedance.lark.pb.im.v1.UpdateChatResponse
import com.bytedance.lark.pb.im.v1.UrgentMessage
import com.bytedance.lark.pb.feed.v1.FeedCardPushInfo
import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.PushFeedEntityPreviews
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.search.signIn
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Request
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Response
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchRequest
import com.bytedance.lark.pb.openplatform.v1.SetAppNotificationSwitchResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.feed.app.view.action.FeedSwipeActionView
import com.ss.android.lark.feed.app.conversationbox.v2.ConversationBoxActivity
import com.ss.android.lark.feed.app.entity.OpenAppFeedPreview
import com.ss.android.lark.feed.app.refactor.BadgeCountMapProperty
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.filter.data.FilterBadgeData
import com.ss.android.lark.feed.app.ding.DingListActivity
import com.ss.android.lark.feed.app.refactor.ClickScaleListener
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.feed.app.refactor.MarkFilterReadAction
import com.ss.android.lark.feed.app.refactor.MuteFilterAction
import com.ss.android.lark.feed.app.refactor.NavMuteBadgeStateProperty
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.pb.feed.AppFeedCardButtonCallbackRequest
import com.ss.android.lark.pb.feed.AppFeedCardButtonCallbackResponse
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import com.ss.android.lark.pb.improto.Command as ImprotoCommand

/**
 * The conversation tab's feed page: the feed service's first page, an open app card with its
 * webhook button (through the feed's IM extension and the card registry), a pull that reloads;
 * a conversation box card opens the box's chats; a chat card opens its chat, and pushed cards show;
 * a long press mutes an app chat or a topic's chat; the filter menu marks read and mutes; the ding button opens the
 * buzzes.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPageJobTest {
    /**
     * JUnit makes a new instance for each test, so this starts empty every time; it is thread-safe
     * because handlers add to it off the test thread.
     */
    private val requests = CopyOnWriteArrayList<GetFeedCardsV4Request>()
    /**
     * The button id that the callback handler received.
     */
    private var pressed: String? = null

    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.GET_FEED_CARDS_V4)
        Sdk.getInstance().unregisterHandler(ImprotoCommand.APP_FEED_CARD_BUTTON_CALLBACK)
    }

    @Test
    fun feedPageShowsCardsAndRunsTheWebhookButton() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_FEED_CARDS_V4) { bytes ->
            requests.add(GetFeedCardsV4Request.ADAPTER.decode(bytes))
            // Two cards: chat1, ranked 100, with 4 unread and not reminding; app1, ranked 200,
            // with 2 unread, an open app card and a single webhook button b1.
            GetFeedCardsV4Response.Builder().previews(listOf(
                FeedEntityPreview.Builder().feed_id("chat1").name("Team chat").rank_time(100L).unread_count(4).is_remind(false).build(),
                FeedEntityPreview.Builder().feed_id("app1").name("Approvals").rank_time(200L).unread_count(2).digest("2 to approve")
                    .app_feed_card_data(FeedEntityPreview.AppFeedCardData.Builder().type(AppFeedCardType.OPEN)
                        .link("https://example.com/approve").status_label("Pending")
                        .buttons(listOf(AppFeedCardButton.Builder().id("b1").text("Approve")
                            .actionType(AppFeedCardButton.ActionType.WEBHOOK)
                            .buttonType(AppFeedCardButton.ButtonType.PRIMARY).build())).build()).build()
            )).next_cursor(100L).feed_cursor(FeedCursor.Builder().position(2L).rank_time(100L).build()).can_temp_feed_ids(listOf(7L))
                .build().encode()
        }
        // Records the pressed button's id and answers with success.
        sdk.registerHandler(ImprotoCommand.APP_FEED_CARD_BUTTON_CALLBACK) { bytes ->
            pressed = AppFeedCardButtonCallbackRequest.ADAPTER.decode(bytes).mbutton_id
            AppFeedCardButtonCallbackResponse.Builder().mstatus(AppFeedCardButtonCallbackResponse.StatusCode.SUCCESS).build().encode()
        }

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is FeedFragment } }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feed_list)
        // Both the adapter's count and the laid-out children must reach 2 before child views are
        // read.
        waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        // single() also checks that only one request was sent; filter type 1 is the inbox.
        assertEquals(FeedFilter_INBOX, requests.single().filter_type?.value)

        // Newest first: the open app card, packed by its provider, then the chat with its name.
        val cards = fragment.viewModel.cards.value!!
        // app1 (200) comes before chat1 (100).
        assertEquals(listOf("app1", "chat1"), cards.map { it.id })
        assertEquals("https://example.com/approve", (cards[0] as OpenAppFeedPreview).linkData)
        // In a card's layout, the first child is the name's TextView.
        assertEquals("Team chat", ((list.getChildAt(1) as LinearLayout).getChildAt(0) as TextView).text.toString())
        // The page's badges: unread of the cards that remind by feed type; the muted chat's unread shows quietly.
        assertEquals(mapOf(1 to 2), BadgeCountMapProperty.get(fragment.viewModel))
        assertEquals(true, NavMuteBadgeStateProperty.get(fragment.viewModel))

        val approve = buttonOf(list)
        assertEquals("Approve", approve.text.toString())
        approve.performClick()
        // Both the callback's id and the success toast are awaited.
        waitUntil { pressed == "b1" && ShadowToast.getTextOfLatestToast() == "Done" }
        // The button is enabled again once the callback has finished.
        waitUntil { buttonOf(list).isEnabled }

        // A pull asks for the page again and ends the refresh.
        val ptr = fragment.findCachedViewById(R.id.inbox_ptr_layout) as LKUIPtrFrameLayout
        ptr.autoRefresh()
        // autoRefresh starts the refresh at once, before any answer.
        assertTrue(ptr.isRefreshing)
        // A second request arrives and the refresh ends.
        waitUntil { requests.size == 2 && !ptr.isRefreshing }
        assertFalse(ptr.isRefreshing)
    }

    @Test
    fun boxCardOpensTheConversationBoxWithItsChatsAndUnreadCount() {
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) { bytes ->
            val request = GetFeedCardsV4Request.ADAPTER.decode(bytes)
            requests.add(request)
            // The box's own request carries feed_id 42 and gets two chats: c1, reminding, with 3
            // unread, and c2, not reminding, with 9. Any other request gets only the box card,
            // whose id is "42".
            val previews = if (request.feed_id == 42L) listOf(
                FeedEntityPreview.Builder().feed_id("c1").name("Bot news").entity_type(EntityType.CHAT).unread_count(3).is_remind(true).rank_time(20L).build(),
                FeedEntityPreview.Builder().feed_id("c2").name("Muted").entity_type(EntityType.CHAT).unread_count(9).is_remind(false).rank_time(10L).build()
            ) else listOf(FeedEntityPreview.Builder().feed_id("42").name("Folded chats").entity_type(EntityType.BOX).build())
            GetFeedCardsV4Response.Builder().previews(previews).next_cursor(0L).build().encode()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val list = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single().requireView().findViewById<RecyclerView>(R.id.feed_list)
        waitUntil { list.childCount == 1 }
        // The click starts an activity instead of opening the chat in place.
        list.getChildAt(0).performClick()

        // The intent the click started is used to build the box's activity.
        val intent = shadowOf(main).nextStartedActivity
        val box = Robolectric.buildActivity(ConversationBoxActivity::class.java, intent).setup().get()
        val boxPage = box.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val boxList = boxPage.requireView().findViewById<RecyclerView>(R.id.feed_list)
        waitUntil { boxList.childCount == 2 }
        // The box's id went out as the number 42.
        assertEquals(42L, requests.last().feed_id)
        assertEquals("Bot news", ((boxList.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString())
        // Only chats that remind count toward the box's unread.
        assertEquals(3, boxPage.boxUnreadCount)
        // Traced: c1's 3 counts and c2's 9 does not, so the box title becomes Folded chats (3).
        assertEquals("Folded chats (3)", box.title.toString())
    }

    @Test
    fun aSignedInUsersChatCardOpensItsChatAndPushedCardsShowWithoutAPull() {
        // Rank time and update time are both set to time.
        fun chat(id: String, name: String, time: Long) =
            FeedEntityPreview.Builder().feed_id(id).name(name).entity_type(EntityType.CHAT).rank_time(time).update_time(time).build()
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) {
            GetFeedCardsV4Response.Builder().previews(listOf(chat("c1", "Team chat", 100L))).next_cursor(0L).build().encode()
        }
        // Signs in before the activity is built, so the feed repository belongs to user 33.
        signIn("33", "t33", "s33")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val list = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single().requireView().findViewById<RecyclerView>(R.id.feed_list)
        // Both the list and the repository's inbox record must show the card.
        waitUntil { list.childCount == 1 && FeedModule.feedRepository().getStatusController().getUpdateRecordFor(FeedFilter.INBOX)!!.feedCards().size == 1 }
        assertTrue(FeedModule.feedRepository().getStatusController().isFeedTypeLoaded(FeedCard.FeedType.INBOX))
        list.getChildAt(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        // A chat card opens ChatWindowActivity with its feed id as the chat id.
        assertEquals(ChatWindowActivity::class.java.name, opened.component!!.className)
        assertEquals("c1", opened.getStringExtra(ChatBundle.KEY_CHAT_ID))

        // The server pushes a new card and a renamed one (with no rule md5): the page shows both as they come.
        fun update(preview: FeedEntityPreview) = FeedCardPushInfo.Builder().preview(preview).filter_actions(mapOf(FeedFilter_INBOX to FeedCardPushInfo.Action.Update)).build()
        // c2 is new at 300 and c1 is renamed at 200; the rule md5 is null and the filter info is
        // empty.
        Sdk.getInstance().push(Command.PUSH_FEED_ENTITY_PREVIEWS, PushFeedEntityPreviews(
            mapOf("c2" to update(chat("c2", "New chat", 300L)), "c1" to update(chat("c1", "Renamed", 200L))), null, emptyMap()).encode())
        // Rank order puts c2 (300) above c1 (200), each with its pushed name.
        waitUntil { (0 until list.childCount).map { ((list.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() } == listOf("New chat", "Renamed") }
    }

    @Test
    fun longPressMutesAnAppChatThroughItsAppNoDisturbAction() {
        var switched: SetAppNotificationSwitchRequest? = null
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) {
            // A single OPEN_APP_CHAT card with app id cli_1, reminding.
            GetFeedCardsV4Response.Builder().previews(listOf(
                FeedEntityPreview.Builder().feed_id("bot1").name("Expense bot").entity_type(EntityType.OPEN_APP_CHAT)
                    .open_app_data(FeedEntityPreview.OpenAppData.Builder().app_id("cli_1").build()).is_remind(true).build()
            )).next_cursor(0L).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.SET_APP_NOTIFICATION_SWITCH) { bytes ->
            switched = SetAppNotificationSwitchRequest.ADAPTER.decode(bytes)
            SetAppNotificationSwitchResponse.Builder().build().encode()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feed_list)
        waitUntil { list.childCount == 1 }

        // A long press adds an action row as the card's last child, and its first child is the
        // action view; the helper is called again later to get a fresh row.
        fun action(): FeedSwipeActionView {
            list.getChildAt(0).performLongClick()
            val item = list.getChildAt(0) as LinearLayout
            return ((item.getChildAt(item.childCount - 1) as LinearLayout).getChildAt(0)) as FeedSwipeActionView
        }
        val mute = action()
        assertEquals("Mute", mute.getActionName().toString())
        mute.performClick()
        // Waits until the switch request has arrived and the card no longer reminds.
        waitUntil { switched != null && !fragment.viewModel.cards.value!!.single().isRemind }
        assertEquals("bot1", switched!!.app_id)
        // enabled false turns the app's notifications off.
        assertEquals(false, switched!!.enabled)
        // The card is shown again without the action row, and now offers to unmute.
        waitUntil { (list.getChildAt(0) as LinearLayout).findViewWithTag<android.view.View>("feed_card_actions") == null }
        assertEquals("Unmute", action().getActionName().toString())
        // The After method does not cover this handler.
        Sdk.getInstance().unregisterHandler(Command.SET_APP_NOTIFICATION_SWITCH)
    }

    @Test
    fun longPressOnATopicCardMutesItsChat() {
        var updated: UpdateChatRequest? = null
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) {
            // A single MSG_THREAD card, reminding.
            GetFeedCardsV4Response.Builder().previews(listOf(
                FeedEntityPreview.Builder().feed_id("topic1").name("Launch plan").entity_type(EntityType.MSG_THREAD).is_remind(true).build()
            )).next_cursor(0L).build().encode()
        }
        // Captures the chat update the mute sends.
        Sdk.getInstance().registerHandler(Command.UPDATE_CHAT) { bytes ->
            updated = UpdateChatRequest.ADAPTER.decode(bytes)
            UpdateChatResponse().encode()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.feed_list)
        waitUntil { list.childCount == 1 }

        list.getChildAt(0).performLongClick()
        val item = list.getChildAt(0) as LinearLayout
        // Same layout as in the app chat test: the last child's first child.
        val mute = (item.getChildAt(item.childCount - 1) as LinearLayout).getChildAt(0) as FeedSwipeActionView
        assertEquals("Mute", mute.getActionName().toString())
        mute.performClick()
        waitUntil { updated != null && !fragment.viewModel.cards.value!!.single().isRemind }
        // The card's feed id is sent as the chat id, with reminding off.
        assertEquals("topic1", updated!!.chat_id)
        assertEquals(false, updated!!.is_remind)
        Sdk.getInstance().unregisterHandler(Command.UPDATE_CHAT)
    }

    @Test
    fun filterMenuMarksAFilterReadAndMutesItsCardsOnceTheDialogConfirms() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_FEED_CARDS_V4) { bytes ->
            requests.add(GetFeedCardsV4Request.ADAPTER.decode(bytes))
            // An empty page, so each load only adds to requests.
            GetFeedCardsV4Response.Builder().previews(emptyList()).next_cursor(0L).build().encode()
        }
        val asked = CopyOnWriteArrayList<Any>()
        sdk.registerHandler(Command.BATCH_CLEAR_FEED_BADGE) { bytes ->
            asked.add(BatchClearFeedBadgeRequest.ADAPTER.decode(bytes).filter_type)
            BatchClearFeedBadgeResponse().encode()
        }
        // The count of 5 given here is what the dialog shows.
        sdk.registerHandler(Command.QUERY_MUTE_FEED_CARDS) { QueryMuteFeedCardsResponse(5).encode() }
        sdk.registerHandler(Command.BATCH_MUTE_FEED_CARDS) { bytes ->
            asked.add(BatchMuteFeedCardsRequest.ADAPTER.decode(bytes).mute)
            BatchMuteFeedCardsResponse().encode()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the first load, so later counts start from 1.
        waitUntil { activity.supportFragmentManager.fragments.any { it is FeedFragment } && requests.size == 1 }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()

        // Marking read sends the filter's number and loads the page again.
        MarkFilterReadAction(fragment, FeedFilter.UNREAD, FilterBadgeData(FeedFilter.UNREAD, 3)).invoke()
        // The clear sends UNREAD's value, and the page is loaded a second time.
        waitUntil { asked == listOf<Any>(FeedFilter.UNREAD.value) && requests.size == 2 }

        // Muting asks first; the dialog tells the count, and only its yes mutes.
        MuteFilterAction(fragment, true, FeedFilter.UNREAD).invoke()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The 5 comes from the query handler's answer.
        assertEquals("Mute 5 chats of this filter?", shadowOf(dialog).message.toString())
        // Only the clear so far; nothing is muted before the dialog is confirmed.
        assertEquals(1, asked.size)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming sends the mute and loads the page a third time.
        waitUntil { asked.size == 2 && requests.size == 3 }
        // true, matching the action's mute argument.
        assertEquals(true, asked[1])
        sdk.unregisterHandler(Command.BATCH_CLEAR_FEED_BADGE)
        sdk.unregisterHandler(Command.QUERY_MUTE_FEED_CARDS)
        sdk.unregisterHandler(Command.BATCH_MUTE_FEED_CARDS)
    }

    @Test
    fun dingButtonOpensTheBuzzesTheUserGot() {
        Sdk.getInstance().registerHandler(Command.GET_URGENT_MESSAGES) {
            // One buzz, m1 from Ann.
            GetUrgentMessagesResponse(listOf(UrgentMessage("m1", "Ann", "Please review"))).encode()
        }
        val app = RuntimeEnvironment.getApplication()
        // A click on a bare view starts the ding list through the application.
        ClickScaleListener().onClick(android.view.View(app))
        // The application's next started intent builds the ding list page.
        val page = Robolectric.buildActivity(DingListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The content root's first child is a LinearLayout, and its second child is the list.
        val list = (page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(1) as ListView
        waitUntil { list.adapter?.count == 1 }
        // Each row reads as the sender, a colon, then the text.
        assertEquals("Ann: Please review", list.adapter.getItem(0))
        Sdk.getInstance().unregisterHandler(Command.GET_URGENT_MESSAGES)
    }

    @Test
    fun aCardWithItsLastMessageDigestSerializes() {
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) {
            // A card with only a name and a digest.
            GetFeedCardsV4Response.Builder().previews(listOf(
                FeedEntityPreview.Builder().feed_id("chat1").name("Team chat").digest("See you at five").build()
            )).next_cursor(0L).build().encode()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        waitUntil { fragment.viewModel.cards.value?.size == 1 }
        val card = fragment.viewModel.cards.value!!.single()
        // The digest becomes a single text segment.
        assertEquals("See you at five", card.digestMessage.single().text.toString())
        // writeObject throws if anything the card holds cannot be serialized, so reaching the end
        // is the check.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(card)
    }

    private fun buttonOf(list: RecyclerView): Button {
        val item = list.getChildAt(0) as LinearLayout
        // The first card's LinearLayout children.
        val buttons = (0 until item.childCount).map { item.getChildAt(it) }.filterIsInstance<LinearLayout>()
        // Keeps those whose first child is a Button; single() throws unless exactly one matches.
        return buttons.mapNotNull { it.getChildAt(0) as? Button }.single()
    }

    companion object {
        /**
         * The inbox's filter number, as requests and push actions carry it.
         */
        private const val FeedFilter_INBOX = 1
    }
}
