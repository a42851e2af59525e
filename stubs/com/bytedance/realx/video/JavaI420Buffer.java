package com.bytedance.realx.video;

import java.nio.ByteBuffer;

/** Stand-in for the realx media library's I420 frame buffer over three plane buffers. */
public class JavaI420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideU;
    private final int strideV;
    private final Runnable releaseCallback;

    private JavaI420Buffer(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU, int strideU,
            ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.dataY = dataY;
        this.dataU = dataU;
        this.dataV = dataV;
        this.strideY = strideY;
        this.strideU = strideU;
        this.strideV = strideV;
        this.releaseCallback = releaseCallback;
    }

    public static JavaI420Buffer wrap(int width, int height, ByteBuffer dataY, int strideY, ByteBuffer dataU,
            int strideU, ByteBuffer dataV, int strideV, Runnable releaseCallback) {
        return new JavaI420Buffer(width, height, dataY, strideY, dataU, strideU, dataV, strideV, releaseCallback);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer getDataY() {
        return dataY;
    }

    public ByteBuffer getDataU() {
        return dataU;
    }

    public ByteBuffer getDataV() {
        return dataV;
    }

    public int getStrideY() {
        return strideY;
    }

    public int getStrideU() {
        return strideU;
    }

    public int getStrideV() {
        return strideV;
    }

    public void release() {
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }

    /**
     * The crop at (cropX, cropY) of size cropWidth x cropHeight, scaled (nearest pixel) to
     * scaleWidth x scaleHeight, in new buffers.
     */
    public JavaI420Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth,
            int scaleHeight) {
        int chromaWidth = (scaleWidth + 1) / 2;
        int chromaHeight = (scaleHeight + 1) / 2;
        ByteBuffer y = ByteBuffer.allocateDirect(scaleWidth * scaleHeight);
        ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
        scalePlane(dataY, strideY, cropX, cropY, cropWidth, cropHeight, y, scaleWidth, scaleHeight);
        scalePlane(dataU, strideU, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, u, chromaWidth, chromaHeight);
        scalePlane(dataV, strideV, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, v, chromaWidth, chromaHeight);
        return new JavaI420Buffer(scaleWidth, scaleHeight, y, scaleWidth, u, chromaWidth, v, chromaWidth, null);
    }

    private static void scalePlane(ByteBuffer src, int srcStride, int x, int y, int w, int h, ByteBuffer dst,
            int dstWidth, int dstHeight) {
        for (int row = 0; row < dstHeight; row++) {
            int srcRow = y + row * h / dstHeight;
            for (int col = 0; col < dstWidth; col++) {
                int srcCol = x + col * w / dstWidth;
                dst.put(row * dstWidth + col, src.get(srcRow * srcStride + srcCol));
            }
        }
    }
}
