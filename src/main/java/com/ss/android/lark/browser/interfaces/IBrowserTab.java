package com.ss.android.lark.browser.interfaces;

/** A browser page shown as a main tab. */
public interface IBrowserTab {
}
