package com.ss.android.lark.location.listener;

import android.location.Location;

import com.ss.android.lark.location.dto.LarkLocation;

import java.util.List;

/**
 * Told each location result: the location (null when locating failed) and the raw system
 * locations it came from, when there are any.
 */
public interface LocationChangeListener {
    void onLocationChange(LarkLocation larkLocation, List<Location> locations);
}
