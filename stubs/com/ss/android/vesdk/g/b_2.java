package com.ss.android.vesdk.g;

import com.ss.android.vesdk.algorithm.VEScanResult;

import java.util.List;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** Told the codes that a multi-code scan found in a frame. */
public interface b_2 {
    void a(List<VEScanResult> results);
}
