package com.ss.android.lark.keyboard.edittext2.base

/** Names an editor class, and makes editors of it. */
interface ClassSupplier<T> {
    val editorClass: Class<T>

    fun newInstance(): T
}

/** A ClassSupplier of the given class, made through its no-argument constructor. */
class ClassSupplierImpl<T>(override val editorClass: Class<T>) : ClassSupplier<T> {
    override fun newInstance(): T = editorClass.getDeclaredConstructor().newInstance()
}
