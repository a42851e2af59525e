package com.ss.android.lark.openplatform_api;

import com.norriren.component.blockit.BlockitInstance;

/** What the open platform module offers the rest of the app. */
public interface IOpenPlatformApi {
    /** Sets up the mini-app runtime if it is not set up yet. */
    void miniAppCheckAndInit();

    BlockitInstance getBlockitInstance();
}
