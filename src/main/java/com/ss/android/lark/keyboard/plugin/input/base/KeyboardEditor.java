/*
 * Holds the keyboard this input panel belongs to and the text field found in its input view. A
 * subclass builds the input view, and bindInputView must be called on it before getEditText, which
 * throws until then. Unless getSupportType is overridden, the panel reports plain text, and
 * getInputSupportType passes that on.
 */
package com.ss.android.lark.keyboard.plugin.input.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ss.android.lark.keyboard.Keyboard;
import com.ss.android.lark.keyboard.keyboard2.CalendarPushFlows;

/**
 * The input panel of a keyboard: makes its input view (and an extra view beside it) and binds the
 * text field in it.
 */
public abstract class KeyboardEditor implements CalendarPushFlows, InputSupport {
    private Keyboard keyboard;
    private EditText editText;

    public abstract View createInputView(ViewGroup parent);

    /**
     * The default extra view is an empty View that takes the parent's context.
     */
    public View createExtraView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    /** Finds the text field in the input view. */
    public void bindInputView(View view) {
        editText = findEditText(view);
    }

    /**
     * This is a depth-first search that returns the first EditText among the children in order, or
     * null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public EditText getEditText() {
        // This also throws when bindInputView ran but found no EditText.
        if (editText == null) {
            throw new IllegalStateException("input view not bound");
        }
        return editText;
    }

    public InputSupportType getInputSupportType() {
        return getSupportType();
    }

    @Override
    public InputSupportType getSupportType() {
        return InputSupportType.Text;
    }

    @Override
    public Keyboard getKeyboard() {
        return keyboard;
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        this.keyboard = keyboard;
    }
}
