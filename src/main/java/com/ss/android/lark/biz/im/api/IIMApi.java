/*
 * Declares the IM module's calls for other modules. Two nested interfaces, ChatPreviewApi and
 * ChatApi, are handed out by chatPreviewApi() and chatApi(). The rest are grouped by the comment
 * headings. Some lookups return their result directly, such as getChatById, syncGetChatsByIds and
 * getChatImageHistory. Most others deliver it later through IGetDataCallback, UIGetDataCallback,
 * JoinGroupCallback or a listener. Listener registrations come in add and remove (or register and
 * unregister) pairs that take the same instance.
 */
package com.ss.android.lark.biz.im.api;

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

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the IM module offers the rest of the app: chats, messages, feed and the IM pages. */
public interface IIMApi {
    /** URL previews of chat messages. */
    interface ChatPreviewApi {
        /**
         * Pairs with unregister, which takes the same listener instance.
         */
        void register(ChatPreviewListener listener);

        void unregister(ChatPreviewListener listener);

        /**
         * Works on the preview entries of one message, named by chatId and messageId, and returns
         * the results in a map keyed by string.
         */
        Map<String, RecogniseSpansResult> getRecogniseSpansResults(List<UrlPreViewEntries> entries, String chatId, String messageId);
    }

    /** Chat helpers that need the chat module. */
    interface ChatApi {
        BasicDialogContentConfig getBasicDialogContentConfig(Message message, Context context);

        /**
         * The member ids arrive through the callback rather than as a return value.
         */
        void getChatMemberIds(Activity activity, String chatId, IGetDataCallback<List<String>> callback);
    }

    /**
     * Hands out the nested preview interface; chatApi() does the same for ChatApi.
     */
    ChatPreviewApi chatPreviewApi();

    ChatApi chatApi();

    // Feed
    Map<? extends String, ? extends FeedAppConfig> getFeedAppConfigMap();

    void initFeed();

    /**
     * Pairs with unregisterFeedLoadListener. FeedLoadListener's onFeedLoadStart has an empty
     * default, so a listener may implement only onFeedLoaded.
     */
    void registerFeedLoadListener(FeedLoadListener listener);

    void unregisterFeedLoadListener(FeedLoadListener listener);

    /**
     * Takes a FeedCard.FeedType, so INBOX and DONE are asked about separately.
     */
    boolean isFeedDataEmpty(FeedCard.FeedType feedType);

    Fragment getFeedGroupFragment(Function0<Boolean> function);

    /**
     * Gives one loader for each pair of feed and card kind.
     */
    FeedDataLoader createDataLoader(FeedCard.FeedType feedType, FeedCard.Type type);

    /**
     * The FeedCardPacker receives a map from event name to milliseconds through reportEvents.
     */
    void registerLaunchListener(FeedCardPacker feedCardPacker);

    void peakFeedCard(String feedId);

    /**
     * The same as the one-argument form, plus the card's FeedCard.Type.
     */
    void peakFeedCard(String feedId, FeedCard.Type type);

    // Tenant and onboarding
    String getTenantGuideV3Key();

    String getTenantGuideV2Key();

    void onSwitchTenantUserClick();

    void startNextOnBoardingFlow(String flow);

    boolean getBooleanFromLMConfig(String key);

    // Lean mode and lock screen
    boolean isLeanModeOn();

    boolean hasLeanModePermission();

    void gotoLeanMode(boolean confirm);

    void addLeanModeChangeListener(LeanModeListener listener);

    void removeLeanModeChangeListener(LeanModeListener listener);

    void addLockScreenConfigListener(LockScreenConfigListener listener);

    /**
     * The outcome comes back as a Boolean through the callback.
     */
    void updateLockScreenConfig(boolean enableLockScreen, String screenPassword, IGetDataCallback<Boolean> callback);

    // Secret chat and file policy
    boolean isCheckSecretPermission();

    boolean isSecretOpen();

    int getFileUploadDenyCodeByFilePolicy();

    /** Prepares a picked file (e.g. copies it in) before it is sent. */
    void preprocessFile(Context context, Uri uri, boolean origin);

    // Money plugin
    String getMoneyPluginPackageName();

    /**
     * Delivers the module asynchronously through PluginModuleCallback rather than returning it.
     */
    void getMoneyModule(PluginModuleCallback<IMoneyModule> callback);

    String getSourcePlusMenu();

    // Parsers and frames
    IChatParser getChatParser();

    IChatterParser getChatterParser();

    Frame createChatFrame();

    Frame createThreadFrame();

    /**
     * Takes a FrameManager.Host. Its counterpart unInitFragmentManager takes no argument.
     */
    void initFragmentManager(FrameManager.Host host);

    void unInitFragmentManager();

    // Chats
    Chat getChatById(String chatId);

    /**
     * This lookup and the chat lookups next to it return a Chat directly, so the caller waits for
     * the implementation to finish before going on.
     */
    Chat getP2pChatByChatterId(String chatterId);

    Chat getLocalChat(String chatId);

    Chat getChatByIdFromNet(String chatId);

    /**
     * Returns the chats for several ids at once, as a map keyed by string.
     */
    Map<String, Chat> syncGetChatsByIds(List<String> chatIds);

    Chat syncGetP2pChatCreatedByChatterId(String chatterId, String source);

    /**
     * The callback form of the lookup above, without its source argument.
     */
    void getP2pChatCreatedByChatterId(String chatterId, IGetDataCallback<Chat> callback);

    void getOpenChatById(String chatId, IGetDataCallback<Chat> callback);

    boolean checkLoginUserExistedInLocalChat(Chat chat);

    String getOtherP2PChatterId(Chat chat);

    void checkSelfInChat(List<String> chatIds, IGetDataCallback<Boolean> callback);

    void chatBoxHitPoint(Chat chat, String source);

    void putP2PChat(boolean isCrossTenant, boolean isSecret, String chatterId, PutP2PChatParams params, IGetDataCallback<Chat> callback);

    void putDepartmentGroupChat(String departmentId, List<String> chatterIds, String name, String description, IGetDataCallback<Chat> callback);

    void getChatQRCodeInfo(String chatId, UIGetDataCallback<ChatQRCodeInfoResponse> callback);

    /**
     * Synchronous. It pages image history from a cursor, in a direction, filtered by resource
     * types and limited to count items.
     */
    ImageHistoryResponse getChatImageHistory(String chatId, String cursor, ImageHistoryResponse.Direction direction,
                                             List<ImageHistoryResponse.ResourceType> types, int count);

    /**
     * shareTime is a boxed Long, so the type allows null, unlike the primitive parameters.
     */
    void createAddChatChatterApply(String chatId, AddChatChatterApply.Ways ways, List<String> chatterIds, String reason,
                                   String inviterId, String linkToken, Long shareTime, String source,
                                   IGetDataCallback<Boolean> callback);

    // Messages
    Message getLastMessage(String chatId);

    void getMessagesByIds(List<String> messageIds, IGetDataCallback<List<Message>> callback);

    void preLoadChatMessage(String chatId);

    boolean isJumpToReplyInThread(int position, String chatId);

    /**
     * There are six sendMessage overloads. Only the SendMessageRequest and SendMessageParams forms
     * without a callback return nothing to the caller; the other four report through
     * IGetDataCallback<String>.
     */
    void sendMessage(SendMessageRequest request);

    void sendMessage(SendMessageParams params);

    void sendMessage(SendMessageInfo info, IGetDataCallback<String> callback);

    void sendMessage(SendMessageData data, IGetDataCallback<String> callback);

    void sendMessage(SendMessageRequest request, IGetDataCallback<String> callback);

    void sendMessage(SendMessageParams params, IGetDataCallback<String> callback);

    /**
     * Sends several image paths in one call. isOrigin is passed for all of them.
     */
    void sendImages(String chatId, List<String> imagePaths, boolean isOrigin, IGetDataCallback<String> callback);

    ForwardViewDependency getForwardCustomContent(Context context, Message.Type type, Content content);

    void forwardFile(Context context, ShareDataForwardData data);

    // Chatters
    String getDisplayName(Chatter chatter, ChatterNameDisplayRule rule);

    /**
     * Takes the separate name strings instead of a Chatter and applies the same
     * ChatterNameDisplayRule to them.
     */
    String getDisplayName(String name, String alias, String nickName, String localizedName, String anotherName,
                          ChatterNameDisplayRule rule);

    String getDisplayNameWithAnotherName(Chatter chatter, ChatterNameDisplayRule rule);

    /**
     * The result is handed to the UserStatusListener, not returned.
     */
    void getRecogniseSpansResult(String chatId, String text, SyncDataStrategy strategy, String source,
                                 UserStatusListener listener);

    void sendProfileUrlParseClick(String url, RecogniseSpansResult result, Map<String, String> params);

    // Pages
    void openChat(Context context, ChatBundle bundle);

    /**
     * The callback is typed with Kotlin's Unit, so a success carries no value.
     */
    void openChat(Context context, ChatBundle bundle, IGetDataCallback<Unit> callback);

    /**
     * Both FromIPC calls take only an id and no Context.
     */
    void openChatByChatIdFromIPC(String chatId);

    void openChatByChatterIdFromIPC(String chatterId);

    void openSpotlightChat(String chatId, String messageId, String source);

    void openThread(Context context, ThreadOpenParams params);

    void openReplyInThread(Context context, ThreadOpenParams params);

    void ensureInChatAndOpenThread(Context context, String chatId, String threadId);

    void openCustomServiceChat(Context context);

    void openFavoritePage(Context context);

    void openStickerSetDetail(Context context, String stickerSetId);

    void openCreateGroupChatModule(Context context, String source);

    void startCreateF2FGroup(Activity activity);

    void startGroupSetting(Context context, String chatId, int source, boolean isFromThread, boolean isFromSearch, boolean isSecret);

    void showSelectContact(Activity activity, DesktopCompatFragment fragment, String chatId, Chat chat, boolean isSecret, int requestCode);

    void pickGroupMemberForResult(BaseFragment fragment, String chatId, List<String> selectedIds, int requestCode);

    void showNoIMPermissionDialog(String source);

    void showChatChatterApplyDialog(Context context, ChatSettingApplyWay applyWay, ChatterApplyCallback callback);

    /**
     * Returns a boolean to the caller, as tryOpenLynxPage does.
     */
    boolean handleTeamAppLink(Context context, Uri uri);

    boolean tryOpenLynxPage(Context context, String url);

    /**
     * Pairs with onGroupSidebarClose for the same fragment.
     */
    void onGroupSidebarWillShow(Fragment fragment);

    void onGroupSidebarClose(Fragment fragment);

    /**
     * There are four join calls. They differ in what comes with the chat and chatter ids: an int
     * source here, a link token, a sharer id with a share time, or a token with a source and a
     * QR-code flag. All four report through JoinGroupCallback.
     */
    void joinGroupChat(Context context, String chatId, List<String> chatterIds, int source, JoinGroupCallback callback);

    void joinGroupChatWithBindLink(Context context, String chatId, List<String> chatterIds, String linkToken, JoinGroupCallback callback);

    /**
     * shareTime is a String here, while createAddChatChatterApply takes it as a Long.
     */
    void joinGroupViaShare(Context context, String chatId, List<String> chatterIds, String sharerId, String shareTime, JoinGroupCallback callback);

    void joinGroupViaToken(Context context, String chatId, List<String> chatterIds, String token, String source, boolean isFromQrCode,
                           JoinGroupCallback callback);

    // Phone and on-call
    void queryPhoneNumber(Activity activity, String chatterId);

    /**
     * Like the two-argument form, but the number is also delivered as a String through the
     * callback.
     */
    void queryPhoneNumber(Activity activity, String chatterId, IGetDataCallback<String> callback);

    void emergencyCall(Activity activity, String chatterId);

    void makeCall(Activity activity, String chatterId);

    void openPhoneAmountEditPage(Activity activity, String chatterId);

    void showPhoneIdentifyDialog(Activity activity, String chatterId);

    void showPhoneMenu(Activity activity, PhoneMenu.Listener listener);

    void getHomePageOnCall(IGetDataCallback<List<OnCallInfo>> callback);

    /**
     * There are three on-call chat lookups. One takes only id and source, one adds an extra
     * string, and one adds float latitude and longitude. Each returns the chat id through the
     * callback.
     */
    void getOnCallChatId(String onCallId, String source, IGetDataCallback<String> callback);

    void getOnCallChatId(String onCallId, String source, String extra, IGetDataCallback<String> callback);

    void getOnCallChatId(String onCallId, String source, float latitude, float longitude, IGetDataCallback<String> callback);

    void gotoOnCallActivity(Context context, String onCallId, Bundle bundle);

    /**
     * Takes the target ImageView together with the width and height to use.
     */
    void showOnCallAvatarInImageView(Application application, String avatarKey, String entityId, String name,
                                     ImageView imageView, int width, int height);

    // Web container quick launch bar
    void getQuickLaunchBarItemForWebContainer(String url, Context context, IMQuickLaunchBarItemCallback callback);

    /**
     * Takes only the Context that was passed when the item was requested.
     */
    void destroyQuickLaunchBarItem(Context context);
}
