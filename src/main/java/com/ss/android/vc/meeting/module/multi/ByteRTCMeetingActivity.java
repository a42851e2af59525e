/*
 * Hosts a meeting's page. The static start method builds an intent that carries the meeting id and
 * a call flag. onCreate turns that id back into a meeting through the meeting manager: it joins
 * the meeting when the manager holds none for the id, and otherwise falls back to the current
 * meeting. If no MeetingInfo results, the activity finishes before any view is set. The layout
 * stacks the page fragment's container under a dialog container of the same size, and pad dialogs
 * reach that container through getDialogContainer. Rotation changes go to the screen orientation
 * helper, and back presses go to the page fragment first.
 */
package com.ss.android.vc.meeting.module.multi;

import com.ss.android.vc.meeting.module.overlay.OverlayHost;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.vc.dependency.AppContextProvider;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.VcRootControl;
import com.ss.android.vc.meeting.module.base.MeetingActivity;
import com.ss.android.vc.meeting.module.base.MeetingBaseCallback;
import com.ss.android.vc.meeting.module.base.MeetingLayoutHost;
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The meeting page's activity: it shows the meeting page (a fragment) of the meeting named in its
 * extras, keeps the page's orientation, and holds the container its pad dialogs are laid in.
 */
public class ByteRTCMeetingActivity extends FragmentActivity
        implements MeetingActivity, MeetingLayoutHost, ScreenOrientationHelper.Holder {
    /**
     * Extra keys. The build methods write the first two, and onCreate reads all three;
     * is_first_open defaults to true when it is absent.
     */
    public static final String EXTRA_MEETING_ID = "meeting_id";
    public static final String EXTRA_IS_CALL = "is_call";
    public static final String EXTRA_FIRST_OPEN = "is_first_open";
    /**
     * Tag the page fragment is added under, so onBackPressed can find it again.
     */
    private static final String FRAGMENT_TAG = "meeting_page";

    private ScreenOrientationHelper screenOrientationHelper;
    private FrameLayout dialogContainer;
    private MeetingInfo meetingInfo;

    /**
     * Extras for a regular meeting: its id and a false call flag. For example, a meeting with id
     * "abc" gives meeting_id=abc and is_call=false.
     */
    public static HashMap<String, Serializable> buildMeetingExtras(MeetingInfo meetingInfo) {
        HashMap<String, Serializable> extras = new HashMap<>();
        extras.put(EXTRA_MEETING_ID, meetingInfo.getMeetingId());
        extras.put(EXTRA_IS_CALL, false);
        return extras;
    }

    /**
     * The put replaces the false flag with true, so the map still holds two entries.
     */
    public static HashMap<String, Serializable> buildCallExtras(MeetingInfo meetingInfo) {
        HashMap<String, Serializable> extras = buildMeetingExtras(meetingInfo);
        extras.put(EXTRA_IS_CALL, true);
        return extras;
    }

    /** Opens the meeting page of the meeting. */
    public static void start(MeetingInfo meetingInfo) {
        Context context = AppContextProvider.getAppContext();
        // With instance mode on, the subclass is launched instead. It adds no members, so the page
        // behaves the same.
        Class<?> cls = meetingInfo.getMeetingComponents().getInstanceConfig().isInstanceEnabled()
                ? ByteRTCMeetingActivityInstance.class : ByteRTCMeetingActivity.class;
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Call-type meetings carry is_call true. onCreate uses it to set the chat's type if it has
        // to join.
        Map<String, Serializable> extras = meetingInfo.getMeetingType() == VideoChat.Type.CALL
                ? buildCallExtras(meetingInfo) : buildMeetingExtras(meetingInfo);
        for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    /** Back from another page (the notes) to the meeting: its page shows again. */
    public static void returnToVideoChatFragment(MeetingInfo meetingInfo) {
        // The old mode is read before it is overwritten, so the root control is told the real
        // change from that mode to ACTIVITY.
        DisplayMode lastMode = meetingInfo.getDisplayMode();
        meetingInfo.setDisplayMode(DisplayMode.ACTIVITY);
        VcRootControl rootControl = meetingInfo.getRootControl();
        // Without a root control, the new mode is only stored, and the page still starts.
        if (rootControl != null) {
            rootControl.dispatchDisplayModeChange(lastMode, DisplayMode.ACTIVITY);
        }
        start(meetingInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the meeting lookup, so getScreenOrientationHelper returns it even when
        // the activity finishes right after.
        screenOrientationHelper = new ScreenOrientationHelper(this);
        Intent intent = getIntent();
        // With no intent the id is null. getMeeting is then asked for null, and the join step is
        // skipped.
        String meetingId = intent == null ? null : intent.getStringExtra(EXTRA_MEETING_ID);
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        if (meeting == null && meetingId != null) {
            // A meeting this process doesn't hold yet is joined by its id.
            VideoChat videoChat = new VideoChat();
            videoChat.id = meetingId;
            // The intent is non-null here, because meetingId could only come from it. A missing
            // call flag joins as a regular meeting.
            videoChat.type = intent.getBooleanExtra(EXTRA_IS_CALL, false) ? VideoChat.Type.CALL : VideoChat.Type.MEET;
            meeting = MeetingManager.getInstance().joinMeeting(videoChat, null);
        }
        // Fallback when there is no id, or when joining gave no meeting: the manager's current
        // meeting is used.
        if (meeting == null) {
            meeting = MeetingManager.getInstance().getCurrentMeeting();
        }
        // Only a MeetingInfo can be shown. Any other meeting counts as none, and the activity
        // finishes with no content view.
        meetingInfo = meeting instanceof MeetingInfo ? (MeetingInfo) meeting : null;
        if (meetingInfo == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction finds its container by this generated id.
        content.setId(View.generateViewId());
        dialogContainer = new FrameLayout(this);
        root.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added second, so the dialog container draws above the page content and has the same
        // size.
        root.addView(dialogContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        // On recreation the fragment manager restores the page under its tag, so replacing it here
        // would throw the restored page away.
        if (savedInstanceState == null) {
            // Defaults to true when the intent or the extra is absent.
            boolean firstOpen = intent == null || intent.getBooleanExtra(EXTRA_FIRST_OPEN, true);
            // commitNow adds the page synchronously, so findFragmentByTag finds it as soon as
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(content.getId(), WebinarLiveFragment.newInstance(firstOpen), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenOrientationHelper != null) {
            // Only landscape and other orientations are told apart. Landscape maps to ROTATION_90,
            // and portrait or an undefined orientation maps to ROTATION_0.
            screenOrientationHelper.onRotationChanged(
                    newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? Surface.ROTATION_90 : Surface.ROTATION_0);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // The page gets the back press first. The activity's default handling runs only when the
        // page isn't a MeetingBaseCallback, or when its onBackPressed returns false.
        if (!(page instanceof MeetingBaseCallback) || !((MeetingBaseCallback) page).onBackPressed()) {
            super.onBackPressed();
        }
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @Override
    public Object getLayoutHost() {
        // The activity itself is the layout host.
        return this;
    }

    @Override
    public FrameLayout getDialogContainer() {
        // Null when onCreate finished the activity during the meeting lookup.
        return dialogContainer;
    }

    /** The page's overlay layer over the dialog container; this page has none. */
    public OverlayHost getOverlayHost() {
        return null;
    }

    @Override
    public ScreenOrientationHelper getScreenOrientationHelper() {
        return screenOrientationHelper;
    }
}
