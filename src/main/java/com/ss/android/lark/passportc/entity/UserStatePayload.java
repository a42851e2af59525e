package com.ss.android.lark.passportc.entity;

import com.ss.android.lark.passportc.api.Scene;

/**
 * What PassportServiceListener is told about a change: the user and the status it has now.
 */
public class UserStatePayload {
    private final PassportUser user;
    private final UserState.Status state;
    private final Scene scene;

    public UserStatePayload(PassportUser user, UserState.Status state) {
        this(user, state, Scene.SWITCH_ONLINE);
    }

    public UserStatePayload(PassportUser user, UserState.Status state, Scene scene) {
        this.user = user;
        this.state = state;
        this.scene = scene;
    }

    /** Why the user came online: at app start, or by a switch or sign-in. */
    public Scene scene() {
        return scene;
    }

    public PassportUser getUser() {
        return user;
    }

    public UserState.Status getState() {
        return state;
    }
}
