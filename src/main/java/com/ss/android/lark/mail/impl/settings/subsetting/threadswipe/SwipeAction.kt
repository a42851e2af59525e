package com.ss.android.lark.mail.impl.settings.subsetting.threadswipe

import android.content.Context
import android.graphics.drawable.Drawable
import com.bytedance.lark.pb.email.client.v1.SlideAction.SlideActionType
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.entity.MailThread

/**
 * One thing a swipe on a thread row can do: how it shows under the row (icon, title, colour),
 * whether it applies to the thread in the current label, and how it is done.
 */
abstract class SwipeAction {
    /** Told when an action under a row is chosen. */
    interface SwipeActionListener {
        fun onSwipeActionClicked(action: SwipeAction)
    }

    /** Whether the action shows under a right swipe. */
    var isRight: Boolean = false
    var listener: SwipeActionListener? = null
    protected var label: MailLabelEntity? = null
        private set
    private var thread: MailThread? = null

    /** Sets the label the list shows and the thread of the row. */
    open fun initAction(label: MailLabelEntity?, thread: MailThread) {
        this.label = label
        this.thread = thread
    }

    fun getThread(): MailThread? = thread

    /** The id of the label the list shows, or "" before initAction. */
    protected fun labelId(): String = label?.getLabelId() ?: ""

    /** Whether the action applies to the thread in the current label. */
    open fun isAvailable(): Boolean = thread != null

    abstract fun getImageDrawable(): Drawable?

    abstract fun getBackgroundColor(): Int

    abstract fun getTitle(): String

    /** The row's action was chosen: tells the listener. */
    fun handle() {
        listener?.onSwipeActionClicked(this)
    }

    /** Does the action to the thread; context shows what the action needs to ask. */
    abstract fun perform(context: Context)

    companion object {
        /** The actions of the types, in order; unknown types are left out. */
        @JvmStatic
        fun create(types: List<SlideActionType>, listener: SwipeActionListener?): List<SwipeAction> =
            types.mapNotNull { of(it) }.onEach { it.listener = listener }

        /** The action of a type, or null for an unknown one. */
        @JvmStatic
        fun of(type: SlideActionType): SwipeAction? = when (type) {
            SlideActionType.MARK_READ -> ReadSwipeAction()
            SlideActionType.ARCHIVE -> ArchiveSwipeAction()
            SlideActionType.TRASH -> TrashSwipeAction()
            SlideActionType.SPAM -> SpamSwipeAction()
            SlideActionType.MOVE_TO -> MoveToSwipeAction()
            SlideActionType.LABEL -> LabelSwipeAction()
            else -> null
        }
    }
}
