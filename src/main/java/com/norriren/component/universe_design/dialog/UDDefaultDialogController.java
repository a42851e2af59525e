/*
 * Builds the content view of the standard dialog from a UDDialogBuilder's fields: a vertical
 * column holding a title, a message and a check box row, each added only when the builder supplies
 * it. It reads the builder and the dialog through the controller, so it runs once both are
 * attached. Each created view gets a fixed R.id.
 */
package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norriren.component.universe_design.checkbox.UDCheckBox;
import com.ss.android.lark.jxlh.R;

/**
 * Builds the standard content of a UDDialogBuilder dialog: title, message and check box row.
 */
public class UDDefaultDialogController extends UDDialogController {
    public UDDefaultDialogController(Context context) {
        super(context);
    }

    @Override
    public View onCreateContent() {
        // A builder of any other type has none of these fields, so no content is made and null is
        // returned.
        if (!(getBuilder() instanceof UDDialogBuilder)) {
            return null;
        }
        UDDialogBuilder builder = (UDDialogBuilder) getBuilder();
        // Views are made with the dialog's context so they take its light or dark theme, and text
        // defaults to the matching theme colour.
        Context themed = getDialog().getContext();
        int textColor = UDDialog.textColor(themed);
        LinearLayout content = new LinearLayout(themed);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(20), dp(24), dp(20), dp(20));

        // An empty or null title adds no view, and the message then becomes the first child.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(themed);
            title.setId(R.id.ud_dialog_title);
            title.setText(builder.title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSizeSp);
            // A colour resource, when set, is resolved with the controller's context rather than
            // the dialog's themed one.
            title.setTextColor(builder.titleColorRes != 0 ? ContextCompat.getColor(context, builder.titleColorRes) : textColor);
            if (builder.titleBold) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // A positive line count caps the title and ends it with an ellipsis. Zero or less lets
            // it wrap freely.
            if (builder.titleLineCount > 0) {
                title.setMaxLines(builder.titleLineCount);
                title.setEllipsize(TextUtils.TruncateAt.END);
            }
            content.addView(title, matchWidth(0));
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(themed);
            message.setId(R.id.ud_dialog_message);
            message.setText(builder.message);
            message.setGravity(builder.messageGravity);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.messageTextSizeSp);
            message.setTextColor(builder.messageTextColorRes != 0 ? ContextCompat.getColor(context, builder.messageTextColorRes) : textColor);
            // The message gets the dp(8) top gap only when a title sits above it. A message-only
            // dialog starts flush at the padding.
            content.addView(message, matchWidth(content.getChildCount() > 0 ? dp(8) : 0));
        }
        // Only null hides the row. An empty text still shows the box with a blank hint.
        if (builder.checkBoxText != null) {
            LinearLayout row = new LinearLayout(themed);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            UDCheckBox checkBox = new UDCheckBox(themed);
            checkBox.setId(R.id.ud_dialog_checkbox);
            checkBox.setChecked(builder.checkBoxChecked);
            if (builder.checkBoxListener != null) {
                checkBox.setOnCheckedChangeListener(builder.checkBoxListener);
            }
            row.addView(checkBox);
            TextView hint = new TextView(themed);
            hint.setId(R.id.ud_dialog_checkbox_hint);
            hint.setText(builder.checkBoxText);
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hint.setTextColor(textColor);
            // Tapping the hint toggles the box, which also fires its listener when the state
            // changes.
            hint.setOnClickListener(v -> checkBox.toggle());
            row.addView(hint);
            content.addView(row, matchWidth(dp(12)));
        }
        return content;
    }

    private static LinearLayout.LayoutParams matchWidth(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }
}
