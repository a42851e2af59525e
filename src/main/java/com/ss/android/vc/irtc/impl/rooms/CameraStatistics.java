/*
 * Keeps process-wide frame counters for the camera pipeline and logs their rates. Each captured,
 * rendered or pushed frame bumps a counter. The camera-frame call also acts as the clock: once
 * more than five seconds have passed since its window began, it logs one line with camera, render
 * and per-resolution push fps, then starts a new window. Push frames are grouped by height in
 * steps of 180. clear() resets all counters and the one-time start logs.
 */
package com.ss.android.vc.irtc.impl.rooms;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.irtc.KeyboardContext;

import java.util.BitSet;

public class CameraStatistics {
    static {
        Covode.recordClassIndex(154194);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean hasRendered;
    private static long mCameraTime;
    private static float mCameraFrameCount;
    private static float mRenderFrameCount;
    /**
     * Push-frame counts per height bucket: index i holds frames of height (i+1)*180, so the six
     * buckets cover 180p through 1080p.
     */
    private static int[] mResolutionFpsArr = new int[6];
    /**
     * Records which buckets have already logged their start message; only clear() resets it, the
     * five-second window does not.
     */
    private static BitSet mResolutionPushedBitSet = new BitSet(mResolutionFpsArr.length);

    private static void appendPushArrayDesc(StringBuilder builder, long duration) {
        if (PatchProxy.proxy(new Object[]{builder, duration}, null, changeQuickRedirect, true, 365886).isSupported) {
            return;
        }
        for (int i = 0; i < mResolutionFpsArr.length; i++) {
            // The label comes from the index, e.g. index 3 gives 720p. The rate is
            // count*1000/duration, so 150 frames over 5000 ms prints 30.
            int p = (i + 1) * 180;
            builder.append(p).append("p:")
                    .append((int) (mResolutionFpsArr[i] * 1000 / duration)).append(";");
        }
    }

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365885).isSupported) {
            return;
        }
        mCameraFrameCount = mCameraTime = 0;
        mRenderFrameCount = 0;
        hasRendered = false;
        clearPushArray();
        mResolutionPushedBitSet.clear();
    }

    private static void clearPushArray() {
        for (int i = 0; i < mResolutionFpsArr.length; i++) {
            mResolutionFpsArr[i] = 0;
        }
    }

    public static void newCameraFrame() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365888).isSupported) {
            return;
        }
        // A zero start time means no window is open, so the first camera frame after clear() opens
        // one.
        if (mCameraTime == 0) {
            mCameraTime = System.currentTimeMillis();
            KeyboardContext.logInfo("CameraStatistics", "Camera fps start");
        }
        mCameraFrameCount++;
        final long duration = System.currentTimeMillis() - mCameraTime;
        // A window closes on the first camera frame after 5 s, so duration is above 5000 here and
        // the divisions cannot be by zero. Render and push rates are reported only from this
        // point, so without camera frames nothing is logged.
        if (duration > 5000) {
            final StringBuilder builder = new StringBuilder();
            builder.append("Camera fps: ")
                    .append((int) (mCameraFrameCount * 1000 / duration))
                    .append(" # Render fps: ")
                    .append((int) (mRenderFrameCount * 1000 / duration))
                    .append(" # ")
                    .append("Push fps: ");
            appendPushArrayDesc(builder, duration);

            KeyboardContext.logInfo(
                    "CameraStatistics",
                    builder.toString()
            );
            mCameraFrameCount = mRenderFrameCount = 0;
            clearPushArray();
            mCameraTime = System.currentTimeMillis();
        }
    }

    public static void newPushFrame(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, null, changeQuickRedirect, true, 365887).isSupported) {
            return;
        }
        // Integer division maps 720 to index 3 and 1080 to index 5, and other heights round down,
        // so 1000 counts as 900p. Heights below 180 or of 1260 and above fall outside the array
        // and are dropped.
        int index = height / 180 - 1;
        if (index < 0 || index >= mResolutionFpsArr.length) {
            return;
        }
        if (!mResolutionPushedBitSet.get(index)) {
            mResolutionPushedBitSet.set(index, true);
            KeyboardContext.logInfo("CameraStatistics", "Push fps start: " + height + "p");
        }
        mResolutionFpsArr[index]++;
    }

    public static void newRenderFrame() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 365884).isSupported) {
            return;
        }
        // The flag only gates the one-time log; the counter itself is reset by the camera window.
        if (!hasRendered) {
            hasRendered = true;
            KeyboardContext.logInfo("CameraStatistics", "Render fps start");
        }
        mRenderFrameCount++;
    }
}
