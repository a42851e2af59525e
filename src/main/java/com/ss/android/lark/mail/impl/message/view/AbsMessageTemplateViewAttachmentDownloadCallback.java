/*
 * Tracks one mail attachment download and reflects its progress on an AbsMessageTemplateView. Each
 * instance captures the attachment, its request key, delivery id and attachment id when it is
 * built. updateProgress hands every status push to the background handler, where onDownloadStatus
 * maps it to ready, needDownload or downloading on the view. onFailed runs the same
 * end-of-download steps as a FAILED status, but directly on the calling thread. Both callbacks
 * return false unless PatchProxy supplies a result.
 */
package com.ss.android.lark.mail.impl.message.view;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.space.drive.v1.PushDownloadCallback;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.service.upload.UploadCallback;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public class AbsMessageTemplateViewAttachmentDownloadCallback implements UploadCallback {
    public static ChangeQuickRedirect quickRedirect;
    final MailAttachment attachment;
    /**
     * The view's status updates are keyed by keyFromRequest and deliveryId, never by the key that
     * later arrives with each push.
     */
    final String keyFromRequest;
    final String deliveryId;
    final String attachmentId;
    final AbsMessageTemplateView view;

    static {
        Covode.recordClassIndex(104933);
    }

    /**
     * Argument order matters: the first string becomes keyFromRequest, the second deliveryId and
     * the third attachmentId.
     */
    AbsMessageTemplateViewAttachmentDownloadCallback(AbsMessageTemplateView view, String str, MailAttachment attachment, String str2, String str3) {
        this.view = view;
        this.keyFromRequest = str;
        this.attachment = attachment;
        this.deliveryId = str2;
        this.attachmentId = str3;
    }

    @Override
    public boolean updateProgress(String key, int status, long completed_size, long total_size, String localPath) {
        // When PatchProxy reports the call as supported, its boxed Boolean is returned instead of
        // running the body; the same guard opens each method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(status), new Long(completed_size), new Long(total_size), localPath}, this, quickRedirect, false, 232577);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Status changes are handled on the background thread
        CoreThreadPool.getBackgroundHandler().post(() -> onDownloadStatus(keyFromRequest, key, status, completed_size, total_size, attachment, localPath, deliveryId, attachmentId));
        // Returns false right after posting, so the view has not yet been updated when this method
        // returns.
        return false;
    }

    private void onDownloadStatus(String keyFromRequest, String key, int status, long completed_size, long total_size, MailAttachment attachments, String localPath, String deliveryId, String attachmentId) {
        if (!PatchProxy.proxy(new Object[]{keyFromRequest, key, new Integer(status), new Long(completed_size), new Long(total_size), attachments, localPath, deliveryId, attachmentId}, this, quickRedirect, false, 232576).isSupported) {
            // Sizes reach the view as decimal strings; for example, 512 of 2048 bytes gives "512"
            // and "2048". They are only passed on in the INFLIGHT case.
            String progress = String.valueOf(completed_size);
            String totalSize = String.valueOf(total_size);
            // Only SUCCESS, FAILED and INFLIGHT are matched; any other status value changes
            // nothing.
            if (status == PushDownloadCallback.Status.SUCCESS.getValue()) {
                ComponentLogger.report("modules/biz/mail/mail/", "AbsMessageTemplateView$54", "5168");
                Log.i("AbsMessageTemplateActivity", "downloadAttachment SUCCESS");
                // The local path is stored on the attachment before the view is marked ready, so
                // the ready state can already find the file.
                attachments.setLocalPath(localPath);
                this.view.updateAttachmentStatus(deliveryId, keyFromRequest, MailAttachment.Status.ready, "", "");
                this.view.downloadingAttachments.remove(attachmentId);
            } else if (status == PushDownloadCallback.Status.FAILED.getValue()) {
                ComponentLogger.report("modules/biz/mail/mail/", "AbsMessageTemplateView$54", "5178");
                Log.e("AbsMessageTemplateActivity", "downloadAttachment FAILED");
                // Failure resets the attachment to needDownload with empty progress strings and
                // then removes attachmentId from downloadingAttachments before notifying the view.
                this.view.updateAttachmentStatus(deliveryId, keyFromRequest, MailAttachment.Status.needDownload, "", "");
                this.view.downloadingAttachments.remove(attachmentId);
                this.view.onDownloadFailed();
            } else if (status == PushDownloadCallback.Status.INFLIGHT.getValue()) {
                this.view.updateAttachmentStatus(deliveryId, keyFromRequest, MailAttachment.Status.downloading, progress, totalSize);
            }
        }
    }

    @Override
    public boolean onFailed(String key, int code, String msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Integer(code), msg}, this, quickRedirect, false, 232575);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String message = String.format("downloadAttachment onFailed: key: %s, errorCode: %s, errorMessage: %s", key, Integer.valueOf(code), msg);
        ComponentLogger.report("modules/biz/mail/mail/", "AbsMessageTemplateView$54", "5194");
        Log.e("AbsMessageTemplateActivity", message);
        // Uses the captured keyFromRequest rather than the key argument, matching the status-push
        // path.
        this.view.updateAttachmentStatus(this.deliveryId, this.keyFromRequest, MailAttachment.Status.needDownload, "", "");
        this.view.downloadingAttachments.remove(this.attachmentId);
        this.view.onDownloadFailed();
        return false;
    }
}
