/*
 * Wraps the platform checked-change callback so listeners receive this box typed as UDCheckBox
 * rather than the base button.
 */
package com.norriren.component.universe_design.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The design system's check box. Its listener receives the UDCheckBox itself.
 */
public class UDCheckBox extends AppCompatCheckBox {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(UDCheckBox buttonView, boolean isChecked);
    }

    public UDCheckBox(Context context) {
        super(context);
    }

    public UDCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // A null listener clears the callback. Otherwise the lambda drops the base button argument
        // and passes this instead.
        super.setOnCheckedChangeListener(listener == null ? null
                : (button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }
}
