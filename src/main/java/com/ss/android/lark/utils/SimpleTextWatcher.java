package com.ss.android.lark.utils;

import android.text.Editable;
import android.text.TextWatcher;

/** A text watcher that does nothing unless told to: override the callbacks it needs. */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
