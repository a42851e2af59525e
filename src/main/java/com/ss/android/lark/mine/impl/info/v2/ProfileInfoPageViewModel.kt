/*
 * Drives the profile info page's state from three separate fetches on source. load first marks the
 * name and the id/avatar pair as Loading. It then starts three coroutines in viewModelScope: one
 * for the profile, one for the rename permission and one for the personal fields. Each coroutine
 * writes only its own fields as Success or Fail, so the results may arrive in any order without
 * overwriting one another. rename sets the shown name directly and makes no request.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.lifecycle.viewModelScope
import com.ss.android.lark.assem.arch.viewmodel.ArchViewModel
import com.norriren.arch.jack.Fail
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.arch.jack.Loading
import com.norriren.arch.jack.Success
import com.norriren.rucket.job.base.RucketJobResult
import com.ss.android.lark.mine.userscope.UserScopeDeps
import kotlinx.coroutines.launch

/** The info page's view model: loads the user's profile, name permission and personal fields. */
class ProfileInfoPageViewModel(private val userScopeDeps: UserScopeDeps) : ArchViewModel<ProfileInfoViewModel>() {
    /**
     * Can be replaced before load runs; each coroutine in load reads it when it starts its fetch.
     */
    var source: UserInfoSource = UserProfileSource()

    override fun defaultState(): ProfileInfoViewModel = ProfileInfoViewModel()

    fun load(localFirst: Boolean) {
        // Only these two parts go to Loading here; the permission and custom fields keep their
        // previous value until their own fetch finishes.
        setState { copy(requestName = Loading(), requestChatterIdAndAvatarKey = Loading()) }
        viewModelScope.launch {
            // localFirst is passed to the source unchanged.
            when (val result = source.fetchUserProfile(localFirst).execute()) {
                is RucketJobResult.Success -> {
                    val info = result.value.user_info
                    // A missing user_info gives an empty name and an empty id and avatar key, and
                    // turns the medal view off.
                    setState {
                        copy(
                            requestName = Success(info?.name ?: ""),
                            requestChatterIdAndAvatarKey = Success(Pair(info?.user_id ?: "", info?.avatar_key ?: "")),
                            isMedalViewEnabled = info?.avatar_medal != null
                        )
                    }
                }
                is RucketJobResult.Failure -> setState {
                    copy(requestName = Fail(result.error), requestChatterIdAndAvatarKey = Fail(result.error))
                }
            }
        }
        viewModelScope.launch {
            // The permission comes from the IM SDK, which may not have started yet.
            val permission = runCatching { source.fetchUpdateNamePermission().execute() }
                .getOrElse { RucketJobResult.Failure(ErrorResult(it.message, Exception(it))) }
            setState {
                copy(requestUpdateNamePermission = when (permission) {
                    is RucketJobResult.Success -> Success(permission.value)
                    is RucketJobResult.Failure -> Fail(permission.error)
                })
            }
        }
        viewModelScope.launch {
            // On success, only the response's fields list is stored in requestCustomField.
            val personal = source.fetchPersonalInfo().execute()
            setState {
                copy(requestCustomField = when (personal) {
                    is RucketJobResult.Success -> Success(personal.value.fields)
                    is RucketJobResult.Failure -> Fail(personal.error)
                })
            }
        }
    }

    fun rename(name: String) {
        // Marks the new name as loaded and leaves every other part of the state as it is.
        setState { copy(requestName = Success(name)) }
    }
}
