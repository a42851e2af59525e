/*
 * Keeps the compose screen's attachment state and connects the attachment view, upload tasks,
 * download pushes and the repository calls that check risk, ban and deletion status. The draft's
 * attachments are held in three stores: the finished list, the uploading map and the failed map,
 * each keyed by local id, and both size totals add up all three. initAttachments has to run first,
 * because it sets the draft, mail and reply ids that the fetches of original attachments, EML
 * sizes and large-token translation read. setView has to run before any check or load result comes
 * back, since those callbacks update the view. Ban-status results are stored in bannedInfoMap,
 * which then decides visibility, counting, opening and removal; destroy cancels pending downloads
 * and disposes subscriptions.
 */
package com.ss.android.lark.mail.impl.compose.attachment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.arch.core.util.Function;

import com.bytedance.lark.pb.email.client.v1.MailDownloadFileResponse;
import com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenResponse;
import com.bytedance.lark.pb.space.drive.v1.PushDownloadCallback;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UICallbackExecutor;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.thread.ThreadUtils;
import com.norriren.framework.utils.CollectionUtils;
import com.norriren.framework.utils.MimeTypeUtils;
import com.ss.android.lark.appreciablelib.Scene;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.MailEnvironment;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.callback.MailResultCallback;
import com.ss.android.lark.mail.impl.listener.AttachmentActionListener;
import com.ss.android.lark.mail.impl.compose.AttachmentConverter;
import com.ss.android.lark.mail.impl.compose.loader.DraftAttachmentLoader;
import com.ss.android.lark.mail.impl.entity.DownloadedFile;
import com.ss.android.lark.mail.impl.entity.DriveFileOperationMask;
import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.entity.MailDraft;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator;
import com.ss.android.lark.mail.impl.model.AttachmentDataRepository;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.monitor.AttachmentMonitor;
import com.ss.android.lark.mail.impl.monitor.MailMonitorReporter;
import com.ss.android.lark.mail.impl.monitor.NewStatistics;
import com.ss.android.lark.mail.impl.monitor.report.ThirdClientMonitor;
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor;
import com.ss.android.lark.mail.impl.monitor.event.MailAttachmentEvent;
import com.ss.android.lark.mail.impl.service.MailEnterpriseService;
import com.ss.android.lark.mail.impl.service.MailPushDispatcher;
import com.ss.android.lark.mail.impl.service.upload.UploadCallback;
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentSecurityChecker;
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentSettings;
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentSettingsHelper;
import com.ss.android.lark.mail.impl.utils.AttachmentSizeChecker;
import com.ss.android.lark.mail.impl.utils.FileTypeChecker;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.utils.toast.MailToast;
import com.ss.android.lark.mail.impl.view.AttachmentViewHelper;
import com.ss.android.lark.monitor.collection.ListMonitor;
import com.ss.android.lark.pb.compliance.MGetRiskTagByTokenResponse;
import com.ss.android.lark.pb.mails.BannedInfo;
import com.ss.android.lark.pb.mails.BatchGetEMLSizeResponse;
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoResponse;
import com.ss.android.lark.pb.mails.LargeAttachmentStatus;
import com.ss.android.lark.pb.mails.MDeleteLargeAttachmentResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地附件模型相关数据和逻辑处理
 */
public class AttachmentModel {
    private final String logTag = "AttachmentModel";
    /**
     * 邮件/草稿里的附件列表，正在上传的附件除外。
     */
    public final List<LocalAttachment> attachments = new CopyOnWriteArrayList<>();
    /**
     * 回复原邮件附件
     */
    public List<MailAttachment> originalAttachments = null;
    /**
     * 当前邮件的mailId
     */
    public String mailId = "";
    /**
     * Draft id set by initAttachments. requestEmlSizes reads it when its delayed task runs and
     * skips the request while it is empty.
     */
    public String draftId = "";
    /**
     * 回复邮件的时候回复的mailId
     */
    private String replyMailId = "";
    /**
     * 文件是否有发生过变化
     */
    private boolean hasChanged = false;
    /**
     * 上传中的任务
     */
    private final ConcurrentHashMap<String, UploadTask> uploadingTasks = new ConcurrentHashMap<>(8);
    /**
     * 上传失败的任务
     */
    private final ConcurrentHashMap<String, UploadTask> failedUploadTasks = new ConcurrentHashMap<>(8);
    /**
     * 附件封禁信息map
     */
    public final HashMap<String, BannedInfo> bannedInfoMap = new HashMap<>();
    /**
     * 附件下载key<localId, downloadKey>
     */
    public final Map<String, String> downloadKeys = new ConcurrentHashMap<>();
    /**
     * Set by setView. Most result callbacks call into it without checking, so it must be attached
     * before they arrive. notifyView, forwardAttachment and initAttachments are the places that
     * tolerate null.
     */
    public AttachmentView view;
    /**
     * Holds the subscriptions of ban-status checks and large-attachment deletions so that destroy
     * can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the listener handed to the preview screens. The message it reports against takes
     * replyMailId when set and mailId otherwise, so saves and external opens are logged for the
     * mail being replied to. Forward passes the received id to forwardAttachment. Save-to-space,
     * delete and view-origin do nothing.
     */
    private AttachmentActionListener createActionListener(String threadId, boolean isLarge) {
        MailMessage mailMessage = new MailMessage();
        // The same reply-first choice of message id appears in forwardAttachment; change both
        // together.
        if (TextUtils.isEmpty(replyMailId)) {
            mailMessage.setMessageId(mailId);
        } else {
            mailMessage.setMessageId(replyMailId);
        }
        mailMessage.setThreadId(threadId);
        return new AttachmentActionListener() {
            @Override
            public void forwardClick(String attachId) {
                Log.i(logTag, "forwardClick");
                forwardAttachment(attachId);
            }

            @Override
            public void saveClick(MailAttachment attachment) {
                Log.i(logTag, "saveClick");
                AttachmentMonitor.reportSave(mailMessage, attachment, isLarge, AttachmentMonitor.buildParams("", false));
            }

            @Override
            public void saveToSpaceClick(MailAttachment attachment) {
            }

            @Override
            public void deleteClick() {
            }

            @Override
            public void openExternalMenuClick(MailAttachment attachment) {
                Log.i(logTag, "openExternalMenuClick");
                AttachmentMonitor.reportOpenExternal(mailMessage, attachment, isLarge, AttachmentMonitor.buildParams("", false));
            }

            @Override
            public void viewOriginMsgClick() {
            }
        };
    }

    /**
     * 写入map前先交给ListMonitor记录
     */
    public static Object putMonitored(HashMap hashMap, Object key, Object newValue) {
        // Registers the map with ListMonitor before every write through this helper. It returns
        // the previous value for the key, as HashMap.put does, or null if there was none.
        ListMonitor.track(null, hashMap);
        return hashMap.put(key, newValue);
    }

    /**
     * Answers from the cached originalAttachments when a callback is given and the cache is set.
     * Otherwise it fetches on the work handler, but only when replying. With an empty replyMailId
     * the callback is never called. A null callback skips the shortcut and refetches, which is how
     * initAttachments fills the cache.
     */
    private void requestMessageAttachments(IGetDataCallback<List<MailAttachment>> callback) {
        // 如果本地已经有原邮件附件了，则直接返回
        if (originalAttachments != null && callback != null) {
            callback.onSuccess(originalAttachments);
            return;
        }
        Log.i(logTag, "requestMessageAttachList");
        if (!TextUtils.isEmpty(replyMailId)) {
            // The load is posted rather than run inline, so the callback always arrives after this
            // method has returned.
            MailThreadUtils.getWorkHandler().post(() -> fetchOriginalAttachments(callback));
        } else {
            Log.w(logTag, "replyMailId is empty.");
        }
    }

    /**
     * Reports an access to the file token of a large attachment when the large-attachment-manage
     * gate is on. Null or normal attachments are ignored. Called at the end of a successful open.
     */
    private void manageLargeAttachment(LocalAttachment attachment) {
        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
            if (attachment != null && attachment.isLargeAttachment()) {
                AttachmentDataRepository.reportLargeAttachmentAccess(attachment.getFileToken());
            }

        }
    }

    /**
     * Starts the ban-status lookup for the given tokens. Results go to handleAttachmentStatus and
     * failures are only logged. A null or empty list sends no request.
     */
    private void checkAttachmentStatus(List<String> tokenList) {
        if (CollectionUtils.isEmpty(tokenList)) {
            return;
        }
        Log.i(logTag, "checkAttachmentStatus: " + tokenList.size());
        // The subscription is kept in disposables so destroy can stop a lookup that is still
        // pending.
        disposables.add(AttachmentSecurityChecker.checkBannedStatus(tokenList).subscribe(this::handleAttachmentStatus, this::handleStatusError));
    }

    /**
     * Matches each held attachment's token against the response map. Entries with no status or
     * with the DEFAULT status are skipped. Every other entry is stored in bannedInfoMap and shown
     * as a banner and authority tip for that attachment. Response tokens that match no held
     * attachment are ignored, so the map only gains entries for attachments present at that
     * moment.
     */
    private void handleAttachmentStatus(GetLargeAttachmentBannedInfoResponse response) throws Exception {
        if (CollectionUtils.isNotEmpty(response.mtoken_banned_info_map)) {
            Map<String, BannedInfo> bannedInfoMap = response.mtoken_banned_info_map;
            Log.i(logTag, "checkAttachmentStatus ok: " + bannedInfoMap.size());
            for (LocalAttachment attachment : attachments) {
                String fileToken = attachment.getFileToken();
                if (TextUtils.isEmpty(fileToken)) continue;
                BannedInfo bannedInfo = bannedInfoMap.get(fileToken);
                if (bannedInfo == null || bannedInfo.mstatus == null || bannedInfo.mstatus == LargeAttachmentStatus.DEFAULT)
                    continue;
                putMonitored(this.bannedInfoMap, fileToken, bannedInfo);
                String bannerTxt = AttachmentSettingsHelper.getBannerText(bannedInfo);
                boolean isOwner = AttachmentSettingsHelper.isOwner(bannedInfo);
                boolean needAuthorityTip = bannedInfo.mrestrict_operation;
                // The view is addressed by local id, while the response is keyed by file token;
                // the loop links the two.
                view.setAuthorityTip(attachment.getId(), needAuthorityTip);
                view.showBanner(attachment.getId(), bannerTxt, isOwner);
            }
        }
    }

    private void handleStatusError(Throwable throwable) throws Exception {
        Log.e(logTag, "checkAttachmentStatus err.", throwable);
    }

    /**
     * The deletion result is only logged; removeAttachment has already taken the attachment out of
     * the list.
     */
    private void handleDeleteResponse(MDeleteLargeAttachmentResponse deleteLargeAttachmentResponse) throws Exception {
        Log.i(logTag, "deleteLargeAttachment ok");
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        Log.e(logTag, "deleteLargeAttachment err", throwable);
    }

    /**
     * Pushes the list returned by LocalAttachment.convert2Local to the view. It needs view to be
     * attached.
     */
    private void syncAttachmentsToView() {
        List<LocalAttachment> forwardAttachments = LocalAttachment.convert2Local(attachments);
        view.showAttachments(forwardAttachments, true);
    }

    /**
     * Loads the attachments of the replied-to message and caches them in originalAttachments. An
     * empty result is logged and is neither cached nor reported: the callback gets neither success
     * nor error, and a later request tries the load again.
     */
    private void fetchOriginalAttachments(IGetDataCallback dataCallback) {
        DraftAttachmentLoader.getInstance().loadMessageAttachments(new MailResultCallback<List<MailAttachment>>() {
            @Override
            public void handleSuccess(List<MailAttachment> mailAttachments) {
                if (CollectionUtils.isEmpty(mailAttachments)) {
                    Log.w(logTag, "addOriginalAttachments failed, message is empty or invalid.");
                    return;
                }
                // 添加到本地
                originalAttachments = mailAttachments;
                // The cache is written before the callback runs, so hasOriginalAttachments is
                // already true inside it.
                if (dataCallback != null) dataCallback.onSuccess(originalAttachments);
            }

            @Override
            public void handleError(ErrorResult errorResult) {
                Log.e(logTag, "addOriginalAttachments failed:", errorResult);
                if (dataCallback != null) dataCallback.onError(errorResult);
            }
        }, replyMailId);
    }

    /**
     * 获取EML附件的大小，并刷新界面
     */
    private void requestEmlSizes(List<MailAttachment> mailAttachments) {
        // Only runs with the EML-as-attachment gate on. The work is posted to the non-blocking
        // handler with a 300 ms delay.
        if (!MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_EML_AS_ATTACHMENT)) return;
        CoreThreadPool.getNonblockingHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(logTag, "requestAttachSize");
                // draftId is read when the task runs, not when it is posted, so an id set during
                // the delay still counts.
                if (TextUtils.isEmpty(draftId) || mailAttachments.isEmpty()) return;

                List<String> emlIds = new ArrayList<>();
                // Counts the EML attachments whose size is already known. Example: three EMLs
                // sized 0, 12 and 40 give sizedNum 2. The view is refreshed at once with the two
                // known sizes, and the batch request still goes out for all three ids.
                int sizedNum = 0;
                for (MailAttachment mailAttachment : mailAttachments) {
                    emlIds.add(mailAttachment.getId());
                    if (mailAttachment.getSize() > 0) {
                        sizedNum += 1;
                    }
                }
                if (sizedNum > 0) {
                    MailThreadUtils.postToMain(() -> notifyView(mailAttachments));
                    // 大小都已知，就不再请求了
                    if (sizedNum == mailAttachments.size()) return;
                }
                // Asks for the size of every EML id, including ones that already have a size.
                // Sizes that are found overwrite the objects in place, and the view is refreshed
                // on the main thread. Ids missing from the response keep their old size.
                MailDataRepository.getInstance().batchGetEmlSize(draftId, emlIds, new IGetDataCallback<BatchGetEMLSizeResponse>() {
                    @Override
                    public void onSuccess(BatchGetEMLSizeResponse batchGetEMLSizeResponse) {
                        Log.i(logTag, "requestEmlSize success");
                        // A null response or a response without a size map leaves the sizes as
                        // they were and sends no second refresh.
                        if (batchGetEMLSizeResponse == null || batchGetEMLSizeResponse.msize_info == null) return;
                        for (MailAttachment mailAttachment : mailAttachments) {
                            String id = mailAttachment.getId();
                            if (TextUtils.isEmpty(id)) continue;
                            Long size = batchGetEMLSizeResponse.msize_info.get(id);
                            if (size != null) {
                                mailAttachment.setSize(size);
                            } else {
                                Log.w(logTag, "requestEmlSize but cannot find id's size:" + id);
                            }
                        }
                        MailThreadUtils.postToMain(() -> notifyView(mailAttachments));
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        Log.e(logTag, "requestEmlSize error", errorResult);
                    }
                });
            }

            // Skips the refresh when no view is attached, for example after destroy.
            private void notifyView(List<MailAttachment> mailAttachments) {
                if (view != null) {
                    view.onEmlSizeUpdated(mailAttachments);
                }
            }
        }, 300);
    }

    /**
     * Checks tokens for risk tags in batches of at most 100. Each batch starts from the background
     * handler and marks matching attachments with a risk tip on the main thread. It then calls
     * itself on the remaining tokens, carrying the running count in beforeFilterCount. Example:
     * 250 tokens run as batches of 100, 100 and 50, and only the last batch reports the total, and
     * only when that total is above zero. Callers start with 0.
     */
    public void checkAttachmentSecurity(List<String> attachidList, int beforeFilterCount) {
        if (CollectionUtils.isEmpty(attachidList)) return;
        CoreThreadPool.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                List<String> leftList = attachidList;
                if (leftList.size() > 100) {
                    leftList = attachidList.subList(0, 100);
                }
                // Each batch is tracked in EventMonitor under the hash code of its full remaining
                // token list. The success and error paths compute the same hash to finish that
                // same event.
                int parentUuid = attachidList.hashCode();
                EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).setScene(Scene.MailRead);
                EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).addStage("init");
                EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).setTotalCount(leftList.size());
                AttachmentDataRepository.getRiskTags(leftList, new IGetDataCallback<MGetRiskTagByTokenResponse>() {
                    @Override
                    public void onSuccess(MGetRiskTagByTokenResponse tagByTokenResponse) {
                        Log.i(logTag, "checkAttachmentSecurity onSuccess");
                        // A null response or an empty result list ends the chain quietly: the
                        // event stays unfinished and later batches are not checked.
                        if (tagByTokenResponse == null || CollectionUtils.isEmpty(tagByTokenResponse.mresult)) return;
                        MailThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                //更新filterNum，并刷新UI
                                int filterNums = beforeFilterCount;
                                for (MGetRiskTagByTokenResponse.FileRiskTag response : tagByTokenResponse.mresult) {
                                    // Non-risky tokens are skipped. For a risky token, the first
                                    // attachment with that token gets the tip and the count goes
                                    // up by one, so a token shared by two attachments counts once.
                                    if (!response.mis_risk_file) continue;
                                    for (LocalAttachment localAttachment : attachments) {
                                        // With the large-attachment-manage gate on, a token
                                        // already recorded as banned in bannedInfoMap gets no risk
                                        // tip and is not counted.
                                        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
                                            BannedInfo bannedInfo = bannedInfoMap.get(response.mfile_token);
                                            if (bannedInfo != null && bannedInfo.mis_banned) {
                                                continue;
                                            }
                                        }

                                        if (TextUtils.equals(response.mfile_token, localAttachment.getFileToken())) {
                                            view.showRiskTip(localAttachment.getId(), true, response.mrestrict_operation);
                                            filterNums += 1;
                                            break;
                                        }
                                    }
                                }
                                int parentUuid = attachidList.hashCode();
                                // The difference from beforeFilterCount is this batch's own risk
                                // count.
                                EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).setRiskCount(filterNums - beforeFilterCount);
                                EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).finish("success", filterNums - beforeFilterCount);
                                // The tail after the first 100 tokens is checked by a new call,
                                // which posts to the background handler again.
                                if (attachidList.size() > 100) {
                                    List<String> tobeCheckedAttachidList = attachidList.subList(100, attachidList.size());
                                    checkAttachmentSecurity(tobeCheckedAttachidList, filterNums);
                                } else {
                                    if (filterNums > 0) {
                                        NewStatistics.reportRiskAttachmentCount(filterNums);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        // A failed batch finishes its event with zero and stops there: tokens
                        // after the first 100 are not checked and no total is reported.
                        Log.e(logTag, "checkoutAttachmentSecurity onError err:" + errorResult.getCode());
                        int parentUuid = attachidList.hashCode();
                        EventMonitor.get(MailAttachmentEvent.class, parentUuid + "", null).finish("rust_fail", 0L);
                    }
                });
            }
        });
    }

    /**
     * Fetches ban info for the tokens and applies it through updateAttachmentWarning on the UI
     * executor. A null response or an error is only logged.
     */
    private void checkBannedAttachments(List<String> attachidList) {
        AttachmentDataRepository.getBannedInfo(attachidList, new IGetDataCallback<GetLargeAttachmentBannedInfoResponse>() {
            @Override
            public void onSuccess(GetLargeAttachmentBannedInfoResponse getLargeAttachmentBannedInfoResponse) {
                Log.i(logTag, "checkLargeAttachmentBanned onSuccess");
                if (getLargeAttachmentBannedInfoResponse == null) {
                    Log.e(logTag, "checkLargeAttachmentBanned onSuccess data is null");
                    return;
                }
                UICallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        updateAttachmentWarning(getLargeAttachmentBannedInfoResponse.mtoken_banned_info_map);
                    }
                });
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(logTag, "checkLargeAttachmentBanned onError");
            }
        });
    }

    /**
     * 初始化附件
     *
     * @param initializeMailAttachment 初始化附件列表
     */
    public void initAttachments(String draftId, String mailId, String replyMailId,
                                List<MailAttachment> initializeMailAttachment) {
        // Must run before the fetches that read these ids. Attachments with a file token are added
        // to the list and their tokens collected for the status checks. Token-less EML attachments
        // only get their sizes fetched and are not added. Other token-less attachments are
        // dropped. Items are appended, so a second call adds to what is already held.
        this.draftId = draftId;
        this.mailId = mailId;
        this.replyMailId = replyMailId;
        List<String> attachidList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(initializeMailAttachment)) {
            List<MailAttachment> emlAttachments = new CopyOnWriteArrayList<>();
            for (MailAttachment attachment : initializeMailAttachment) {
                // An upload status of 1 clears the large flag and expiry on the caller's object
                // before it is converted.
                if (attachment.getUploadStatus() == 1) {
                    attachment.setLarge(false);
                    attachment.setExpireTime(0L);
                }

                if (!TextUtils.isEmpty(attachment.getFileToken())) {
                    attachidList.add(attachment.getFileToken());
                    attachments.add(LocalAttachment.fromMailAttachment(attachment));
                } else {
                    if (attachment.isEml()) {
                        emlAttachments.add(attachment);
                    }
                }
            }

            if (!emlAttachments.isEmpty()) {
                requestEmlSizes(emlAttachments);
            }
        }

        // Before setView there is no view to update; setView shows the list itself when it
        // attaches.
        if (view != null) {
            syncAttachmentsToView();
        }

        // 请求原始邮件的附件列表
        requestMessageAttachments(null);

        // With attachment settings enabled, one ban-status check covers all tokens. Otherwise the
        // risk check and the banned check each run only under their own feature gate, and both can
        // run.
        if (AttachmentSettings.isEnabled()) {
            checkAttachmentStatus(attachidList);
        } else {
            if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_SECURITY_FILE)) {
                checkAttachmentSecurity(attachidList, 0);
            }
            if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
                checkBannedAttachments(attachidList);
            }
        }
    }

    /**
     * 上传附件完成：上传成功，把它加到正常附件列表中，否则加到失败列表里。
     */
    public void completeUpload(String localId, boolean isSuccess, LocalAttachment uploadAttachment) {
        // The task is taken out of the uploading map first. If it is not there because it was
        // cancelled or cleared, the result is dropped. On success the uploaded attachment joins
        // the list and marks the model changed. On failure, or on success with a null attachment,
        // the task moves to the failed map so that retryUpload or removeAttachment can find it by
        // the same local id.
        if (!TextUtils.isEmpty(localId)) {
            UploadTask uploadTask = uploadingTasks.remove(localId);
            // 任务可能被取消，做下判空，
            if (uploadTask != null) {
                if (isSuccess && uploadAttachment != null) {
                    hasChanged = true;
                    attachments.add(uploadAttachment);
                } else {
                    failedUploadTasks.put(localId, uploadTask);
                }
            }
        }
    }

    /**
     * 增加禁用附件列表
     */
    public void addBannedInfo(HashMap<String, BannedInfo> bannedInfoMap) {
        // Merges the entries directly, replacing existing tokens, without going through
        // putMonitored. A null map is ignored.
        if (bannedInfoMap != null) {
            this.bannedInfoMap.putAll(bannedInfoMap);
        }
    }

    /**
     * 用新的列表替换当前的附件数据
     */
    public void updateAttachmentList(List<LocalAttachment> attachmentList) {
        // Clears the list and then refills it. hasChanged is set only when at least one non-null
        // item is added, so replacing with an empty list does not mark a change. Null entries are
        // skipped. The view is not refreshed here; the remove methods refresh it after calling
        // this.
        Log.i(logTag, "updateAttachmentList");
        // 清空当前的数据
        attachments.clear();
        if (!CollectionUtils.isEmpty(attachmentList)) {
            for (LocalAttachment localAttachment : attachmentList) {
                if (localAttachment != null) {
                    attachments.add(localAttachment);
                    hasChanged = true;
                }
            }
        }
        Log.i(logTag, "updateAttachmentList size: " + (CollectionUtils.isEmpty(attachments) ? 0 : attachments.size()));
    }

    /**
     * Only banned entries whose token matches a held attachment are stored and shown. Owner and
     * non-owner counts are reported even when both are zero, as long as the map is non-empty.
     */
    public void updateAttachmentWarning(Map<String, BannedInfo> response) {
        if (response == null) {
            Log.e(logTag, "updateAttachmentWarning bannedInfoMap is null");
            return;
        }
        if (response.size() == 0) {
            Log.i(logTag, "updateAttachmentWarning bannedInfoMap size is 0");
            return;
        }

        int ownerNum = 0;
        int otherNum = 0;
        for (LocalAttachment attachment : attachments) {
            String fileToken = attachment.getFileToken();
            if (TextUtils.isEmpty(fileToken)) continue;
            BannedInfo bannedInfo = response.get(fileToken);
            //处理 为空，或者未禁用情况
            if (bannedInfo == null || !bannedInfo.mis_banned) continue;
            if (bannedInfo.mis_owner) {
                ownerNum += 1;
            } else {
                otherNum += 1;
            }

            // Stored under the token before the view update, so openAttachment and the visibility
            // checks see the ban right away.
            putMonitored(bannedInfoMap, attachment.getFileToken(), bannedInfo);
            view.showBannedTip(attachment.getId(), bannedInfo.mis_owner);
        }
        //上报监控数据
        NewStatistics.reportBannedAttachmentCount(ownerNum, otherNum);
    }

    /**
     * 通过localId移除附件
     */
    public int removeAttachment(String localId) {
        // Looks for the local id in this order: uploading tasks, which are cancelled; failed
        // tasks; then the finished list. Only a hit in the finished list returns its index. Every
        // other outcome, including removing an upload, returns -1, so -1 alone cannot tell a miss
        // from a removed task.
        Log.i(logTag, "removeAttachment");
        if (TextUtils.isEmpty(localId)) {
            Log.e(logTag, "removeAttachment empty data");
            return -1;
        }
        if (!CollectionUtils.isEmpty(uploadingTasks)) {
            Log.i(logTag, "removeAttachment remove uploading attachment");
            UploadTask task = uploadingTasks.remove(localId);
            if (task != null) {
                task.cancel();
                return -1;
            }
        }
        if (!CollectionUtils.isEmpty(failedUploadTasks)) {
            Log.i(logTag, "removeAttachment remove upload fail attachment");
            UploadTask task = failedUploadTasks.remove(localId);
            if (task != null) {
                return -1;
            }
        }
        if (CollectionUtils.isEmpty(attachments)) {
            Log.e(logTag, "removeAttachment empty list");
            return -1;
        }
        // The size is read once. The loop returns as soon as it removes an item, so it never reads
        // the shrinking list past its end.
        int size = attachments.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(attachments.get(i).getId(), localId)) {
                LocalAttachment removeAttach = attachments.remove(i);
                hasChanged = true;
                // Under attachment settings, removing a large attachment also deletes its server
                // file unless bannedInfoMap already marks it DELETED. The result is only logged.
                if (AttachmentSettings.isEnabled() && removeAttach != null && !TextUtils.isEmpty(removeAttach.getFileToken())) {
                    BannedInfo bannedInfo = bannedInfoMap.get(removeAttach.getFileToken());
                    boolean isLargeAttachDeleted = (bannedInfo != null && bannedInfo.mstatus == LargeAttachmentStatus.DELETED);
                    // 未被删除的超大附件，同步删除服务端文件
                    if (removeAttach.isLargeAttachment() && !isLargeAttachDeleted) {
                        disposables.add(AttachmentSecurityChecker.deleteLargeAttachment(removeAttach.getFileToken(), true, mailId)
                                .subscribe(this::handleDeleteResponse, this::handleDeleteError));
                    }
                }

                return i;
            }
        }
        Log.e(logTag, "removeAttachment no matching data");
        return -1;
    }

    /**
     * Attaching the view shows the current list at once.
     */
    public void setView(AttachmentView attachView) {
        view = attachView;
        syncAttachmentsToView();
    }

    /**
     * Adds the replied-to mail's attachments to the draft. Each one not already present is
     * converted with source type 1 and sorted into a list. Banned or unsupported-type attachments
     * under the manage gate, deleted ones under attachment settings, and blocked ones go to the
     * banned list. The rest go to the available list and add their limit size. onComplete runs
     * only when token translation fails.
     */
    public void loadAttachments(Runnable onComplete) {
        requestMessageAttachments(new MailResultCallback<List<MailAttachment>>() {
            @Override
            public void handleSuccess(List<MailAttachment> mailAttachments) {
                if (mailAttachments == null || mailAttachments.isEmpty()) return;
                List<LocalAttachment> localAttachments = new ArrayList<>();
                List<LocalAttachment> bannedAttachments = new ArrayList<>();

                long currentAttachmentSize = 0;
                for (MailAttachment mailAttachment : mailAttachments) {
                    // Duplicates are judged by containsAttachment, which compares file name and
                    // size, so re-running this does not add the same file twice.
                    if (containsAttachment(attachments, mailAttachment)) continue;

                    LocalAttachment localAttachment = LocalAttachment.fromMailAttachment(mailAttachment);
                    localAttachment.setSourceType(1);
                    BannedInfo bannedInfo = bannedInfoMap.get(localAttachment.getFileToken());
                    String fileName = mailAttachment.getFileName();
                    String mimeType = MimeTypeUtils.getExtension(fileName);

                    boolean isLargeAttachDeleted = AttachmentSettings.isEnabled() && bannedInfo != null && bannedInfo.mstatus == LargeAttachmentStatus.DELETED;
                    if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE) &&
                            (bannedInfo != null && bannedInfo.mis_banned)) {
                        bannedAttachments.add(localAttachment);
                    } else if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE) && FileTypeChecker.isUnsupported(mimeType)) {
                        bannedAttachments.add(localAttachment);
                    } else if (isLargeAttachDeleted) {
                        bannedAttachments.add(localAttachment);
                    } else if (localAttachment.isBlocked()) {
                        bannedAttachments.add(localAttachment);
                    } else {
                        currentAttachmentSize += mailAttachment.getLimitSize();
                        localAttachments.add(localAttachment);
                    }
                }

                // When every fetched attachment is banned, only the banned notice is shown. If
                // some were skipped as duplicates the sizes differ, and the code goes on to the
                // size check with an empty available list.
                if (localAttachments.isEmpty() && !bannedAttachments.isEmpty()
                        && bannedAttachments.size() == mailAttachments.size()) {
                    applyAttachmentResult(localAttachments, bannedAttachments, true, false);
                    return;
                }

                // The checker compares the new size with the current total. Result 2 converts the
                // available attachments to large ones through translateLargeTokens before adding
                // them. Result 1 adds them as they are. Any other value shows the size-exceeded
                // notice and adds nothing, including the banned ones.
                int result = AttachmentSizeChecker.check(currentAttachmentSize, getTotalSize());
                if (result == 2) {
                    if (!localAttachments.isEmpty()) {
                        // The return value of the Function is ignored by translateLargeTokens. A
                        // null list means the translation failed.
                        translateLargeTokens(localAttachments, mailId, list -> {
                            if (list != null) {
                                applyAttachmentResult(list, bannedAttachments, true, true);
                            } else {
                                onComplete.run();
                            }
                            return true;
                        });
                    }
                } else if (result == 1) {
                    applyAttachmentResult(localAttachments, bannedAttachments, false, true);
                } else {
                    view.showSizeExceeded();
                }
            }

            @Override
            public void handleError(ErrorResult errorResult) {
                Log.e(logTag, "addOriginalAttachments failed:", errorResult);
            }
        });
    }

    /**
     * Treats two attachments as the same when file name and size match; the token is not compared.
     * Null entries or a null attachment never match, and an empty list gives false.
     */
    public boolean containsAttachment(List<LocalAttachment> attachmentList, MailAttachment attachment) {
        if (!attachmentList.isEmpty()) {
            for (LocalAttachment appAttach : attachmentList) {
                if (appAttach == null || attachment == null) {
                    continue;
                }
                if (TextUtils.equals(appAttach.getFileName(), attachment.getFileName()) && appAttach.getSize() == attachment.getSize()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过localId查找附件
     */
    public LocalAttachment findAttachmentById(String localId) {
        // Searches only the finished list. Uploading and failed tasks are not found, which
        // openAttachment treats as still uploading.
        if (!CollectionUtils.isEmpty(attachments)) {
            for (LocalAttachment attachment : attachments) {
                if (TextUtils.equals(attachment.getId(), localId)) {
                    return attachment;
                }
            }
        }
        return null;
    }

    /**
     * 通过token查找附件
     */
    public LocalAttachment findAttachmentByToken(String token) {
        // The first match wins. A null token matches an attachment whose token is null, because
        // TextUtils.equals treats two nulls as equal.
        if (!CollectionUtils.isEmpty(attachments)) {
            for (LocalAttachment attachment : attachments) {
                if (TextUtils.equals(attachment.getFileToken(), token)) {
                    return attachment;
                }
            }
        }
        return null;
    }

    public List<LocalAttachment> getAttachments() {
        // Returns the live list itself, so callers that change it change the model.
        return attachments;
    }

    /**
     * Counts the attachments that getVisibleAttachments would hide, using the same four tests.
     * Unlike in loadAttachments, the unsupported-type test here does not depend on the manage
     * gate.
     */
    public int getBannedCount() {
        int bannedNum = 0;
        for (LocalAttachment attachment : attachments) {
            BannedInfo bannedInfo = bannedInfoMap.get(attachment.getFileToken());
            String fileName = attachment.getFileName();
            String mimeType = MimeTypeUtils.getExtension(fileName);
            boolean isdeleted = AttachmentSettings.isEnabled() && bannedInfo != null && bannedInfo.mstatus == LargeAttachmentStatus.DELETED;
            if ((bannedInfo != null && bannedInfo.mis_banned)
                    || isdeleted
                    || FileTypeChecker.isUnsupported(mimeType)
                    || attachment.isInvalid()) {
                bannedNum += 1;
            }
        }

        return bannedNum;
    }

    /**
     * Keeps attachments that are not banned, not deleted under attachment settings, of a supported
     * type and not invalid. The result is a new list.
     */
    public List<LocalAttachment> getVisibleAttachments() {
        List<LocalAttachment> visibleAttachments = new ArrayList<>();
        for (LocalAttachment attachment : attachments) {
            BannedInfo bannedInfo = bannedInfoMap.get(attachment.getFileToken());
            String fileName = attachment.getFileName();
            String mimeType = MimeTypeUtils.getExtension(fileName);
            boolean isdeleted = AttachmentSettings.isEnabled() && bannedInfo != null && bannedInfo.mstatus == LargeAttachmentStatus.DELETED;
            if ((bannedInfo != null && bannedInfo.mis_banned)
                    || isdeleted
                    || FileTypeChecker.isUnsupported(mimeType)
                    || attachment.isInvalid()) {
                continue;
            }
            visibleAttachments.add(attachment);
        }

        return visibleAttachments;
    }

    /**
     * Returns the removed task, or null when the id is not in the failed map.
     */
    public UploadTask removeFailedTask(String localId) {
        if (!CollectionUtils.isEmpty(failedUploadTasks)) {
            return failedUploadTasks.remove(localId);
        }
        return null;
    }

    /**
     * Prepares both the draft's existing attachments and the held ones for saving, then
     * fillDraftAttachments replaces the draft's list.
     */
    public void saveToDraft(MailDraft mailDraft) {
        if (mailDraft.getAttachments() != null) {
            for (MailAttachment attachment : mailDraft.getAttachments()) {
                attachment.prepareForSave();
            }
        }
        for (LocalAttachment localAttachment : attachments) {
            localAttachment.prepareForSave();
        }
        fillDraftAttachments(mailDraft);
    }

    /**
     * 删除附件，并取消其下载
     */
    public void deleteAttachment(String attachmentId) {
        // Removal and download cancellation are independent: the download key is looked up even
        // when removeAttachment found nothing.
        Log.i(logTag, "onDeleteAttachment");
        this.removeAttachment(attachmentId);
        // Uses the stored download key for the listener and the cancel call.
        String downloadKey = downloadKeys.remove(attachmentId);
        if (downloadKey != null) {
            MailPushDispatcher.getInstance().unregisterDownloadListener(downloadKey);
            MailDataRepository.getInstance().cancelDownload(downloadKey);
        }
    }

    /**
     * Moves a failed task back to the uploading map after resetting it and shows zero progress. A
     * missing failed task is logged and ignored.
     */
    public void retryUpload(String localId) {
        Log.i(logTag, "retryUploadAttachment");
        UploadTask task = this.removeFailedTask(localId);
        if (task == null) {
            Log.e(logTag, "retryUploadAttachment task is null");
            return;
        }
        task.reset();
        this.putUploadingTask(localId, task);
        // 直接修改在列表中的附件的状态
        view.updateUploadProgress(localId, 0, 0);
    }

    /**
     * 打开附件前检查封禁和删除状态
     */
    public void openAttachment(String localId, String threadId) {
        // Chooses from bannedInfoMap whether and how to open. No entry opens normally. Banned and
        // owned opens with the owner flag. Banned otherwise shows the banned dialog. DELETED under
        // attachment settings shows the deleted dialog. Anything else opens normally.
        LocalAttachment attachment = findAttachmentById(localId);
        if (attachment == null) {
            Log.i(logTag, "onOpenAttachment() attachment is uploading, no preview");
            return;
        }
        String fileToken = attachment.getFileToken();
        BannedInfo bannedInfo = bannedInfoMap.get(fileToken);
        if (bannedInfo == null) {
            openAttachment(localId, threadId, false);
            return;
        }
        if (bannedInfo.mis_banned && bannedInfo.mis_owner) {
            openAttachment(localId, threadId, true);
        } else if (bannedInfo.mis_banned) {
            view.showBannedDialog();
        } else if (AttachmentSettings.isEnabled()
                && bannedInfo.mstatus == LargeAttachmentStatus.DELETED) {
            view.showDeletedDialog();
        } else {
            openAttachment(localId, threadId, false);
        }
    }

    /**
     * 打开附件：邮件文件直接预览，三方客户端先下载，其余通过drive打开
     */
    public void openAttachment(String localId, String threadId, boolean isBannedOwner) {
        // Three routes. Without the third-party client, mail files are previewed in place. With
        // it, the file is downloaded first. Otherwise images open in a gallery and other files
        // open on their own. Access is reported at the end unless the gallery or file opener
        // returns false; the download route leaves opened true and so reports too.
        Log.i(logTag, "onOpenAttachment id:" + localId);
        LocalAttachment attachment = findAttachmentById(localId);
        if (attachment == null) {
            Log.i(logTag, "onOpenAttachment attachment is uploading, no preview");
            return;
        }
        if (!MailEnterpriseService.getInstance().isThirdClientEnabled(false) && attachment.isMailFile()) {
            // A fresh risk check runs for this single token before the mail-file preview.
            checkAttachmentSecurity(Collections.singletonList(attachment.getFileToken()), 0);
            view.previewMailFile(attachment.getFileName(), attachment.getFileToken(), isBannedOwner);
            MailMonitorReporter.reportOpenMailFile();
            manageLargeAttachment(attachment);
            return;
        }
        Log.i(logTag, "onOpenAttachment via drive");
        String mimeType = MimeTypeUtils.getMimeType(attachment.getFileName());
        // Normal attachments always get limited operations. Large ones are limited under
        // attachment settings unless opened by a banned owner. Without attachment settings, a
        // large attachment with expiry 0 is marked as never expiring and is otherwise left
        // unrestricted.
        DriveFileOperationMask operationMask = new DriveFileOperationMask();
        if (!attachment.isLargeAttachment()) {
            operationMask.limitOperations();
        } else if (AttachmentSettings.isEnabled()) {
            if (!isBannedOwner) {
                operationMask.limitOperations();
            }
        } else if (attachment.getExpireTime() == 0L) {
            operationMask.setNoExpiry(true);
        }
        boolean opened = true;
        if (MailEnterpriseService.getInstance().isThirdClientEnabled(false)) {
            Log.i(logTag, "OPEN_ATTACHMENT in draft, third client enabled");
            // Download push callback, registered only when the request returns no local path.
            // Progress is handled on the background handler and view updates happen on the UI
            // thread.
            UploadCallback downloadCallback = new UploadCallback() {
                private void handleProgress(LocalAttachment downloadAttachment, String key, int status, long current,
                                            long total, String attachLocalId) {
                    if (status == PushDownloadCallback.Status.SUCCESS.getValue()) {
                        Log.i(logTag, "downloadAttachment SUCCESS");
                        // Success and failure both drop the download key, so a later open starts a
                        // new download instead of being treated as in flight.
                        downloadKeys.remove(attachLocalId);
                        ThreadUtils.runOnUIThread(() -> showDownloadSuccess(attachLocalId));
                    } else if (status == PushDownloadCallback.Status.FAILED.getValue()) {
                        Log.e(logTag, "downloadAttachment FAILED");
                        downloadKeys.remove(attachLocalId);
                        ThreadUtils.runOnUIThread(() -> showDownloadFailure(attachLocalId));
                    } else if (status == PushDownloadCallback.Status.INFLIGHT.getValue()) {
                        // Percentage from bytes. Example: 3,000 of 12,000 bytes gives 25.
                        int progress = (int) ((double) current / total * 100.0);
                        Log.i(logTag, String.format("downloadAttachment update progress: %s", Integer.valueOf(progress)));
                        ThreadUtils.runOnUIThread(() -> showDownloadProgress(attachLocalId, progress));
                    }
                }

                private void showFailure(String attachLocalId) {
                    view.updateDownloadState(attachLocalId, AttachmentViewHolder.State.FAIL, 0);
                }

                private void showDownloadProgress(String attachLocalId, int progress) {
                    view.updateDownloadState(attachLocalId, AttachmentViewHolder.State.IN_PROGRESS, progress);
                }

                private void showDownloadFailure(String attachLocalId) {
                    view.updateDownloadState(attachLocalId, AttachmentViewHolder.State.FAIL, 0);
                }

                private void showDownloadSuccess(String attachLocalId) {
                    view.updateDownloadState(attachLocalId, AttachmentViewHolder.State.SUCCESS, 0);
                }

                @Override
                public boolean updateProgress(String key, int status, long current, long total, String extra) {
                    CoreThreadPool.getBackgroundHandler().post(() -> handleProgress(attachment, key, status, current, total, localId));
                    return false;
                }

                @Override
                public boolean onFailed(String key, int errorCode, String extra) {
                    Log.e(logTag, String.format("downloadAttachment onFailed: key: %s, errorCode: %s", key,
                            Integer.valueOf(errorCode)));
                    downloadKeys.remove(localId);
                    ThreadUtils.runOnUIThread(() -> showFailure(localId));
                    return false;
                }
            };
            // The key map also marks downloads in flight: opening again while a key is stored does
            // nothing.
            if (!downloadKeys.containsKey(localId)) {
                MailDataRepository.getInstance().downloadAttachment(attachment.getFileToken(), mailId, "", false,
                        new IGetDataCallback<MailDownloadFileResponse>() {
                    private void showDownloadStarted(String attachLocalId) {
                        view.updateDownloadState(attachLocalId, AttachmentViewHolder.State.IN_PROGRESS, 0);
                    }

                    @Override
                    public void onSuccess(MailDownloadFileResponse response) {
                        Log.i(logTag, "rust download attachment request success, key: " + response.key + ", token: "
                                + attachment.getFileToken());
                        String filePath = response.file_path;
                        // An empty path means the file is not local yet. The key is stored and the
                        // push listener registered so that progress arrives later. A path opens
                        // the file at once, either as a mail file or through the view with the
                        // operation mask.
                        if (TextUtils.isEmpty(filePath)) {
                            downloadKeys.put(localId, response.key);
                            MailPushDispatcher.getInstance().registerDownloadListener(response.key, downloadCallback);
                            ThreadUtils.runOnUIThread(() -> showDownloadStarted(localId));
                        } else if (attachment.isMailFile()) {
                            view.openLocalMailFile(filePath, isBannedOwner);
                        } else {
                            view.openLocalFile(new DownloadedFile(filePath, attachment.getFileName()), operationMask);
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        Log.i(logTag, String.format("rust download attachment request error, token: %s",
                                attachment.getFileToken()));
                        // A failed request shows a toast and reports a third-party-client event;
                        // no key is stored, so the next open tries again.
                        MailToast.show(R.string.Mail_ThirdClient_UnableToOpenAttachments,
                                R.drawable.ud_icon_more_close_outlined, R.color.static_white_90);
                        ThirdClientMonitor.report("third_client_unable_open_attachment", "toast");
                    }
                });
            } else {
                Log.i(logTag, "onOpenAttachment found attachment downloading, avoid repeating");
            }
        } else if (MimeTypeUtils.isImage(mimeType)) {
            Log.i(logTag, "onOpenAttachment multi image");
            // The gallery receives every held attachment, not only images, together with the
            // tapped one.
            opened = MailFeedNavigator.openImages(AttachmentConverter.convert(attachment),
                    AttachmentConverter.convertList(getAttachments()), operationMask,
                    AttachmentViewHelper.buildPreviewConfig(attachment.getFileToken(), isBannedOwner),
                    createActionListener(threadId, attachment.isLargeAttachment()));
        } else {
            Log.i(logTag, "onOpenAttachment single file");
            opened = MailFeedNavigator.openFile(attachment.getFileToken(), attachment.getFileName(), isBannedOwner,
                    operationMask, createActionListener(threadId, attachment.isLargeAttachment()));
        }
        if (!opened) {
            Log.e(logTag, "onOpenAttachment failed to open by drive");
        } else {
            manageLargeAttachment(attachment);
        }
    }

    /**
     * 转发邮件里的附件（只转发一个，不带其他）
     */
    public void forwardAttachment(String token) {
        // Needs an attached view whose context is an Activity. Without one, or when no attachment
        // has the token, nothing happens. Images are converted before forwarding, other files go
        // as the LocalAttachment, and the message id follows the same reply-first rule as
        // createActionListener.
        if (view == null || view.context == null || !(view.context instanceof Activity)) {
            return;
        }
        LocalAttachment attachment = findAttachmentByToken(token);
        if (attachment == null) {
            return;
        }

        Object attachment1 = attachment;
        String mimeType = MimeTypeUtils.getMimeType(attachment.getFileName());
        if (MimeTypeUtils.isImage(mimeType)) {
            attachment1 = AttachmentConverter.convert(attachment);
        }

        MailMessage mailMessage = new MailMessage();
        if (TextUtils.isEmpty(replyMailId)) {
            mailMessage.setMessageId(mailId);
        } else {
            mailMessage.setMessageId(replyMailId);
        }
        MailFeedNavigator.forwardAttachment((Activity) view.context, attachment1, MailEnvironment.getInstance(), mailMessage);
    }

    /**
     * Adds the limit sizes of finished, uploading and failed attachments, so failed uploads still
     * count toward the limit checked in loadAttachments. Example: limit sizes 5, 3 and 2 across
     * the three stores give 10.
     */
    public long getTotalSize() {
        long attachSize = 0;
        for (LocalAttachment localAttachment : attachments) {
            if (localAttachment != null) {
                attachSize += localAttachment.getLimitSize();
            }
        }
        for (UploadTask uploadTask : uploadingTasks.values()) {
            LocalAttachment localAttachment = uploadTask == null ? null : uploadTask.getAttachment();
            if (localAttachment != null) {
                attachSize += localAttachment.getLimitSize();
            }
        }

        for (UploadTask uploadFailTask : failedUploadTasks.values()) {
            LocalAttachment localAttachment = uploadFailTask == null ? null : uploadFailTask.getAttachment();
            if (localAttachment != null) {
                attachSize += localAttachment.getLimitSize();
            }
        }
        return attachSize;
    }

    /**
     * Uses the same three stores as getTotalSize but adds getSize instead of getLimitSize.
     */
    public long getTotalBytes() {
        long attachSize = 0;
        for (LocalAttachment localAttachment : attachments) {
            if (localAttachment != null) {
                attachSize += localAttachment.getSize();
            }
        }

        for (UploadTask uploadTask : uploadingTasks.values()) {
            LocalAttachment localAttachment = uploadTask == null ? null : uploadTask.getAttachment();
            if (localAttachment != null) {
                attachSize += localAttachment.getSize();
            }
        }

        for (UploadTask uploadFailTask : failedUploadTasks.values()) {
            LocalAttachment localAttachment = uploadFailTask == null ? null : uploadFailTask.getAttachment();
            if (localAttachment != null) {
                attachSize += localAttachment.getSize();
            }
        }

        return attachSize;
    }

    /**
     * Set by completed uploads, list replacements that add items, removals and applied results.
     * Nothing in this class sets it back to false.
     */
    public boolean isAttachmentChanged() {
        return hasChanged;
    }

    /**
     * Filters by file extension through FileTypeChecker, replaces the list and refreshes the view.
     * An empty list returns before the view is touched. The view must be attached.
     */
    public void removeUnsupportedAttachments() {
        List<LocalAttachment> oldList = getAttachments();
        List<LocalAttachment> newList = new ArrayList<>();
        if (oldList == null || oldList.isEmpty()) return;
        for (LocalAttachment attachment : oldList) {
            String mimeType = MimeTypeUtils.getExtension(attachment.getFileName());
            if (!FileTypeChecker.isUnsupported(mimeType)) {
                newList.add(attachment);
            }
        }

        updateAttachmentList(newList);
        List<LocalAttachment> forwardAttachments = LocalAttachment.convert2Local(newList);
        view.showAttachments(forwardAttachments, true);
    }

    /**
     * Same replace-and-refresh flow as removeUnsupportedAttachments, dropping attachments that
     * report themselves invalid.
     */
    public void removeInvalidAttachments() {
        List<LocalAttachment> oldList = getAttachments();
        List<LocalAttachment> newList = new ArrayList<>();
        if (oldList == null || oldList.isEmpty()) return;
        for (LocalAttachment attachment : oldList) {
            if (!attachment.isInvalid()) {
                newList.add(attachment);
            }
        }

        updateAttachmentList(newList);
        List<LocalAttachment> forwardAttachments = LocalAttachment.convert2Local(newList);
        view.showAttachments(forwardAttachments, true);
    }

    /**
     * Unlike getVisibleAttachments, this drops DELETED entries whether or not attachment settings
     * are enabled.
     */
    public void removeDeletedAttachments() {
        List<LocalAttachment> oldList = getAttachments();
        List<LocalAttachment> newList = new ArrayList<>();
        if (CollectionUtils.isEmpty(oldList)) return;
        for (LocalAttachment attachment : oldList) {
            BannedInfo bannedInfo = bannedInfoMap.get(attachment.getFileToken());
            boolean isLargeAttachDeleted = bannedInfo != null && bannedInfo.mstatus == LargeAttachmentStatus.DELETED;
            if (!isLargeAttachDeleted) {
                newList.add(attachment);
            }
        }

        updateAttachmentList(newList);
        List<LocalAttachment> forwardAttachments = LocalAttachment.convert2Local(newList);
        view.showAttachments(forwardAttachments, true);
    }

    /**
     * Keeps attachments with no ban entry or one that is not banned. An empty list leaves both the
     * model and the view unchanged.
     */
    public void removeBannedAttachments() {
        List<LocalAttachment> attachList = getAttachments();
        List<LocalAttachment> newAttachList = new ArrayList<>();
        if (attachList != null && !attachList.isEmpty()) {
            for (LocalAttachment attachment : attachList) {
                BannedInfo bannedInfo = bannedInfoMap.get(attachment.getFileToken());
                if (bannedInfo == null || !bannedInfo.mis_banned) {
                    newAttachList.add(attachment);
                }
            }
            updateAttachmentList(newAttachList);
            List<LocalAttachment> forwardAttachments = LocalAttachment.convert2Local(newAttachList);
            view.showAttachments(forwardAttachments, true);
        }
    }

    /**
     * Empties all three stores without cancelling uploading tasks and without touching
     * bannedInfoMap, download keys or the view. hasChanged keeps its value.
     */
    public void clearAttachments() {
        Log.i(logTag, "clearAttachments");
        uploadingTasks.clear();
        failedUploadTasks.clear();
        attachments.clear();
    }

    /**
     * Sends only the tokens of attachments that are not yet large. When the response has a map,
     * each attachment with a new token takes it, type 2 and an expiry of now plus a fixed offset,
     * or 0 under the manage gate. The whole list, including untranslated items, is then passed to
     * the callback. A missing map or an error passes null. An empty input returns without calling
     * back.
     */
    public void translateLargeTokens(List<LocalAttachment> appAttachList, String mailId, Function<List<LocalAttachment>, Boolean> callBack) {
        if (appAttachList.isEmpty()) return;
        List<String> oldTokenList = new ArrayList<>();
        for (LocalAttachment attachment : appAttachList) {
            if (attachment.isLargeAttachment()) {
                continue;
            }
            oldTokenList.add(attachment.getFileToken());
        }

        MailDataRepository.getInstance().translateLargeTokens(oldTokenList, mailId, new MailResultCallback<MailTranslateLargeTokenResponse>() {
            @Override
            public void handleSuccess(MailTranslateLargeTokenResponse tokenResponse) {
                if (tokenResponse != null && tokenResponse.old_token_to_new_token_map != null) {
                    for (LocalAttachment attachment : appAttachList) {
                        String newToken = tokenResponse.old_token_to_new_token_map.get(attachment.getFileToken());
                        long expireTime = System.currentTimeMillis() + 1296000000;
                        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
                            expireTime = 0;
                        }
                        // Attachments without a new token keep their token, type and expiry, but
                        // still appear in the list given to the callback.
                        if (TextUtils.isEmpty(newToken)) continue;
                        attachment.setFileToken(newToken);
                        attachment.setAttachmentType(2);
                        attachment.setExpireTime(expireTime);
                    }
                    callBack.apply(appAttachList);
                } else {
                    callBack.apply(null);
                }
            }

            @Override
            public void handleError(ErrorResult errorResult) {
                callBack.apply(null);
            }
        });
    }

    /**
     * When isSuccess is false nothing is added and only the banned notice is shown. Otherwise the
     * available attachments are inserted at view position 0 and appended to the list. A
     * partial-ban notice follows when any were banned. Their tokens are then checked with the same
     * branching as initAttachments. Both paths report the addition with doSortTime.
     */
    public void applyAttachmentResult(List<LocalAttachment> availableAttachList,
                                      List<LocalAttachment> bannedAttachList,
                                      boolean doSortTime, boolean isSuccess) {
        if (!isSuccess) {
            view.showBannedAttachments(bannedAttachList, replyMailId, bannedInfoMap);
            NewStatistics.reportAttachmentAdded("attachment", doSortTime, "mail_attachment");
        } else {
            view.addAttachments(0, availableAttachList, true);
            hasChanged = true;
            // The model list is appended at its end while the view inserts at the front, so the
            // two orders can differ until the next full refresh.
            this.attachments.addAll(availableAttachList);
            if (!bannedAttachList.isEmpty()) {
                view.showPartiallyBanned(bannedAttachList, replyMailId, bannedInfoMap);
            }
            NewStatistics.reportAttachmentAdded("attachment", doSortTime, "mail_attachment");
            if (AttachmentSettings.isEnabled()) {
                if (!CollectionUtils.isEmpty(availableAttachList)) {
                    List<String> attachidList = new ArrayList<>();
                    for (LocalAttachment attach : availableAttachList) {
                        if (!TextUtils.isEmpty(attach.getFileToken())) {
                            attachidList.add(attach.getFileToken());
                        }
                    }
                    checkAttachmentStatus(attachidList);
                }
            } else {
                if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_SECURITY_FILE)) {
                    List<String> availableAttachidList = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(availableAttachList)) {
                        for (LocalAttachment attachment : availableAttachList) {
                            if (!TextUtils.isEmpty(attachment.getFileToken())) {
                                availableAttachidList.add(attachment.getFileToken());
                            }
                        }
                        checkAttachmentSecurity(availableAttachidList, 0);
                    }
                }
                if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
                    List<String> availableAttachidList = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(availableAttachList)) {
                        for (LocalAttachment attachment : availableAttachList) {
                            if (!TextUtils.isEmpty(attachment.getFileToken())) {
                                availableAttachidList.add(attachment.getFileToken());
                            }
                        }
                        checkBannedAttachments(availableAttachidList);
                    }
                }
            }
        }
    }

    /**
     * Turns attachments that were converted to large back into normal ones with expiry 0; others
     * are left alone. Iterating the list as MailAttachment relies on LocalAttachment being its
     * subtype.
     */
    public void resetExpiry() {
        if (CollectionUtils.isEmpty(getAttachments())) return;
        for (MailAttachment attachment : getAttachments()) {
            if (!attachment.isConvertedLarge()) continue;
            attachment.setLarge(false);
            attachment.setExpireTime(0L);
        }
    }

    /**
     * Marks every attachment that is not yet large as large, with an expiry of now plus the same
     * fixed offset translateLargeTokens uses, or 0 under the manage gate. Tokens are not
     * translated here.
     */
    public void applyExpiry() {
        if (CollectionUtils.isEmpty(getAttachments())) return;
        long expiryTime = System.currentTimeMillis() + 1296000000;
        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_LARGE_ATTACHMENT_MANAGE)) {
            expiryTime = 0;
        }
        for (MailAttachment attachment : getAttachments()) {
            if (attachment.isLarge()) continue;
            attachment.setLarge(true);
            attachment.setExpireTime(expiryTime);
        }
    }

    /**
     * Cancels each download in flight and unregisters its listener before clearing the keys, then
     * destroys the view and disposes the subscriptions. An exception stops the remaining steps and
     * is only logged.
     */
    public void destroy() {
        try {
            for (String downloadKey : downloadKeys.values()) {
                MailPushDispatcher.getInstance().unregisterDownloadListener(downloadKey);
                MailDataRepository.getInstance().cancelDownload(downloadKey);
            }
            downloadKeys.clear();

            if (view != null) {
                view.destroy();
            }

            disposables.clear();
        } catch (Throwable e) {
            Log.e(logTag, "destroy exception err:" + e.getMessage());
        }
    }

    /**
     * An empty id or a null task is ignored. An existing task with the same id is replaced without
     * being cancelled.
     */
    public void putUploadingTask(String localAttachId, UploadTask uploadTask) {
        if (!TextUtils.isEmpty(localAttachId) && uploadTask != null) {
            uploadingTasks.put(localAttachId, uploadTask);
        }
    }

    /**
     * 填充草稿的附件到mailDraft中
     */
    public void fillDraftAttachments(MailDraft mailDraft) {
        // An empty list still sets an empty, non-null list on the draft. Attachments without a
        // token are left out and so are not saved.
        if (attachments.isEmpty()) {
            mailDraft.setAttachments(new ArrayList<>());
            return;
        }
        List<MailAttachment> attachmentList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            LocalAttachment attachment = attachments.get(i);
            // 只保留有token的附件
            if (!TextUtils.isEmpty(attachment.getFileToken())) {
                attachmentList.add(attachment);
            }
        }
        mailDraft.setAttachments(attachmentList);
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the view; the view must be attached.
        view.onActivityResult(requestCode, resultCode, data);
    }

    public boolean hasOriginalAttachments() {
        // False both before the fetch finishes and when the fetch found nothing.
        return originalAttachments != null && !originalAttachments.isEmpty();
    }

    public String getMailId() {
        return mailId;
    }

    public boolean isUploadTasksEmpty() {
        // Counts only the uploading map; failed tasks are not included.
        return CollectionUtils.isEmpty(uploadingTasks);
    }

    public HashMap<String, BannedInfo> getBannedInfoMap() {
        return bannedInfoMap;
    }

    /**
     * Number of failed uploads waiting to be retried or removed.
     */
    public int getFailedTaskCount() {
        return failedUploadTasks == null ? 0 : failedUploadTasks.size();
    }

}
