/*
 * Wraps an ImageReader of a fixed size and delivers each frame to an IImageReaderListener on a
 * background thread's Handler, closing the Image once the listener returns. Nothing happens until
 * run(), which creates the handler, the reader and its callback; getSurface() needs run() to have
 * been called. close() detaches the listener, unregisters the callback and clears pending handler
 * work before closing the reader. It does nothing if run() was never called.
 */
package com.ss.android.vc.irtc.impl.rooms;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.vc.irtc.KeyboardContext;

public class EncodeImageReader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance: each constructor overwrites it, and run() uses
     * whichever thread was passed most recently.
     */
    private static HandlerThread mBackgroundThread;

    static {
        Covode.recordClassIndex(154198);
    }

    /**
     * Returned by getIndex(); the listener receives this reader object and can read the index from
     * it.
     */
    private final int mIndex;
    private final Size mSize;

    private Handler mBackgroundHandler;
    private ImageReader mImageReader;
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener;
    private IImageReaderListener mImageReaderListener;

    EncodeImageReader(int index, Size size, IImageReaderListener listener, HandlerThread thread) {
        mIndex = index;
        mSize = size;
        mImageReaderListener = listener;
        mBackgroundThread = thread;
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365904).isSupported) {
            return;
        }
        if (mImageReader != null) {
            // Cleared before the reader closes, so a callback already running on the handler
            // thread reads null and skips delivery.
            mImageReaderListener = null;
            mImageReader.setOnImageAvailableListener(null, mBackgroundHandler);
            // Removes every callback and message still queued through this handler on the
            // background looper.
            mBackgroundHandler.removeCallbacksAndMessages(null);
            mImageReader.close();
        }
    }

    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365901);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mSize.getHeight();
    }

    public int getIndex() {
        return mIndex;
    }

    public Surface getSurface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365899);
        if (result.isSupported) {
            return (Surface) result.result;
        }
        // Valid only after run(), which creates mImageReader.
        return mImageReader.getSurface();
    }

    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365898);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mSize.getWidth();
    }

    public EncodeImageReader run() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365903);
        if (result.isSupported) {
            return (EncodeImageReader) result.result;
        }
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        // maxImages is 2, so an image must be closed before two are held at once, or
        // acquireNextImage fails.
        mImageReader = ImageReader.newInstance(mSize.getWidth(), mSize.getHeight(), 40961, 2);
        mOnImageAvailableListener = reader -> {
            if (PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 365902).isSupported) {
                return;
            }
            try {
                final Image image = reader.acquireNextImage();
                // read once: close() may clear the listener from another thread
                final IImageReaderListener listener = mImageReaderListener;
                try {
                    if (listener != null) {
                        listener.onImageAvailable(this, image);
                    }
                } finally {
                    // Closing in finally returns the buffer to the reader even if the listener
                    // throws, so a listener must not keep the Image after it returns.
                    image.close();
                }
            } catch (Exception e) {
                KeyboardContext.logError("BvImageReader", "[OnImageAvailableListener]Error: " + Utils.stackTraceToString(e));
            }
        };
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);

        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 365900);
        if (result.isSupported) {
            return (String) result.result;
        }
        return mSize.toString();
    }
}
