package com.norriren.arch.jack

/**
 * A one-off happening carried in a screen state, such as "contact added": a new Event instance
 * tells observers that it happened again, even with equal content.
 */
open class Event<out T>(val content: T)
