/*
 * Picks the country-selection dialog for a PSTN flow: tablets get a CountrySelectTabletDialog, and
 * other devices get a CountrySelectDialog, both built from the same activity and params.
 */
package com.ss.android.vc.meeting.module.meetingdialog.pstn.country;

import android.app.Activity;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.meeting.basedialog.BaseDialog2;
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogParams;

public class CountryDialogFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(157885);
    }

    public static BaseDialog2 create(Activity activity, PstnDialogParams params) {
        // If the patch proxy reports the call as supported, its result is returned and the device
        // check below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, params}, null, changeQuickRedirect, true, 380952);
        if (proxyResult.isSupported) {
            return (BaseDialog2) proxyResult.result;
        }
        if (DeviceUtils.isTablet()) {
            return new CountrySelectTabletDialog(activity, params);
        }
        return new CountrySelectDialog(activity, params);
    }
}
