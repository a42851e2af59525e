package com.tt.refer.common.base;

/** The kinds of open-platform apps: gadgets (mini programs) and dynamic components such as cards. */
public enum AppType {
    GadgetAPP,
    DynamicComponent
}
