/*
 * Shows the adapter's titles in a row that does not scroll; in the library, MagicIndicator takes a
 * navigator, and CommonNavigator takes the adapter and scrolls.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2;

/**
 * Stand-in for the MagicIndicator library's tab strip (not served by a registry): the adapter's
 * title views in a row with its indicator drawn over them; once laid out, the indicator gets the
 * titles' positions, and a selected page is shown on the titles and the indicator.
 */
public class MagicIndicator extends FrameLayout {
    private final LinearLayout titles;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2 adapter;
    private c_2 indicator;
    private int selected;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the adapter's titles and indicator. */
    public void setAdapter(net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2 navigatorAdapter) {
        adapter = navigatorAdapter;
        titles.removeAllViews();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            d_2 title = adapter.a(getContext(), i);
            if (title instanceof View) {
                titles.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.a(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(selected);
    }

    /** Shows the page at the position as selected. */
    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titles.getChildAt(i);
            if (child instanceof d_2) {
                if (i == position) {
                    ((d_2) child).a(i, count);
                } else {
                    ((d_2) child).b(i, count);
                }
            }
        }
        if (indicator != null) {
            indicator.a(position, 0f, 0);
        }
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            return;
        }
        List<a_2> positions = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View child = titles.getChildAt(i);
            a_2 data = new a_2();
            data.a = child.getLeft();
            data.c = child.getRight();
            // Text bounds come from measuring a TextView's text around the title's centre (title 0
            // to 200, text 80 wide: e 60, g 140); the library takes them only from titles that
            // report content bounds, else the whole title.
            int textWidth = child instanceof TextView
                    ? (int) ((TextView) child).getPaint().measureText(((TextView) child).getText().toString())
                    : child.getWidth();
            int center = (child.getLeft() + child.getRight()) / 2;
            data.e = center - textWidth / 2;
            data.g = center + textWidth / 2;
            positions.add(data);
        }
        indicator.a(positions);
        indicator.a(selected, 0f, 0);
    }
}
