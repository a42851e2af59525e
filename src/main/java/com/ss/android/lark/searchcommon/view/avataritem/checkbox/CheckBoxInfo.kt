package com.ss.android.lark.searchcommon.view.avataritem.checkbox

/** The check box of an avatar item: shown or not, checked, disabled. */
class CheckBoxInfo(private var visible: Boolean = false, private var checked: Boolean = false, private var disabled: Boolean = false) {
    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    fun isVisible() = visible

    fun isChecked() = checked

    fun isDisabled() = disabled
}
