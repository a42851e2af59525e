package com.norriren.component.webapp_api.interfaces;

/** A web app's name and icon. */
public interface WebAppInfo {
    String getIcon();

    String getName();
}
