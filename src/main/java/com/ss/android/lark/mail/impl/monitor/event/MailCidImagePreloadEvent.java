package com.ss.android.lark.mail.impl.monitor.event;

/**
 * The preload of one mail body image: when its download started, and how long it took with its
 * result (0 downloaded, 1 failed, 2 already cached).
 */
public class MailCidImagePreloadEvent extends MailBaseEvent {
    @Override
    protected String getEventName() {
        return "mail_cid_image_preload";
    }

    public void markDownloadStart() {
        addTimePoint("download_start");
    }

    public void report(long durationMs, int result) {
        put("result", result);
        finish(result == 0 ? "success" : result == 2 ? "cached" : "fail", durationMs);
    }
}
