/*
 * Computes vertical offsets that keep the realtime subtitle panel clear of the title bar, top bar,
 * controls, recording indicator and sketch toolbar for the current orientation and meeting state.
 * Small private helpers each return one piece, or 0 when that piece does not apply. The public
 * methods add these pieces up: getTotalOffset joins the status-bar margin and title-bar offset,
 * and getSubtitleLayoutHeight sums the sketch, controls, recording and sketch-inset parts. The
 * clamp methods bound where a dragged panel may go. Pads take separate branches that skip most of
 * the phone-only parts.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.framework.ui.StatusBarMetrics;
import com.ss.android.vc.meeting.module.sketch.SketchUiType;

public class SubtitleSizeCalculator {
    public static ChangeQuickRedirect redirect;

    static {
        Covode.recordClassIndex(160530);
    }

    /**
     * Returns the title bar height only when the top bar is hidden; isPortrait is not read.
     */
    private static int getTrailingOffset(boolean isPortrait, boolean isTopbarShow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isTopbarShow ? (byte) 1 : (byte) 0)}, null, redirect, true, 390451);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isTopbarShow) {
            return 0;
        }
        return StatusBarMetrics.Dimens.getTitleBarHeight();
    }

    /**
     * Returns the status bar height on any pad and on a landscape phone; a portrait phone gets 0.
     * isTopbarShow is not read.
     */
    private static int getBaseMargin(boolean isPortrait, boolean isTopbarShow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isTopbarShow ? (byte) 1 : (byte) 0)}, null, redirect, true, 390456);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            return DeviceUtils.getStatusBarHeight();
        }
        if (isPortrait) {
            return 0;
        }
        return DeviceUtils.getStatusBarHeight();
    }

    /**
     * Landscape always gets 8dp. Portrait gets 36dp only for PANEL_SKETCH_UI_TYPE, and 0
     * otherwise.
     */
    private static int getSketchTopInset(boolean isPortrait, SketchUiType sketchUiType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), sketchUiType}, null, redirect, true, 390454);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!isPortrait) {
            return ViewUtils.dp2px(8);
        }
        if (sketchUiType == SketchUiType.PANEL_SKETCH_UI_TYPE) {
            return ViewUtils.dp2px(36);
        }
        return 0;
    }

    /**
     * A pad gets the top bar height and a full-screen phone gets 0. Otherwise a portrait phone
     * gets 0 and a landscape phone gets the top bar height, except when an active sketch uses
     * HIDDEN_SKETCH_UI_TYPE, which gives 0 in both orientations.
     */
    private static int getSketchLayoutOffset(boolean isPortrait, boolean isFullScreen, boolean isSketchActive, SketchUiType sketchUiType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isSketchActive ? (byte) 1 : (byte) 0), sketchUiType}, null, redirect, true, 390452);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            return StatusBarMetrics.Dimens.getTopBarHeight();
        }
        if (isFullScreen) {
            return 0;
        }
        if (!isSketchActive || sketchUiType != SketchUiType.HIDDEN_SKETCH_UI_TYPE) {
            return isPortrait ? 0 : StatusBarMetrics.Dimens.getTopBarHeight();
        }
        return 0;
    }

    /**
     * A pad gets 0, and so does a phone with the top bar shown in full screen. Otherwise the
     * result is the controls height, unless the top bar is shown, the sketch is active and the
     * hidden sketch UI is in use all at once, which gives 0. isPortrait and isCallSpeech are not
     * read.
     */
    private static int getControlsOffset(boolean isPortrait, boolean isCallSpeech, boolean isTopBarShown, boolean isFullScreen, boolean isSketchActive, SketchUiType sketchUiType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isCallSpeech ? (byte) 1 : (byte) 0), new Byte(isTopBarShown ? (byte) 1 : (byte) 0), new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isSketchActive ? (byte) 1 : (byte) 0), sketchUiType}, null, redirect, true, 390450);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            return 0;
        }
        if (isTopBarShown && isFullScreen) {
            return 0;
        }
        if (!isTopBarShown || !isSketchActive || sketchUiType != SketchUiType.HIDDEN_SKETCH_UI_TYPE) {
            return StatusBarMetrics.Dimens.getControlsHeight();
        }
        return 0;
    }

    /**
     * Gives 5dp in portrait and 9dp in landscape; getSubtitleLayoutHeight adds it only while
     * recording.
     */
    private static int getBaseHeight(boolean isPortrait) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0)}, null, redirect, true, 390449);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (isPortrait) {
            return ViewUtils.dp2px(5);
        }
        return ViewUtils.dp2px(9);
    }

    public static int getTotalOffset(boolean isPortrait, boolean isTopbarShow) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isTopbarShow ? (byte) 1 : (byte) 0)}, null, redirect, true, 390453);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // For example, a landscape phone with the top bar hidden gets status bar height plus title
        // bar height, while a portrait phone with the top bar shown gets 0 + 0.
        return getBaseMargin(isPortrait, isTopbarShow) + getTrailingOffset(isPortrait, isTopbarShow);
    }

    public static int getSubtitleLayoutHeight(boolean isPortrait, boolean isFullScreen, boolean isControlVisible, boolean isTopBarShown, boolean isCallSspeech, boolean isMeetingRecording, boolean isSketchActive, SketchUiType uiType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isPortrait ? (byte) 1 : (byte) 0), new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isControlVisible ? (byte) 1 : (byte) 0), new Byte(isTopBarShown ? (byte) 1 : (byte) 0), new Byte(isCallSspeech ? (byte) 1 : (byte) 0), new Byte(isMeetingRecording ? (byte) 1 : (byte) 0), new Byte(isSketchActive ? (byte) 1 : (byte) 0), uiType}, null, redirect, true, 390455);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int sketchLayoutOffset = getSketchLayoutOffset(isPortrait, isFullScreen, isSketchActive, uiType);
        if (DeviceUtils.isPad()) {
            // A pad adds a fixed 24dp to the sketch offset, or subtracts 40dp in full screen, so
            // the result can fall below the sketch offset. The controls, recording and
            // sketch-inset parts are never added on a pad.
            return sketchLayoutOffset + ViewUtils.dp2px(isFullScreen ? -40 : 24);
        }
        // A phone starts from the sketch offset plus an 8dp gap. For example, a portrait phone
        // that is not full screen, with controls visible, no sketch and no recording, gets 0 + 8dp
        // + the controls height.
        int height = sketchLayoutOffset + ViewUtils.dp2px(8);
        if (isControlVisible || isTopBarShown) {
            height += getControlsOffset(isPortrait, isCallSspeech, isTopBarShown, isFullScreen, isSketchActive, uiType);
        }
        if (isMeetingRecording) {
            height += getBaseHeight(isPortrait);
        }
        // The sketch top inset is added only while a sketch is active, so an inactive sketch
        // ignores uiType here.
        return !isSketchActive ? height : height + getSketchTopInset(isPortrait, uiType);
    }
    /** The highest point (from the page's top) the dragged panel may reach: below the top bar unless immersed. */
    public static int getClampTop(boolean isLandscape, boolean isImmersed) {
        // Portrait is passed as !isLandscape, and getBaseMargin ignores the second argument. The
        // top is therefore the status bar height, except on a portrait phone where it is 0, and
        // the top bar height is added unless immersed.
        int top = getBaseMargin(!isLandscape, !isImmersed);
        return isImmersed ? top : top + StatusBarMetrics.Dimens.getTopBarHeight();
    }

    /**
     * How far above the page's bottom the dragged panel must stay: over the bottom bar and the
     * system inset, and over the shared content's controls while another participant shares.
     */
    public static int getClampBottom(boolean isLandscape, boolean isImmersed, int topBarHeight, boolean isScreenSharing,
                                     boolean isSharedContentShowing, int bottomBarHeight, int topInset, int bottomInset) {
        // Starts from the system bottom inset and adds the bottom bar when not immersed. In
        // portrait, while sharing with its content shown, it also adds topBarHeight. topInset is
        // not read. For example, an inset of 40, a bar of 120 and a portrait share with
        // topBarHeight 96 give 256.
        int bottom = bottomInset;
        if (!isImmersed) {
            bottom += bottomBarHeight;
        }
        if (isScreenSharing && isSharedContentShowing && !isLandscape) {
            bottom += topBarHeight;
        }
        return bottom;
    }
}
