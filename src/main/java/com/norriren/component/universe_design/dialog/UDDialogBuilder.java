/*
 * Collects the settings of a standard dialog in package-private fields through chained setters,
 * each storing one value and returning the builder itself so calls can be strung together. The
 * overloads that take a resource id look the text up at once through the builder's context, so the
 * stored value is the resolved text, not the id. Every field keeps its initial value until its
 * setter is called, and no setter checks its argument.
 */
package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.view.Gravity;

import com.norriren.component.universe_design.checkbox.UDCheckBox;

/**
 * Builds the standard dialog: a title, a message, an optional check box with its hint, and
 * action buttons.
 */
public class UDDialogBuilder extends UDBaseDialogBuilder<UDDialogBuilder> {
    CharSequence title;
    /**
     * Colour resource id; stays 0 until titleColor is called, like the other int fields that have
     * no initialiser.
     */
    int titleColorRes;
    boolean titleBold;
    /**
     * Starts at 17 sp, and the message at 16 sp below; the setters store any int unchanged, so 0
     * or a negative size passes through.
     */
    int titleSizeSp = 17;
    int titleLineCount;
    CharSequence message;
    int messageTextSizeSp = 16;
    int messageTextColorRes;
    /**
     * Centred unless messageGravity is given other Gravity flags, which are stored as passed.
     */
    int messageGravity = Gravity.CENTER;
    CharSequence checkBoxText;
    boolean checkBoxChecked;
    UDCheckBox.OnCheckedChangeListener checkBoxListener;

    public UDDialogBuilder(Context context) {
        super(context);
    }

    public UDDialogBuilder title(int titleRes) {
        // Resolves now via Context.getText, which keeps styling spans; an unknown id throws
        // Resources.NotFoundException.
        return title(context.getText(titleRes));
    }

    public UDDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public UDDialogBuilder titleColor(int colorRes) {
        this.titleColorRes = colorRes;
        return this;
    }

    public UDDialogBuilder titleBold(boolean bold) {
        this.titleBold = bold;
        return this;
    }

    public UDDialogBuilder titleSize(int sizeSp) {
        this.titleSizeSp = sizeSp;
        return this;
    }

    /** The most lines the title takes; 0 for no limit. */
    public UDDialogBuilder titleLineCount(int lineCount) {
        this.titleLineCount = lineCount;
        return this;
    }

    public UDDialogBuilder message(int messageRes) {
        // Same as title(int): the text is resolved here, once, with its spans kept.
        return message(context.getText(messageRes));
    }

    public UDDialogBuilder message(CharSequence message) {
        this.message = message;
        return this;
    }

    public UDDialogBuilder messageTextSize(int sizeSp) {
        this.messageTextSizeSp = sizeSp;
        return this;
    }

    public UDDialogBuilder messageTextColor(int colorRes) {
        this.messageTextColorRes = colorRes;
        return this;
    }

    public UDDialogBuilder messageGravity(int gravity) {
        this.messageGravity = gravity;
        return this;
    }

    /** Shows a check box with this hint below the message. */
    public UDDialogBuilder checkBoxText(CharSequence text) {
        this.checkBoxText = text;
        return this;
    }

    public UDDialogBuilder checkBoxChecked(boolean checked) {
        this.checkBoxChecked = checked;
        return this;
    }

    public UDDialogBuilder checkBoxListener(UDCheckBox.OnCheckedChangeListener listener) {
        this.checkBoxListener = listener;
        return this;
    }
}
