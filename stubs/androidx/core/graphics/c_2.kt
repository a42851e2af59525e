package androidx.core.graphics

/**
 * Stand-in for an obfuscated name of androidx.core's Insets class: holds the real Insets it
 * stands for.
 */
class c_2(val insets: Insets)
