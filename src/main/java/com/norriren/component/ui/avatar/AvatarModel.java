package com.norriren.component.ui.avatar;

/**
 * What an avatar view shows.
 */
public interface AvatarModel {
    /** How large the avatar is drawn. */
    enum Size {
        MIDDLE
    }
}
