/*
 * Holds an encode width, height and maximum bitrate, set only through the constructor and never
 * changed afterwards. is720p() checks the height alone, so 1280x720 and 960x720 both count.
 * toString() prints width and height but leaves out the bitrate.
 */
package com.ss.android.vc.irtc.impl.rooms;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class EncodeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mWidth;
    private int mHeight;
    private int mMaxBitrate;

    static {
        Covode.recordClassIndex(154197);
    }

    public EncodeConfig(int width, int height, int maxBitrate) {
        mWidth = width;
        mHeight = height;
        mMaxBitrate = maxBitrate;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getMaxBitrate() {
        return mMaxBitrate;
    }

    public int getWidth() {
        return mWidth;
    }

    public boolean is720p() {
        return mHeight == 720;
    }

    @Override
    public String toString() {
        // A supported PatchProxy result is returned in place of the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365897);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("EncodeConfig{");
        builder.append("width=").append(mWidth);
        builder.append(", height=").append(mHeight);
        builder.append('}');
        return builder.toString();
    }
}
