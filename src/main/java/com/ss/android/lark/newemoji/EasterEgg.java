package com.ss.android.lark.newemoji;

/**
 * The easter egg of a reaction: the resource key of its animation and how the animation is shown.
 */
public class EasterEgg {
    /** ATMOSPHERELAYER plays the animation over a strip of the emoji's image; FULLSCREEN plays it alone. */
    public enum AnimationType {
        FULLSCREEN,
        ATMOSPHERELAYER
    }

    public final String animationKey;
    public final AnimationType animationType;

    public EasterEgg(String animationKey, AnimationType animationType) {
        this.animationKey = animationKey;
        this.animationType = animationType;
    }
}
