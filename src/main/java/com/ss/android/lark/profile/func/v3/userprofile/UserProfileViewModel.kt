/*
 * Holds the profile page state of one user and fetches that user's profile tabs from the server
 * through the SDK. Model.pullSectionClusterTab keeps only the tab keys the caller asked for, or
 * all of them when it asked for none. getContainModules joins the section keys and module keys
 * into one JSON array string, dropping repeats but keeping the first place of each: ["a","b"] and
 * ["b","c"] give ["a","b","c"].
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.contact.v2.GetUserProfileRequest
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.job.base.RucketJobResult
import com.norriren.rucket.job.compat.RucketJobCompat
import com.ss.android.lark.assem.arch.viewmodel.ArchViewModel
import com.ss.android.lark.pb.users.PullUserProfileV2Request
import com.ss.android.lark.sdk.SdkSender
import org.json.JSONArray

/** The profile page of [userId], opened from [source]. */
class UserProfileViewModel(val userId: String, val source: Source) : ArchViewModel<UserProfileState>() {
    /** Where the page was opened from, as the server numbers it. */
    class Source(val sourceType: Int)

    /** Loads the profile's tabs. */
    class Model(private val userId: String) {
        /**
         * Suspends until the SDK answers. On success it gives the response's tab keys that appear
         * in keys, in the server's order, so keys ["a","c"] against tab_keys ["a","b","c"] gives
         * ["a","c"]. An empty keys list keeps every tab. A failure is passed on unchanged.
         */
        suspend fun pullSectionClusterTab(
            keys: List<String>,
            pullKey: String,
            source: PullUserProfileV2Request.Source?
        ): RucketJobResult<List<String>> {
            val request = GetUserProfileRequest.Builder()
                .setUserId(userId)
                .setSyncDataStrategy(SyncDataStrategy.FORCE_SERVER)
                .setScene(GetUserProfileRequest.Scene.BY_USER_ID)
            // fromCallback wraps the SDK's callback call as a job, and execute suspends until that
            // callback answers; the decoder turns the raw reply bytes into a
            // GetUserProfileResponse.
            val result = RucketJobCompat.fromCallback { callback: IGetDataCallback<GetUserProfileResponse> ->
                SdkSender.asynSendRequestNonWrap(Command.GET_USER_PROFILE_V2, request, callback) {
                    GetUserProfileResponse.ADAPTER.decode(it)
                }
            }.execute()
            return when (result) {
                is RucketJobResult.Success -> RucketJobResult.Success(result.value.tab_keys.filter { keys.isEmpty() || it in keys })
                is RucketJobResult.Failure -> result
            }
        }
    }

    /**
     * One Model per view model, bound to the page's user id.
     */
    val model = Model(userId)

    /**
     * The page starts with no profile loaded (Uninitialized), no sections, no keys and an empty
     * pull key.
     */
    override fun defaultState(): UserProfileState = UserProfileState()

    /** The sections and modules that the page asks for, as the request's contain_module. */
    fun getContainModules(sectionKeys: List<String>, moduleKeys: List<String>): String =
        JSONArray((sectionKeys + moduleKeys).distinct()).toString()
}
