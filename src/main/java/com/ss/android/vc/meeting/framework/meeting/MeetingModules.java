/*
 * Groups the page modules' state objects, one of each, created with the modules object and handed
 * out by its getters, so every reader sees and changes the same instance. Most are public flags
 * written directly. ReactionPermission and getSketchData each add a small rule on top.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.ParticipantMeetingRole;

import java.util.ArrayList;
import java.util.List;

/** The state of the meeting's in-page modules that layout code reads. */
public class MeetingModules {
    public static class ShareControl {
        public boolean shareBannerShowing;
        public String shareContent;

        public boolean isShareBannerShowing() {
            return shareBannerShowing;
        }

        public String getShareContent() {
            return shareContent;
        }
    }

    public static class SketchState {
        public boolean isSketchOn;
    }

    public static class GridContent {
        /**
         * The grid starts with one page.
         */
        public int pageCount = 1;

        public int getPageCount() {
            return pageCount;
        }
    }

    /** Whether realtime subtitles show on the page. */
    public static class SubtitleState {
        public boolean showing;

        public boolean isShowing() {
            return showing;
        }
    }

    public static class ControlBar {
        /**
         * The control bar starts shown.
         */
        public boolean showing = true;

        public boolean isShowing() {
            return showing;
        }
    }

    public static class WhiteboardControl {
        public boolean active;
        /** Whether the meeting offers the whiteboard. */
        public boolean featureOn;

        public boolean isActive() {
            return active;
        }
    }

    /** Which roles may react (an empty list allows all), and the emoji taken off the shelf. */
    public static class ReactionPermission {
        /**
         * Both lists are final but mutable; callers change their contents in place rather than
         * replacing them.
         */
        public final List<ParticipantMeetingRole> allowed = new ArrayList<>();
        public final List<String> offShelf = new ArrayList<>();

        public boolean isAllowed(ParticipantMeetingRole role) {
            // An empty list allows every role; e.g. with allowed empty, isAllowed(any role) is
            // true, and with allowed holding only HOST, only HOST gets true.
            return allowed.isEmpty() || allowed.contains(role);
        }

        /**
         * Returns the live list, so a caller's change alters the permission itself.
         */
        public List<String> getOffShelfList() {
            return offShelf;
        }
    }

    private final ShareControl shareControl = new ShareControl();
    private final SketchState sketchState = new SketchState();
    private final GridContent gridContent = new GridContent();
    private final ControlBar controlBar = new ControlBar();
    private final WhiteboardControl whiteboardControl = new WhiteboardControl();
    private final ReactionPermission reactionPermission = new ReactionPermission();
    private final SubtitleState subtitleState = new SubtitleState();

    public SubtitleState getSubtitleState() {
        return subtitleState;
    }

    public ShareControl getShareControl() {
        return shareControl;
    }

    public SketchState getSketchState() {
        return sketchState;
    }

    /** The sketch state, or null when no sketch has started and create is false. */
    public SketchState getSketchData(boolean create) {
        // Nothing is created here; create only decides whether the existing state comes back. E.g.
        // with the sketch off, getSketchData(false) gives null and getSketchData(true) gives the
        // shared state; once isSketchOn is true, both give it.
        return sketchState.isSketchOn || create ? sketchState : null;
    }

    public GridContent getGridContent() {
        return gridContent;
    }

    public ControlBar getControlBar() {
        return controlBar;
    }

    public WhiteboardControl getWhiteboardControl() {
        return whiteboardControl;
    }

    public ReactionPermission getReactionPermission() {
        return reactionPermission;
    }
}
