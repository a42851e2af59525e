/*
 * Preloads a mail thread and its HTML for the entry a user opened, and opens EML files from
 * several sources so the detail page can render without waiting. startLoad resets state, creates a
 * PreLoadInfo for the chosen entry and starts image preloading. It then either loads the normal
 * message list or, for a lone "EML" entry, picks one of four EML routes by type; every EML route
 * ends in onEmlResponse, which wraps the parsed message in a one-item thread and passes it to
 * loadThread, while failures go to onLoadError. getMailHtmlData is the consumer side: it hands
 * ready data to the callback at once, retries after a short delay, or parks the callback in
 * pendingCallback for onLoadError or later delivery. The static EML fields and token are written
 * by the EML routes, and the two image flags are reset on each startLoad.
 */
package com.ss.android.lark.mail.impl.message.preload;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.email.client.v1.MailOpenEmlResponse;
import com.bytedance.lark.pb.email.client.v1.PermissionCode;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.thread.CoreThreadPool;
import com.norriren.framework.utils.CollectionUtils;
import com.norriren.framework.utils.KeyboardOverlay;
import com.norriren.framework.utils.MimeTypeUtils;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.diskmanage.cipher.DecryptException;
import com.ss.android.lark.diskmanage.cipher.DiskCipherManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.entity.MailDraft;
import com.ss.android.lark.mail.impl.entity.MailImage;
import com.ss.android.lark.mail.impl.entity.MailMessage;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.entity.MailThread2;
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource;
import com.ss.android.lark.mail.impl.message.download.EmlDownloadParams;
import com.ss.android.lark.mail.impl.message.download.EmlDownloader;
import com.ss.android.lark.mail.impl.message.pageroute.MessageListSourceBuilder;
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo;
import com.ss.android.lark.mail.impl.message.preloadimage.MailCidCacheManager;
import com.ss.android.lark.mail.impl.model.MailCacheDirectory;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.model.converter.MailMessageConverter;
import com.ss.android.lark.mail.impl.monitor.event.detail.MessageImageLoadDetailMonitor;
import com.ss.android.lark.mail.impl.service.MailEditorService;
import com.ss.android.lark.mail.impl.settings.appconfig.MailImagePreloadConfig;
import com.ss.android.lark.mail.impl.uiframework.view.webview.ImageCidHelper;
import com.ss.android.lark.mail.impl.utils.MailStringUtils;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.monitor.list.ListMonitor;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.vfs.LocalVFSFileFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseDataPreLoader and uses its preLoadInfoMap, pendingCallback, finalLastLabelId,
 * createPreLoadInfo, loadThread, loadMessageList and state reset methods. Each method first asks
 * PatchProxy whether a redirect handles the call, and returns without running its own body when
 * the result reports isSupported.
 */
public class SecretPermissionDetail extends BaseDataPreLoader {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class, the anonymous callbacks
     * included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the EML response token in onEmlResponse, and only when the response still matches
     * finalLastLabelId. Being static, it holds the value of the most recent matching EML open
     * across all instances.
     */
    public static String token;

    /**
     * These three static fields describe the EML currently open. loadOnlineEml clears them, and
     * loadEmlFromAttachment overwrites path and Uri and derives fileName from them.
     * loadEmlFromIMFile declares a local fileName, so it never writes the field.
     */
    public static Uri emlUri;
    public static String emlPath;
    public static String fileName;
    //是否发起过预下载
    private boolean hasPreloadImage;
    /**
     * Read from MailImagePreloadConfig.enable in startLoad. Both preloadImages and onThreadLoaded
     * need it to be true, so it stays false and nothing is preloaded before the first startLoad.
     * The companion hasPreloadImage flag, reset to false in startLoad, lets only one preload batch
     * start per load.
     */
    private boolean enablePreloadImage;

    //预下载图片的逻辑，未命中本地缓存的图片都下载一遍
    private void preloadImages(final List<MailImage> images) {
        // Returns early when the patch redirect reports that it handled the call.
        if(PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 231936).isSupported) {
            return;
        }
        // Four reasons each reject the whole batch: the feature gate is off, the list is null, a
        // batch has already started for this load, or settings disable preloading. For example,
        // startLoad calls this with the entry's images. If that list is non-null, the flag is set
        // and the thread's full image list from onThreadLoaded is dropped later. If it is null,
        // the flag stays false and the onThreadLoaded batch goes through.
        boolean isFg = MailEditorService.getInstance().isImagePreloadFgEnabled();

        if (!isFg || images == null || hasPreloadImage || !enablePreloadImage) {
            String msg = "ImageCidHelper preImageDownload failed , fg = " + isFg + ", hasPreloadImage = " + hasPreloadImage + ", enablePreloadImage = " + enablePreloadImage;
            Log.i("ClickDataPreLoader", msg);
            return;
        }
        // The flag is set on the calling thread before posting, so a second call that arrives
        // before the background task runs is also rejected.
        hasPreloadImage = true;

        // The file checks and download requests run on the shared background handler, not on the
        // caller's thread.
        CoreThreadPool.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231925).isSupported) {
                    return;
                }
                for (final MailImage image : images) {
                    // Each image gets its own helper. When either local variant exists (the true
                    // and false arguments of hasLocalFile), the cid is mapped to the local path in
                    // MailCidCacheManager and no download starts.
                    final ImageCidHelper helper = new ImageCidHelper(image);

                    if (helper.hasLocalFile(true) || helper.hasLocalFile(false)) {
                        MailCidCacheManager.Companion.getInstance().storeCacheResult(image.getCid(), helper.getLocalPath());
                    } else {
                        // This branch is reached only when both checks failed, so the logged value
                        // is false.
                        String msg = "ImageCidHelper pre download id:" + helper.hasLocalFile(false);
                        Log.i("ClickDataPreLoader", msg);
                        // Starts a preload of the non-original image. The cid-to-path entry is
                        // recorded only once the download callback fires, so a failed download
                        // leaves no cache entry.
                        helper.load(new ImageCidHelper.LoadOptions.Builder()
                                .setPreload(true)
                                .setOriginal(false)
                                .setDownloadCallback(new ImageCidHelper.DownloadCallback() {
                                    @Override
                                    public void onDownloaded(long imageSize, MessageImageLoadDetailMonitor.DownloadType downloadType) {
                                        if(PatchProxy.proxy(new Object[]{new Long(imageSize), downloadType}, this, SecretPermissionDetail.changeQuickRedirect, false, 231924).isSupported) {
                                            return;
                                        }
                                        // Records where the downloaded file landed, so a later
                                        // render can resolve this cid from MailCidCacheManager.
                                        MailCidCacheManager.Companion.getInstance().storeCacheResult(image.getCid(), helper.getLocalPath());
                                    }
                                })
                                .build()
                        );
                    }
                }
            }
        });
    }

    /**
     * 会话数据加载完成后回调，预下载其中的图片
     *
     * @param threadLoaded
     */
    @Override
    public void onThreadLoaded(MailThread2 threadLoaded) {
        // Returns early when the patch redirect reports that it handled the call.
        if(PatchProxy.proxy(new Object[]{threadLoaded}, this, changeQuickRedirect, false, 231930).isSupported) {
            return;
        }
        // The base class handles the loaded thread first; image collection follows.
        super.onThreadLoaded(threadLoaded);

        //预下载所有图片
        boolean isFg = MailEditorService.getInstance().isImagePreloadFgEnabled();
        // Needs the same feature gate and setting as preloadImages, and a non-null item list.
        if (isFg && threadLoaded != null && threadLoaded.getMessageItems() != null && enablePreloadImage) {
            List<MailImage> images = new ArrayList<>();
            // Flattens the images of all messages into one list, skipping items with no message or
            // a null image list. For example, items holding 2 images, a null list and 1 image give
            // a 3-image list.
            for (MailMessageItem message : threadLoaded.getMessageItems()) {
                if (message.getMessage() == null || message.getMessage().getImages() == null) {
                    continue;
                }
                List<MailImage> mailImages = message.getMessage().getImages();
                images.addAll(mailImages);
            }
            // This still passes through preloadImages' one-batch guard, so it does nothing if
            // startLoad's call already started a batch.
            preloadImages(images);
        }
    }

    /**
     * Delivers preloaded data to the detail page. The callback gets HTML, thread, render type and
     * error. Render type is 1 for a cache hit, 2 otherwise, and 3 when no PreLoadInfo exists.
     */
    public void getMailHtmlData(BaseDataPreLoader.MessageDataCallback messageDataCallback, String threadId) {
        if(PatchProxy.proxy(new Object[]{messageDataCallback, threadId}, this, changeQuickRedirect, false, 231939).isSupported) {
            return;
        }

        String msg = "ReadMailTrack getMailHtmlData threadID:" + threadId;
        Log.i("ClickDataPreLoader", msg);

        // With no callback there is nothing to deliver, and pendingCallback is left as it was.
        if (messageDataCallback == null) {
            Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData messageDataCallback == null:");
            return;
        }

        // PreLoadInfo entries are keyed by thread id, as created by createPreLoadInfo in
        // startLoad.
        BaseDataPreLoader.PreLoadInfo preLoadInfo = preLoadInfoMap.get(threadId);
        Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData preLoadInfo ");
        // A missing entry is reported right away with empty HTML, no thread and an error, and any
        // parked callback is dropped.
        if (preLoadInfo == null) {
            Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData preLoadInfo == null:");
            messageDataCallback.onDataLoaded("", null, 3, new ErrorResult("getMailHtmlData preLoadInfo null"));
            pendingCallback = null;
        } else {
            // 没有邮件只有草稿时，不等待html数据也可以直接渲染
            boolean isTrueThread = false;
            // isTrueThread stays false when no thread has been set yet. When true, the draft-only
            // thread is rendered even though htmlData is still null.
            if (preLoadInfo.thread != null) {
                List<MailDraft> drafts = preLoadInfo.thread.getDrafts();
                isTrueThread = CollectionUtils.isEmpty(preLoadInfo.thread.getMessageItems()) && !CollectionUtils.isEmpty(drafts);
            }
            // An empty or null htmlData schedules a re-check after 10 ms. This happens even when
            // the branch below delivers at once, because that branch only tests for null. The
            // hasRendered guard in the retry keeps the data from being sent twice.
            if (TextUtils.isEmpty(preLoadInfo.htmlData)) {
                Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData preLoadInfo.mHtmlData isEmpty");
                MailThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231923).isSupported) {
                            return;
                        }
                        String msg = " ReadMailTrack getMailHtmlData xxxxxxxxxxxx Again xxxxxxxxxxxx mHasSetData:"+ preLoadInfo.hasSetData + " mHasRender:" + preLoadInfo.hasRendered;
                        Log.i("ClickDataPreLoader", msg);
                        // Acts only if data has been set since the first check and nothing has
                        // rendered yet. After an immediate delivery, or a delivery from elsewhere,
                        // the retry does nothing.
                        if (preLoadInfo.hasSetData && !preLoadInfo.hasRendered) {
                            // Recomputed because the thread may have been filled in during the 10
                            // ms delay.
                            boolean isTrueThread = false;
                            if (preLoadInfo.thread != null) {
                                List<MailDraft> drafts = preLoadInfo.thread.getDrafts();
                                isTrueThread = CollectionUtils.isEmpty(preLoadInfo.thread.getMessageItems()) && !CollectionUtils.isEmpty(drafts);
                            }

                            if (TextUtils.isEmpty(preLoadInfo.htmlData)) {
                                Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData Again preLoadInfo.mHtmlData isEmpty:");
                            }

                            // The same rule as the immediate path: null HTML is delivered only for
                            // a draft-only thread. An empty string set by onLoadError passes this
                            // test.
                            if (preLoadInfo.htmlData != null || isTrueThread) {
                                Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData Again mHtmlData != null");
                                // Marked before the callback so no other path delivers the same
                                // PreLoadInfo again.
                                preLoadInfo.hasRendered = true;
                                int renderType = 2;
                                if(preLoadInfo.isCacheHit){
                                    renderType = 1;
                                }
                                messageDataCallback.onDataLoaded(preLoadInfo.htmlData, preLoadInfo.thread, renderType, null);
                                // consume runs after delivery, and the parked callback is cleared
                                // so it cannot fire a second time.
                                preLoadInfo.consume();
                                pendingCallback = null;
                            }
                        }
                    }
                }, 10);
            }
            // Tests for null rather than emptiness, so an entry whose htmlData onLoadError set to
            // "" is delivered at once with empty HTML instead of being parked.
            if (preLoadInfo.htmlData != null || isTrueThread) {
                Log.i("ClickDataPreLoader", "ReadMailTrack getMailHtmlData mHtmlData != null");
                preLoadInfo.hasRendered = true;
                int renderType = 2;
                if(preLoadInfo.isCacheHit){
                    renderType = 1;
                }
                messageDataCallback.onDataLoaded(preLoadInfo.htmlData, preLoadInfo.thread, renderType, null);
                preLoadInfo.consume();
                pendingCallback = null;
            } else {
                // Parks the callback until the data arrives. There is a single slot, so a second
                // parked call replaces the first. onLoadError reports failures to it.
                pendingCallback = messageDataCallback;
            }
        }
    }

    /**
     * Ends a failed load for both the stored entry and any waiting consumer.
     */
    public void onLoadError(BaseDataPreLoader.PreLoadInfo preLoadInfo, ErrorResult errorResult) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, errorResult}, this, changeQuickRedirect, false, 231929).isSupported) {
            return;
        }

        // Setting htmlData to "" rather than null lets a later getMailHtmlData deliver at once
        // instead of waiting. The timing fields are zeroed so this attempt records no durations.
        if (preLoadInfo != null) {
            preLoadInfo.htmlData = "";
            preLoadInfo.startTime = 0;
            preLoadInfo.parseTime = 0;
            preLoadInfo.renderTime = 0;
        }

        // A consumer already waiting gets null HTML, no thread and the error. The render type
        // still follows isCacheHit: 1 when it is true, otherwise 2.
        if (pendingCallback != null) {
            int renderType = 2;
            if(preLoadInfo != null && preLoadInfo.isCacheHit){
                renderType = 1;
            }
            pendingCallback.onDataLoaded(null, null, renderType, errorResult);
            pendingCallback = null;
        }
    }

    /**
     * Static helper for every list add in this class. It reports the add to ListMonitor first,
     * then returns the result of ArrayList.add, or the redirect's result when the patch proxy
     * handles the call.
     */
    public static boolean addToList(ArrayList list, Object element) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, element}, null, changeQuickRedirect, true, 231937);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ListMonitor.monitorAdd(list, null);
        return list.add(element);
    }

    /**
     * Opens an EML from a URL. emlUrl is the string startLoad received as emlPath for type 5.
     */
    private void loadOnlineEml(final BaseDataPreLoader.PreLoadInfo preLoadInfo,
                               final String emlUrl,
                               final String threadId,
                               final MessageListDataSource source,
                               final MessageListIntenInfo messageListIntenInfo){
        if(PatchProxy.proxy(new Object[]{preLoadInfo, emlUrl, threadId, source, messageListIntenInfo}, this, changeQuickRedirect, false, 231931).isSupported) {
            return;
        }

        // Clears the static EML fields, so nothing from a previously opened local file stays
        // visible while the online file is open.
        emlUri = null;
        emlPath = "";
        fileName = "";
        MailDataRepository.getInstance().openOnlineEml(emlUrl, new IGetDataCallback<MailOpenEmlResponse>() {
            @Override
            public void onError(ErrorResult errorResult) {
                if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 231922).isSupported) {
                    return;
                }

                String msg = "getMailPreviewOnlineEml onError " + errorResult;
                Log.i("ClickDataPreLoader", msg);
                onLoadError(preLoadInfo, errorResult);
            }

            @Override
            public void onSuccess(MailOpenEmlResponse mailOpenEmlResponse) {
                if(PatchProxy.proxy(new Object[]{mailOpenEmlResponse}, this, changeQuickRedirect, false, 231921).isSupported) {
                    return;
                }

                Log.i("ClickDataPreLoader", "getMailPreviewOnlineEml onSuccess");
                // The entry's label id fills the messageId slot, as in the other EML routes.
                onEmlResponse(preLoadInfo, threadId, mailOpenEmlResponse, messageListIntenInfo.getLabelId(), source, messageListIntenInfo);
            }
        });
    }

    /**
     * Shared end point of all four EML routes. The message is converted before the match check, so
     * a stale response is parsed and then dropped.
     */
    public void onEmlResponse(final PreLoadInfo preLoadInfo, final String threadId, final MailOpenEmlResponse response, final String messageId, final MessageListDataSource source, final MessageListIntenInfo messageListIntenInfo) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, threadId, response, messageId, source, messageListIntenInfo}, this, changeQuickRedirect, false, 231927).isSupported) {
            return;
        }

        MailMessage mailMessage = MailMessageConverter.getInstance().convert(response.message);
        // startLoad passes finalLastLabelId as threadId for every EML route. A response is used
        // only if finalLastLabelId still equals the value captured when the request began, which
        // drops responses from a load started earlier.
        if (threadId != null && threadId.equals(finalLastLabelId)) {
            token = response.token;
            // Builds a one-message thread. Snapshots, body quotes, expanded messages and labels
            // are empty lists, permission is NONE, the subject comes from the message, and the
            // thread is flagged as EML.
            MailThread2 thread = new MailThread2();
            ArrayList<MailMessageItem> items = new ArrayList<>();
            MailMessageItem item = new MailMessageItem();
            item.setSnapshots(new ArrayList<>());
            item.setIndex(0);
            item.setMessage(mailMessage);
            addToList(items, item);
            thread.setMessageItems(items);
            thread.setBodyQuotes(new ArrayList<>());
            thread.setExpandMessages(new ArrayList<>());
            thread.setLabelIds(new ArrayList<>());
            thread.setPermissionCode(PermissionCode.NONE);
            thread.setSubject(mailMessage.getSubject());
            thread.setEml(true);

            // Marks every message read. Here that is the single item added above.
            if(!CollectionUtils.isEmpty(thread.getMessageItems())){
                for(int i = 0 ; i < thread.getMessageItems().size() ; i++){
                    thread.getMessageItems().get(i).getMessage().setUnread(false);
                }
            }

            // Hands the thread to the base loading flow with this load's session id.
            loadThread(threadId, preLoadInfo.sessionId, messageId, source, thread, messageListIntenInfo);
        } else {
            Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromAttachment onSuccess finalLastLabelID return");
        }
    }

    /**
     * Type-4 route: fetches an EML or MSG file described by a SecretGroup into a temp cache file,
     * then opens it by path.
     */
    private void loadEmlFromIMFile(final BaseDataPreLoader.PreLoadInfo preLoadInfo, SecretGroup secretGroup, Context context, final String threadId, final String messageId, final MessageListDataSource source, final MessageListIntenInfo messageListIntenInfo) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, secretGroup, context, threadId, messageId, source, messageListIntenInfo}, this, changeQuickRedirect, false, 231935).isSupported) {
            return;
        }
        // An Activity context is required. Any other context ends the load through onLoadError.
        if (!(context instanceof Activity)) {
            Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromIMFile not Activity");
            onLoadError(preLoadInfo, new ErrorResult("context no Activity"));
            return;
        }
        String cacheDir = MailCacheDirectory.getInstance().getCacheDir(context);
        Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromIMFile");
        // With no name given, the name comes from filePath. If that still yields null, a name of
        // the form "<current millis>.eml" is used.
        if(MailStringUtils.isEmpty(secretGroup.fileName)){
            secretGroup.fileName = KeyboardOverlay.getFileName(secretGroup.filePath);
        }
        String fileName = secretGroup.fileName;
        if (fileName == null) {
            Log.i("ClickDataPreLoader", "ReadMailTrack fileName == null");
            fileName = System.currentTimeMillis() + ".eml";
        }

        //防止文件名过长无法落地
        fileName = Uri.encode(fileName);
        // The limit applies after Uri.encode, which can lengthen a name. A name over 205 encoded
        // characters keeps its first 200 and gets ".eml" when its last extension is .eml in any
        // case, otherwise ".msg". For example, a 300-character encoded name ending in ".EML"
        // becomes 200 characters plus ".eml", 204 in all.
        if(fileName.length() > 205){
            int lastIndex = fileName.lastIndexOf(".");
            boolean isEml = false;
            if(lastIndex >= 0){
                String extString = fileName.substring(lastIndex);
                if(!TextUtils.isEmpty(extString) && ".eml".equals(extString.toLowerCase())){
                    isEml = true;
                }
            }
            if (isEml){
                fileName = fileName.substring(0, 200) + ".eml";
            } else {
                fileName = fileName.substring(0, 200) + ".msg";
            }
        }

        final String finalFileName = fileName;
        // The cache file lives at <cacheDir>/temp/<name>, so a file of the same name already there
        // is reused without downloading.
        final String tempPath = cacheDir + File.separator + "temp" + File.separator + finalFileName;
        if (MimeTypeUtils.isFileExist(tempPath)) {
            loadEmlFromPath(preLoadInfo, threadId, messageId, source, messageListIntenInfo, tempPath, finalFileName);
        } else {
            // Downloads to tempPath using the SecretGroup's message, file, chat, type, size, URL
            // and path data. On success the file is opened from tempPath, and the string passed to
            // onSuccess is not used.
            MailManager.getInstance().getFileDependency()
                    .downloadFile(
                            secretGroup.messageId,
                            secretGroup.fileKey,
                            secretGroup.chatId,
                            secretGroup.fileType,
                            secretGroup.fileSize,
                            secretGroup.downloadUrl,
                            secretGroup.filePath,
                            tempPath, "LARK-PSDA-mail_load_local_eml_file",
                            (IGetDataCallback<String>) new IGetDataCallback<String>() {
                                @Override
                                public void onError(ErrorResult errorResult) {
                                    if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 231918).isSupported) {
                                        return;
                                    }
                                    Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromIMFile onError ");
                                    onLoadError(preLoadInfo, errorResult);
                                }

                                @Override
                                public void onSuccess(String s) {
                                    if(PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 231917).isSupported) {
                                        return;
                                    }

                                    Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromIMFile onSuccess ");
                                    loadEmlFromPath(preLoadInfo, threadId, messageId, source, messageListIntenInfo, tempPath, finalFileName);
                                }
                            }, null
                    );
        }
    }

    /**
     * When disk encryption mode is 1, the file is decrypted to a temp file and that path is used
     * instead.
     */
    public void loadEmlFromPath(PreLoadInfo preLoadInfo, String threadId, String messageId, MessageListDataSource  messageListDataSource, MessageListIntenInfo messageListIntenInfo, String path, String fileName) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, threadId, messageId, messageListDataSource, messageListIntenInfo, path, fileName}, this, changeQuickRedirect, false, 231938).isSupported) {
            return;
        }

        if (DiskCipherManager.getEncryptMode() == 1) {
            try {
                File decFile = DiskCipherManager.decryptToTempFile(LocalVFSFileFactory.create(MailStringUtils.toFile(path)));
                // A null result from decryption also keeps the original path.
                if (decFile != null) {
                    path = decFile.getPath();
                }
            } catch (DecryptException e) {
                // 解密失败时沿用原路径
            }
        }
        // Opens the file by path only, so the Uri argument is null.
        loadEmlFromAttachment(preLoadInfo, path, (Uri) null, threadId, messageId, messageListDataSource, messageListIntenInfo, fileName);
    }

    /**
     * Opens an EML from a local path or a Uri through MailDataRepository, routing success to
     * onEmlResponse and errors to onLoadError.
     */
    public void loadEmlFromAttachment(BaseDataPreLoader.PreLoadInfo preLoadInfo, String emlPath, Uri emlUri, String threadId, String messageId, MessageListDataSource source, MessageListIntenInfo messageListIntenInfo, String inputFileName) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, emlPath, emlUri, threadId, messageId, source, messageListIntenInfo, inputFileName}, this, changeQuickRedirect, false, 231928).isSupported) {
            return;
        }

        // The static fields are set before the open request. The file name prefers the path, falls
        // back to the Uri, and is null when neither is given.
        SecretPermissionDetail.emlPath = emlPath;
        SecretPermissionDetail.emlUri = emlUri;
        if (!TextUtils.isEmpty(emlPath)) {
            fileName = MimeTypeUtils.getFileNameFromPath(emlPath);
        } else if (emlUri != null) {
            fileName = MimeTypeUtils.getFileNameFromUri(LarkContext.getApplication(), emlUri);
        } else {
            fileName = null;
        }

        MailDataRepository.getInstance().openEml(emlPath, emlUri, new IGetDataCallback<MailOpenEmlResponse>() {
            @Override
            public void onSuccess(MailOpenEmlResponse mailOpenEmlResponse) {
                if(PatchProxy.proxy(new Object[]{mailOpenEmlResponse}, this, changeQuickRedirect, false, 231919).isSupported) {
                    return;
                }
                Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromAttachment onSuccess ");
                onEmlResponse(preLoadInfo, threadId, mailOpenEmlResponse, messageId, source, messageListIntenInfo);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 231920).isSupported) {
                    return;
                }
                Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromAttachment onError ");
                onLoadError(preLoadInfo, errorResult);
            }
        });
    }

    /**
     * Convenience overload: no Uri and no SecretGroup.
     */
    public void startLoad(ArrayList<? extends MessageListIntenInfo> newData, final int position, int from, String emlPath, Context context, final int type, final String inputFileName) {
        if(PatchProxy.proxy(new Object[]{newData, new Integer(position), new Integer(from), emlPath, context, new Integer(type), inputFileName}, this, changeQuickRedirect, false, 231926).isSupported) {
            return;
        }
        startLoad(newData, position, from, emlPath, null, null, context, type, inputFileName);
    }
    /**
     * Convenience overload: no SecretGroup.
     */
    public void startLoad(ArrayList<? extends MessageListIntenInfo> newData, final int position, int from, String emlPath, Uri emlUri, Context context, final int type, final String inputFileName) {
        if(PatchProxy.proxy(new Object[]{newData, new Integer(position), new Integer(from), emlPath, emlUri, context, new Integer(type), inputFileName}, this, changeQuickRedirect, false, 231932).isSupported) {
            return;
        }
        startLoad(newData, position, from, emlPath, emlUri, null, context, type, inputFileName);
    }

    /**
     * Entry point for a load. newData is the list of entries, position selects one, and type
     * chooses the EML route. emlPath holds a local path for type 2, a file id for type 3 and a URL
     * for type 5.
     */
    public void startLoad(ArrayList<? extends MessageListIntenInfo> newData, final int position, int from, String emlPath, Uri emlUri, SecretGroup secretGroup, Context context, final int type, final String inputFileName) {
        if(PatchProxy.proxy(new Object[]{newData, new Integer(position), new Integer(from), emlPath, emlUri, secretGroup, context, new Integer(type), inputFileName}, this, changeQuickRedirect, false, 231933).isSupported) {
            return;
        }
        // Both the base state and the load state are reset before any checks, so an early return
        // still leaves a cleared preloader.
        super.clearState();

        Log.i("ClickDataPreLoader", "ReadMailTrack startLoad");
        resetLoadState();
        // Rejects an empty list or a position at or past the end.
        if (CollectionUtils.isEmpty(newData) || newData.size() <= position) {
            Log.i("ClickDataPreLoader", "ReadMailTrack messageListItemList isEmpty return");
            return;
        }

        final MessageListIntenInfo messageListIntenInfo = newData.get(position);

        // Holds the entry's source label id, when present, for loadMessageList.
        ArrayList<String> labelIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(messageListIntenInfo.getFromLabelId())) {
            addToList(labelIdList, messageListIntenInfo.getFromLabelId());
        }

        MessageListDataSource source = new MessageListSourceBuilder()
                .setFrom(from)
                .build();
        source.setIntentInfo(newData.get(position));
        source.setPosition(position);

        String msg = "ReadMailTrack startLoad createPreLoadInfo threadID:" + messageListIntenInfo.getThreadId();
        Log.i("ClickDataPreLoader", msg);
        // The PreLoadInfo is keyed by the entry's thread id, the key getMailHtmlData looks up.
        final BaseDataPreLoader.PreLoadInfo preLoadInfo = createPreLoadInfo(messageListIntenInfo.getThreadId());

        preLoadInfo.startTime = System.currentTimeMillis();
        // The one-batch flag is re-armed and the setting re-read on every load.
        hasPreloadImage = false;
        enablePreloadImage = SettingManager.getInstance().get(MailImagePreloadConfig.class).enable;

        //查找图片
        preloadImages(messageListIntenInfo.getImages());

        // EML mode needs exactly one entry labelled "EML". Because the size is 1 and the position
        // check passed, position is 0. The messageId slot receives that entry's label id, "EML".
        if (newData.size() == 1 && "EML".equals(newData.get(0).getLabelId())) {
            switch (type) {
                case 2:
                    loadEmlFromAttachment(preLoadInfo, emlPath, emlUri, finalLastLabelId, messageListIntenInfo.getLabelId(), source, messageListIntenInfo, inputFileName);
                    break;
                case 3:
                    downloadEml(preLoadInfo, emlPath, context, finalLastLabelId, messageListIntenInfo.getLabelId(), source, messageListIntenInfo, inputFileName);
                    break;
                case 4:
                    loadEmlFromIMFile(preLoadInfo, secretGroup, context, finalLastLabelId, messageListIntenInfo.getLabelId(), source, messageListIntenInfo);
                    break;
                case 5:
                    loadOnlineEml(preLoadInfo, emlPath, finalLastLabelId, source, messageListIntenInfo);
                    break;
                // Any other type starts no load after the image preload.
                default:
                    break;
            }
        } else {
            // A normal thread is loaded through the base class's message-list flow.
            loadMessageList(finalLastLabelId, messageListIntenInfo.getThreadId(), labelIdList, messageListIntenInfo.getLabelId(), source, messageListIntenInfo);
        }
    }


    /**
     * Type-3 route: downloads an EML by file id into the cache directory, then opens it by path.
     */
    private void downloadEml(final BaseDataPreLoader.PreLoadInfo preLoadInfo, final String secretGroupID, Context context, final String threadId, final String messageId, final MessageListDataSource source, final MessageListIntenInfo messageListIntenInfo, final String inputFileName) {
        if(PatchProxy.proxy(new Object[]{preLoadInfo, secretGroupID, context, threadId, messageId, source, messageListIntenInfo, inputFileName}, this, changeQuickRedirect, false, 231934).isSupported) {
            return;
        }
        // As in loadEmlFromIMFile, an Activity context is required, and otherwise onLoadError ends
        // the load.
        if (!(context instanceof Activity)) {
            Log.i("ClickDataPreLoader", "ReadMailTrack requestEmlFromAttachment not Activity");
            onLoadError(preLoadInfo, new ErrorResult("downloadEml context no Activity"));
            return;
        }
        final EmlDownloadParams params = new EmlDownloadParams();
        params.setFileId(secretGroupID);
        params.setSaveDir(MailCacheDirectory.getInstance().getCacheDir(context));
        // The downloader's own naming applies unless a non-empty name was supplied.
        if (!TextUtils.isEmpty(inputFileName)) {
            params.setFileName(inputFileName);
        }

        final EmlDownloader downloader = new EmlDownloader(params);
        downloader.start(new EmlDownloader.DownloadListener() {
            @Override
            public void onSuccess() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231914).isSupported) {
                    return;
                }
                Log.i("ClickDataPreLoader", "ReadMailTrack downloadEml onSuccess ");
                // The path is read from params only after success, so the downloader must have
                // filled it by this point.
                loadEmlFromAttachment(preLoadInfo, params.getFilePath(), (Uri) null, threadId, messageId, source, messageListIntenInfo, inputFileName);
            }

            @Override
            public void onStart() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231915).isSupported) {
                    return;
                }
                Log.i("ClickDataPreLoader", "ReadMailTrack downloadEml onStart ");
            }

            @Override
            public void onError(int errorCode) {
                if(PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 231916).isSupported) {
                    return;
                }
                Log.i("ClickDataPreLoader", "ReadMailTrack downloadEml onError ");
                // The downloader's error code and the file id go into the ErrorResult, so the
                // failure can be traced to the requested file.
                ErrorResult errorResult = ErrorResult.ErrorResultBuilder.newBuilder().setErrorCode(errorCode).setErrorMsg("downloadEml onError").setExtraInfo(secretGroupID).build();
                onLoadError(preLoadInfo, errorResult);
            }
        });
    }
}
