/*
 * The interface is a contract with no state and no default methods, so every call lands in
 * whichever class implements it. Results come back in two ways: some methods return directly (a
 * Chat, a Message map, a display name), and others deliver through an IGetDataCallback, a
 * UIGetDataCallback or a PluginModuleCallback. Listeners come in matched add and remove pairs that
 * take the same listener type. Several lookups exist in both a returning form and a callback form
 * for the same ids.
 */
package com.ss.android.lark.core.dependency;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UIGetDataCallback;
import com.ss.android.lark.base.fragment.BaseFragment;
import com.ss.android.lark.biz.im.api.ChatBundle;
import com.ss.android.lark.biz.im.api.ChatQRCodeInfoResponse;
import com.ss.android.lark.biz.im.api.ChatSettingApplyWay;
import com.ss.android.lark.biz.im.api.ChatterApplyCallback;
import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule;
import com.ss.android.lark.biz.im.api.FeedCard;
import com.ss.android.lark.biz.im.api.FeedCardPacker;
import com.ss.android.lark.biz.im.api.FeedDataLoader;
import com.ss.android.lark.biz.im.api.IIMApi;
import com.ss.android.lark.biz.im.api.ImageHistoryResponse;
import com.ss.android.lark.biz.im.api.LeanModeListener;
import com.ss.android.lark.biz.im.api.OnCallInfo;
import com.ss.android.lark.biz.im.api.PhoneMenu;
import com.ss.android.lark.biz.im.api.PutP2PChatParams;
import com.ss.android.lark.biz.im.api.SendMessageData;
import com.ss.android.lark.biz.im.api.SendMessageInfo;
import com.ss.android.lark.biz.im.api.SendMessageParams;
import com.ss.android.lark.biz.im.api.SendMessageRequest;
import com.ss.android.lark.biz.im.api.ShareDataForwardData;
import com.ss.android.lark.biz.im.api.ThreadOpenParams;
import com.ss.android.lark.chat.api.IChatParser;
import com.ss.android.lark.chat.api.IChatterParser;
import com.ss.android.lark.chat.entity.chat.AddChatChatterApply;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.message.Message;
import com.ss.android.lark.chat.entity.preview.UrlPreViewEntries;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.chat.export.entity.message.Content;
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.frame.manager.FrameManager;
import com.ss.android.lark.forwardv2.dto.template.ForwardViewDependency;
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig;
import com.ss.android.lark.mira.PluginModuleCallback;
import com.ss.android.lark.money_export.IMoneyModule;
import com.ss.android.lark.widget.span.RecogniseSpansResult;
import com.obralix.lark.platform.component.widget_biz_userstatus.UserStatusListener;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What the IM core takes from the rest of the app (feeds, chats, chatters, sending, audits...),
 * one method each.
 */
public interface IMDependency {
    /**
     * Both sides are wildcard types, so Java callers can read entries but the compiler lets them
     * put nothing except null into the returned map.
     */
    Map<? extends String, ? extends com.ss.android.lark.larkconfig.export.FeedAppConfig> getFeedAppConfigMap();

    String getTenantGuideV3Key();

    String getTenantGuideV2Key();

    void initFeed();

    void switchTenantUserClick();

    /**
     * This is the money plugin's package name; getMoneyModule hands over the module itself through
     * a callback rather than returning it.
     */
    String getMoneyPluginPackageName();

    boolean isCheckSecretPermission();

    boolean isSecretOpen();

    String getSourcePlusMenu();

    IChatParser getChatParser();

    IChatterParser getChatterParser();

    int getFileUploadDenyCodeByFilePolicy();

    /**
     * Each of the two create methods returns a frame of the base Frame type, one for a chat and
     * one for a thread.
     */
    com.ss.android.lark.base.frame.Frame createChatFrame();

    com.ss.android.lark.base.frame.Frame createThreadFrame();

    /**
     * This takes no argument and is the counterpart of initFragmentManager, which takes the
     * FrameManager.Host to work with.
     */
    void unInitFragmentManager();

    /**
     * The audit SDK is described by four getters: three ints here and below, plus a name. The
     * interface gives no meaning to the numbers, so the caller interprets them.
     */
    int getAuditSdkLevel();

    int getAuditSdkType();

    String getAuditSdkName();

    int getAuditSdkFlag();

    /**
     * This is a one-off read. addLeanModeChangeListener and removeLeanModeChangeListener cover
     * changes after it.
     */
    boolean isLeanModeOn();

    List<String> getReactionOrderList();

    String getChatterDisplayName(Chatter chatter);

    /**
     * This removes a FeedLoadCallback of the same type that registerFeedLoadListener adds.
     */
    void unregisterFeedLoadListener(com.ss.android.lark.biz.core.api.feed.FeedLoadCallback callback);

    void preLoadChatMessage(String str);

    void openChatByChatId(String str);

    void openChatByChatterId(String str);

    /**
     * Four lookups take one string and return a Chat without a callback: this one,
     * getP2pChatByChatterId, getLocalChat and getChatByIdFromNet. getOpenChatById delivers one
     * through a callback instead.
     */
    Chat getChatById(String str);

    Chat getP2pChatByChatterId(String str);

    Chat getLocalChat(String str);

    Chat getChatByIdFromNet(String str);

    void showNoIMPermissionDialog(String str);

    boolean getBooleanFromLMConfig(String str);

    void startNextOnBoardingFlow(String str);

    void registerFeedLoadListener(com.ss.android.lark.biz.core.api.feed.FeedLoadCallback callback);

    /**
     * This returns synchronously, keyed by message id. getMessagesByIds takes the same kind of id
     * list but delivers a List through a callback.
     */
    Map<String, Message> getMessageMap(List<String> list);

    boolean isFeedDataEmpty(FeedCard.FeedType feedType);

    boolean checkLoginUserExistedInLocalChat(Chat chat);

    /**
     * The argument is a Kotlin no-argument function returning Boolean. Java code passes it as
     * Function0 and invokes it with invoke().
     */
    Fragment getFeedGroupFragment(Function0<Boolean> function);

    Message getLastMessage(String str);

    String getOtherP2PChatterId(Chat chat);

    /**
     * This pairs with registerChatPreview, which takes the same ChatPreviewListener type.
     */
    void unregisterChatPreview(com.ss.android.lark.preview.ChatPreviewListener listener);

    Map<String, Chat> syncGetChatsByIds(List<String> list);

    void openCustomServiceChat(Context context);

    void registerChatPreview(com.ss.android.lark.preview.ChatPreviewListener listener);

    void onGroupSidebarClose(Fragment fragment);

    void startCreateF2FGroup(Activity activity);

    /**
     * This pairs with addLeanModeChangeListener, which takes the same LeanModeListener type.
     */
    void removeLeanModeChangeListener(LeanModeListener leanModeListener);

    void openFavoritePage(Context context);

    void onGroupSidebarWillShow(Fragment fragment);

    void getHomePageOnCall(IGetDataCallback<List<OnCallInfo>> iGetDataCallback);

    /**
     * sendMessage has six overloads over four request types. SendMessageRequest and
     * SendMessageParams each have a form without a callback (here and next) and one with a String
     * callback. SendMessageInfo and SendMessageData have only the callback form.
     */
    void sendMessage(SendMessageRequest request);

    void sendMessage(SendMessageParams params);

    void registerLaunchListener(FeedCardPacker feedCardPacker);

    void addLeanModeChangeListener(LeanModeListener leanModeListener);

    /**
     * This is the counterpart of unInitFragmentManager, and the only method here that takes a
     * FrameManager.Host.
     */
    void initFragmentManager(FrameManager.Host host);

    /**
     * The module arrives through PluginModuleCallback, not as a return value, so callers get it
     * later rather than from this call.
     */
    void getMoneyModule(PluginModuleCallback<IMoneyModule> callback);

    void peakFeedCard(String str);

    boolean isJumpToReplyInThread(int i, String str);

    /**
     * This is the returning form. getP2pChatCreatedByChatterId takes the same first argument and
     * delivers the Chat through a callback.
     */
    Chat syncGetP2pChatCreatedByChatterId(String str, String str2);

    /**
     * This overload returns nothing; the overload with an IGetDataCallback delivers the number as
     * a String.
     */
    void queryPhoneNumber(Activity activity, String str);

    void emergencyCall(Activity activity, String str);

    void openPhoneAmountEditPage(Activity activity, String str);

    BasicDialogContentConfig getBasicDialogContentConfig(Message message, Context context);

    /**
     * getDisplayName takes the same two arguments, and getDisplayNameFromFields takes five strings
     * with the same rule. All three return a String.
     */
    String getDisplayNameWithAnotherName(Chatter chatter, ChatterNameDisplayRule chatterNameDisplayRule);

    void openStickerSetDetail(Context context, String str);

    String getChatDisplayName(String str, String str2);

    void showPhoneIdentifyDialog(Activity activity, String str);

    /**
     * Two openers here return a boolean: handleTeamAppLink with a Uri and tryOpenLynxPage with a
     * String. The other open methods return nothing.
     */
    boolean handleTeamAppLink(Context context, Uri uri);

    void openReplyInThread(Context context, ThreadOpenParams threadOpenParams);

    boolean tryOpenLynxPage(Context context, String str);

    void openCreateGroupChatModule(Context context, String str);

    /**
     * This is keyed by both a FeedType and a card Type, while isFeedDataEmpty takes only the
     * FeedType.
     */
    FeedDataLoader createDataLoader(FeedCard.FeedType feedType, FeedCard.Type type);

    void getOpenChatById(String str, IGetDataCallback<Chat> iGetDataCallback);

    String getDisplayName(Chatter chatter, ChatterNameDisplayRule chatterNameDisplayRule);

    void checkSelfInChat(List<String> list, IGetDataCallback<Boolean> iGetDataCallback);

    void showPhoneMenu(Activity activity, PhoneMenu.Listener listener);

    void makeCall(Activity activity, String str);

    void openChat(Context context, ChatBundle chatBundle);

    void forwardFile(Context context, ShareDataForwardData shareDataForwardData);

    void openThread(Context context, ThreadOpenParams threadOpenParams);

    /**
     * These four overloads report through IGetDataCallback with a String payload.
     */
    void sendMessage(SendMessageInfo info, IGetDataCallback<String> iGetDataCallback);

    void sendMessage(SendMessageData data, IGetDataCallback<String> iGetDataCallback);

    void sendMessage(SendMessageRequest request, IGetDataCallback<String> iGetDataCallback);

    void sendMessage(SendMessageParams params, IGetDataCallback<String> iGetDataCallback);

    void chatBoxHitPoint(Chat chat, String str);

    void getP2pChatCreatedByChatterId(String str, IGetDataCallback<Chat> iGetDataCallback);

    /**
     * This is the only method in the interface that takes a UIGetDataCallback instead of
     * IGetDataCallback.
     */
    void getChatQRCodeInfo(String str, UIGetDataCallback<ChatQRCodeInfoResponse> uIGetDataCallback);

    void peakFeedCardWithType(String str, FeedCard.Type type);

    /**
     * This delivers a list through the callback; getMessageMap returns a map keyed by id for the
     * same input.
     */
    void getMessagesByIds(List<String> list, IGetDataCallback<List<Message>> iGetDataCallback);

    /**
     * This returns a map keyed by String right away. getRecogniseSpansResult returns nothing and
     * reports to a UserStatusListener instead.
     */
    Map<String, RecogniseSpansResult> getRecogniseSpansMap(List<UrlPreViewEntries> list, String str, String str2);

    void getChatMemberIds(Activity activity, String str, IGetDataCallback<List<String>> iGetDataCallback);

    ForwardViewDependency getForwardCustomContent(Context context, Message.Type type, Content content);

    void showAuditDialog(Context context, String str, DialogInterface.OnDismissListener onDismissListener);

    void queryPhoneNumber(Activity activity, String str, IGetDataCallback<String> iGetDataCallback);

    /**
     * The callback carries Kotlin's Unit, so it signals completion or error with no data. openChat
     * takes the same first two arguments without a callback.
     */
    void openChatWithCallback(Context context, ChatBundle chatBundle, IGetDataCallback<Unit> iGetDataCallback);

    void showChatChatterApplyDialog(Context context, ChatSettingApplyWay chatSettingApplyWay, ChatterApplyCallback callback);

    void gotoOnCallActivity(Context context, String str, Bundle bundle);

    void ensureInChatAndOpenThread(Context context, String str, String str2);

    /**
     * This takes a RecogniseSpansResult of the kind returned by getRecogniseSpansMap, plus a
     * String-to-String map.
     */
    void sendProfileUrlParseClick(String str, RecogniseSpansResult recogniseSpansResult, Map<String, String> map);

    /**
     * There are three on-call chat lookups: this one, the one with an extra string, and the one by
     * location with two floats. All three deliver the chat id as a String through a callback.
     */
    void getOnCallChatId(String str, String str2, IGetDataCallback<String> iGetDataCallback);

    void openSpotlightChat(String str, String str2, String str3);

    void pickGroupMemberForResult(BaseFragment baseFragment, String str, List<String> list, int i);

    void sendImages(String str, List<String> list, boolean z, IGetDataCallback<String> iGetDataCallback);

    void getOnCallChatIdWithSource(String str, String str2, String str3, IGetDataCallback<String> iGetDataCallback);

    void getRecogniseSpansResult(String str, String str2, boolean z, String str3, UserStatusListener userStatusListener);

    /**
     * This returns the response directly rather than through a callback. It takes a direction, a
     * list of resource types and an int.
     */
    ImageHistoryResponse getChatImageHistory(String str, String str2, ImageHistoryResponse.Direction direction, List<ImageHistoryResponse.ResourceType> list, int i);

    void getOnCallChatIdByLocation(String str, String str2, float f, float f2, IGetDataCallback<String> iGetDataCallback);

    void putP2PChat(boolean z, boolean z2, String str, PutP2PChatParams params, IGetDataCallback<Chat> iGetDataCallback);

    /**
     * There are four join variants: plain, with a bind link, via share and via token. All take a
     * Context, a string and a string list, and all report to a JoinGroupCallback.
     */
    void joinGroupChat(Context context, String str, List<String> list, int i, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback);

    void putDepartmentGroupChat(String str, List<String> list, String str2, String str3, IGetDataCallback<Chat> iGetDataCallback);

    void joinGroupChatWithBindLink(Context context, String str, List<String> list, String str2, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback);

    void startGroupSetting(Context context, String str, int i, boolean z, boolean z2, boolean z3);

    void showSelectContact(Activity activity, DesktopCompatFragment desktopCompatFragment, String str, Chat chat, boolean z, int i);

    String getDisplayNameFromFields(String str, String str2, String str3, String str4, String str5, ChatterNameDisplayRule chatterNameDisplayRule);

    void joinGroupViaShare(Context context, String str, List<String> list, String str2, String str3, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback);

    void showOnCallAvatarInImageView(Application application, String str, String str2, String str3, ImageView imageView, int i, int i2);

    void joinGroupViaToken(Context context, String str, List<String> list, String str2, String str3, boolean z, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback);

    /**
     * The time-like argument is a boxed Long, so callers may pass null, unlike the primitive ints
     * used elsewhere here.
     */
    void createAddChatChatterApply(String str, AddChatChatterApply.Ways ways, List<String> list, String str2, String str3, String str4, Long l, String str5, IGetDataCallback<Boolean> iGetDataCallback);
}
