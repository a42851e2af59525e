package com.ss.android.lark.biz.im.api;

/** The menu of phone actions on a chatter. */
public class PhoneMenu {
    /** Told which phone action was picked. */
    public interface Listener {
    }
}
