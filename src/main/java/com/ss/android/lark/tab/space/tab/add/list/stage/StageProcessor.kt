package com.ss.android.lark.tab.space.tab.add.list.stage

/**
 * One stage of what the add-tab page makes of typed or pasted text (a document link, another
 * link, a search key). A stage that [matches] the text handles it: it clears what the other
 * stages showed, then does its work.
 */
abstract class StageProcessor : StageHandler {
    abstract val name: String

    abstract fun matches(text: String): Boolean

    /** Runs this stage on [text]; true when it took the text. */
    open fun canHandle(text: String): Boolean {
        onTextChanged(text)
        val handled = handleText(text)
        onTextCommitted(handled, text)
        return handled
    }
}
