package com.ss.android.lark.keyboard;

import com.ss.android.lark.keyboard.event.EventCenter;
import com.ss.android.lark.keyboard.keyboard2.IImeWrapper;
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext;
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu;
import com.ss.android.lark.keyboard.plugin.input.base.InputSupport;
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor;

/**
 * A chat keyboard as its users see it: the IME and panel area below it, its menu, its input
 * panel and what that takes, its context and its events.
 */
public interface IKeyBoard {
    IImeWrapper getImeWrapper();

    KeyboardContext getKeyboardContext();

    EventCenter getEventCenter();

    KeyboardMenu getMenu();

    /** The input panel; null for a keyboard without one. */
    KeyboardEditor getPanel();

    InputSupport getInputSupport();
}
