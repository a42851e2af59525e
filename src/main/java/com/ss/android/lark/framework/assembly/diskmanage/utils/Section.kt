package com.ss.android.lark.framework.assembly.diskmanage.utils

/**
 * The leading sections of an encrypted file's header, in the order they are stored, with their
 * lengths in bytes.
 */
enum class Section(val length: Int) {
    MAGIC_1(8),
    MAGIC_2(8),
    VERSION(1)
}
