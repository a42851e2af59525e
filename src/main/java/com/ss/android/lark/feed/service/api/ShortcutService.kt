/*
 * Adds or removes a chat shortcut with one UPDATE_SHORTCUT request through the Rust client; both
 * public calls go through update and differ only in the add flag.
 */
package com.ss.android.lark.feed.service.api

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.UpdateShortcutRequest
import com.bytedance.lark.pb.feed.v1.UpdateShortcutResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.biz.im.api.Shortcut
import io.reactivex.Observable

/** Adds chats to the user's shortcuts (above the feed) and removes them; each gives the shortcut back once the server has it. */
class ShortcutService(private val rustClient: RustClient) {
    fun addShortcut(shortcut: Shortcut): Observable<Shortcut> = update(shortcut, true)

    fun removeShortcut(shortcut: Shortcut): Observable<Shortcut> = update(shortcut, false)

    private fun update(shortcut: Shortcut, add: Boolean): Observable<Shortcut> {
        val builder = UpdateShortcutRequest.Builder().channel_id(shortcut.id).channel_type(shortcut.channelType.number).add(add)
        // The map replaces the decoded response with the caller's own Shortcut, so subscribers
        // learn only that the request finished, or get its error.
        return RustObservables.toObservable(rustClient.sendAsync(RustRequest(builder, UpdateShortcutResponse.ADAPTER,
            Command.UPDATE_SHORTCUT)).observable()).map { shortcut }
    }
}
