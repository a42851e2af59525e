/*
 * Holds the profile page's state for one address. The state starts from the address and name in
 * the arguments, and load runs at once to fill it from the contact profile response. addContact
 * sends the add request. On success it marks the contact as a friend, switches the action button
 * and posts a toast event, then tells LocalChangeWatcher. Failures set an error flag or post a
 * toast event.
 */
package com.ss.android.lark.mail.impl.mailprofile

import android.os.Bundle
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAddContactRequest
import com.bytedance.lark.pb.email.client.v1.MailAddContactResponse
import com.bytedance.lark.pb.email.client.v1.MailGetContactProfileRequest
import com.bytedance.lark.pb.email.client.v1.MailGetContactProfileResponse
import com.norriren.arch.jack.Event
import com.norriren.arch.jack.JackViewModel
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.mailprofile.action.ActionBtnViewData
import com.ss.android.lark.mail.impl.service.watchers.local.LocalChangeWatcher
import com.ss.android.lark.mail.userscope.rust.MailRustSender

/**
 * Loads the profile of the address in the page's arguments, and adds it to the contacts on
 * request.
 */
class MailProfileDataViewModel(arguments: Bundle?) : JackViewModel<MailProfileViewModel>() {
    /**
     * A missing argument becomes an empty string.
     */
    private val address: String = arguments?.getString(ARG_ADDRESS).orEmpty()
    private val name: String = arguments?.getString(ARG_NAME).orEmpty()

    init {
        // The state is initialized before load, so the setState calls in load have a state to
        // copy.
        initialize { defaultState() }
        load()
    }

    /**
     * Until the profile loads, the avatar key is empty and the given name is shown.
     */
    override fun defaultState() = MailProfileViewModel(address, userName = name, userAvatarAndName = Pair("", name))

    fun load() {
        // An empty address sends no request and shows the empty page straight away.
        if (address.isEmpty()) {
            setState { copy(showEmptyPage = true) }
            return
        }
        val request = MailGetContactProfileRequest.Builder().address(address)
        MailRustSender.sendAsync(Command.MAIL_GET_CONTACT_PROFILE, request, object : IGetDataCallback<MailGetContactProfileResponse> {
            override fun onSuccess(response: MailGetContactProfileResponse?) {
                // A null response is treated as no profile.
                if (response == null) {
                    setState { copy(showEmptyPage = true) }
                    return
                }
                // The name falls back in order: the response's name, then the argument name, then
                // the address. Example: with an empty response name and no argument name, the
                // address is shown.
                val shownName = response.name?.takeIf { it.isNotEmpty() } ?: name.ifEmpty { address }
                // A missing is_friend counts as not a friend.
                val friend = response.is_friend == true
                setState {
                    copy(
                        userId = response.user_id.orEmpty(),
                        userName = shownName,
                        userAvatarAndName = Pair(response.avatar_key.orEmpty(), shownName),
                        companyName = response.company.orEmpty(),
                        fieldViewDataList = response.fields.map { FieldViewData(it.key.orEmpty(), it.value.orEmpty()) },
                        isFriend = friend,
                        actionBtnViewData = actionFor(friend),
                        showEmptyPage = false,
                        showLoadDataError = false
                    )
                }
            }

            override fun onError(err: ErrorResult) {
                Log.e(TAG, "load profile failed", err)
                // Data already loaded is kept; only the error flag is set.
                setState { copy(showLoadDataError = true) }
            }
        }, MailGetContactProfileResponse.ADAPTER)
    }

    /**
     * A friend gets the send-mail action and anyone else gets add-contact.
     */
    private fun actionFor(friend: Boolean) =
        ActionBtnViewData(if (friend) ActionBtnViewData.Type.SEND_MAIL else ActionBtnViewData.Type.ADD_CONTACT, true)

    /** Adds the address to the contacts; the stranger lists are told of it. */
    fun addContact() {
        // The request uses the current state, so userName may be the name loaded from the profile
        // rather than the argument.
        withState { state ->
            val request = MailAddContactRequest.Builder().address(state.address).name(state.userName)
            MailRustSender.sendAsync(Command.MAIL_ADD_CONTACT, request, object : IGetDataCallback<MailAddContactResponse> {
                override fun onSuccess(response: MailAddContactResponse?) {
                    setState {
                        copy(
                            isFriend = true,
                            userId = response?.user_id ?: userId,
                            actionBtnViewData = actionFor(true),
                            iconToastEvent = Event(R.string.Mail_Profile_ContactAdded_Toast)
                        )
                    }
                    // The watcher is told after the state changes, using the address captured when
                    // the request was made.
                    Watchers.of(LocalChangeWatcher::class.java).onContactAdded(state.address)
                }

                override fun onError(err: ErrorResult) {
                    Log.e(TAG, "add contact failed", err)
                    // On error, isFriend and the button stay unchanged; only a retry toast event
                    // is posted.
                    setState { copy(toastEvent = Event(R.string.Mail_InternetCutOff_TryAgainLater_Text)) }
                }
            }, MailAddContactResponse.ADAPTER)
        }
    }

    companion object {
        private const val TAG = "MailProfile"
        /**
         * These keys are shared with MailProfileActivity.intent, which writes the extras this
         * class reads.
         */
        const val ARG_ADDRESS = "address"
        const val ARG_NAME = "name"
    }
}
