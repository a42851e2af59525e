/*
 * Handles the poll for who is working on notes and writes the outcome into the presenter's worker
 * state: count, worker list, avatar map, current worker id and avatar, and poll interval.
 * onSuccess reads poll_interval, user_count, users and users_still_in_room. It adds new workers
 * with their avatars, prunes workers who are gone, picks the current worker, then reports avatar
 * and count through updateNotesWorker. A null payload clears all worker state and still reports.
 * onError only logs, after the default handling.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.ugc.effectmanager.common.utils.ListUtils
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError
import com.ss.ugc.effectplatform.util.EffectTextUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class PullNotesCallback(private val mPresenter: NotesPresenter) : NetCallback<JSONObject?> {
    override fun onSuccess(data: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeRedirect, false, 383795).isSupported) return
        if (data != null) {
            // optLong and optInt give 0 for a missing key, so a missing count later clears all
            // worker state and a missing interval leaves mPollInterval unchanged.
            val interval = data.optLong("poll_interval")
            val userCount = data.optInt("user_count")
            val users = data.optJSONObject("users")
            // The count is stored before list processing, so the clear further down depends on
            // user_count, not on how many users were listed.
            mPresenter.mNotesWorkerCount = userCount

            try {
                val usersNamesTemp = data.optJSONArray("users_still_in_room")
                val usersStillInRoom =
                    if (usersNamesTemp != null) ListUtils.jsonArrayToList(usersNamesTemp) else null
                // Only a mutable list is kept; anything else becomes null, which counts every
                // worker as not still in the room.
                val usersStillInRoomReference =
                    (if (usersStillInRoom is MutableList<*>) usersStillInRoom as MutableList<String?>? else null)

                val usersNamesTemp2 = users?.names()
                val usersNamesList =
                    if (users != null && usersNamesTemp2 != null) ListUtils.jsonArrayToList(
                        usersNamesTemp2
                    ) else null
                val isMutableList = usersNamesList is MutableList<*>
                var usersNamelist =
                    (if (isMutableList) usersNamesList else null) as MutableList<String>?


                if (usersNamelist != null) {
                    // Appends each listed user not yet known, in the order users.names() yields
                    // them, and caches that user's avatar_url; users already known keep their
                    // earlier cached avatar.
                    var i = 0
                    while (i < usersNamelist.size) {
                        if (!mPresenter.mNotesWorkerList.contains(usersNamelist[i])) {
                            mPresenter.mNotesWorkerList.add(usersNamelist[i])
                            val avatar = users?.optJSONObject(usersNamelist[i])
                                ?.optString("avatar_url")
                            mPresenter.mNotesWorkerAvatars[usersNamelist[i]] = avatar
                        }
                        ++i
                    }
                }

                //Handle current worker
                if (EffectTextUtils.Companion.isEmpty(mPresenter.mCurrentWorkerUserId) && mPresenter.mNotesWorkerList.size > 0) {
                    // With no current worker, the first list entry becomes current and pruning is
                    // skipped this round; e.g. an empty current and list [a, b] makes a current,
                    // with a's avatar taken from users.
                    mPresenter.mCurrentWorkerUserId = mPresenter.mNotesWorkerList[0]
                    mPresenter.mCurrentWorkerAvatarUrl = users?.optJSONObject(mPresenter.mCurrentWorkerUserId)?.optString("avatar_url")
                } else {
                    // Removes a worker only if users_still_in_room lacks it and users has no
                    // object for it; e.g. list [a, b, c], still-in-room [a] and users {b} leaves
                    // [a, b].
                    var itNotes = mPresenter.mNotesWorkerList.iterator()

                    while (itNotes.hasNext()) {
                        val userId = itNotes.next()
                        if (usersStillInRoomReference == null || !usersStillInRoomReference.contains(
                                userId
                            )) {
                            if (users?.optJSONObject(userId) == null) {
                                itNotes.remove()
                                mPresenter.mNotesWorkerAvatars.remove(userId)
                            }
                        }
                    }

                    // The current worker is kept only if users_still_in_room names it; an entry
                    // under users alone does not keep it.
                    val stillInRoom =
                        usersStillInRoomReference != null && usersStillInRoomReference.contains(
                            mPresenter.mCurrentWorkerUserId
                        )
                    VCLogHelper.logInfoFiltered(
                        mPresenter.getTAG(),
                        "[pullNotesWorkerTask]",
                        "mCurrentWorkerUserId = " + mPresenter.mCurrentWorkerUserId + " stillInRoom =" + stillInRoom
                    )
                    if (!stillInRoom) {
                        if (mPresenter.mNotesWorkerList.size > 0) {
                            // The first remaining worker takes over, and the cached avatar is the
                            // fallback when users has no non-empty avatar_url for it; with an
                            // empty list, both current fields become null.
                            mPresenter.mCurrentWorkerUserId = mPresenter.mNotesWorkerList[0]
                            mPresenter.mCurrentWorkerAvatarUrl = users?.optJSONObject(mPresenter.mCurrentWorkerUserId)?.optString("avatar_url")
                            if (EffectTextUtils.Companion.isEmpty(mPresenter.mCurrentWorkerAvatarUrl)) {
                                mPresenter.mCurrentWorkerAvatarUrl = mPresenter.mNotesWorkerAvatars[mPresenter.mCurrentWorkerUserId]
                            }
                        } else {
                            mPresenter.mCurrentWorkerUserId = null
                            mPresenter.mCurrentWorkerAvatarUrl = null
                        }
                    }
                }
            } catch (e: JSONException) {
                // Any JSONException raised in the block is logged, and the count check, report and
                // interval update below still run.
                VCLogHelper.logInfoFiltered(
                    mPresenter.getTAG(),
                    "[pullNotesWorkerTask]",
                    "exception: " + e.message
                )
            }
            // A user_count of 0 wipes all worker state even when users listed entries; e.g.
            // user_count 0 with users {a} ends with an empty list and no current worker.
            if (mPresenter.mNotesWorkerCount == 0) {
                mPresenter.mCurrentWorkerUserId = null
                mPresenter.mCurrentWorkerAvatarUrl = null
                mPresenter.mNotesWorkerAvatars.clear()
                mPresenter.mNotesWorkerList.clear()
            }
            // Reports after every successful poll that has data, even when nothing changed, so the
            // listener always gets the latest avatar and count.
            val controlListener = mPresenter._getControlListener()
            controlListener?.updateNotesWorker(mPresenter.mCurrentWorkerAvatarUrl, mPresenter.mNotesWorkerCount)
            // poll_interval is in seconds and is stored in milliseconds, e.g. 5 becomes 5000; zero
            // or a negative value keeps the previous interval.
            if (interval > 0L) {
                mPresenter.mPollInterval = TimeUnit.SECONDS.toMillis(interval)
            }
            VCLogHelper.logInfoFiltered(
                mPresenter.getTAG(),
                "[pullNotesWorkerTask]",
                "onSuccess pollInterval = " + interval + " , userCount = " + userCount + " , users.names = " + users?.names() + " mNotesWorkerList= " + mPresenter.mNotesWorkerList
            )
        }
        // A null payload sets the count to 0, clears every worker field and reports a null avatar
        // with count 0.
        if (data == null) {
            VCLogHelper.logInfoFiltered(
                mPresenter.getTAG(),
                "[pullNotesWorkerTask]",
                "onSuccess data = null and clear avatar"
            )
            mPresenter.mNotesWorkerCount = 0
            mPresenter.mCurrentWorkerUserId = null
            mPresenter.mCurrentWorkerAvatarUrl = null
            mPresenter.mNotesWorkerAvatars.clear()
            mPresenter.mNotesWorkerList.clear()
            val controlListener = mPresenter._getControlListener()
            controlListener?.updateNotesWorker(mPresenter.mCurrentWorkerAvatarUrl, mPresenter.mNotesWorkerCount)
        }
    }

    override fun onError(error: NetError?) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeRedirect, false, 383794).isSupported) return
        // Runs the default NetCallback error handling and then logs; worker state and the poll
        // interval stay as they were.
        super.onError(error)
        VCLogHelper.logInfoFiltered(mPresenter.getTAG(), "[pullNotesWorkerTask]", "onError")
    }


    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(158573)
        }
    }
}
