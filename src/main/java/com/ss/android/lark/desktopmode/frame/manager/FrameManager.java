package com.ss.android.lark.desktopmode.frame.manager;

/** Shows frames in the desktop-style window. */
public class FrameManager {
    /** The window the frames show in. */
    public interface Host {
    }
}
