package com.bytedance.realx.video;

import java.nio.ByteBuffer;

/** Stand-in for the realx media library's YUV helpers: plane copies done in Java. */
public class YuvHelper {
    /** Copies width x height bytes of a plane between buffers of the given row strides. */
    public static void copyPlane(ByteBuffer src, int srcStride, ByteBuffer dst, int dstStride, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                dst.put(row * dstStride + col, src.get(row * srcStride + col));
            }
        }
    }

    /** Packs the three planes into dst back to back: Y (width x height), then U and V at half size. */
    public static void I420Copy(ByteBuffer srcY, int strideY, ByteBuffer srcU, int strideU, ByteBuffer srcV,
            int strideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        int ySize = width * height;
        int uvSize = chromaWidth * chromaHeight;
        copyPlane(srcY, strideY, slice(dst, 0, ySize), width, width, height);
        copyPlane(srcU, strideU, slice(dst, ySize, uvSize), chromaWidth, chromaWidth, chromaHeight);
        copyPlane(srcV, strideV, slice(dst, ySize + uvSize, uvSize), chromaWidth, chromaWidth, chromaHeight);
    }

    private static ByteBuffer slice(ByteBuffer buffer, int offset, int length) {
        ByteBuffer copy = buffer.duplicate();
        copy.position(offset);
        copy.limit(offset + length);
        return copy.slice();
    }
}
