package com.norriren.component.dybrid.h5api;

/** Opens the app's H5 (web) pages. */
public interface H5Service {
}
