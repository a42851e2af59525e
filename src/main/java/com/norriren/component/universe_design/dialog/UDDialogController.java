/*
 * Turns a dialog's builder into a view tree, and it needs a fixed call order: attach must run
 * first, since dialog and builder start null and onCreateFooter and createView read both.
 * createView asks the subclass for the content, then for the footer, stacks them vertically, and
 * then finds each action's view by its id anywhere in that tree to set its text, colour, size and
 * click handling. Builder view-click listeners are bound last. Views are built with the dialog's
 * themed context, while action text and colour resources are resolved with the controller's own
 * context.
 */
package com.norriren.component.universe_design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ss.android.lark.jxlh.R;

import java.util.Map;

/**
 * Builds the views of a UDDialog from its builder: the content (onCreateContent) above the action
 * buttons (onCreateFooter), and wires the buttons' and views' click listeners.
 */
public abstract class UDDialogController {
    /**
     * Used for dp conversion and for resolving action text and colour resources; new views take
     * the dialog's context instead.
     */
    protected final Context context;
    /**
     * Null until attach is called.
     */
    private UDDialog dialog;
    private UDBaseDialogBuilder<?> builder;

    public UDDialogController(Context context) {
        this.context = context;
    }

    public UDDialog getDialog() {
        return dialog;
    }

    public UDBaseDialogBuilder<?> getBuilder() {
        return builder;
    }

    /** The body of the dialog, or null for none. */
    public abstract View onCreateContent();

    /** The action buttons: the builder's footer layout, else one button per action. */
    public View onCreateFooter() {
        // With no actions and no footer layout there is no footer at all. A footer layout wins
        // over generated buttons even when actions exist; those actions are then bound only if the
        // layout holds views with their ids.
        if (builder.actions.isEmpty() && builder.footerLayoutRes == 0) {
            return null;
        }
        Context themed = dialog.getContext();
        if (builder.footerLayoutRes != 0) {
            // Inflated without a parent, so the layout root's own layout params are dropped;
            // createView adds it as full width and wrap content.
            return LayoutInflater.from(themed).inflate(builder.footerLayoutRes, null, false);
        }
        boolean vertical = builder.actionOrientation == UDBaseDialogBuilder.ActionBottomOrientation.VERTICAL;
        LinearLayout footer = new LinearLayout(themed);
        footer.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // Each button is 50 dp high; at density 2 that is 100 px.
        int height = dp(50);
        for (UDBaseDialogBuilder.ActionBuilder action : builder.actions) {
            TextView button = new TextView(themed);
            // The id is how createView finds this button again; its text is set there, not here.
            button.setId(action.actionResId);
            button.setGravity(Gravity.CENTER);
            // Falls back to 17 sp; createView sets the size again when the action has one above 0.
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSizeSp > 0 ? action.textSizeSp : 17);
            // Only the primary id gets PRIMARY_COLOR; any colour on the action replaces this in
            // createView.
            button.setTextColor(action.actionResId == R.id.ud_dialog_btn_primary ? UDDialog.PRIMARY_COLOR : UDDialog.textColor(themed));
            // Vertical buttons are full-width rows; horizontal ones have width 0 and weight 1, so
            // three buttons each take a third.
            LinearLayout.LayoutParams params = vertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    : new LinearLayout.LayoutParams(0, height, 1f);
            footer.addView(button, params);
        }
        return footer;
    }

    /**
     * Package-private; must be called before createView or onCreateFooter.
     */
    void attach(UDDialog dialog, UDBaseDialogBuilder<?> builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    /** Puts content and footer together and binds the listeners. */
    View createView() {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Content is added first so it sits above the footer; either may be null and is then left
        // out.
        View content = onCreateContent();
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View footer = onCreateFooter();
        if (footer != null) {
            root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (UDBaseDialogBuilder.ActionBuilder action : builder.actions) {
            // The search covers the whole tree, so an action id placed in the content binds too;
            // an action whose id is absent is skipped silently.
            View view = root.findViewById(action.actionResId);
            if (view == null) {
                continue;
            }
            if (view instanceof TextView) {
                TextView button = (TextView) view;
                CharSequence text = action.resolveText(context);
                if (text != null) {
                    button.setText(text);
                }
                // A colour state list on the action wins over textColorRes; 0 counts as no
                // resource.
                if (action.textColor != null) {
                    button.setTextColor(action.textColor);
                } else if (action.textColorRes != 0) {
                    button.setTextColor(ContextCompat.getColorStateList(context, action.textColorRes));
                }
                if (action.textSizeSp > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSizeSp);
                }
            }
            // The action listener runs before any dismiss, and autoDismiss is read at click time,
            // not when the view is built.
            view.setOnClickListener(v -> {
                if (action.listener != null) {
                    action.listener.onClick(dialog, action.actionResId);
                }
                if (builder.autoDismiss) {
                    dialog.dismiss();
                }
            });
        }
        // Bound after the actions, so for an id in both, this listener replaces the action's and
        // the dialog is not dismissed; null listeners are skipped.
        for (Map.Entry<Integer, DialogInterface.OnClickListener> entry : builder.viewClickListeners.entrySet()) {
            View view = root.findViewById(entry.getKey());
            if (view != null && entry.getValue() != null) {
                // Copied into locals so the lambda captures this entry's id and listener.
                int id = entry.getKey();
                DialogInterface.OnClickListener listener = entry.getValue();
                view.setOnClickListener(v -> listener.onClick(dialog, id));
            }
        }
        return root;
    }

    protected int dp(float value) {
        // Truncates toward zero: 50 dp at density 2.625 is 131.25 px, giving 131.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
