/*
 * Drives the add-tab pages of a chat under Robolectric, with fake SDK handlers standing in for
 * search, link preview and tab saving. The main path is: open AddTabListActivity for chat "7",
 * paste a link through the search box's paste menu action, wait until the preview is valid, click
 * the one row, start AddTabModifyActivity from the intent the list fired, trigger the title
 * action, and read the saved request from `added`. A second test pastes over selected text, and a
 * third recreates the list page and checks that it still has its chat id. Handlers are registered
 * inside each test and removed after it by stop.
 */
package com.ss.android.lark.tab

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.AddChatTabRequest
import com.bytedance.lark.pb.im.v1.AddChatTabResponse
import com.bytedance.lark.pb.im.v1.GetUrlPreviewResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.tab.space.tab.add.list.AddTabListActivity
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyActivity
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyFragment
import com.ss.android.lark.tab.space.tab.add.view.SupportCopyPasteEditText
import com.ss.android.lark.pb.usearch.UniversalSearchResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Adding a link tab: the pasted link is recognized, named on the modify page and saved. */
@RunWith(RobolectricTestRunner::class)
class AddTabJobTest {
    /**
     * Set by the ADD_CHAT_TAB handler, which may run off the test thread; it stays null until the
     * save request arrives, which is why the test waits for it.
     */
    private var added: AddChatTabRequest? = null

    /**
     * The handlers live on the Sdk singleton, so without this a later test would still get these
     * fake answers.
     */
    @After
    fun stop() = listOf(Command.UNIVERSAL_SEARCH, Command.GET_URL_PREVIEW, Command.ADD_CHAT_TAB)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun pastedLinkIsRecognizedNamedAndSavedAsATab() {
        val sdk = Sdk.getInstance()
        // An empty search answer, so the single row awaited below can only come from the link
        // preview.
        sdk.registerHandler(Command.UNIVERSAL_SEARCH) { UniversalSearchResponse.Builder().build().encode() }
        sdk.registerHandler(Command.GET_URL_PREVIEW) {
            // This title is what the modify page saves as the tab's name, checked near the end.
            GetUrlPreviewResponse.Builder().title("Example board").is_valid(true).build().encode()
        }
        sdk.registerHandler(Command.ADD_CHAT_TAB) { bytes ->
            val request = AddChatTabRequest.ADAPTER.decode(bytes)
            added = request
            // Echoes the requested tab back with id 42 and marks it as the new tab; that id must
            // come out as the page's "tab_id" result.
            AddChatTabResponse.Builder().tabs(listOf(request.tab.newBuilder().id(42L).build())).new_tab_id(42L).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        // The chat id goes in as the string "7", and the saved request must carry it as the number
        // 7.
        val list = Robolectric.buildActivity(
            AddTabListActivity::class.java, Intent(app, AddTabListActivity::class.java).putExtra("chat_id", "7")
        ).setup().get()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/board"))
        // Pastes through the menu action rather than setText, so the paste handling of
        // SupportCopyPasteEditText is what runs.
        list.findViewById<SupportCopyPasteEditText>(R.id.et_search).onTextContextMenuItem(android.R.id.paste)
        val rows = list.findViewById<RecyclerView>(R.id.rcv_search)
        waitUntil { list.viewModel.urlPreviewEntityLiveData.value?.isValid == true && rows.adapter!!.itemCount == 1 }
        // The RecyclerView is not laid out on its own here; without a measure and layout pass
        // findViewHolderForAdapterPosition returns null and the `!!` fails.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The row click only records the started intent, so the modify page is built from that
        // intent to keep the extras the list put in it.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(AddTabModifyActivity::class.java.name, next.component!!.className)
        val modify = Robolectric.buildActivity(AddTabModifyActivity::class.java, next).setup().get()
        val fragment = modify.supportFragmentManager.fragments.filterIsInstance<AddTabModifyFragment>().single()
        // Any view serves as the argument; the action starts the save that sends ADD_CHAT_TAB.
        fragment.modifyView.titleAction.performAction(View(modify))
        // Waits for both the request and the page closing, so the result intent checked below has
        // been set.
        waitUntil { added != null && modify.isFinishing }
        assertEquals(7L, added!!.chat_id)
        assertEquals("Example board", added!!.tab.name)
        assertTrue(added!!.tab.payload_json!!.contains("https://example.com/board"))
        assertEquals(42L, shadowOf(modify).resultIntent.getLongExtra("tab_id", 0))
    }

    @Test
    fun aLinkPastedOverTheSelectedTextIsRecognized() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.UNIVERSAL_SEARCH) { UniversalSearchResponse.Builder().build().encode() }
        sdk.registerHandler(Command.GET_URL_PREVIEW) {
            GetUrlPreviewResponse.Builder().title("Example board").is_valid(true).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(
            AddTabListActivity::class.java, Intent(app, AddTabListActivity::class.java).putExtra("chat_id", "7")
        ).setup().get()

        val box = list.findViewById<SupportCopyPasteEditText>(R.id.et_search)
        // The whole word is selected, so the paste must replace it; the url checked at the end
        // would differ if "board" were left in front of it.
        box.setText("board")
        box.setSelection(0, box.length())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/board"))
        box.onTextContextMenuItem(android.R.id.paste)
        waitUntil { list.viewModel.urlPreviewEntityLiveData.value?.isValid == true }
        assertEquals("https://example.com/board", list.viewModel.urlPreviewEntityLiveData.value!!.url)
    }

    @Test
    fun theListPageComesBackWhenItsActivityIsRecreated() {
        Sdk.getInstance().registerHandler(Command.UNIVERSAL_SEARCH) { UniversalSearchResponse.Builder().build().encode() }
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            AddTabListActivity::class.java, Intent(app, AddTabListActivity::class.java).putExtra("chat_id", "7")
        ).setup()

        // Recreation rebuilds the activity, and the chat id must still read "7" afterwards.
        controller.recreate()
        assertEquals("7", controller.get().viewModel.chatId)
    }
}
