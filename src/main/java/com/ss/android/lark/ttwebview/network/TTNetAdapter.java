package com.ss.android.lark.ttwebview.network;

/** The network adapter that the web view kernel sends its own requests through. */
public class TTNetAdapter {
}
