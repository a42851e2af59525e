package com.bytedance.ee.bear.content.common.morepanel

/**
 * A more panel shown in a container that closes it.
 */
interface CommonMorePanelHost {
    fun setCloseListener(listener: CloseListener?)

    interface CloseListener {
        fun close()
    }
}
