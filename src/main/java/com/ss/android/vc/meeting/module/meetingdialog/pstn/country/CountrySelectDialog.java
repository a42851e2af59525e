/*
 * A full-screen dialog that hosts a CountryListPanel and passes the panel's country picks to a
 * SelectListener. createContentView builds the panel, and filterCountries and the visibility
 * forwarding depend on that panel existing. show runs the parent's show and then onShown, which
 * saves the window's status bar colour, updates it, and hides the keyboard. onDismissed later
 * writes the saved colour back. The order matters: the colour must be saved before
 * updateStatusBarColor overwrites it, or the dismiss would restore the dialog's own colour.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country;

import android.app.Activity;
import android.view.View;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.KeyboardUtils;
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenDialog;
import com.ss.android.vc.meeting.module.control.MeetingContext;
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogParams;
import com.ss.android.vc.mvpBase.MvpView;

public class CountrySelectDialog extends FullScreenDialog<MvpView, MeetingContext> implements CountryPicker {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(157883);
    }

    @Override
    public String getDialogKey() {
        // Fixed key returned to the base dialog to identify this dialog.
        return "country_select";
    }

    protected CountryListPanel listPanel;
    private SelectListener selectListener;
    /**
     * Holds -1 until saveStatusBarColor reads the window's colour. onDismissed writes back
     * whatever value is held at that point.
     */
    private int statusBarColor = -1;

    public CountrySelectDialog(Activity activity, PstnDialogParams data) {
        super(activity, null, data);
    }

    // 记录当前状态栏颜色，关闭时恢复
    void saveStatusBarColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380944).isSupported) {
            return;
        }
        // With no activity there is no window to read, so the colour is left unsaved and the
        // status bar is not updated.
        if (this.getActivity() == null) {
            return;
        }
        // Captured before updateStatusBarColor runs, so the value is the colour the activity had
        // before the dialog took over.
        this.statusBarColor = this.getActivity().getWindow().getStatusBarColor();
        this.updateStatusBarColor();
    }

    @Override
    public void onDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380946).isSupported) {
            return;
        }
        super.onDismissed();
        // Runs after the parent's dismissal handling and puts back the colour captured in onShown.
        this.setStatusBarColor(this.statusBarColor);
    }

    @Override
    public void onShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 380950).isSupported) {
            return;
        }
        super.onShown();
        this.saveStatusBarColor();
        // Hides the activity's soft keyboard when the dialog appears.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 380951).isSupported) {
            return;
        }
        super.onVisibilityChanged(visible);
        // listPanel is null until createContentView runs, so visibility changes that come earlier
        // are not forwarded.
        if (this.listPanel != null) {
            this.listPanel.setPanelVisible(visible);
        }
    }

    @Override
    public View createContentView(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 380945);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // The dialog passes itself to the panel as its CountryPicker, and keeps the panel so later
        // filter and visibility calls can reach it.
        listPanel = new CountryListPanel(activity, (PstnDialogParams) data, this);
        return this.listPanel.createView();
    }

    @Override
    public void show(long duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 380949).isSupported) {
            return;
        }
        super.show(duration);
        // Called here after super.show, so the status bar save and keyboard hiding happen on every
        // show call.
        onShown();
    }

    @Override
    public void filterCountries(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 380947).isSupported) {
            return;
        }
        // Unlike onVisibilityChanged, this has no null check, so it must only be called after
        // createContentView has built listPanel.
        listPanel.filter(value);
    }

    public void onCountrySelected(CountryInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 380948).isSupported) {
            return;
        }
        // A pick made while no listener is set is dropped.
        if (selectListener != null) {
            selectListener.onSelected(info);
        }
    }
    @Override
    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public interface SelectListener {
        boolean CLASS_INDEX_RECORDED = recordClassIndex();

        static boolean recordClassIndex() {
            Covode.recordClassIndex(157884);
            return true;
        }

        void onSelected(CountryInfo info);
    }
}
