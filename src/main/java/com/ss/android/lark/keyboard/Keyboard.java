package com.ss.android.lark.keyboard;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.lark.keyboard.event.EventCenter;
import com.ss.android.lark.keyboard.keyboard2.CalendarPushFlows;
import com.ss.android.lark.keyboard.keyboard2.ClickListener;
import com.ss.android.lark.keyboard.keyboard2.IImeWrapper;
import com.ss.android.lark.keyboard.keyboard2.IKeyboardMenu;
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext;
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu;
import com.ss.android.lark.keyboard.plugin.input.base.InputSupport;
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor;

/**
 * A keyboard made of elements (its IME wrapper, menu, context, overlay, input panel...), each
 * found by its key, with an event source its parts dispatch through.
 */
public interface Keyboard extends IKeyBoard {
    <E extends CalendarPushFlows> E getElement(CalendarPushFlows.ElementKey<E> key);

    EventCenter getEventSource();

    @Override
    default EventCenter getEventCenter() {
        return getEventSource();
    }

    @Override
    default IImeWrapper getImeWrapper() {
        return getElement(IImeWrapper.Companion);
    }

    @Override
    default KeyboardContext getKeyboardContext() {
        return getElement(KeyboardContext.Companion);
    }

    @Override
    default KeyboardMenu getMenu() {
        return (KeyboardMenu) getElement(IKeyboardMenu.Companion);
    }

    @Override
    default KeyboardEditor getPanel() {
        return getElement(ClickListener.KEYBOARD_EDITOR);
    }

    /** The input panel (the same as getPanel). */
    default KeyboardEditor getInputPanel() {
        return getPanel();
    }

    /** The lifecycle of the keyboard's page. */
    default KeyboardLifecycleHolder getLifecycleHolder() {
        KeyboardContext context = getKeyboardContext();
        Activity activity = context == null ? null : context.getActivity();
        return new KeyboardLifecycleHolder(activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null);
    }

    /** Where handlers of the keyboard's IME events (its state changes...) register. */
    default EventCenter getImeEventBus() {
        return getEventSource();
    }

    @Override
    default InputSupport getInputSupport() {
        KeyboardEditor editor = getPanel();
        return editor == null ? InputSupport.TEXT : editor;
    }
}
