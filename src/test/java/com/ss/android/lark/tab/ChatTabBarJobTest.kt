/*
 * Shows a chat's tab bar under Robolectric against fake SDK handlers for the chat, its tabs, its
 * pin count, tab updates and the guide material. The test signs in as user 1201, opens
 * ChatTabBarActivity for chat "7", and waits for the tab names, the "Pins 3" label and the guide
 * popup. It then pushes a new pin count, opens the Manage dialog, moves the first tab behind the
 * second and waits until the update handler has stored the new order. The tabs field is the state
 * that the GET and UPDATE handlers share, and three small depth-first searches find texts and
 * views in the window and the dialog.
 */
package com.ss.android.lark.tab

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.ChatTab
import com.bytedance.lark.pb.im.v1.GetChatPinCountResponse
import com.bytedance.lark.pb.im.v1.GetChatTabsResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PushChatPinCountResponse
import com.bytedance.lark.pb.im.v1.UpdateChatTabRequest
import com.bytedance.lark.pb.im.v1.UpdateChatTabResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneResponse
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.tab.manager.dialog.TabOrderManagerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.ss.android.lark.pb.improto.Command as GatewayCommand

/** A chat's tab bar: its tabs, the pin count and its pushes, the add guide, and reordering tabs by the group's owner. */
@RunWith(RobolectricTestRunner::class)
class ChatTabBarJobTest {
    /**
     * Serves as the server's tab list: GET_CHAT_TABS reads it and UPDATE_CHAT_TAB replaces it, so
     * the last wait sees the saved order.
     */
    private var tabs = listOf(tab(1, "Docs"), tab(2, "Files"))

    private fun tab(id: Long, name: String) = ChatTab.Builder().id(id).name(name).type(1).build()

    @After
    fun stop() {
        // The guide command belongs to a different Command type, so it is removed in a call of its
        // own.
        listOf(Command.MGET_CHATS, Command.GET_CHAT_TABS, Command.GET_CHAT_PIN_COUNT, Command.UPDATE_CHAT_TAB).forEach { Sdk.getInstance().unregisterHandler(it) }
        Sdk.getInstance().unregisterHandler(GatewayCommand.GET_MATERIALS_BY_SCENE)
    }

    @Test
    fun barShowsTabsPinsAndGuideAndItsOwnerSavesANewOrder() {
        // Signing in first makes 1201 the current user, the same id the fake chat names as its
        // owner.
        signIn("1201", "t1201", "s1201")
        val sdk = Sdk.getInstance()
        // chat 7 is a group that the signed-in user owns
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            // Every requested id is answered with a group owned by 1201, whatever form of the id
            // the bar asks for.
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat.Builder().type(Chat.Type.GROUP).owner_id("1201").build() }).build()).encode()
        }
        sdk.registerHandler(Command.GET_CHAT_TABS) { GetChatTabsResponse.Builder().tabs(tabs).build().encode() }
        // This count is what makes the label read "Pins 3".
        sdk.registerHandler(Command.GET_CHAT_PIN_COUNT) { GetChatPinCountResponse.Builder().count(3L).build().encode() }
        sdk.registerHandler(Command.UPDATE_CHAT_TAB) { bytes ->
            tabs = UpdateChatTabRequest.ADAPTER.decode(bytes).tabs
            UpdateChatTabResponse.Builder().tabs(tabs).build().encode()
        }
        sdk.registerHandler(GatewayCommand.GET_MATERIALS_BY_SCENE) {
            // The scene and reach point name the guide, and its content is the text that must
            // appear first in the popup.
            GetMaterialsBySceneResponse.Builder().materials(listOf(
                GetMaterialsBySceneResponse.Material.Builder().scene("SCENE_CHAT_TAB")
                    .reach_point_id("RP_SPOTLIGHT_ADD_CHAT_TAB").content("Add docs and links as tabs").build()
            )).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        val bar = Robolectric.buildActivity(
            ChatTabBarActivity::class.java,
            Intent(app, ChatTabBarActivity::class.java).putExtra("key_chat_id", "7")
        ).setup().get()
        waitUntil { bar.tabNames == listOf("Docs", "Files") && bar.pinView.text == "Pins 3" }
        waitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        // Only the first text is checked, since the popup may hold more, such as button labels.
        assertEquals(listOf("Add docs and links as tabs"), texts(shadowOf(app).latestPopupWindow.contentView).take(1))

        // The push is for chat 7, so the label must change to "Pins 5" with no new
        // GET_CHAT_PIN_COUNT answer.
        sdk.push(Command.PUSH_CHAT_PIN_COUNT, PushChatPinCountResponse.Builder().chat_id(7L).count(5L).build().encode())
        waitUntil { bar.pinView.text == "Pins 5" }

        // Finds the first TextView reading exactly "Manage", depth first; the `!!` fails the test
        // if the bar shows none.
        findText(bar.window.decorView, "Manage")!!.performClick()
        // The manager view sits in the newest dialog's window, not in the bar's own views.
        val manager = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        waitUntil { manager.tabAdapter.items.size == 2 }
        // The first click starts editing, the move turns Docs, Files into Files, Docs, and the
        // second click saves, which sends UPDATE_CHAT_TAB.
        manager.editButton.performClick()
        manager.tabAdapter.move(0, 1)
        manager.editButton.performClick()
        waitUntil { tabs.map { it.name } == listOf("Files", "Docs") }
    }

    /**
     * Collects the text of every TextView under the view in depth-first order; other views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Returns the first TabOrderManagerView found depth first, or null if there is none.
     */
    private fun find(view: View): TabOrderManagerView? = when (view) {
        is TabOrderManagerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
