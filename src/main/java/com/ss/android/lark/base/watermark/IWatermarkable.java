package com.ss.android.lark.base.watermark;

/** A page that decides for itself whether the global watermark is drawn over it. */
public interface IWatermarkable {
    boolean enableGlobalWatermark();
}
