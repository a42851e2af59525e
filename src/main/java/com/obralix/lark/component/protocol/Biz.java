/*
 * Lists the app's businesses as enum constants; their declaration order fixes each ordinal.
 */
package com.obralix.lark.component.protocol;

/** The app's businesses. */
public enum Biz {
    IM,
    Mail,
    Calendar,
    VC,
    Todo,
    Meego,
    OpenPlatform,
    Search,
    Core,
    KA,
    Security,
    Minutes,
    CCM,
    Common,
    Performance
}
