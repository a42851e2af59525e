package com.norriren.component.ui.dialog;

import android.content.Context;

import com.norriren.component.universe_design.dialog.UDDialogBuilder;

/**
 * The older LKUI name of the standard dialog builder. It builds the same dialog as
 * {@link UDDialogBuilder}; the type parameter is kept for callers that write
 * {@code new LKUIDialogBuilder<>(context)}.
 */
public class LKUIDialogBuilder<T> extends UDDialogBuilder {

    public LKUIDialogBuilder(Context context) {
        super(context);
    }
}
