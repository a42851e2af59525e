package com.lynx.tasm;

/** Stand-in for the Lynx engine's first-load performance figures. */
public class LynxPerfMetric {
}
