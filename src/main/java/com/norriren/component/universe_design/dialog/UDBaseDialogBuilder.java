package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the settings of a design-system dialog: its window (width, gravity, margin), how it
 * may be dismissed, its action buttons and the controller that builds its views. build makes the
 * UDDialog; show also shows it.
 */
public class UDBaseDialogBuilder<T extends UDBaseDialogBuilder<T>> {
    public enum ActionBottomOrientation {
        HORIZONTAL,
        VERTICAL
    }

    protected final Context context;
    float widthRatio;
    int gravity = Gravity.CENTER;
    int marginDp = 36;
    boolean cancelable = true;
    boolean cancelOnTouchOutside = true;
    boolean autoDismiss = true;
    DialogInterface.OnDismissListener onDismissListener;
    UDDialogController controller;
    int footerLayoutRes;
    ActionBottomOrientation actionOrientation = ActionBottomOrientation.HORIZONTAL;
    final List<ActionBuilder> actions = new ArrayList<>();
    final Map<Integer, DialogInterface.OnClickListener> viewClickListeners = new LinkedHashMap<>();

    public UDBaseDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** The dialog's width as a fraction of the screen width; unset, it is the screen less the margins. */
    public T width(float widthRatio) {
        this.widthRatio = widthRatio;
        return self();
    }

    public T gravity(int gravity) {
        this.gravity = gravity;
        return self();
    }

    /** The space kept between the dialog and each side of the screen. */
    public T marginInDp(int marginDp) {
        this.marginDp = marginDp;
        return self();
    }

    public T cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T cancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return self();
    }

    /** Whether tapping an action button dismisses the dialog after its listener ran (default yes). */
    public T autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return self();
    }

    public T onDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
        return self();
    }

    /** Replaces the controller that builds the dialog's views. */
    public T controller(UDDialogController controller) {
        this.controller = controller;
        return self();
    }

    /** A layout holding the action buttons, found by the ids given to addActionButton. */
    public T footerLayoutRes(int layoutRes) {
        this.footerLayoutRes = layoutRes;
        return self();
    }

    public T actionButtonOrientation(ActionBottomOrientation orientation) {
        this.actionOrientation = orientation;
        return self();
    }

    public T addActionButton(int actionResId, int textRes, DialogInterface.OnClickListener listener) {
        return addActionButton(new ActionBuilder().actionResId(actionResId).text(textRes).onClickListener(listener));
    }

    public T addActionButton(int actionResId, CharSequence text, DialogInterface.OnClickListener listener) {
        return addActionButton(new ActionBuilder().actionResId(actionResId).text(text).onClickListener(listener));
    }

    public T addActionButton(ActionBuilder action) {
        actions.add(action);
        return self();
    }

    /** Calls the listener when the view with this id, anywhere in the dialog, is clicked. */
    public T addViewClickListener(int viewId, DialogInterface.OnClickListener listener) {
        viewClickListeners.put(viewId, listener);
        return self();
    }

    /** The controller used when none was set. */
    protected UDDialogController createDefaultController() {
        return new UDDefaultDialogController(context);
    }

    public UDDialog build() {
        return new UDDialog(context, this, controller != null ? controller : createDefaultController());
    }

    public UDDialog show() {
        UDDialog dialog = build();
        dialog.show();
        return dialog;
    }

    /** One action button: the view id it takes, its text and look, and its click listener. */
    public static class ActionBuilder {
        int actionResId;
        int textRes;
        CharSequence text;
        int textSizeSp;
        int textColorRes;
        Integer textColor;
        DialogInterface.OnClickListener listener;

        public ActionBuilder actionResId(int actionResId) {
            this.actionResId = actionResId;
            return this;
        }

        public ActionBuilder text(int textRes) {
            this.textRes = textRes;
            return this;
        }

        public ActionBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public ActionBuilder textSize(int textSizeSp) {
            this.textSizeSp = textSizeSp;
            return this;
        }

        public ActionBuilder textColorRes(int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public ActionBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public ActionBuilder onClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        CharSequence resolveText(Context context) {
            if (text != null) {
                return text;
            }
            return textRes != 0 ? context.getText(textRes) : null;
        }
    }
}
