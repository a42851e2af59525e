package com.ss.android.lark.biz.im.api.extension.keyboard.inputstate

/**
 * What the chat keyboard is writing, by state code (1 a new message, 2 and 8 a draft, 4 the
 * re-edit of a sent message, 16 a reply...), with the data of that state (a draft's content, the
 * re-edited message's id...) by key.
 */
open class InputState(val stateCode: Int, val description: String, val extras: Extras = Extras()) {
    /** Names one kind of data a state may carry; T is its type. */
    interface Key<T : Any>

    class Extras {
        private val values = HashMap<Key<*>, Any>()

        @Suppress("UNCHECKED_CAST")
        operator fun <T : Any> get(key: Key<T>): T? = values[key] as T?

        operator fun <T : Any> set(key: Key<T>, value: T) {
            values[key] = value
        }
    }

    override fun toString(): String = "InputState($stateCode, $description)"
}
