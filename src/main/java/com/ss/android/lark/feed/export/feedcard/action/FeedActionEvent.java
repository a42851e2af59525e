package com.ss.android.lark.feed.export.feedcard.action;

/** One start of a feed card action: where it was started. */
public class FeedActionEvent {
    private final ActionScene scene;

    public FeedActionEvent(ActionScene scene) {
        this.scene = scene;
    }

    public ActionScene getScene() {
        return scene;
    }
}
