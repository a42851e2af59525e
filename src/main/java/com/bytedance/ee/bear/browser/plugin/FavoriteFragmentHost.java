package com.bytedance.ee.bear.browser.plugin;

/**
 * How a plugin's fragment comes and goes over the document: the animations of its transaction
 * (enter, exit, and the two on going back).
 */
public final class FavoriteFragmentHost {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    private FavoriteFragmentHost(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public static FavoriteFragmentHost withAnimations(int enter, int exit, int popEnter, int popExit) {
        return new FavoriteFragmentHost(enter, exit, popEnter, popExit);
    }
}
