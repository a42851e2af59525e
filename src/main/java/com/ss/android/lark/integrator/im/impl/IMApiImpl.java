/*
 * Implements the IM module's API with two private helpers. unsupported writes one info log line.
 * refuse does the same, then fails the callback synchronously with an ErrorResult, skipping a null
 * callback. Chat lookups by id all pass through syncGetChatsByIds, a single batch call to the chat
 * service, and message lookups make one batch call to the message service. The only state is the
 * two nested API objects, built once per instance and returned on every call. Several methods call
 * their callback without a null check, so those need a non-null one.
 */
package com.ss.android.lark.integrator.im.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UIGetDataCallback;
import com.obralix.lark.platform.component.widget_biz_userstatus.UserStatusListener;
import com.ss.android.lark.base.fragment.BaseFragment;
import com.ss.android.lark.base.frame.Frame;
import com.ss.android.lark.biz.im.api.param.IMQuickLaunchBarItemCallback;
import com.ss.android.lark.chat.api.IChatParser;
import com.ss.android.lark.chat.api.IChatterParser;
import com.ss.android.lark.chat.entity.chat.AddChatChatterApply;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.preview.UrlPreViewEntries;
import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.frame.manager.FrameManager;
import com.ss.android.lark.forwardv2.dto.template.ForwardViewDependency;
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig;
import com.ss.android.lark.larkconfig.export.FeedAppConfig;
import com.ss.android.lark.member_manage.export.callback.JoinGroupCallback;
import com.ss.android.lark.mira.PluginModuleCallback;
import com.ss.android.lark.money_export.IMoneyModule;
import com.ss.android.lark.preview.ChatPreviewListener;
import com.ss.android.lark.widget.span.RecogniseSpansResult;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.biz.im.api.ChatBundle;
import com.ss.android.lark.biz.im.api.ChatQRCodeInfoResponse;
import com.ss.android.lark.biz.im.api.ChatSettingApplyWay;
import com.ss.android.lark.biz.im.api.ChatterApplyCallback;
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule;
import com.ss.android.lark.biz.im.api.FeedCard;
import com.ss.android.lark.biz.im.api.FeedCardPacker;
import com.ss.android.lark.biz.im.api.FeedDataLoader;
import com.ss.android.lark.biz.im.api.FeedLoadListener;
import com.ss.android.lark.biz.im.api.IIMApi;
import com.ss.android.lark.biz.im.api.ImageHistoryResponse;
import com.ss.android.lark.biz.im.api.LeanModeListener;
import com.ss.android.lark.biz.im.api.LockScreenConfigListener;
import com.ss.android.lark.biz.im.api.OnCallInfo;
import com.ss.android.lark.biz.im.api.PhoneMenu;
import com.ss.android.lark.biz.im.api.PutP2PChatParams;
import com.ss.android.lark.biz.im.api.SendMessageData;
import com.ss.android.lark.biz.im.api.SendMessageInfo;
import com.ss.android.lark.biz.im.api.SendMessageParams;
import com.ss.android.lark.biz.im.api.SendMessageRequest;
import com.ss.android.lark.biz.im.api.ShareDataForwardData;
import com.ss.android.lark.biz.im.api.ThreadOpenParams;
import com.ss.android.lark.chatwindow.ChatWindowLauncher;
import com.ss.android.lark.im.sdk.service.ChatService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.LarkContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The IM module's API as ClaymoreHelper names it. Chats, messages and chatters go to the IM SDK's
 * services (ChatService) and chats open through ChatWindowLauncher; what this build has nothing
 * behind (feed loaders, lean mode, phone, on-call, money plugin, frames...) answers "none": null,
 * false or empty, and a callback gets an error. Their listeners are never called, so none is kept.
 */
public class IMApiImpl implements IIMApi {
    private static final String TAG = "IMApiImpl";

    /**
     * Logs the method name at info level and does nothing else, so the caller gets neither an
     * error nor a result.
     */
    private static void unsupported(String what) {
        Log.i(TAG, what + ": not in this build");
    }

    /**
     * Shared by every method that reports failure: it writes one log line, then calls onError with
     * the same text. For example, refuse("sendImages", cb) gives cb the message "sendImages: not
     * in this build".
     */
    private static <T> void refuse(String what, IGetDataCallback<T> callback) {
        unsupported(what);
        // A null callback is allowed; then only the log line is written.
        if (callback != null) {
            callback.onError(new ErrorResult(what + ": not in this build"));
        }
    }

    /**
     * Built once per instance and returned on every chatPreviewApi call.
     */
    private final ChatPreviewApi chatPreviewApi = new ChatPreviewApi() {
        @Override
        public void register(ChatPreviewListener listener) {
        }

        @Override
        public void unregister(ChatPreviewListener listener) {
        }

        @Override
        public Map<String, RecogniseSpansResult> getRecogniseSpansResults(List<UrlPreViewEntries> entries, String chatId, String messageId) {
            // Collections.emptyMap is immutable, so a caller that tries to add to the result gets
            // an UnsupportedOperationException.
            return Collections.emptyMap();
        }
    };

    private final ChatApi chatApi = new ChatApi() {
        @Override
        public BasicDialogContentConfig getBasicDialogContentConfig(Message message, Context context) {
            // No dialog content config is built; callers get null for every message.
            return null;
        }

        @Override
        public void getChatMemberIds(Activity activity, String chatId, IGetDataCallback<List<String>> callback) {
            // Member ids are not available here, so the callback fails at once, before this method
            // returns.
            refuse("getChatMemberIds", callback);
        }
    };

    @Override
    public ChatPreviewApi chatPreviewApi() {
        return chatPreviewApi;
    }

    @Override
    public ChatApi chatApi() {
        return chatApi;
    }

    // Feed: the feed's loaders live in the feed module, not behind this API.
    @Override
    public Map<? extends String, ? extends FeedAppConfig> getFeedAppConfigMap() {
        // An immutable empty map, so callers find no feed app config for any key.
        return Collections.emptyMap();
    }

    @Override
    public void initFeed() {
        unsupported("initFeed");
    }

    @Override
    public void registerFeedLoadListener(FeedLoadListener listener) {
    }

    @Override
    public void unregisterFeedLoadListener(FeedLoadListener listener) {
    }

    @Override
    public boolean isFeedDataEmpty(FeedCard.FeedType feedType) {
        // Reports every feed type as empty, which matches createDataLoader returning no loader.
        return true;
    }

    @Override
    public Fragment getFeedGroupFragment(Function0<Boolean> function) {
        // The function argument is not called, and callers get a null fragment.
        return null;
    }

    @Override
    public FeedDataLoader createDataLoader(FeedCard.FeedType feedType, FeedCard.Type type) {
        return null;
    }

    @Override
    public void registerLaunchListener(FeedCardPacker feedCardPacker) {
        // The packer is neither stored nor called; only the log line is written.
        unsupported("registerLaunchListener");
    }

    @Override
    public void peakFeedCard(String feedId) {
        unsupported("peakFeedCard");
    }

    @Override
    public void peakFeedCard(String feedId, FeedCard.Type type) {
        unsupported("peakFeedCard");
    }

    @Override
    public String getTenantGuideV3Key() {
        return "";
    }

    @Override
    public String getTenantGuideV2Key() {
        return "";
    }

    @Override
    public void onSwitchTenantUserClick() {
        unsupported("onSwitchTenantUserClick");
    }

    @Override
    public void startNextOnBoardingFlow(String flow) {
        unsupported("startNextOnBoardingFlow");
    }

    @Override
    public boolean getBooleanFromLMConfig(String key) {
        // Every key reads as false.
        return false;
    }

    // Lean mode is never on in this build; the listeners are kept for when it changes.
    @Override
    public boolean isLeanModeOn() {
        return false;
    }

    @Override
    public boolean hasLeanModePermission() {
        return false;
    }

    @Override
    public void gotoLeanMode(boolean confirm) {
        unsupported("gotoLeanMode");
    }

    @Override
    public void addLeanModeChangeListener(LeanModeListener listener) {
    }

    @Override
    public void removeLeanModeChangeListener(LeanModeListener listener) {
    }

    @Override
    public void addLockScreenConfigListener(LockScreenConfigListener listener) {
    }

    @Override
    public void updateLockScreenConfig(boolean enableLockScreen, String screenPassword, IGetDataCallback<Boolean> callback) {
        // The lock screen settings stay unchanged, and the callback gets an error.
        refuse("updateLockScreenConfig", callback);
    }

    @Override
    public boolean isCheckSecretPermission() {
        return false;
    }

    @Override
    public boolean isSecretOpen() {
        return false;
    }

    @Override
    public int getFileUploadDenyCodeByFilePolicy() {
        return 0;
    }

    @Override
    public void preprocessFile(Context context, Uri uri, boolean origin) {
        unsupported("preprocessFile");
    }

    @Override
    public String getMoneyPluginPackageName() {
        return "";
    }

    @Override
    public void getMoneyModule(PluginModuleCallback<IMoneyModule> callback) {
        unsupported("getMoneyModule");
    }

    @Override
    public String getSourcePlusMenu() {
        return "";
    }

    @Override
    public IChatParser getChatParser() {
        // No parser is provided. Both parser getters return null, so callers have to check before
        // using the result.
        return null;
    }

    @Override
    public IChatterParser getChatterParser() {
        return null;
    }

    @Override
    public Frame createChatFrame() {
        // Neither a chat frame nor a thread frame is created here; both return null.
        return null;
    }

    @Override
    public Frame createThreadFrame() {
        return null;
    }

    @Override
    public void initFragmentManager(FrameManager.Host host) {
        unsupported("initFragmentManager");
    }

    @Override
    public void unInitFragmentManager() {
        unsupported("unInitFragmentManager");
    }

    // Chats, through the IM SDK's chat service
    @Override
    public Chat getChatById(String chatId) {
        // Wraps the id in a one-element list and reads it back from the batch result. An id the
        // service does not return gives null.
        return syncGetChatsByIds(Collections.singletonList(chatId)).get(chatId);
    }

    @Override
    public Chat getP2pChatByChatterId(String chatterId) {
        // Lookup by chatter id is not supported: it returns null. The created-chat variants below
        // also return null or fail the callback.
        return null;
    }

    @Override
    public Chat getLocalChat(String chatId) {
        // Same lookup as getChatById. This class makes no local-versus-remote distinction and
        // leaves that to the chat service.
        return getChatById(chatId);
    }

    @Override
    public Chat getChatByIdFromNet(String chatId) {
        // Also the same lookup as getChatById, so here it returns no fresher data than
        // getLocalChat.
        return getChatById(chatId);
    }

    @Override
    public Map<String, Chat> syncGetChatsByIds(List<String> chatIds) {
        // The single point where chats are fetched. getChatById, getOpenChatById and
        // checkSelfInChat all reach the chat service through it.
        return ChatService.chatService().getChatsByIds(chatIds);
    }

    @Override
    public Chat syncGetP2pChatCreatedByChatterId(String chatterId, String source) {
        return null;
    }

    @Override
    public void getP2pChatCreatedByChatterId(String chatterId, IGetDataCallback<Chat> callback) {
        refuse("getP2pChatCreatedByChatterId", callback);
    }

    @Override
    public void getOpenChatById(String chatId, IGetDataCallback<Chat> callback) {
        // Answers synchronously: the callback runs before this method returns, and it must not be
        // null.
        Chat chat = getChatById(chatId);
        if (chat != null) {
            callback.onSuccess(chat);
        } else {
            // A missing chat becomes an error naming the id, for example "chat 42 not found".
            callback.onError(new ErrorResult("chat " + chatId + " not found"));
        }
    }

    @Override
    public boolean checkLoginUserExistedInLocalChat(Chat chat) {
        // A null chat counts as not joined; otherwise the chat's own membership flag decides.
        return chat != null && chat.isMember();
    }

    @Override
    public String getOtherP2PChatterId(Chat chat) {
        // Returns null for a null chat or for any chat that is not one-to-one, so group chats
        // never yield a chatter id.
        return chat != null && chat.isP2PChat() ? chat.getP2pChatterId() : null;
    }

    @Override
    public void checkSelfInChat(List<String> chatIds, IGetDataCallback<Boolean> callback) {
        // Makes one batch lookup for all ids instead of one per chat.
        Map<String, Chat> chats = syncGetChatsByIds(chatIds);
        for (String chatId : chatIds) {
            Chat chat = chats.get(chatId);
            // Stops at the first chat that is missing or not joined. For example, for ids [a, b]
            // where a is joined and b is unknown, the answer is false.
            if (chat == null || !chat.isMember()) {
                callback.onSuccess(false);
                return;
            }
        }
        // Reached only when every id resolved to a joined chat. An empty id list also ends here
        // and gives true.
        callback.onSuccess(true);
    }

    @Override
    public void chatBoxHitPoint(Chat chat, String source) {
        unsupported("chatBoxHitPoint");
    }

    @Override
    public void putP2PChat(boolean isCrossTenant, boolean isSecret, String chatterId, PutP2PChatParams params, IGetDataCallback<Chat> callback) {
        refuse("putP2PChat", callback);
    }

    @Override
    public void putDepartmentGroupChat(String departmentId, List<String> chatterIds, String name, String description, IGetDataCallback<Chat> callback) {
        refuse("putDepartmentGroupChat", callback);
    }

    @Override
    public void getChatQRCodeInfo(String chatId, UIGetDataCallback<ChatQRCodeInfoResponse> callback) {
        refuse("getChatQRCodeInfo", callback);
    }

    @Override
    public ImageHistoryResponse getChatImageHistory(String chatId, String cursor, ImageHistoryResponse.Direction direction,
                                                    List<ImageHistoryResponse.ResourceType> types, int count) {
        // No image history is fetched; the caller receives null rather than an empty response.
        return null;
    }

    @Override
    public void createAddChatChatterApply(String chatId, AddChatChatterApply.Ways ways, List<String> chatterIds, String reason,
                                          String inviterId, String linkToken, Long shareTime, String source,
                                          IGetDataCallback<Boolean> callback) {
        refuse("createAddChatChatterApply", callback);
    }

    // Messages, through the IM SDK's message service
    @Override
    public Message getLastMessage(String chatId) {
        // No last message is looked up; callers get null for every chat.
        return null;
    }

    @Override
    public void getMessagesByIds(List<String> messageIds, IGetDataCallback<List<Message>> callback) {
        // One batch call returns a map keyed by message id, which lets the loop below restore the
        // requested order.
        Map<String, Message> found = ChatService.messageService().getMessagesByIds(messageIds);
        List<Message> messages = new ArrayList<>();
        // Iterates the requested ids, not the map. The result therefore follows the caller's
        // order, skips ids the service did not find, and repeats a message whose id was requested
        // twice. For example, [m2, mX, m1] with mX unknown gives [m2, m1].
        for (String id : messageIds) {
            if (found.containsKey(id)) {
                messages.add(found.get(id));
            }
        }
        // Ends in onSuccess even when nothing was found; the callback must not be null.
        callback.onSuccess(messages);
    }

    @Override
    public void preLoadChatMessage(String chatId) {
        unsupported("preLoadChatMessage");
    }

    @Override
    public boolean isJumpToReplyInThread(int position, String chatId) {
        // Answers false for any position and chat, so no jump to a reply in a thread happens.
        return false;
    }

    @Override
    public void sendMessage(SendMessageRequest request) {
        // The overloads without a callback only log, so their callers learn nothing. The overloads
        // with a callback report an error instead.
        unsupported("sendMessage");
    }

    @Override
    public void sendMessage(SendMessageParams params) {
        unsupported("sendMessage");
    }

    @Override
    public void sendMessage(SendMessageInfo info, IGetDataCallback<String> callback) {
        refuse("sendMessage", callback);
    }

    @Override
    public void sendMessage(SendMessageData data, IGetDataCallback<String> callback) {
        refuse("sendMessage", callback);
    }

    @Override
    public void sendMessage(SendMessageRequest request, IGetDataCallback<String> callback) {
        refuse("sendMessage", callback);
    }

    @Override
    public void sendMessage(SendMessageParams params, IGetDataCallback<String> callback) {
        refuse("sendMessage", callback);
    }

    @Override
    public void sendImages(String chatId, List<String> imagePaths, boolean isOrigin, IGetDataCallback<String> callback) {
        refuse("sendImages", callback);
    }

    @Override
    public ForwardViewDependency getForwardCustomContent(Context context, Message.Type type, Content content) {
        // Returns null, so no custom forward content is offered for any message type.
        return null;
    }

    @Override
    public void forwardFile(Context context, ShareDataForwardData data) {
        unsupported("forwardFile");
    }

    // Chatters, named by the IM SDK's chatter service
    @Override
    public String getDisplayName(Chatter chatter, ChatterNameDisplayRule rule) {
        // Naming is left entirely to the IM SDK's chatter service; this method adds nothing of its
        // own.
        return ChatService.getChatterService().getDisplayName(chatter, rule);
    }

    @Override
    public String getDisplayName(String name, String alias, String nickName, String localizedName, String anotherName,
                                 ChatterNameDisplayRule rule) {
        // The NAME rule prefers the localized name and falls back to the plain name.
        if (rule == ChatterNameDisplayRule.NAME) {
            return firstNonEmpty(localizedName, name);
        }
        // Every other rule tries alias, then nickname, then name. For example, alias "" with
        // nickname "Nick" and name "Real" gives "Nick", and if all three are empty the empty name
        // comes back.
        return firstNonEmpty(alias, firstNonEmpty(nickName, name));
    }

    private static String firstNonEmpty(String first, String second) {
        // Null and the empty string both count as empty. The second value is returned as it is,
        // even when it is itself null or empty.
        return first != null && !first.isEmpty() ? first : second;
    }

    @Override
    public String getDisplayNameWithAnotherName(Chatter chatter, ChatterNameDisplayRule rule) {
        // Returns exactly what getDisplayName gives for the same chatter and rule.
        return getDisplayName(chatter, rule);
    }

    @Override
    public void getRecogniseSpansResult(String chatId, String text, SyncDataStrategy strategy, String source,
                                        UserStatusListener listener) {
        unsupported("getRecogniseSpansResult");
    }

    @Override
    public void sendProfileUrlParseClick(String url, RecogniseSpansResult result, Map<String, String> params) {
        unsupported("sendProfileUrlParseClick");
    }

    // Pages: chats open in the chat window
    @Override
    public void openChat(Context context, ChatBundle bundle) {
        // Every chat-opening method in this class ends up in the chat window launcher through this
        // overload.
        ChatWindowLauncher.getInstance().openChat(context, bundle);
    }

    @Override
    public void openChat(Context context, ChatBundle bundle, IGetDataCallback<Unit> callback) {
        openChat(context, bundle);
        // The callback is optional. It gets success right after the launcher call returns, with no
        // check of the outcome.
        if (callback != null) {
            callback.onSuccess(Unit.INSTANCE);
        }
    }

    @Override
    public void openChatByChatIdFromIPC(String chatId) {
        // The method gets no context, so it uses the application context, and the bundle is tagged
        // with the source "ipc".
        openChat(LarkContext.getApplication(), ChatBundle.builder().chatId(chatId).source("ipc").build());
    }

    @Override
    public void openChatByChatterIdFromIPC(String chatterId) {
        // Opening by chatter id is not supported, unlike opening by chat id above.
        unsupported("openChatByChatterIdFromIPC");
    }

    @Override
    public void openSpotlightChat(String chatId, String messageId, String source) {
        // Opens with the application context and carries the messageId and the caller's source in
        // the bundle.
        openChat(LarkContext.getApplication(), ChatBundle.builder().chatId(chatId).messageId(messageId).source(source).build());
    }

    @Override
    public void openThread(Context context, ThreadOpenParams params) {
        // Threads do not open here: both thread entry points and ensureInChatAndOpenThread only
        // log.
        unsupported("openThread");
    }

    @Override
    public void openReplyInThread(Context context, ThreadOpenParams params) {
        unsupported("openReplyInThread");
    }

    @Override
    public void ensureInChatAndOpenThread(Context context, String chatId, String threadId) {
        unsupported("ensureInChatAndOpenThread");
    }

    @Override
    public void openCustomServiceChat(Context context) {
        unsupported("openCustomServiceChat");
    }

    @Override
    public void openFavoritePage(Context context) {
        unsupported("openFavoritePage");
    }

    @Override
    public void openStickerSetDetail(Context context, String stickerSetId) {
        unsupported("openStickerSetDetail");
    }

    @Override
    public void openCreateGroupChatModule(Context context, String source) {
        unsupported("openCreateGroupChatModule");
    }

    @Override
    public void startCreateF2FGroup(Activity activity) {
        unsupported("startCreateF2FGroup");
    }

    @Override
    public void startGroupSetting(Context context, String chatId, int source, boolean isFromThread, boolean isFromSearch, boolean isSecret) {
        unsupported("startGroupSetting");
    }

    @Override
    public void showSelectContact(Activity activity, DesktopCompatFragment fragment, String chatId, Chat chat, boolean isSecret, int requestCode) {
        unsupported("showSelectContact");
    }

    @Override
    public void pickGroupMemberForResult(BaseFragment fragment, String chatId, List<String> selectedIds, int requestCode) {
        unsupported("pickGroupMemberForResult");
    }

    @Override
    public void showNoIMPermissionDialog(String source) {
        unsupported("showNoIMPermissionDialog");
    }

    @Override
    public void showChatChatterApplyDialog(Context context, ChatSettingApplyWay applyWay, ChatterApplyCallback callback) {
        unsupported("showChatChatterApplyDialog");
    }

    @Override
    public boolean handleTeamAppLink(Context context, Uri uri) {
        return false;
    }

    @Override
    public boolean tryOpenLynxPage(Context context, String url) {
        // Returns false for every URL, and no Lynx page is opened.
        return false;
    }

    @Override
    public void onGroupSidebarWillShow(Fragment fragment) {
    }

    @Override
    public void onGroupSidebarClose(Fragment fragment) {
    }

    @Override
    public void joinGroupChat(Context context, String chatId, List<String> chatterIds, int source, JoinGroupCallback callback) {
        unsupported("joinGroupChat");
    }

    @Override
    public void joinGroupChatWithBindLink(Context context, String chatId, List<String> chatterIds, String linkToken, JoinGroupCallback callback) {
        unsupported("joinGroupChatWithBindLink");
    }

    @Override
    public void joinGroupViaShare(Context context, String chatId, List<String> chatterIds, String sharerId, String shareTime, JoinGroupCallback callback) {
        unsupported("joinGroupViaShare");
    }

    @Override
    public void joinGroupViaToken(Context context, String chatId, List<String> chatterIds, String token, String source, boolean isFromQrCode,
                                  JoinGroupCallback callback) {
        unsupported("joinGroupViaToken");
    }

    // Phone and on-call: not in this build
    @Override
    public void queryPhoneNumber(Activity activity, String chatterId) {
        unsupported("queryPhoneNumber");
    }

    @Override
    public void queryPhoneNumber(Activity activity, String chatterId, IGetDataCallback<String> callback) {
        // Phone number queries fail through the callback; the overload without a callback only
        // logs.
        refuse("queryPhoneNumber", callback);
    }

    @Override
    public void emergencyCall(Activity activity, String chatterId) {
        unsupported("emergencyCall");
    }

    @Override
    public void makeCall(Activity activity, String chatterId) {
        unsupported("makeCall");
    }

    @Override
    public void openPhoneAmountEditPage(Activity activity, String chatterId) {
        unsupported("openPhoneAmountEditPage");
    }

    @Override
    public void showPhoneIdentifyDialog(Activity activity, String chatterId) {
        unsupported("showPhoneIdentifyDialog");
    }

    @Override
    public void showPhoneMenu(Activity activity, PhoneMenu.Listener listener) {
        unsupported("showPhoneMenu");
    }

    @Override
    public void getHomePageOnCall(IGetDataCallback<List<OnCallInfo>> callback) {
        // Answers success with an empty list rather than an error, unlike getOnCallChatId below;
        // the callback must not be null.
        callback.onSuccess(Collections.<OnCallInfo>emptyList());
    }

    @Override
    public void getOnCallChatId(String onCallId, String source, IGetDataCallback<String> callback) {
        // All three getOnCallChatId overloads fail the same way, whatever source, extra data or
        // location they get.
        refuse("getOnCallChatId", callback);
    }

    @Override
    public void getOnCallChatId(String onCallId, String source, String extra, IGetDataCallback<String> callback) {
        refuse("getOnCallChatId", callback);
    }

    @Override
    public void getOnCallChatId(String onCallId, String source, float latitude, float longitude, IGetDataCallback<String> callback) {
        refuse("getOnCallChatId", callback);
    }

    @Override
    public void gotoOnCallActivity(Context context, String onCallId, Bundle bundle) {
        unsupported("gotoOnCallActivity");
    }

    @Override
    public void showOnCallAvatarInImageView(Application application, String avatarKey, String entityId, String name,
                                            ImageView imageView, int width, int height) {
        unsupported("showOnCallAvatarInImageView");
    }

    // Web container quick launch bar: no chat item for a web page in this build
    @Override
    public void getQuickLaunchBarItemForWebContainer(String url, Context context, IMQuickLaunchBarItemCallback callback) {
        // Answers synchronously with a no-op function and a null item; the callback must not be
        // null.
        callback.onItemResult(() -> Unit.INSTANCE, null);
    }

    @Override
    public void destroyQuickLaunchBarItem(Context context) {
    }
}
