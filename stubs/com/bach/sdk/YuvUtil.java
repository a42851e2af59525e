package com.bach.sdk;

/** Stand-in for the Bach algorithm SDK's colour conversions, done in Java (BT.601, video range). */
public class YuvUtil {
    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /**
     * An I420 frame (Y plane, then U and V at half size) to 4-byte pixels (R, G, B, A) of the crop
     * at (cropX, cropY) of size cropWidth x cropHeight; rotation and format are not applied.
     */
    public static int convertToArgb(byte[] src, int srcSize, byte[] dst, int dstStride, int cropX, int cropY,
            int srcWidth, int srcHeight, int cropWidth, int cropHeight, int rotation, int format) {
        int ySize = srcWidth * srcHeight;
        int uvWidth = (srcWidth + 1) / 2;
        int uvSize = uvWidth * ((srcHeight + 1) / 2);
        if (src == null || dst == null || srcSize < ySize + 2 * uvSize) {
            return -1;
        }
        for (int row = 0; row < cropHeight; row++) {
            int y0 = cropY + row;
            for (int col = 0; col < cropWidth; col++) {
                int x0 = cropX + col;
                int y = (src[y0 * srcWidth + x0] & 0xff) - 16;
                int uvIndex = (y0 / 2) * uvWidth + x0 / 2;
                int u = (src[ySize + uvIndex] & 0xff) - 128;
                int v = (src[ySize + uvSize + uvIndex] & 0xff) - 128;
                int out = row * dstStride + col * 4;
                dst[out] = (byte) clamp((298 * y + 409 * v + 128) >> 8);
                dst[out + 1] = (byte) clamp((298 * y - 100 * u - 208 * v + 128) >> 8);
                dst[out + 2] = (byte) clamp((298 * y + 516 * u + 128) >> 8);
                dst[out + 3] = (byte) 0xff;
            }
        }
        return 0;
    }

    /** 4-byte pixels (R, G, B, A in memory) to I420 planes. */
    public static int abgrToI420(byte[] src, int srcStride, int width, int height, byte[] dstY, int strideY,
            byte[] dstU, int strideU, byte[] dstV, int strideV) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int in = row * srcStride + col * 4;
                int r = src[in] & 0xff;
                int g = src[in + 1] & 0xff;
                int b = src[in + 2] & 0xff;
                dstY[row * strideY + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (row % 2 == 0 && col % 2 == 0) {
                    int uv = (row / 2) * strideU + col / 2;
                    dstU[uv] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    dstV[(row / 2) * strideV + col / 2] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return 0;
    }
}
