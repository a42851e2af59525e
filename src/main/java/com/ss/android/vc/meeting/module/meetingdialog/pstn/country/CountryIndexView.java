/*
 * Builds a vertical column of small clickable labels, one per string given to setIndex, and
 * reports a tapped label's text to the registered IndexListener. setIndex clears the old labels
 * first, so each call replaces the column rather than adding to it. A tap goes from the label's
 * click handler to onItemClick, then notifyIndexSelected, then the listener. The listener is read
 * at tap time, so it can be set before or after setIndex.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.integrator.lancet.LancetHook;
import com.ss.android.lark.jxlh.R;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.common.widget.LineHeightTextView;

import java.util.List;

/**
 * 索引列表视图，点击某个索引时回调 {@link IndexListener}
 */
public class CountryIndexView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setIndexListener is called; taps made while it is null are dropped in
     * notifyIndexSelected.
     */
    private IndexListener indexListener;

    static {
        Covode.recordClassIndex(157875);
    }

    public CountryIndexView(Context context) {
        super(context);

        initView();
    }

    public CountryIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CountryIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380921).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
    }

    /**
     * Static helper that records the "removeAllViews" call through LancetHook and then removes
     * every child of the given view.
     */
    public static void clearViews(CountryIndexView view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 380919).isSupported) {
            return;
        }
        LancetHook.record("removeAllViews");
        view.removeAllViews();
    }

    /**
     * 要显示的Index列表
     */
    public void setIndex(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 380923).isSupported) {
            return;
        }
        // Without this, calling setIndex twice would stack the new labels under the old ones.
        clearViews(this);

        // An empty list leaves the view with no children, and a duplicate string gets its own
        // label that reports the same text.
        for (String text : list) {
            LineHeightTextView tv = new LineHeightTextView(getContext());
            tv.setTextColor(ViewUtils.getColor(R.color.ud_N500));
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setText(text);
            // The lambda captures this iteration's text, so each label reports its own string
            // rather than the last one in the list.
            tv.setOnClickListener((v)-> onItemClick(text, v));

            // Each label is fixed at 11dp wide and takes its height from its text, so the column
            // is as tall as the sum of its labels.
            addView(tv, new LayoutParams(ViewUtils.dp(11), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onItemClick(String text, View v) {
        if (PatchProxy.proxy(new Object[]{text, v}, this, changeQuickRedirect, false, 380922).isSupported) {
            return;
        }
        notifyIndexSelected(text);
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    private void notifyIndexSelected(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 380924).isSupported) {
            return;
        }
        // The null check lets labels exist and be tapped before any listener is set.
        if (indexListener != null) {
            indexListener.onIndexSelected(text);
        }
    }

    public interface IndexListener {
        boolean CLASS_INDEX_RECORDED = recordClassIndex();

        static boolean recordClassIndex() {
            Covode.recordClassIndex(157876);
            return true;
        }

        void onIndexSelected(String index);
    }
}
