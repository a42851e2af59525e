/*
 * Keeps a process-wide list of offline call notices keyed by interactive id, shared by all callers
 * through class-level locking. push adds notices, and replaces an entry with the same id only when
 * the incoming notice needs blocking. peek finds the notice that matches a call's local
 * participant. recover first drops at most one blocked call from the given list and marks matched
 * calls as VoIP, but only while the app is in the background. Then, for each call whose notice is
 * still pending, it clears the flag and requests the caller's user info on a worker thread.
 */
package com.ss.android.vc.lark.notification.ringing.offline;

import android.text.TextUtils;

import com.ss.android.lark.monitor.collection.ListMonitor;
import com.ss.android.vc.common.lifecycle.ActivityTracker;
import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.common.utils.ThreadUtils;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.ArrayList;
import java.util.List;

public class VCOfflineNoticeCache {

    /**
     * Grows with every push and shrinks only when a blocking duplicate replaces an entry; peek and
     * recover never remove notices.
     */
    private static ArrayList<VCOfflineNotice> notices = new ArrayList<>();

    // Looks up the cached notice whose interactive id matches the local participant of the call.
    public synchronized static VCOfflineNotice peek(VideoChat videoChat, boolean isClear) {
        if (videoChat == null) {
            return null;
        }

        Participant localParticipant = MeetingUtil.getLocalParticipant(videoChat);

        if (localParticipant == null || TextUtils.isEmpty(localParticipant.getInteractiveId())) {
            return null;
        }

        for (VCOfflineNotice notice : notices) {
            if (localParticipant.getInteractiveId().equals(notice.getInteractiveid())) {
                // With isClear false a matched pending notice is marked handled; recover and
                // removeBlocked pass true so the pending flag stays for them to read. If several
                // entries share an id, the earliest pushed one is returned.
                if (notice.isPending() && !isClear) {
                    notice.setPending(false);
                }
                VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[peek]", "interactiveId=" + notice.getInteractiveid());
                return notice;
            }
        }
        return null;
    }

    public synchronized static void push(VCOfflineNotice notice) {

        if (notice == null) {
            return;
        }

        for (VCOfflineNotice n : notices) {
            String key = n.getInteractiveid();
            // A null key in the cache never matches. The old entry is removed only when the new
            // notice needs blocking; otherwise both stay and peek keeps returning the older one.
            if (key != null && key.equals(notice.getInteractiveid())) {
                if (notice.needBlock()) {
                    VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[push]", "duplicate interactiveId=" + notice.getInteractiveid());
                    notices.remove(n);
                    // Stopping right after the removal keeps the for-each loop from going on over
                    // a list it just changed.
                    break;
                }
            }
        }

        VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[push]", "push interactiveId=" + notice.getInteractiveid() + ", receivedAt=" + notice.getArrivedAt());
        ListMonitor.onAdd(notices, null);
        notices.add(notice);
    }

    public synchronized static void recover(List<VideoChat> videoChats) {
        try {
            VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", "begin");

            // Runs before the loop, so a blocked call is already gone and matched calls are
            // flagged as VoIP before any user-info lookup starts.
            removeBlocked(videoChats);

            for (int i = 0; videoChats != null && i < videoChats.size(); i++) {
                VideoChat videoChat = videoChats.get(i);
                VCOfflineNotice noticeInCache = peek(videoChat, true);

                if (noticeInCache == null) {
                    continue;
                }

                // The pending flag is still as pushed because peek got isClear true; clearing it
                // here makes a later recover of the same call skip the lookup.
                if (noticeInCache.isPending()) {
                    noticeInCache.setPending(false);

                    // A plain call looks up the host's id and type; every other type looks up the
                    // inviter's.
                    if (videoChat.getType() == VideoChat.Type.CALL) {
                        VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", "getUserInfoById hostId=" + videoChat.getHostId() + ",hostType=" + videoChat.getHostType());
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoService.getUserInfoById(videoChat.getId(),
                                        videoChat.getHostId(),
                                        videoChat.getHostType(),
                                        (VideoChatUser user) -> onUserInfoFetched(user));
                            }
                        });

                    } else {
                        VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", "getUserInfoById inviteId=" + videoChat.getInviteId() + ",inviterType=" + videoChat.getInviterType());
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoService.getUserInfoById(videoChat.getId(),
                                        videoChat.getInviteId(),
                                        videoChat.getInviterType(),
                                        (VideoChatUser user) -> onUserInfoFetched(user));
                            }
                        });
                    }
                }
            }

            VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", "end");

        } catch (Exception e) {
            // Any exception ends recovery early and is only logged, so the remaining calls in the
            // list are skipped.
            VCLogHelper.logErrorFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", e.getMessage());
        }

    }

    /**
     * Only logs; the fetched user is neither stored nor used.
     */
    private static void onUserInfoFetched(VideoChatUser user) {
        VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[onRecovery]", "onGetUserInfo done");
    }

    private static void removeBlocked(List<VideoChat> videoChats) {

        // Does nothing for a null or empty list, or while the app is in the foreground.
        if (videoChats == null || videoChats.size() == 0 || ActivityTracker.isForeground()) {
            return;
        }

        for (VideoChat videoChat : videoChats) {
            VCOfflineNotice vc = peek(videoChat, true);
            VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[removeBlock]",
                    "videoChat.type=" + videoChat.getType()
                            + ", videoChat.hostId=" + videoChat.getHostId()
                            + ", videoChat.inviteId=" + videoChat.getInviteId()
                            + ", vcNotice.interactiveId=" + (vc != null ? vc.getInteractiveid() : "null"));
            Participant local = MeetingUtil.getLocalParticipant(videoChat);
            if (vc != null) {
                if (vc.needBlock()) {
                    // Removing from the list being iterated is followed straight by return, so at
                    // most one blocked call is dropped per invocation.
                    videoChats.remove(videoChat);
                    VCLogHelper.logInfoFiltered(VCOfflineNoticeCache.class.getSimpleName(), "[removeBlock]", "meetingId=" + videoChat.getId() + ", interactiveId=" + vc.getInteractiveid());
                    return;
                } else if (local != null
                        && !TextUtils.isEmpty(local.getInteractiveId())
                        && local.getInteractiveId().equals(vc.getInteractiveid())) {
                    // A notice that does not block and whose id matches the local participant
                    // marks the call as VoIP.
                    videoChat.setIsVoip(true);
                }
            }
        }
    }

}
