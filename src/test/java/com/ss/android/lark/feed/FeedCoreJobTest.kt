/*
 * Signs in through PassportApiImpl so that the user's scope exists, then takes the scope's
 * FeedTagHelper from DependencyLocator and listens to its records and shortcuts. Handlers for
 * GET_FEED_CARDS_V4 and GET_SHORTCUTS answer as the server would, and Sdk.push delivers the
 * pushes. Every check polls with waitUntil, because loading and pushes are handled off the test
 * thread. The shortcuts handler blocks on a latch until the listeners are attached, so its first
 * answer cannot arrive unheard; the After method unregisters both handlers.
 */
package com.ss.android.lark.feed

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.FeedCardPushInfo
import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.bytedance.lark.pb.feed.v1.FeedFilter
import com.bytedance.lark.pb.feed.v1.FeedFilterInfo
import com.bytedance.lark.pb.feed.v1.GetShortcutsResponse
import com.bytedance.lark.pb.feed.v1.PushShortcuts
import com.bytedance.lark.pb.feed.v1.PushFeedFilterSettings
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Request
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Response
import com.bytedance.lark.pb.feed.v1.PushFeedEntityPreviews
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.feed.app.model.FeedListener
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.interfaces.ShortcutDataListener
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The user's feed controller, started as the user comes online: the items machine loads the
 * inbox's first page, a pushed card joins the list while the push's unread reaches the filters, the
 * shortcut store takes the user's shortcuts, and the server's filter settings push gives the filter
 * machine its filters.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCoreJobTest {
    @After
    fun stop() {
        // Runs after each test, so a handler cannot answer a later test.
        Sdk.getInstance().unregisterHandler(Command.GET_FEED_CARDS_V4)
        Sdk.getInstance().unregisterHandler(Command.GET_SHORTCUTS)
    }

    /**
     * Rank time and update time are both set to rank; the name is the id.
     */
    private fun preview(id: String, rank: Long) =
        FeedEntityPreview.Builder().feed_id(id).name(id).rank_time(rank).update_time(rank).digest("hi").last_message_position(1).build()

    @Test
    fun userStartLoadsTheInboxAndTakesPushedCards() {
        val requests = ArrayList<GetFeedCardsV4Request>()
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) { bytes ->
            requests.add(GetFeedCardsV4Request.ADAPTER.decode(bytes))
            // Two cards, ranked 300 and 200, with a next cursor of 200 and a feed cursor at
            // position 2.
            GetFeedCardsV4Response.Builder().previews(listOf(preview("c1", 300L), preview("c2", 200L)))
                .next_cursor(200L).feed_cursor(FeedCursor.Builder().position(2L).rank_time(200L).build()).build().encode()
        }
        val listening = CountDownLatch(1)
        Sdk.getInstance().registerHandler(Command.GET_SHORTCUTS) {
            // Holds the answer until the listener is attached; after 10 seconds it answers anyway.
            listening.await(10, TimeUnit.SECONDS)
            GetShortcutsResponse(listOf("c2")).encode()
        }
        val records = java.util.concurrent.CopyOnWriteArrayList<UpdateRecord>()
        val app = RuntimeEnvironment.getApplication()
        val passport = DependencyLocator.get(app, PassportContext::class.java)
        val accessor = DependencyLocator.get(app, PassportAccessor::class.java)
        // Set by the sign-in callback once the user's tasks finish.
        var online: TaskResult? = null
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
            userId = "1"
            tenantId = "t1"
            session = "session-1"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                online = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        // The scope exists only after sign-in completes.
        waitUntil { online != null }
        // The helper is looked up in the current session's scope, so it belongs to user 1.
        val feed = DependencyLocator.get(accessor.scopeFor(passport.currentSession()), FeedTagHelper::class.java)
        feed.addFeedListener(object : FeedListener {
            override fun onRecordChanged(updateRecord: UpdateRecord) {
                records.add(updateRecord)
            }
        })
        val shortcuts = java.util.concurrent.CopyOnWriteArrayList<List<String>>()
        feed.addDataListener(object : ShortcutDataListener {
            override fun onShortcutsChanged(shortcutIds: List<String>) {
                shortcuts.add(shortcutIds)
            }
        })
        // Lets the shortcuts handler answer now that the listener is in place.
        listening.countDown()

        // The user's shortcuts, asked for at the user's start, then as the server pushes them.
        waitUntil { shortcuts.lastOrNull() == listOf("c2") }
        // The pushed list replaces the earlier one in full.
        Sdk.getInstance().push(Command.PUSH_SHORTCUTS, PushShortcuts(listOf("c1", "c2")).encode())
        waitUntil { shortcuts.lastOrNull() == listOf("c1", "c2") }

        // The inbox's first page, asked for at the user's start.
        waitUntil { feed.getStatusController().getUpdateRecordFor(FeedFilter_INBOX)!!.feedCards().size == 2 }
        // single() also checks that the start sent exactly one feed-cards request, with filter
        // type 1.
        assertEquals(1, requests.single().filter_type?.value)
        assertEquals(setOf("c1", "c2"), feed.getStatusController().getUpdateRecordFor(FeedFilter_INBOX)!!.feedCards().map { it.id }.toSet())

        // A pushed card updated in the inbox joins it; the inbox's unread is the push's.
        Sdk.getInstance().push(Command.PUSH_FEED_ENTITY_PREVIEWS, PushFeedEntityPreviews.Builder()
            .updated_feeds(mapOf("c3" to FeedCardPushInfo.Builder().preview(preview("c3", 400L))
                .filter_actions(mapOf(1 to FeedCardPushInfo.Action.Update)).build()))
            .filters_info(mapOf(1 to PushFeedEntityPreviews.FilterInfo(5, 0))).filter_display_feed_rule_md5("m1").build().encode())
        // The push updates c3 with action Update under filter key 1 and carries filter info (5, 0)
        // for key 1; the inbox record must then hold all three cards, and the inbox count of 5
        // comes from that info.
        waitUntil { records.lastOrNull { it.filter == FeedFilter_INBOX }?.feedCards()?.map { it.id }?.toSet() == setOf("c1", "c2", "c3") }
        assertEquals(5L, feed.getInboxCount())
        // The filter machine tells the same listeners of its preview card with the pushed badges.
        waitUntil { records.any { it.getUpdateType() == 3 && it.feedCards().single().id == "feed_filter_preview" } }

        // The server's filter settings: the filter machine's filters, the first one current.
        fun info(type: FeedFilter.Type) =
            FeedFilterInfo.Builder().type(FeedFilterInfo.FilterType.Builder().filter_type(type).build()).unread_count(1).build()
        // Filters are pushed as AT_ME, then INBOX, with version 1 and md5 m2; the filter machine
        // keeps that order and makes the first one current.
        Sdk.getInstance().push(Command.PUSH_FEED_FILTER_SETTINGS, PushFeedFilterSettings.Builder()
            .used_filter_infos(listOf(info(FeedFilter.Type.AT_ME), info(FeedFilter.Type.INBOX))).version(1L)
            .filter_display_feed_rule_md5("m2").build().encode())
        waitUntil { feed.getFilterStatusProvider().getFilters() == listOf(AT_ME, FeedFilter_INBOX) }
        assertEquals(AT_ME, feed.getCurrentFilter())
        assertEquals("m2", feed.getFilterStatusProvider().getFilterSettingName())
    }

    companion object {
        /**
         * The entity FeedFilter is referred to by its full name, because FeedFilter is already
         * imported from the protocol package.
         */
        private val FeedFilter_INBOX = com.ss.android.lark.feed.app.entity.FeedFilter.INBOX
        private val AT_ME = com.ss.android.lark.feed.app.entity.FeedFilter.AT_ME
    }
}
