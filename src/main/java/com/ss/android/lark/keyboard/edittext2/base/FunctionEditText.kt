package com.ss.android.lark.keyboard.edittext2.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field that carries editors: each kind of content (images, videos, rich text...) is put
 * in and read out by its editor, made once per field from its supplier and attached to it.
 */
open class FunctionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val editors = HashMap<Class<*>, Any>()

    fun <T> getEditor(supplier: ClassSupplier<T>): T {
        @Suppress("UNCHECKED_CAST")
        return editors.getOrPut(supplier.editorClass) {
            val editor = supplier.newInstance()
            (editor as? EditorBase<*>)?.attach(this)
            editor as Any
        } as T
    }
}
