/*
 * Turns a builder's settings into a dialog window. The constructor picks a light or dark AppCompat
 * dialog theme from the night mode, applies the cancel and dismiss settings, and has the
 * controller build the content. onStart, which runs on each show, then sizes, rounds, places and
 * dims the window from the kept builder.
 */
package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A design-system dialog, made by a UDBaseDialogBuilder: its controller builds the views, the
 * builder's settings shape the window.
 */
public class UDDialog extends AppCompatDialog {
    static final int PRIMARY_COLOR = 0xFF3370FF;
    private static final int LIGHT_TEXT = 0xFF1F2329;
    private static final int DARK_TEXT = 0xFFEBEBEB;
    private static final int LIGHT_BACKGROUND = Color.WHITE;
    private static final int DARK_BACKGROUND = 0xFF2B2F36;

    private final UDBaseDialogBuilder<?> builder;

    UDDialog(Context context, UDBaseDialogBuilder<?> builder, UDDialogController controller) {
        super(context, isDark(context)
                ? androidx.appcompat.R.style.Theme_AppCompat_Dialog
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        this.builder = builder;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        if (builder.onDismissListener != null) {
            setOnDismissListener(builder.onDismissListener);
        }
        // Attaching comes first because the content the controller creates reads the builder and
        // this dialog through it.
        controller.attach(this, builder);
        setContentView(controller.createView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The margin is converted from dp and truncated, e.g. the default 36 at density 3 gives
        // 108 px.
        int margin = (int) (builder.marginDp * metrics.density);
        int width;
        // With a ratio, the width is that share of the screen, capped at the full screen, less
        // both margins: 0.9 × 1080 − 216 = 756 px. Without one, it is the screen less the margins,
        // at most 360 dp: min(864, 1080) = 864 px.
        if (builder.widthRatio > 0) {
            width = (int) (metrics.widthPixels * Math.min(1f, builder.widthRatio)) - 2 * margin;
        } else {
            width = Math.min(metrics.widthPixels - 2 * margin, (int) (360 * metrics.density));
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(isDark(getContext()) ? DARK_BACKGROUND : LIGHT_BACKGROUND);
        float radius = 8 * metrics.density;
        // A bottom-anchored dialog rounds only its top corners so it sits flush on the screen
        // edge. Other gravities round all four.
        if ((builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            background.setCornerRadius(radius);
        }
        window.setBackgroundDrawable(background);
        // A width made negative by large margins is clamped to 0.
        window.setLayout(Math.max(width, 0), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting the dim amount and adding the flag together darken the content behind the dialog
        // by 0.4.
        params.dimAmount = 0.4f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    static boolean isDark(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    static int textColor(Context context) {
        return isDark(context) ? DARK_TEXT : LIGHT_TEXT;
    }
}
