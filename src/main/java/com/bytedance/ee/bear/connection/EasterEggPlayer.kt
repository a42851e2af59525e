package com.bytedance.ee.bear.connection

/** Told when the network comes back (with its kind) and when it goes away. */
interface EasterEggPlayer {
    fun onConnected(type: NetworkType)

    fun onDisconnected()
}
