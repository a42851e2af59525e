package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.s;

/**
 * Stand-in for the Lynx engine's base property setter of element UIs. The engine finds a UI's
 * setter as the class named after the UI with "$$PropsSetter"; this base handles no property.
 */
public class LynxUI$$PropsSetter {
    public void a(LynxBaseUI ui, String name, s props) {
    }
}
