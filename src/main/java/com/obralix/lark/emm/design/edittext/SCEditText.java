package com.obralix.lark.emm.design.edittext;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/** The design system's text box, used where the app's copy rules apply. */
public class SCEditText extends EditText {
    public SCEditText(Context context) {
        super(context);
    }

    public SCEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
