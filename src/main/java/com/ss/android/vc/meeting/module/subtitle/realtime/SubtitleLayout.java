/*
 * Supplies the pixel sizes, margins and offsets that place the realtime subtitle panel. It
 * branches on whether the device is a pad, the screen is landscape and the meeting is full screen.
 * Each patched getter first calls PatchProxy and returns its result when that reports isSupported;
 * otherwise it converts fixed dp values with ViewUtils.dp2px. The later helpers build on the
 * earlier getters: getHeight, getWidth and the margin and drag-limit methods combine them with
 * StatusBarMetrics values. A change to a base value such as getPadding or getHorizontalMargin
 * therefore moves every panel measure that reuses it.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.framework.ui.StatusBarMetrics;

public final class SubtitleLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, that result is returned in place of the computed value.
     */
    public static ChangeQuickRedirect redirect;

    static {
        Covode.recordClassIndex(160529);
    }

    /**
     * On a pad the margin is 8dp whatever the flags. On a phone, full screen gives 72dp and
     * anything else gives 8dp. isLandscape is never read.
     */
    public static int getSubtitleMargin(boolean isFullScreen, boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isLandscape ? (byte) 1 : (byte) 0)}, null, redirect, true, 390447);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            return ViewUtils.dp2px(8);
        }
        if (isFullScreen) {
            return ViewUtils.dp2px(72);
        }
        return ViewUtils.dp2px(8);
    }

    /**
     * Returns a dp count, not pixels, so callers such as getHeight must convert it with dp2px;
     * isFullScreen is not read.
     */
    public static int getLandscapeHeight(boolean isFullScreen) {
        return 98;
    }

    public static int getPortraitHeight(boolean isFullScreen) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, null, redirect, true, 390446);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(98);
    }

    public static int getSpacing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 390442);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(48);
    }

    public static int getPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 390445);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(8);
    }

    public static int getTopOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 390444);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(51);
    }

    public static int getBottomPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 390448);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(64);
    }

    /**
     * A pad in portrait gets 8dp. A pad in landscape gets the full-screen or default inset plus
     * 8dp. A phone gets 72dp in full screen and 8dp otherwise, the same as getSubtitleMargin.
     */
    public static int getSubtitleOffset(boolean isFullScreen, boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isLandscape ? (byte) 1 : (byte) 0)}, null, redirect, true, 390443);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            if (!isLandscape) {
                return ViewUtils.dp2px(8);
            }
            if (isFullScreen) {
                return StatusBarMetrics.Dimens.getFullScreenInset() + ViewUtils.dp2px(8);
            }
            return StatusBarMetrics.Dimens.getDefaultInset() + ViewUtils.dp2px(8);
        } else if (isFullScreen) {
            return ViewUtils.dp2px(72);
        } else {
            return ViewUtils.dp2px(8);
        }
    }

    public static int getHorizontalMargin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, 390441);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return ViewUtils.dp2px(8);
    }

    /**
     * Returns -1 wherever no fixed width applies: on every phone, and on a portrait pad whose
     * screen is at most 656dp wide. A wider portrait pad gets 640dp, which leaves at least 8dp on
     * each side. A landscape pad gets the screen width minus the inset minus two 8dp margins; for
     * example, 2000px minus a 100px inset minus 2×16px at density 2 gives 1868px.
     */
    public static int getSubtitleWidth(boolean isFullScreen, boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0), new Byte(isLandscape ? (byte) 1 : (byte) 0)}, null, redirect, true, 390440);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isPad()) {
            int screenWidth = DeviceUtils.getScreenWidth();
            if (isLandscape) {
                if (isFullScreen) {
                    return (screenWidth - StatusBarMetrics.Dimens.getFullScreenInset()) - (ViewUtils.dp2px(8) * 2);
                }
                return (screenWidth - StatusBarMetrics.Dimens.getDefaultInset()) - (ViewUtils.dp2px(8) * 2);
            } else if (screenWidth > ViewUtils.dp2px(656)) {
                return ViewUtils.dp2px(640);
            }
        }
        return -1;
    }

    /** The subtitle view's height in pixels, in landscape or portrait. */
    public static int getHeight(boolean isLandscape) {
        // Landscape converts the dp count from getLandscapeHeight here, while portrait already
        // returns pixels, so both branches come out as 98dp.
        return isLandscape ? ViewUtils.dp2px(getLandscapeHeight(false)) : getPortraitHeight(false);
    }
    /** The panel's height before its first line arrives: one status line. */
    public static int getCollapsedHeight() {
        return ViewUtils.dp2px(40);
    }

    /** The panel's height once lines show. */
    public static int getExpandedHeight(boolean isLandscape) {
        return getHeight(isLandscape);
    }

    /** The space above and below the lines inside the panel. */
    public static int getContentMargin() {
        return getPadding();
    }

    /**
     * The panel's width: the fixed pad width when there is one, else the whole width; a pad with
     * its right side panel open leaves that panel's width free.
     */
    public static int getWidth(boolean isLandscape, boolean isPadRightShowing) {
        // With the pad's right panel open, the width leaves room for that panel's 375dp plus one
        // horizontal margin on each side.
        if (DeviceUtils.isPad() && isPadRightShowing) {
            return DeviceUtils.getScreenWidth() - getPadRightWidth() - getHorizontalMargin() * 2;
        }
        // isFullScreen is passed as false, so a landscape pad uses the default inset. A -1 from
        // getSubtitleWidth is mapped to MATCH_PARENT.
        int width = getSubtitleWidth(false, isLandscape);
        return width > 0 ? width : android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Always the plain horizontal margin; both flags are ignored.
     */
    public static int getLeftMargin(boolean isLandscape, boolean isPadRightShowing) {
        return getHorizontalMargin();
    }

    public static int getRightMargin(boolean isLandscape, boolean isPadRightShowing) {
        // Mirrors getWidth, so that left margin plus width plus right margin equals the screen
        // width. For example, with hm the horizontal margin and prw the right panel width: hm +
        // (screen − prw − 2hm) + (prw + hm) = screen.
        return DeviceUtils.isPad() && isPadRightShowing ? getPadRightWidth() + getHorizontalMargin() : getHorizontalMargin();
    }

    /** The width of the pad's right side panel. */
    private static int getPadRightWidth() {
        return ViewUtils.dp2px(375);
    }

    /** The floating panel's bottom margin when nothing sits below it. */
    public static int getDefaultBottomMargin() {
        return getBottomPadding();
    }

    /** The lowest bottom margin a dragged floating panel may take above the bottom bar. */
    public static int getDragBottomLimit() {
        // The controls height plus the 8dp padding; getDragBottomLimitCompact drops the controls
        // part and keeps only the padding.
        return StatusBarMetrics.Dimens.getControlsHeight() + getPadding();
    }

    /** The same with the bottom bar hidden. */
    public static int getDragBottomLimitCompact() {
        return getPadding();
    }
}
