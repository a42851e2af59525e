package com.ss.android.lark.keyboard.event

/** The keyboard now takes this height (0 when hidden). Taken from a pool: recycle it after dispatching. */
class KeyboardVisibilityEvent private constructor() : KeyboardEvent() {
    var height: Int = 0
        private set

    fun recycle() {
        synchronized(pool) { if (pool.size < MAX_POOL) pool.add(this) }
    }

    override fun toString(): String = "KeyboardVisibilityEvent($height)"

    companion object {
        private const val MAX_POOL = 4
        private val pool = ArrayList<KeyboardVisibilityEvent>()

        @JvmStatic
        fun obtain(height: Int): KeyboardVisibilityEvent {
            val event = synchronized(pool) { if (pool.isEmpty()) null else pool.removeAt(pool.size - 1) } ?: KeyboardVisibilityEvent()
            event.height = height
            return event
        }
    }
}
