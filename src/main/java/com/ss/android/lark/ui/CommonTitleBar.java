/*
 * Builds its views in code: a start-aligned left layout holding an icon and a text, a bold centred
 * title, and an end-aligned right layout that starts with a hidden text view. The title is stored
 * and re-rendered whenever it or the subtitle size or colour changes, and text after its first
 * line break is styled as a subtitle. Each added action gets a view in the right layout,
 * remembered in actionViews. The first text action reuses the built-in right text, and
 * removeAllActions hides that view rather than removing it, so later actions can reuse it.
 */
package com.ss.android.lark.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's title bar: a left button (icon and/or text), a centred title, and actions at the
 * right end.
 */
public class CommonTitleBar extends FrameLayout implements IActionTitlebar {
    private static final int TEXT_COLOR = 0xFF1F2329;
    private static final int ACTION_COLOR = 0xFF3370FF;

    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightText;
    /**
     * Keeps views in the order their actions were added; getViewByAction looks them up and
     * removeAllActions walks them.
     */
    private final Map<Action, View> actionViews = new LinkedHashMap<>();
    /**
     * Kept so the subtitle setters can rebuild the spans from the full text.
     */
    private CharSequence title;
    /**
     * Zero leaves the subtitle at the title's size; likewise a subtitle colour of zero leaves it
     * in the title's colour, so a fully transparent subtitle cannot be set.
     */
    private float subTitleSizeSp;
    private int subTitleColor;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setVisibility(GONE);
        leftLayout.addView(leftImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftText = newTextView(context, 16, TEXT_COLOR);
        leftText.setVisibility(GONE);
        leftLayout.addView(leftText);
        // Matching the parent's height makes the whole left strip, padding included, the target of
        // setLeftClickListener.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = newTextView(context, 17, TEXT_COLOR);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 72dp margins on each side narrow the title's room, so a long single-line title ends
        // in an ellipsis.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        rightText = newTextView(context, 16, ACTION_COLOR);
        rightText.setVisibility(GONE);
        // rightText stays child 0 of rightLayout for the bar's whole life; it is hidden until a
        // text action takes it.
        rightLayout.addView(rightText);
    }

    private TextView newTextView(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Converts through the display metrics and truncates; at density 2.75, dp(12) is 33 pixels and
     * dp(24) is 66.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        showTitle();
    }

    /** Shows the title; a second line (after a line break) is the subtitle, in its own size and colour. */
    private void showTitle() {
        CharSequence text = title;
        // A null title gives -1 and takes the single-line path, which clears the text.
        int lineBreak = text == null ? -1 : TextUtils.indexOf(text, '\n');
        if (lineBreak < 0) {
            titleView.setSingleLine(true);
            titleView.setText(text);
            return;
        }
        titleView.setSingleLine(false);
        // Two lines at most: for "A\nB\nC" the third line is not shown, though the spans below
        // still run to the end of the text.
        titleView.setMaxLines(2);
        SpannableString styled = new SpannableString(text);
        if (subTitleSizeSp > 0) {
            // The span covers everything after the break; for "Chat\n3 members" the break is at 4,
            // so characters 5 to 14 are styled. The true flag reads the size as dp, and the cast
            // drops any fraction, so 12.5 becomes 12.
            styled.setSpan(new AbsoluteSizeSpan((int) subTitleSizeSp, true), lineBreak + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (subTitleColor != 0) {
            styled.setSpan(new ForegroundColorSpan(subTitleColor), lineBreak + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(styled);
    }

    public void setSubTitleSize(float sizeSp) {
        subTitleSizeSp = sizeSp;
        showTitle();
    }

    public void setSubTitleColor(int color) {
        subTitleColor = color;
        showTitle();
    }

    /** The centred title text. */
    public TextView getCenterText() {
        return titleView;
    }

    /** The layout of the actions at the right end. */
    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void setTitle(int titleRes) {
        setTitle(getContext().getText(titleRes));
    }

    public void setMainTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftText(int textRes) {
        setLeftText(getContext().getText(textRes));
    }

    /** Shows only the text on the left, without an icon. */
    public void setLeftTextOnly(int textRes) {
        setLeftImageDrawable(null);
        setLeftText(textRes);
    }

    public void setLeftImageResource(int drawableRes) {
        setLeftImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public void setLeftImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
        leftImage.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /** The text view at the right end that the first text action uses. */
    public TextView getRightText() {
        return rightText;
    }

    public void setRightVisible(boolean visible) {
        rightLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public View addAction(Action action) {
        View view;
        if (action instanceof TextAction) {
            TextAction textAction = (TextAction) action;
            // Only the first text action, added while no action exists and rightText is hidden,
            // reuses rightText; any later one gets a fresh 16sp view in ACTION_COLOR.
            TextView textView = actionViews.isEmpty() && rightText.getVisibility() == GONE
                    ? rightText : newTextView(getContext(), 16, ACTION_COLOR);
            textView.setText(textAction.getText());
            // A colour resource or size of zero keeps whatever colour or size the view already
            // has.
            if (textAction.getTextColorRes() != 0) {
                textView.setTextColor(ContextCompat.getColorStateList(getContext(), textAction.getTextColorRes()));
            }
            if (textAction.getTextSizeSp() > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textAction.getTextSizeSp());
            }
            textView.setVisibility(VISIBLE);
            view = textView;
        } else {
            ImageView imageView = new ImageView(getContext());
            if (action instanceof ImageAction) {
                imageView.setImageDrawable(((ImageAction) action).getDrawable());
            }
            view = imageView;
        }
        view.setOnClickListener(action::performAction);
        // rightText already sits in rightLayout, so only newly made views are attached here.
        if (view.getParent() == null) {
            LinearLayout.LayoutParams params = view instanceof ImageView
                    ? new LinearLayout.LayoutParams(dp(24), dp(24))
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 16dp gap is added when another view already shows before this one, meaning
            // rightText is visible or the layout holds more than the hidden rightText. The first
            // image action beside a hidden rightText gets no margin; the second gets 16dp.
            params.leftMargin = rightLayout.getChildCount() > 1 || rightText.getVisibility() == VISIBLE ? dp(16) : 0;
            rightLayout.addView(view, params);
        }
        actionViews.put(action, view);
        return view;
    }

    /** The view made for the action, or null if it was not added. */
    public View getViewByAction(Action action) {
        return actionViews.get(action);
    }

    public void removeAllActions() {
        for (View view : actionViews.values()) {
            // rightText is hidden and its listener dropped, but it is left in place for reuse;
            // every other action view is detached.
            if (view == rightText) {
                rightText.setVisibility(GONE);
                rightText.setOnClickListener(null);
            } else {
                rightLayout.removeView(view);
            }
        }
        // Emptying the map is what lets the next text action take rightText again.
        actionViews.clear();
    }
}
