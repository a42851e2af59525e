/*
 * Carries what the code chooser needs, set through the Builder and read as public final fields.
 * Unset values default to FIT_CENTER scaling, an empty code list, a null frame and show type 0.
 */
package com.ss.android.lark.imageqrcode;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * What the code chooser shows: the picture the codes were found in, how it is scaled, the codes
 * and the kind of showing (1000 one code, 1001 several).
 */
public class QRCodeShowParam {
    public enum ScaleType {
        FIT_CENTER,
        CENTER_CROP
    }

    public final Bitmap currentFrame;
    public final ScaleType scaleType;
    public final List<QRCodeContentInfo> contentInfoList;
    public final int showType;

    /**
     * Package-private, so outside the package instances come only from Builder.build(). The list
     * is stored by reference.
     */
    QRCodeShowParam(Builder builder) {
        currentFrame = builder.currentFrame;
        scaleType = builder.scaleType;
        contentInfoList = builder.contentInfoList;
        showType = builder.showType;
    }

    public static class Builder {
        private Bitmap currentFrame;
        private ScaleType scaleType = ScaleType.FIT_CENTER;
        /**
         * Starts empty, so a builder without setContentInfoList gives a param with no codes, and
         * ActivityCenter.show then shows nothing.
         */
        private List<QRCodeContentInfo> contentInfoList = new ArrayList<>();
        private int showType;

        public Builder setCurrentFrame(Bitmap frame) {
            currentFrame = frame;
            return this;
        }

        public Builder setScaleType(ScaleType type) {
            scaleType = type;
            return this;
        }

        /**
         * Replaces the default list with the given one. Later changes to the passed list show
         * through the built param.
         */
        public Builder setContentInfoList(List<QRCodeContentInfo> list) {
            contentInfoList = list;
            return this;
        }

        public Builder setShowType(int type) {
            showType = type;
            return this;
        }

        public QRCodeShowParam build() {
            return new QRCodeShowParam(this);
        }
    }
}
