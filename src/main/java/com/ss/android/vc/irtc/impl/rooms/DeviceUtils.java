/*
 * Classifies the device once, when the class initializes, from Build.MODEL and Build.BRAND, and
 * stores the result in platformDeviceType. The in-room helpers combine that stored type with
 * serviceType, which callers assign. They return true only when serviceType is "rooms" and the
 * stored type matches. The public model checks can still be called directly and read Build again
 * each time.
 */
package com.ss.android.vc.irtc.impl.rooms;

import android.os.Build;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(154196);
    }

    /**
     * Compared against the lower-cased model by exact list membership, so entries must be lower
     * case and match the whole model string.
     */
    private static final List<String> YEALINK_QUALCOMM_845_DEVICES = Arrays.asList(
            "meetingbar a20",
            "meetingboard 65",
            "meetingboard 86"
    );

    /**
     * Empty by default, which keeps both in-room checks false until a caller assigns it.
     */
    public static String serviceType = "";

    /**
     * Computed during static initialization. Static fields initialize in the order they are
     * declared, so the model list above must stay declared before this field, or the list lookup
     * would run against a null list.
     */
    public static RtcPlatformDeviceType platformDeviceType = initPlatformDeviceType();

    private static RtcPlatformDeviceType initPlatformDeviceType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365896);
        if (result.isSupported) {
            return (RtcPlatformDeviceType) result.result;
        }
        RtcPlatformDeviceType type;

        // Checks run in this order and the first match wins, so a model containing the substring
        // tested in isIdeaHub1 is classified as IDEAHUB1 even if a later check would also match.
        if (isIdeaHub1()) {
            type = RtcPlatformDeviceType.IDEAHUB1;
        } else if (isIdeaHub2()) {
            type = RtcPlatformDeviceType.IDEAHUB2;
        } else if (isYeaLinkQualcomm845()) {
            type = RtcPlatformDeviceType.YeaLinkQualcomm845;
        } else {
            type = RtcPlatformDeviceType.NORMAL;
        }
        return type;
    }

    @SuppressWarnings("SpellCheckingInspection")
    private static boolean isIdeaHub1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365894);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String model = android.os.Build.MODEL;
        if (model.isEmpty()) {
            return false;
        }
        if (model.toLowerCase(Locale.ROOT).contains("ideahub")) {
            return true;
        }

        return false;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static boolean isIdeaHub2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365895);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        // The brand test ignores case but the model prefix test does not, so a model starting with
        // "tequ-" does not match.
        return !model.isEmpty() && !brand.isEmpty() && brand.toLowerCase(Locale.ROOT).contains("huawei") && model.startsWith("TEQU-");

    }


    public static boolean isIdeaHubInRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365893);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "rooms".equals(DeviceUtils.serviceType) &&
               (platformDeviceType == RtcPlatformDeviceType.IDEAHUB1 || platformDeviceType == RtcPlatformDeviceType.IDEAHUB2);
    }

    public static boolean isYeaLinkQualcomm845() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365892);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Lower-casing with Locale.ROOT keeps the comparison the same whatever the device
        // language.
        String model = Build.MODEL.toLowerCase(Locale.ROOT);
        return !model.isEmpty() && YEALINK_QUALCOMM_845_DEVICES.contains(model);
    }

    public static boolean isYeaLinkQualcomm845InRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365891);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "rooms".equals(DeviceUtils.serviceType) && platformDeviceType == RtcPlatformDeviceType.YeaLinkQualcomm845;
    }
}
