package com.ss.android.lark.mail.impl.mailprofile

import com.norriren.arch.jack.Event
import com.norriren.arch.jack.State
import com.ss.android.lark.mail.impl.mailprofile.action.ActionBtnViewData

/**
 * What the mail profile page shows: the person behind a mail address, and the one-off events of
 * the page.
 */
data class MailProfileViewModel(
    val address: String,
    val userId: String = "",
    val userName: String = "",
    val userAvatarAndName: Pair<String, String> = Pair("", ""),
    val companyName: String = "",
    val fieldViewDataList: List<FieldViewData> = emptyList(),
    val actionBtnViewData: ActionBtnViewData = ActionBtnViewData(ActionBtnViewData.Type.ADD_CONTACT, false),
    val isFriend: Boolean = false,
    val showEmptyPage: Boolean = false,
    val showLoadDataError: Boolean = false,
    val toastEvent: Event<Int>? = null,
    val iconToastEvent: Event<Int>? = null,
    val finishEvent: Event<Boolean>? = null
) : State
