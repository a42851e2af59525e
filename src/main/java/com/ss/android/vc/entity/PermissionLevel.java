/*
 * Who may do something in a meeting: all, only the host, or unknown.
 */
package com.ss.android.vc.entity;

public enum PermissionLevel {
    UNKNOWN, ALL, ONLY_HOST
}
