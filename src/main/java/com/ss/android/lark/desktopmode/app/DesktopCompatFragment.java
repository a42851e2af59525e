package com.ss.android.lark.desktopmode.app;

/** A fragment that can also show in the desktop-style frame. */
public class DesktopCompatFragment extends androidx.fragment.app.Fragment {
}
