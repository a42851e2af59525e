package com.ss.android.lark.featuregating.api;

/**
 * The feature gates of the current user, under the name that user-scope services take them by.
 */
public interface ChatWindowHost extends com.ss.android.lark.featuregatingapi.service.ChatWindowHost,
        com.ss.android.lark.host.api.ChatWindowHost {
}
