package com.ss.android.lark.forwardv3.configuration

import android.os.Parcel
import android.os.Parcelable
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv2.dto.ForwardTemplate
import com.ss.android.lark.forwardv3.configuration.listener.AdditionNoteListener
import com.ss.android.lark.forwardv3.configuration.listener.OnCustomForwardConfirmDialogContentView
import com.ss.android.lark.forwardv3.configuration.listener.OnForwardContentListener
import com.ss.android.lark.forwardv3.messageforward.ForwardContent
import com.ss.android.lark.forwardv3.utils.ForwardUtils
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * What a forward page does: the content forwarded, what the page shows and offers, and the
 * business's listeners. The page gets it as a parcel, which carries only the template's key: the
 * template itself (with its listeners) stays in this process, from create() until the page is done.
 */
class ForwardTemplateNew private constructor(val key: Long) : Parcelable {
    /** Told about the confirm dialog. */
    interface ConfirmDialogListener {
        fun onConfirm()

        fun onCancel()

        fun onConvertSend(extraMessage: String, convertedNote: String)
    }

    fun interface CancelMultiSelectListener {
        fun onCancelMultiSelect()
    }

    fun interface CloseForwardListener {
        fun onCloseForward()
    }

    var forwardContent: ForwardContent? = null
    var displayMessage: Message? = null
    var dialogContent: BasicDialogContentConfig = BasicDialogContentConfig()
    var showTitleBar = true
    var titleBarText: CharSequence = ""
    var dialogTitleBarText: String = ""
    var confirmButtonText: String = ""
    var cancelButtonText: String = ""
    var enableAdditionNote = true
    var enableAdditionNoteAT = false
    var enableChatPreview = false
    var enableRecentForward = true
    var enableCreateGroupChat = false
    var enableBackOriginalApplication = false
    var defaultSingleSelectMode = false
    var maxLimitSelectNum = 10
    var resultCode: Int? = null
    var pickerArgs = ForwardUtils.ForwardPickerArgs()
    var recentTemplate = ForwardTemplate()
    /** Result types (SearchCommonConstants) that cannot be picked. */
    var disabledTypes: Set<Int> = emptySet()
    /** The business's own rule of results that cannot be picked, and the toast it shows. */
    var customDisable: ((SearchBaseInfo) -> Boolean)? = null
    var customDisableToastText: String = ""
    var forwardContentListener: OnForwardContentListener? = null
    var forwardNoteListener: AdditionNoteListener? = null
    var confirmDialogListener: ConfirmDialogListener? = null
    var cancelMultiSelectListener: CancelMultiSelectListener? = null
    var closeForwardListener: CloseForwardListener? = null
    var customConfirmDialogContentView: OnCustomForwardConfirmDialogContentView? = null

    /** Ends the template's stay in this process. */
    fun release() {
        templates.remove(key)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
    }

    object Creator : Parcelable.Creator<ForwardTemplateNew> {
        override fun createFromParcel(parcel: Parcel): ForwardTemplateNew {
            val key = parcel.readLong()
            return templates[key] ?: ForwardTemplateNew(key)
        }

        override fun newArray(size: Int): Array<ForwardTemplateNew?> = arrayOfNulls(size)

        fun toLogString(template: ForwardTemplateNew?): String = if (template == null) "template: null" else
            "template ${template.key}: content=${template.forwardContent?.javaClass?.simpleName}, " +
                "singleSelect=${template.defaultSingleSelectMode}, note=${template.enableAdditionNote}, " +
                "recent=${template.enableRecentForward}, createGroup=${template.enableCreateGroupChat}"
    }

    companion object {
        private val nextKey = AtomicLong(1)
        private val templates = ConcurrentHashMap<Long, ForwardTemplateNew>()

        @JvmField
        val CREATOR = Creator

        /** A new template, kept in this process until released. */
        @JvmStatic
        fun create(): ForwardTemplateNew = ForwardTemplateNew(nextKey.getAndIncrement()).also { templates[it.key] = it }
    }
}
