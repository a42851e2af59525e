/*
 * Keeps, for each feed card, where the user left it as a JSON string in MailPreferences under a
 * key made from a prefix and the card id, and reads it back as a ReadPosition. A
 * ReadTimeCallback's state is turned into a ReadPosition and saved the same way. It also asks for
 * a card's followee list and passes on the name and address of its first external followee.
 */
package com.ss.android.lark.mail.impl.message.view.feed

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailGetFollowingListByIDRequest
import com.bytedance.lark.pb.email.client.v1.MailGetFollowingListByIDResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.message.view.readtime.ReadTimeCallback
import com.ss.android.lark.mail.impl.utils.MailPreferences
import com.ss.android.lark.mail.userscope.rust.MailRustSender
import org.json.JSONObject

/**
 * Keeps where the user left each feed card, and finds the external sender behind a card.
 */
object ReadTimeReporter {
    private const val KEY_PREFIX = "mail_feed_read_position_"

    @JvmStatic
    fun getReadPosition(feedCardId: String?): ReadPosition? {
        feedCardId ?: return null
        // A null card id or nothing saved gives null.
        val json = MailPreferences.getInstance().getString(KEY_PREFIX + feedCardId, null) ?: return null
        // Missing fields read as 0, false or no expand states:
        // {"timestamp":100,"last":250,"expand":{"m1":true}} gives ReadPosition(100, 250,
        // {m1=true}, false); text that is not JSON gives null.
        return try {
            val obj = JSONObject(json)
            val states = obj.optJSONObject("expand") ?: JSONObject()
            val expand = states.keys().asSequence().associateWith { states.optBoolean(it) }
            ReadPosition(obj.optLong("timestamp"), obj.optLong("last"), expand, obj.optBoolean("single"))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveReadPosition(feedCardId: String?, position: ReadPosition) {
        feedCardId ?: return
        // The field names must match the ones getReadPosition reads.
        val obj = JSONObject()
            .put("timestamp", position.timestamp)
            .put("last", position.lastTimestamp)
            .put("expand", JSONObject(position.expandStates))
            .put("single", position.isSingleThreadMode)
        MailPreferences.getInstance().putString(KEY_PREFIX + feedCardId, obj.toString())
    }

    /** Keeps the read state the callback carries as the card's position. */
    @JvmStatic
    fun updateLastReadTime(feedCardId: String?, callback: ReadTimeCallback) {
        saveReadPosition(feedCardId, callback.toReadPosition())
    }

    /** The name and address of the external sender that the card follows. */
    @JvmStatic
    fun getExternalEmailFeedCardInfo(feedCardId: String, callback: IGetDataCallback<Pair<String?, String?>>) {
        MailRustSender.sendAsync(
            Command.MAIL_GET_FOLLOWING_LIST_BY_ID,
            MailGetFollowingListByIDRequest.Builder().feed_card_ids(listOf(feedCardId)),
            object : IGetDataCallback<MailGetFollowingListByIDResponse> {
                override fun onSuccess(response: MailGetFollowingListByIDResponse?) {
                    // The first followee that has an external address is used; others in the list
                    // are skipped.
                    val followee = response?.followee_list?.firstOrNull { it.followee_id?.external_mail_address != null }
                    if (followee == null) {
                        // A response with no external followee is reported as an error naming the
                        // card.
                        callback.onError(ErrorResult("no external followee for $feedCardId"))
                        return
                    }
                    callback.onSuccess(Pair(followee.name, followee.followee_id.external_mail_address.mail_address))
                }

                override fun onError(err: ErrorResult) {
                    callback.onError(err)
                }
            }, MailGetFollowingListByIDResponse.ADAPTER
        )
    }
}
