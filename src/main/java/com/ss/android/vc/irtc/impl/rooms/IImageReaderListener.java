/*
 * Callback that receives each frame from an EncodeImageReader together with that reader; the Image
 * is closed as soon as the call returns.
 */
package com.ss.android.vc.irtc.impl.rooms;

import android.media.Image;

import com.bytedance.covode.number.Covode;

interface IImageReaderListener {
    boolean started = start();
    static boolean start(){
        Covode.recordClassIndex(154199);
        return true;
    }
    void onImageAvailable(EncodeImageReader imageReader, Image image);
}
