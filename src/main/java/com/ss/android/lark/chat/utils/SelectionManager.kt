package com.ss.android.lark.chat.utils

/** The one text selection in messages that is active now, and its popup's callback. */
class SelectionManager private constructor() {
    /** What the selection's popup does for the manager. */
    interface Callback {
        fun scheduleDismiss()

        fun onSelectionStart()

        fun onSelectionEnd()

        /** The selection: the one stored when it was made, or the popup's current one. */
        fun getSelectionInfo(useStored: Boolean): SelectionState?

        fun setLocation(location: IntArray)
    }

    var callback: Callback? = null
        private set
    var isEditable = false
        private set
    var isActive = false
        private set

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setEditable(editable: Boolean) {
        isEditable = editable
    }

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun reset() {
        isActive = false
        isEditable = false
    }

    /** Ends the active selection (its popup is dismissed). */
    fun dismiss() {
        callback?.scheduleDismiss()
    }

    companion object {
        private val INSTANCE = SelectionManager()

        @JvmStatic
        fun getInstance(): SelectionManager = INSTANCE
    }
}
