/*
 * A keyboard panel that hosts an editor's input view. On construction it points the editor at this
 * keyboard, fills insets container 3 with the editor's input view and container 2 with its extra
 * view, and then binds the input view back to the editor. It also gives the middle container the
 * overlay background and 12 dp horizontal padding, and enables wrapper animation.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor

class InputKeyboardPanel(context: Context, keyboardWrapper: ImeWrapperView, keyboardMenu: KeyboardMenu,
                         keyboardEditor: KeyboardEditor,
                         keyboardContext: KeyboardContext,
                         keyboardOverlay: KeyboardOverlay
) : BasicKeyboard(context, keyboardWrapper, keyboardMenu, keyboardContext, keyboardOverlay) {

    private val keyboardEditor: KeyboardEditor
    private lateinit var inputView: View

    init {
        this.keyboardEditor = keyboardEditor
        putElement(ClickListener.KEYBOARD_EDITOR, keyboardEditor)
        // Runs after keyboardEditor is assigned, because transitionTarget reads that property.
        transitionTarget()

        val background = UDColorUtils.getColor(context, R.color.bg_body_overlay)
        val padding = UIUtils.dp2px(context, 12f)
        getMiddleContainer().apply {
            setBackgroundColor(background)
            // Only the left and right padding change; the top and bottom keep their current
            // values.
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        imeWrapper.setAnimationEnable(true)
    }

    private fun transitionTarget() {
        keyboardEditor.keyboard = this
        // If container 3 is absent, inputView stays uninitialized, and the bindInputView call
        // below throws UninitializedPropertyAccessException.
        val secondContainer = getInsetsContainer(3)
        if (secondContainer != null) {
            // Existing children are removed first, so the container holds only the newly created
            // view.
            secondContainer.removeAllViews()
            inputView = keyboardEditor.createInputView(secondContainer)
            secondContainer.addView(inputView)
        }

        val firstContainer = getInsetsContainer(2)
        if (firstContainer != null) {
            firstContainer.removeAllViews()
            firstContainer.addView(keyboardEditor.createExtraView(firstContainer))
        }
        keyboardEditor.bindInputView(inputView)
    }

    /**
     * Returns the input view created in transitionTarget, not the container holding it.
     */
    override fun getKeyboardView(): View {
        return inputView
    }
}
