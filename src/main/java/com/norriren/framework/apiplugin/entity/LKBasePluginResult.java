package com.norriren.framework.apiplugin.entity;

/**
 * What a plugin answers when it is sent an event.
 */
public class LKBasePluginResult {
}
