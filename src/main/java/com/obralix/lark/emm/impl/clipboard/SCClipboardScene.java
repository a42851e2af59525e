package com.obralix.lark.emm.impl.clipboard;

/**
 * How the secure clipboard treats a copy. A scene may carry a parameter, such as the encrypt id
 * of SCENE_ENCRYPT.
 */
public enum SCClipboardScene {
    SCENE_DEFAULT,
    SCENE_SYSTEM,
    SCENE_SYSTEM_ONCE,
    SCENE_ENCRYPT,
    SCENE_DISABLE_COPY,
    SCENE_DISABLE_DIALOG;

    private volatile Object param;

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
