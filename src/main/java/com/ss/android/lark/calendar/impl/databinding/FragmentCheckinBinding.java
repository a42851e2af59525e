/*
 * Inflates the check-in QR code tab and finds its views by id once, in the constructor. The tab's
 * code then shows the code, its loading state and the save and share buttons through public
 * fields.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.lark.calendar.impl.framework.widget.CalendarLoadingView;
import com.ss.android.lark.jxlh.R;

/** The views of the check-in QR code tab (layout fragment_checkin), as view binding gives them. */
public final class FragmentCheckinBinding {
    private final View rootView;
    public final View contentLayout;
    public final ImageView qrCodeIv;
    public final CalendarLoadingView loadingView;
    public final View saveBtn;
    public final View shareBtn;

    private FragmentCheckinBinding(View rootView) {
        this.rootView = rootView;
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.qrCodeIv = rootView.findViewById(R.id.qr_code_iv);
        this.loadingView = rootView.findViewById(R.id.loading_view);
        this.saveBtn = rootView.findViewById(R.id.save_btn);
        this.shareBtn = rootView.findViewById(R.id.share_btn);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, the returned root is parent itself and the lookups search its
     * subtree; with false, the layout stays detached.
     */
    public static FragmentCheckinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentCheckinBinding(inflater.inflate(R.layout.fragment_checkin, parent, attachToParent));
    }
}
