package com.ss.android.lark.base.activity;

import com.ss.android.lark.jxlh.R;

/**
 * The animations that an activity opens and closes with, instead of the window's default ones.
 */
public class ActivityAnimationManager {
    public static final int ANIM_SLIDE_UP_IN = 1;
    public static final int ANIM_SLIDE_BOTTOM_OUT = 2;

    /** One animation of an activity, by its ANIM_ constant. */
    public static class AnimationConfig {
        private final int animation;

        public AnimationConfig(int animation) {
            this.animation = animation;
        }

        /** The animation resource, or 0 for none. */
        public int getAnimRes() {
            switch (animation) {
                case ANIM_SLIDE_UP_IN:
                    return R.anim.calendar_todo_slide_up_in;
                case ANIM_SLIDE_BOTTOM_OUT:
                    return R.anim.calendar_todo_slide_bottom_out;
                default:
                    return 0;
            }
        }
    }
}
