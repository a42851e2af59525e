/*
 * Serves users' info by id from a process-wide cache and fills the cache from GetVcUsersCall on a
 * miss. Both lookups answer through GetUserInfoListener, right away for a null id or a cache hit,
 * otherwise when the request ends, with null on failure. Entries are never evicted or refreshed.
 */
package com.ss.android.vc.net.service

import com.ss.android.vc.net.call.GetVcUsersCall
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import java.util.concurrent.ConcurrentHashMap

/** Users' info by id: from the cache, else from the server. */
object UserInfoService {
    private val cache = ConcurrentHashMap<String, VideoChatUser>()

    @JvmStatic
    fun getCachedUser(id: String?): VideoChatUser? = id?.let { cache[it] }

    @JvmStatic
    fun putUser(user: VideoChatUser) {
        // Users without an id are not cached; a later user with the same id replaces the earlier
        // one.
        user.id?.let { cache[it] = user }
    }

    /** A user's info; participantType picks the kind of user (a person, a room ...). */
    @JvmStatic
    @JvmOverloads
    fun getChatterById(userId: String?, listener: GetUserInfoListener, participantType: Int? = null) {
        if (userId == null) {
            listener.onGetUserInfo(null)
            return
        }
        cache[userId]?.let {
            listener.onGetUserInfo(it)
            return
        }
        // Asks for this one id without a meeting id.
        GetVcUsersCall.create(null, listOf(userId)).send(object : NetCallback<List<VideoChatUser>> {
            override fun onSuccess(data: List<VideoChatUser>?) {
                data?.forEach { putUser(it) }
                // Reads back from the cache, not from the list, so a reply that lacks this id, or
                // whose users have no id, gives null.
                listener.onGetUserInfo(cache[userId])
            }

            override fun onError(error: NetError?) {
                // A failed request gives null, the same as an unknown user, so the listener cannot
                // tell the two apart.
                listener.onGetUserInfo(null)
            }
        })
    }

    /** A user of a meeting (its host or inviter), of the given kind. */
    @JvmStatic
    fun getUserInfoById(meetingId: String?, userId: String?, type: Int, listener: GetUserInfoListener) {
        if (userId == null) {
            listener.onGetUserInfo(null)
            return
        }
        cache[userId]?.let {
            listener.onGetUserInfo(it)
            return
        }
        // Same flow as getChatterById, but the request names the meeting.
        GetVcUsersCall.create(meetingId, listOf(userId)).send(object : NetCallback<List<VideoChatUser>> {
            override fun onSuccess(data: List<VideoChatUser>?) {
                data?.forEach { putUser(it) }
                listener.onGetUserInfo(cache[userId])
            }

            override fun onError(error: NetError?) {
                listener.onGetUserInfo(null)
            }
        })
    }
}
