package com.ss.android.lark.location.service;

import android.content.Context;

/**
 * The location module as the others see it (served through ClaymoreHelper's table): it makes the
 * location provider of the build.
 */
public interface ILocationModule {
    BaseLocationService createLocationService(Context context);
}
