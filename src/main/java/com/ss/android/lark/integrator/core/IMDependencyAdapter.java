/*
 * Adapts the core layer's IM dependency interface onto the IM business API object, so core code
 * reaches chats, feeds, messages, phone and on-call features, group joining and display names
 * through a single object. Every interface method first hands its arguments to PatchProxy.proxy
 * and, when the returned result reports isSupported, returns that result (or just returns, for
 * void methods) without running its own body. Otherwise the call is forwarded to imApi, or for a
 * few calls to audit, reaction-order and chat-service singletons. Besides imApi, the only instance
 * state is a concurrent map that pairs core feed-load callbacks with the wrapper listeners
 * registered on the IM API, which registerFeedLoadListener and unregisterFeedLoadListener must
 * share. Primitive arguments are boxed before they go into the proxy's Object array, with booleans
 * packed as a Byte of 1 or 0.
 */
package com.ss.android.lark.integrator.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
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
import com.ss.android.lark.im.sdk.service.ChatService;
import com.ss.android.lark.mira.PluginModuleCallback;
import com.ss.android.lark.money_export.IMoneyModule;
import com.ss.android.lark.reaction.service.ReactionOrderService;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.widget.span.RecogniseSpansResult;
import com.obralix.lark.platform.component.widget_biz_userstatus.UserStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds no logic of its own beyond the proxy check and the feed-listener bookkeeping, so a
 * method's behavior is whatever the patch hook or the forwarded callee does with the arguments.
 */
public class IMDependencyAdapter implements com.ss.android.lark.core.dependency.IMDependency {
    /**
     * Shared by all instances and read on every proxied call; it is passed to PatchProxy.proxy
     * together with the arguments, an instance-or-static flag and an integer id, and the proxy's
     * isSupported answer decides whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once per instance through ApiUtils.getApi while the field initializers run, before
     * any method can be called; nearly every method forwards through it, so a null lookup would
     * surface as a NullPointerException on the first forwarded call.
     */
    IIMApi imApi = ApiUtils.getApi(IIMApi.class);

    /**
     * No arguments, so an empty Object array is sent to the proxy and the false flag marks an
     * instance call; a supported proxy result is cast to a raw Map and returned unchecked,
     * otherwise the IM API's map is returned as is.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Map<? extends String, ? extends com.ss.android.lark.larkconfig.export.FeedAppConfig> getFeedAppConfigMap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207882);
        if (proxy.isSupported) return (Map) proxy.result;
        return this.imApi.getFeedAppConfigMap();
    }

    /**
     * Returns the V3 guide key from the IM API; the hook can answer this call independently of the
     * V2 key below because the two pass different ids.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getTenantGuideV3Key() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207941);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getTenantGuideV3Key();
    }

    /**
     * Same shape as the V3 key getter, forwarding to the V2 key on the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getTenantGuideV2Key() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207953);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getTenantGuideV2Key();
    }

    /**
     * For void methods the proxy check only decides whether to skip: when the hook reports
     * support, imApi.initFeed is never called and nothing else happens.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void initFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207885).isSupported) return;
        this.imApi.initFeed();
    }

    /**
     * The interface name and the callee name differ; this forwards to onSwitchTenantUserClick on
     * the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void switchTenantUserClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207846).isSupported) return;
        this.imApi.onSwitchTenantUserClick();
    }

    /**
     * Returns the plugin package name string from the IM API unchanged, or the hook's value cast
     * to String.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getMoneyPluginPackageName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207886);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getMoneyPluginPackageName();
    }

    /**
     * A supported proxy result is unboxed with booleanValue, so a hook that claims the call but
     * supplies a null or non-Boolean result makes this throw instead of returning.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean isCheckSecretPermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207853);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.isCheckSecretPermission();
    }

    /**
     * Same boolean unboxing rule as isCheckSecretPermission applies to the hook's result here.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean isSecretOpen() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207871);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.isSecretOpen();
    }

    /**
     * Returns the IM API's string for the plus-menu source, or the hook's string when it claims
     * the call.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getSourcePlusMenu() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207873);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getSourcePlusMenu();
    }

    /**
     * Hands back the IM API's chat parser reference; nothing is cached here, so each call asks
     * imApi again.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public IChatParser getChatParser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207892);
        if (proxy.isSupported) return (IChatParser) proxy.result;
        return this.imApi.getChatParser();
    }

    /**
     * Like getChatParser, the chatter parser is fetched from the IM API on each call and not
     * stored.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public IChatterParser getChatterParser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207839);
        if (proxy.isSupported) return (IChatterParser) proxy.result;
        return this.imApi.getChatterParser();
    }

    /**
     * An int result from the hook is unboxed with intValue, so the hook must supply an Integer for
     * this call.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public int getFileUploadDenyCodeByFilePolicy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207883);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        return this.imApi.getFileUploadDenyCodeByFilePolicy();
    }

    /**
     * Each call asks the IM API for a frame; the adapter keeps no reference to the returned frame.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public com.ss.android.lark.base.frame.Frame createChatFrame() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207922);
        if (proxy.isSupported) return (com.ss.android.lark.base.frame.Frame) proxy.result;
        return this.imApi.createChatFrame();
    }

    /**
     * Same as createChatFrame but for the thread frame; the returned frame is passed straight back
     * to the caller.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public com.ss.android.lark.base.frame.Frame createThreadFrame() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207926);
        if (proxy.isSupported) return (com.ss.android.lark.base.frame.Frame) proxy.result;
        return this.imApi.createThreadFrame();
    }

    /**
     * Forwards teardown to the IM API without clearing any state of its own, since the adapter
     * keeps nothing for the fragment manager.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void unInitFragmentManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207889).isSupported) return;
        this.imApi.unInitFragmentManager();
    }

    /**
     * The four audit getters bypass imApi and read AuditSdk.getInstance() on every call, so their
     * values follow the audit singleton rather than the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public int getAuditSdkLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207957);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        return com.ss.android.lark.auditsdk.AuditSdk.getInstance().getLevel();
    }

    /**
     * Reads the type from the audit singleton; the hook's result, when supported, must be an
     * Integer.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public int getAuditSdkType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207904);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        return com.ss.android.lark.auditsdk.AuditSdk.getInstance().getType();
    }

    /**
     * Reads the name from the audit singleton and returns it unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getAuditSdkName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207951);
        if (proxy.isSupported) return (String) proxy.result;
        return com.ss.android.lark.auditsdk.AuditSdk.getInstance().getName();
    }

    /**
     * Reads the flag from the audit singleton, unboxing the hook's Integer when it claims the
     * call.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public int getAuditSdkFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207955);
        if (proxy.isSupported) return ((Integer) proxy.result).intValue();
        return com.ss.android.lark.auditsdk.AuditSdk.getInstance().getFlag();
    }

    /**
     * Returns the IM API's current lean-mode state; listeners for changes are added and removed
     * through the listener methods further down.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean isLeanModeOn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207872);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.isLeanModeOn();
    }

    /**
     * Bypasses imApi and returns the list from the reaction-order singleton directly, without
     * copying it here.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public List<String> getReactionOrderList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 207944);
        if (proxy.isSupported) return (List) proxy.result;
        return ReactionOrderService.getInstance().getReactionOrder();
    }

    /**
     * Casts the Chatter to OpenChatter, so a Chatter that is not an OpenChatter fails with
     * ClassCastException; the name rule is fixed to ALIAS_NICKNAME_NAME, unlike getDisplayName,
     * which takes the rule from the caller.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getChatterDisplayName(Chatter chatter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 207881);
        if (proxy.isSupported) return (String) proxy.result;
        return ChatService.INSTANCE.getChatterService().getDisplayName((OpenChatter) chatter, ChatterNameDisplayRule.ALIAS_NICKNAME_NAME);
    }

    /**
     * Looks up the wrapper created by registerFeedLoadListener for this same callback instance; a
     * callback that was never registered, or was already removed, leaves both the map and the IM
     * API untouched.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void unregisterFeedLoadListener(com.ss.android.lark.biz.core.api.feed.FeedLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 207908).isSupported) {
            return;
        }
        // ConcurrentHashMap rejects null keys, so a null callback throws NullPointerException here
        // once the proxy has declined the call.
        com.ss.android.lark.biz.im.api.FeedLoadListener listener = this.feedLoadListeners.get(callback);
        // The wrapper is removed from the IM API first and dropped from the map afterwards, so the
        // IM API is always handed the same wrapper object it was given at registration.
        if (listener != null) {
            this.imApi.unregisterFeedLoadListener(listener);
            this.feedLoadListeners.remove(callback);
        }
    }

    /**
     * Passes the chat id string to the IM API unchanged so it can load that chat's messages ahead
     * of use.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void preLoadChatMessage(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207901).isSupported) {
            return;
        }
        this.imApi.preLoadChatMessage(str);
    }

    /**
     * Routes to the IPC variant of chat opening on the IM API, by chat id.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openChatByChatId(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207936).isSupported) {
            return;
        }
        this.imApi.openChatByChatIdFromIPC(str);
    }

    /**
     * Routes to the IPC variant of chat opening on the IM API, keyed by chatter id instead of chat
     * id.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openChatByChatterId(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207858).isSupported) {
            return;
        }
        this.imApi.openChatByChatterIdFromIPC(str);
    }

    /**
     * Synchronous lookup by chat id; whatever Chat the IM API returns, including null, reaches the
     * caller unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Chat getChatById(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207894);
        if (proxy.isSupported) return (Chat) proxy.result;
        return this.imApi.getChatById(str);
    }

    /**
     * Synchronous lookup of the one-to-one chat for a chatter id, returned as the IM API gives it.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Chat getP2pChatByChatterId(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207863);
        if (proxy.isSupported) return (Chat) proxy.result;
        return this.imApi.getP2pChatByChatterId(str);
    }

    /**
     * Forwards to the IM API's local lookup; the separate FromNet variant below goes to a
     * different callee.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Chat getLocalChat(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207891);
        if (proxy.isSupported) return (Chat) proxy.result;
        return this.imApi.getLocalChat(str);
    }

    /**
     * Returns the Chat synchronously to the caller, so the caller waits for the IM API's
     * network-backed lookup to finish.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Chat getChatByIdFromNet(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207947);
        if (proxy.isSupported) return (Chat) proxy.result;
        return this.imApi.getChatByIdFromNet(str);
    }

    /**
     * The string argument is passed through unchanged to the IM API's dialog method.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showNoIMPermissionDialog(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207910).isSupported) {
            return;
        }
        this.imApi.showNoIMPermissionDialog(str);
    }

    /**
     * Boolean result from the IM API's config lookup for the given key; a hook result is unboxed
     * with booleanValue.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean getBooleanFromLMConfig(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207851);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.getBooleanFromLMConfig(str);
    }

    /**
     * Forwards the flow identifier string to the IM API without checking it.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void startNextOnBoardingFlow(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207949).isSupported) {
            return;
        }
        this.imApi.startNextOnBoardingFlow(str);
    }

    /**
     * Keyed by the caller's FeedLoadCallback and holding the FeedLoadListener wrapper registered
     * for it; being concurrent lets register and unregister run on different threads without
     * corrupting the map, but null keys are rejected.
     */
    private final ConcurrentHashMap<com.ss.android.lark.biz.core.api.feed.FeedLoadCallback, com.ss.android.lark.biz.im.api.FeedLoadListener> feedLoadListeners = new ConcurrentHashMap<>();

    static {
        // Runs once when the class is initialized, before any instance exists, passing a fixed
        // class index to Covode.
        Covode.recordClassIndex(96949);
    }

    /**
     * Package-private, so only code in this package can create the adapter; field initializers for
     * imApi and feedLoadListeners run before this empty body.
     */
    IMDependencyAdapter() {
    }

    /**
     * Static helper invoked by each feed-load wrapper; its proxy call passes null as the instance
     * and true as the static flag, and when not intercepted it calls onFeedLoaded on the original
     * callback.
     */
    private static void runFeedLoadCallback(com.ss.android.lark.biz.core.api.feed.FeedLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 207879).isSupported) return;
        callback.onFeedLoaded();
    }

    /**
     * Wraps the core callback in an IM-side listener so the IM API never sees core callback types;
     * the same callback instance must later be passed to unregisterFeedLoadListener to find the
     * wrapper.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void registerFeedLoadListener(com.ss.android.lark.biz.core.api.feed.FeedLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 207937).isSupported) return;
        // The lambda captures the callback and goes through runFeedLoadCallback, so every load
        // notification also passes the static helper's proxy check.
        com.ss.android.lark.biz.im.api.FeedLoadListener listener = () -> runFeedLoadCallback(callback);
        // Putting a callback that is already present replaces the stored wrapper while the earlier
        // wrapper stays registered on the IM API, so unregister then removes only the newest one;
        // a null callback throws NullPointerException here before anything is registered.
        this.feedLoadListeners.put(callback, listener);
        // Registration happens after the map entry exists, so an unregister that follows a
        // completed register always finds the wrapper.
        this.imApi.registerFeedLoadListener(listener);
    }

    /**
     * Bypasses imApi and asks the chat service's message service for messages keyed by id;
     * getMessagesByIds below is the asynchronous counterpart that reports a list through a
     * callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Map<String, Message> getMessageMap(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 207842);
        if (proxy.isSupported) return (Map) proxy.result;
        return ChatService.INSTANCE.getMessageService().getMessagesByIds(list);
    }

    /**
     * Answers per feed type, so the result for one FeedType says nothing about the others.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean isFeedDataEmpty(FeedCard.FeedType feedType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedType}, this, changeQuickRedirect, false, 207878);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.isFeedDataEmpty(feedType);
    }

    /**
     * Takes a Chat object, not an id, and returns the IM API's boolean for it.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean checkLoginUserExistedInLocalChat(Chat chat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chat}, this, changeQuickRedirect, false, 207930);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.checkLoginUserExistedInLocalChat(chat);
    }

    /**
     * The Function0 is passed to the IM API unevaluated; this adapter never invokes it.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Fragment getFeedGroupFragment(Function0<Boolean> function) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 207934);
        if (proxy.isSupported) return (Fragment) proxy.result;
        return this.imApi.getFeedGroupFragment(function);
    }

    /**
     * Returns the last Message for the given id as the IM API provides it, possibly null.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Message getLastMessage(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207945);
        if (proxy.isSupported) return (Message) proxy.result;
        return this.imApi.getLastMessage(str);
    }

    /**
     * Given a one-to-one Chat, returns the IM API's id for the chatter on the other side.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getOtherP2PChatterId(Chat chat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chat}, this, changeQuickRedirect, false, 207836);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getOtherP2PChatterId(chat);
    }

    /**
     * Goes through chatPreviewApi(), fetched on every call; the listener must be the same instance
     * that was passed to registerChatPreview.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void unregisterChatPreview(com.ss.android.lark.preview.ChatPreviewListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 207906).isSupported) {
            return;
        }
        this.imApi.chatPreviewApi().unregister(listener);
    }

    /**
     * Synchronous batch lookup keyed by chat id; the returned map comes straight from the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Map<String, Chat> syncGetChatsByIds(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 207924);
        if (proxy.isSupported) return (Map) proxy.result;
        return this.imApi.syncGetChatsByIds(list);
    }

    /**
     * Needs only a Context; the IM API decides which chat to open.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openCustomServiceChat(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 207950).isSupported) {
            return;
        }
        this.imApi.openCustomServiceChat(context);
    }

    /**
     * Registers on the preview API obtained from imApi at call time, so it pairs with
     * unregisterChatPreview through the same listener object.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void registerChatPreview(com.ss.android.lark.preview.ChatPreviewListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 207856).isSupported) {
            return;
        }
        this.imApi.chatPreviewApi().register(listener);
    }

    /**
     * Forwards the sidebar fragment on close; onGroupSidebarWillShow below handles the show side.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void onGroupSidebarClose(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 207902).isSupported) {
            return;
        }
        this.imApi.onGroupSidebarClose(fragment);
    }

    /**
     * Requires an Activity rather than a plain Context, which is passed unchanged to the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void startCreateF2FGroup(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 207959).isSupported) {
            return;
        }
        this.imApi.startCreateF2FGroup(activity);
    }

    /**
     * Removes a listener previously given to addLeanModeChangeListener; the adapter keeps no copy
     * of its own.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void removeLeanModeChangeListener(LeanModeListener leanModeListener) {
        if (PatchProxy.proxy(new Object[]{leanModeListener}, this, changeQuickRedirect, false, 207893).isSupported) {
            return;
        }
        this.imApi.removeLeanModeChangeListener(leanModeListener);
    }

    /**
     * Forwards the Context to open the favorites page on the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openFavoritePage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 207874).isSupported) {
            return;
        }
        this.imApi.openFavoritePage(context);
    }

    /**
     * Show-side counterpart of onGroupSidebarClose, forwarding the same kind of fragment
     * reference.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void onGroupSidebarWillShow(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 207928).isSupported) {
            return;
        }
        this.imApi.onGroupSidebarWillShow(fragment);
    }

    /**
     * Asynchronous: the result list of OnCallInfo arrives through the callback, and this method
     * returns nothing itself.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getHomePageOnCall(IGetDataCallback<List<OnCallInfo>> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{iGetDataCallback}, this, changeQuickRedirect, false, 207834).isSupported) {
            return;
        }
        this.imApi.getHomePageOnCall(iGetDataCallback);
    }

    /**
     * Six sendMessage overloads exist, split by request type and by whether a callback is given;
     * this one takes a SendMessageRequest with no callback, so the caller gets no send result.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 207850).isSupported) {
            return;
        }
        this.imApi.sendMessage(request);
    }

    /**
     * Fire-and-forget overload for SendMessageParams; a callback variant appears further down.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 207895).isSupported) {
            return;
        }
        this.imApi.sendMessage(params);
    }

    /**
     * Registers the packer directly with the IM API; unlike feed-load callbacks, no wrapper or map
     * entry is kept here.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void registerLaunchListener(FeedCardPacker feedCardPacker) {
        if (PatchProxy.proxy(new Object[]{feedCardPacker}, this, changeQuickRedirect, false, 207876).isSupported) {
            return;
        }
        this.imApi.registerLaunchListener(feedCardPacker);
    }

    /**
     * Adds the listener on the IM API directly; removal must go through
     * removeLeanModeChangeListener with the same instance.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void addLeanModeChangeListener(LeanModeListener leanModeListener) {
        if (PatchProxy.proxy(new Object[]{leanModeListener}, this, changeQuickRedirect, false, 207849).isSupported) {
            return;
        }
        this.imApi.addLeanModeChangeListener(leanModeListener);
    }

    /**
     * Hands the host to the IM API; unInitFragmentManager is the teardown call and clears nothing
     * held here.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void initFragmentManager(FrameManager.Host host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 207826).isSupported) {
            return;
        }
        this.imApi.initFragmentManager(host);
    }

    /**
     * The money module is delivered asynchronously through the plugin callback rather than
     * returned.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getMoneyModule(PluginModuleCallback<IMoneyModule> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 207829).isSupported) {
            return;
        }
        this.imApi.getMoneyModule(callback);
    }

    /**
     * Single-argument form; peakFeedCardWithType forwards to the two-argument peakFeedCard
     * overload.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void peakFeedCard(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 207841).isSupported) {
            return;
        }
        this.imApi.peakFeedCard(str);
    }

    /**
     * The int argument is boxed with new Integer so it can sit in the proxy's Object array
     * alongside the string.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean isJumpToReplyInThread(int i, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 207848);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.isJumpToReplyInThread(i, str);
    }

    /**
     * Synchronous variant returning the Chat directly; getP2pChatCreatedByChatterId below reports
     * through a callback instead.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Chat syncGetP2pChatCreatedByChatterId(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 207890);
        if (proxy.isSupported) return (Chat) proxy.result;
        return this.imApi.syncGetP2pChatCreatedByChatterId(str, str2);
    }

    /**
     * Overload without a callback; the three-argument queryPhoneNumber further down lets the
     * caller receive a string result.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void queryPhoneNumber(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 207862).isSupported) {
            return;
        }
        this.imApi.queryPhoneNumber(activity, str);
    }

    /**
     * Forwards the Activity and string to the IM API's emergency-call path without checks.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void emergencyCall(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 207866).isSupported) {
            return;
        }
        this.imApi.emergencyCall(activity, str);
    }

    /**
     * Opens the IM API's page for the given id from the Activity, forwarding both unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openPhoneAmountEditPage(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 207931).isSupported) {
            return;
        }
        this.imApi.openPhoneAmountEditPage(activity, str);
    }

    /**
     * Goes through chatApi() on imApi rather than a top-level imApi method, building the dialog
     * config from the message and context.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public BasicDialogContentConfig getBasicDialogContentConfig(Message message, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message, context}, this, changeQuickRedirect, false, 207855);
        if (proxy.isSupported) return (BasicDialogContentConfig) proxy.result;
        return this.imApi.chatApi().getBasicDialogContentConfig(message, context);
    }

    /**
     * Forwards both the chatter and the rule to the IM API's display-name method for the alternate
     * name.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getDisplayNameWithAnotherName(Chatter chatter, ChatterNameDisplayRule chatterNameDisplayRule) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatter, chatterNameDisplayRule}, this, changeQuickRedirect, false, 207938);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getDisplayNameWithAnotherName(chatter, chatterNameDisplayRule);
    }

    /**
     * Passes the Context and sticker set id string unchanged to the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openStickerSetDetail(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 207932).isSupported) {
            return;
        }
        this.imApi.openStickerSetDetail(context, str);
    }

    /**
     * Bypasses imApi and resolves the name through the chat service's chatter service by the two
     * ids, without needing a Chatter object.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getChatDisplayName(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 207868);
        if (proxy.isSupported) return (String) proxy.result;
        return ChatService.INSTANCE.getChatterService().getDisplayNameById(str, str2);
    }

    /**
     * Forwards the Activity and string to the IM API's identify dialog.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showPhoneIdentifyDialog(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 207838).isSupported) {
            return;
        }
        this.imApi.showPhoneIdentifyDialog(activity, str);
    }

    /**
     * The IM API's boolean answer says whether the Uri was handled; a hook result is unboxed the
     * same way.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean handleTeamAppLink(Context context, Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 207912);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.handleTeamAppLink(context, uri);
    }

    /**
     * Reply-in-thread opening, distinct from openThread below though both take ThreadOpenParams.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openReplyInThread(Context context, ThreadOpenParams threadOpenParams) {
        if (PatchProxy.proxy(new Object[]{context, threadOpenParams}, this, changeQuickRedirect, false, 207920).isSupported) {
            return;
        }
        this.imApi.openReplyInThread(context, threadOpenParams);
    }

    /**
     * Returns the IM API's boolean for whether the page could be opened for the string, letting
     * the caller fall back otherwise.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public boolean tryOpenLynxPage(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 207864);
        if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
        return this.imApi.tryOpenLynxPage(context, str);
    }

    /**
     * Forwards the Context and string to the IM API's group-creation module.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openCreateGroupChatModule(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 207884).isSupported) {
            return;
        }
        this.imApi.openCreateGroupChatModule(context, str);
    }

    /**
     * Both feed type and card type select the loader; whatever the IM API creates is returned
     * without being stored.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public FeedDataLoader createDataLoader(FeedCard.FeedType feedType, FeedCard.Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedType, type}, this, changeQuickRedirect, false, 207827);
        if (proxy.isSupported) return (FeedDataLoader) proxy.result;
        return this.imApi.createDataLoader(feedType, type);
    }

    /**
     * Asynchronous: the Chat arrives through the callback; getChatById above is the synchronous
     * form.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getOpenChatById(String str, IGetDataCallback<Chat> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, iGetDataCallback}, this, changeQuickRedirect, false, 207917).isSupported) {
            return;
        }
        this.imApi.getOpenChatById(str, iGetDataCallback);
    }

    /**
     * Unlike getChatterDisplayName, the name rule comes from the caller and no cast to OpenChatter
     * is made.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getDisplayName(Chatter chatter, ChatterNameDisplayRule chatterNameDisplayRule) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatter, chatterNameDisplayRule}, this, changeQuickRedirect, false, 207899);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getDisplayName(chatter, chatterNameDisplayRule);
    }

    /**
     * The boolean answer for the list of ids is delivered through the callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void checkSelfInChat(List<String> list, IGetDataCallback<Boolean> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{list, iGetDataCallback}, this, changeQuickRedirect, false, 207840).isSupported) {
            return;
        }
        this.imApi.checkSelfInChat(list, iGetDataCallback);
    }

    /**
     * Forwards the Activity and menu listener; the listener receives whatever the IM API reports.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showPhoneMenu(Activity activity, PhoneMenu.Listener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 207919).isSupported) {
            return;
        }
        this.imApi.showPhoneMenu(activity, listener);
    }

    /**
     * Passes the Activity and string to the IM API's call path unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void makeCall(Activity activity, String str) {
        if (PatchProxy.proxy(new Object[]{activity, str}, this, changeQuickRedirect, false, 207833).isSupported) {
            return;
        }
        this.imApi.makeCall(activity, str);
    }

    /**
     * Opens a chat without completion notification; openChatWithCallback routes to the callback
     * overload of openChat.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openChat(Context context, ChatBundle chatBundle) {
        if (PatchProxy.proxy(new Object[]{context, chatBundle}, this, changeQuickRedirect, false, 207956).isSupported) {
            return;
        }
        this.imApi.openChat(context, chatBundle);
    }

    /**
     * Forwards the Context and share data to the IM API's file forwarding.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void forwardFile(Context context, ShareDataForwardData shareDataForwardData) {
        if (PatchProxy.proxy(new Object[]{context, shareDataForwardData}, this, changeQuickRedirect, false, 207865).isSupported) {
            return;
        }
        this.imApi.forwardFile(context, shareDataForwardData);
    }

    /**
     * Opens the thread described by the params; compare openReplyInThread above, which uses a
     * separate callee.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openThread(Context context, ThreadOpenParams threadOpenParams) {
        if (PatchProxy.proxy(new Object[]{context, threadOpenParams}, this, changeQuickRedirect, false, 207933).isSupported) {
            return;
        }
        this.imApi.openThread(context, threadOpenParams);
    }

    /**
     * Callback overload taking SendMessageInfo; the callback receives a string result from the IM
     * API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageInfo info, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{info, iGetDataCallback}, this, changeQuickRedirect, false, 207835).isSupported) {
            return;
        }
        this.imApi.sendMessage(info, iGetDataCallback);
    }

    /**
     * Callback overload taking SendMessageData, forwarded with the same callback instance.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageData data, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{data, iGetDataCallback}, this, changeQuickRedirect, false, 207877).isSupported) {
            return;
        }
        this.imApi.sendMessage(data, iGetDataCallback);
    }

    /**
     * SendMessageRequest with a callback, unlike the fire-and-forget SendMessageRequest overload
     * above.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageRequest request, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{request, iGetDataCallback}, this, changeQuickRedirect, false, 207948).isSupported) {
            return;
        }
        this.imApi.sendMessage(request, iGetDataCallback);
    }

    /**
     * SendMessageParams with a callback, the counterpart of the callback-less SendMessageParams
     * overload.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendMessage(SendMessageParams params, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{params, iGetDataCallback}, this, changeQuickRedirect, false, 207921).isSupported) {
            return;
        }
        this.imApi.sendMessage(params, iGetDataCallback);
    }

    /**
     * Forwards the Chat and string to the IM API's chat-box tracking method.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void chatBoxHitPoint(Chat chat, String str) {
        if (PatchProxy.proxy(new Object[]{chat, str}, this, changeQuickRedirect, false, 207952).isSupported) {
            return;
        }
        this.imApi.chatBoxHitPoint(chat, str);
    }

    /**
     * Asynchronous counterpart of syncGetP2pChatCreatedByChatterId taking a single id; the Chat
     * comes back through the callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getP2pChatCreatedByChatterId(String str, IGetDataCallback<Chat> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, iGetDataCallback}, this, changeQuickRedirect, false, 207898).isSupported) {
            return;
        }
        this.imApi.getP2pChatCreatedByChatterId(str, iGetDataCallback);
    }

    /**
     * Uses a UIGetDataCallback rather than IGetDataCallback, passed unchanged to the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getChatQRCodeInfo(String str, UIGetDataCallback<ChatQRCodeInfoResponse> uIGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, uIGetDataCallback}, this, changeQuickRedirect, false, 207875).isSupported) {
            return;
        }
        this.imApi.getChatQRCodeInfo(str, uIGetDataCallback);
    }

    /**
     * The interface name differs from the callee: this forwards to the two-argument peakFeedCard
     * overload with the card type.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void peakFeedCardWithType(String str, FeedCard.Type type) {
        if (PatchProxy.proxy(new Object[]{str, type}, this, changeQuickRedirect, false, 207887).isSupported) {
            return;
        }
        this.imApi.peakFeedCard(str, type);
    }

    /**
     * Asynchronous list form; getMessageMap above returns a map synchronously through a different
     * service.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getMessagesByIds(List<String> list, IGetDataCallback<List<Message>> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{list, iGetDataCallback}, this, changeQuickRedirect, false, 207888).isSupported) {
            return;
        }
        this.imApi.getMessagesByIds(list, iGetDataCallback);
    }

    /**
     * Goes through chatPreviewApi() and returns its map keyed by string, built from the preview
     * entries and the two strings.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public Map<String, RecogniseSpansResult> getRecogniseSpansMap(List<UrlPreViewEntries> list, String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, str, str2}, this, changeQuickRedirect, false, 207854);
        if (proxy.isSupported) return (Map) proxy.result;
        return this.imApi.chatPreviewApi().getRecogniseSpansResults(list, str, str2);
    }

    /**
     * Goes through chatApi(); the member ids arrive through the callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getChatMemberIds(Activity activity, String str, IGetDataCallback<List<String>> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, iGetDataCallback}, this, changeQuickRedirect, false, 207837).isSupported) {
            return;
        }
        this.imApi.chatApi().getChatMemberIds(activity, str, iGetDataCallback);
    }

    /**
     * Forwards the Context, message type and content; the resulting dependency object is returned
     * unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public ForwardViewDependency getForwardCustomContent(Context context, Message.Type type, Content content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, type, content}, this, changeQuickRedirect, false, 207859);
        if (proxy.isSupported) return (ForwardViewDependency) proxy.result;
        return this.imApi.getForwardCustomContent(context, type, content);
    }

    /**
     * Bypasses imApi and shows the dialog through the audit singleton, passing the dismiss
     * listener along.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showAuditDialog(Context context, String str, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{context, str, onDismissListener}, this, changeQuickRedirect, false, 207914).isSupported) {
            return;
        }
        com.ss.android.lark.auditsdk.AuditSdk.getInstance().showDialog(context, str, onDismissListener);
    }

    /**
     * Callback overload of queryPhoneNumber; the string result arrives through the callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void queryPhoneNumber(Activity activity, String str, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, iGetDataCallback}, this, changeQuickRedirect, false, 207918).isSupported) {
            return;
        }
        this.imApi.queryPhoneNumber(activity, str, iGetDataCallback);
    }

    /**
     * Forwards to the three-argument openChat overload, and the caller is notified through a
     * callback typed with Unit.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openChatWithCallback(Context context, ChatBundle chatBundle, IGetDataCallback<Unit> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{context, chatBundle, iGetDataCallback}, this, changeQuickRedirect, false, 207832).isSupported) {
            return;
        }
        this.imApi.openChat(context, chatBundle, iGetDataCallback);
    }

    /**
     * Forwards the Context, apply way and callback to the IM API's apply dialog.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showChatChatterApplyDialog(Context context, ChatSettingApplyWay chatSettingApplyWay, ChatterApplyCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, chatSettingApplyWay, callback}, this, changeQuickRedirect, false, 207929).isSupported) {
            return;
        }
        this.imApi.showChatChatterApplyDialog(context, chatSettingApplyWay, callback);
    }

    /**
     * Passes the Bundle through to the IM API unchanged along with the id string.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void gotoOnCallActivity(Context context, String str, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, str, bundle}, this, changeQuickRedirect, false, 207942).isSupported) {
            return;
        }
        this.imApi.gotoOnCallActivity(context, str, bundle);
    }

    /**
     * Forwards the Context and both ids to the IM API, which is responsible for both joining and
     * opening.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void ensureInChatAndOpenThread(Context context, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{context, str, str2}, this, changeQuickRedirect, false, 207943).isSupported) {
            return;
        }
        this.imApi.ensureInChatAndOpenThread(context, str, str2);
    }

    /**
     * Forwards the string, span result and map unchanged to the IM API's click tracking method.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendProfileUrlParseClick(String str, RecogniseSpansResult recogniseSpansResult, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{str, recogniseSpansResult, map}, this, changeQuickRedirect, false, 207903).isSupported) {
            return;
        }
        this.imApi.sendProfileUrlParseClick(str, recogniseSpansResult, map);
    }

    /**
     * Two-string overload of getOnCallChatId; the source and location variants below go to other
     * overloads of the same callee.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getOnCallChatId(String str, String str2, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, str2, iGetDataCallback}, this, changeQuickRedirect, false, 207860).isSupported) {
            return;
        }
        this.imApi.getOnCallChatId(str, str2, iGetDataCallback);
    }

    /**
     * Forwards all three strings unchanged to the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void openSpotlightChat(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, 207830).isSupported) {
            return;
        }
        this.imApi.openSpotlightChat(str, str2, str3);
    }

    /**
     * The int is boxed with new Integer for the proxy and then passed as a primitive to the IM
     * API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void pickGroupMemberForResult(BaseFragment baseFragment, String str, List<String> list, int i) {
        if (PatchProxy.proxy(new Object[]{baseFragment, str, list, new Integer(i)}, this, changeQuickRedirect, false, 207897).isSupported) {
            return;
        }
        this.imApi.pickGroupMemberForResult(baseFragment, str, list, i);
    }

    /**
     * The boolean is packed into the proxy's array as a Byte of 1 for true and 0 for false, while
     * the IM API receives the original boolean.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void sendImages(String str, List<String> list, boolean z, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, list, new Byte(z ? (byte) 1 : 0), iGetDataCallback}, this, changeQuickRedirect, false, 207852).isSupported) {
            return;
        }
        this.imApi.sendImages(str, list, z, iGetDataCallback);
    }

    /**
     * Forwards to the four-argument getOnCallChatId overload, which takes the extra source string.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getOnCallChatIdWithSource(String str, String str2, String str3, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3, iGetDataCallback}, this, changeQuickRedirect, false, 207847).isSupported) {
            return;
        }
        this.imApi.getOnCallChatId(str, str2, str3, iGetDataCallback);
    }

    /**
     * Translates the boolean into a sync strategy before calling the IM API, so callers choose
     * between server and local data without knowing SyncDataStrategy.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getRecogniseSpansResult(String str, String str2, boolean z, String str3, UserStatusListener userStatusListener) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : 0), str3, userStatusListener}, this, changeQuickRedirect, false, 207961).isSupported) {
            return;
        }
        // true selects SyncDataStrategy.FORCE_SERVER and false selects SyncDataStrategy.TRY_LOCAL;
        // for example, calling with z = false asks the IM API to try local data first.
        this.imApi.getRecogniseSpansResult(str, str2, z ? SyncDataStrategy.FORCE_SERVER : SyncDataStrategy.TRY_LOCAL, str3, userStatusListener);
    }

    /**
     * Synchronous: the image history response is returned directly; the int is boxed for the proxy
     * and passed as a primitive to the IM API.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public ImageHistoryResponse getChatImageHistory(String str, String str2, ImageHistoryResponse.Direction direction, List<ImageHistoryResponse.ResourceType> list, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, direction, list, new Integer(i)}, this, changeQuickRedirect, false, 207896);
        if (proxy.isSupported) return (ImageHistoryResponse) proxy.result;
        return this.imApi.getChatImageHistory(str, str2, direction, list, i);
    }

    /**
     * The two floats are boxed with new Float for the proxy, then forwarded as primitives to the
     * location overload of getOnCallChatId.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void getOnCallChatIdByLocation(String str, String str2, float f, float f2, IGetDataCallback<String> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Float(f), new Float(f2), iGetDataCallback}, this, changeQuickRedirect, false, 207954).isSupported) {
            return;
        }
        this.imApi.getOnCallChatId(str, str2, f, f2, iGetDataCallback);
    }

    /**
     * Both booleans are packed as Bytes for the proxy; the IM API receives them as booleans in the
     * original order.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void putP2PChat(boolean z, boolean z2, String str, PutP2PChatParams params, IGetDataCallback<Chat> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0), str, params, iGetDataCallback}, this, changeQuickRedirect, false, 207923).isSupported) {
            return;
        }
        this.imApi.putP2PChat(z, z2, str, params, iGetDataCallback);
    }

    /**
     * The int is boxed only for the proxy; the join callback is passed to the IM API unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void joinGroupChat(Context context, String str, List<String> list, int i, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, str, list, new Integer(i), callback}, this, changeQuickRedirect, false, 207867).isSupported) {
            return;
        }
        this.imApi.joinGroupChat(context, str, list, i, callback);
    }

    /**
     * Returns as soon as the IM API call is made; the Chat is delivered through the callback.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void putDepartmentGroupChat(String str, List<String> list, String str2, String str3, IGetDataCallback<Chat> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, list, str2, str3, iGetDataCallback}, this, changeQuickRedirect, false, 207946).isSupported) {
            return;
        }
        // The given list is not forwarded; an empty list is passed instead.
        this.imApi.putDepartmentGroupChat(str, new ArrayList(), str2, str3, iGetDataCallback);
    }

    /**
     * Forwards the bind-link string along with the other arguments unchanged.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void joinGroupChatWithBindLink(Context context, String str, List<String> list, String str2, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, str, list, str2, callback}, this, changeQuickRedirect, false, 207935).isSupported) {
            return;
        }
        this.imApi.joinGroupChatWithBindLink(context, str, list, str2, callback);
    }

    /**
     * Three booleans are each packed as a Byte of 1 or 0 for the proxy, in the same order as the
     * parameters, before the originals are forwarded.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void startGroupSetting(Context context, String str, int i, boolean z, boolean z2, boolean z3) {
        if (PatchProxy.proxy(new Object[]{context, str, new Integer(i), new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0), new Byte(z3 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 207828).isSupported) {
            return;
        }
        this.imApi.startGroupSetting(context, str, i, z, z2, z3);
    }

    /**
     * Forwards the Activity, fragment, string, Chat, boolean and int unchanged once the proxy
     * declines.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showSelectContact(Activity activity, DesktopCompatFragment desktopCompatFragment, String str, Chat chat, boolean z, int i) {
        if (PatchProxy.proxy(new Object[]{activity, desktopCompatFragment, str, chat, new Byte(z ? (byte) 1 : 0), new Integer(i)}, this, changeQuickRedirect, false, 207844).isSupported) {
            return;
        }
        this.imApi.showSelectContact(activity, desktopCompatFragment, str, chat, z, i);
    }

    /**
     * Forwards to the six-argument getDisplayName overload on the IM API, so a name can be built
     * from separate fields without a Chatter object.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public String getDisplayNameFromFields(String str, String str2, String str3, String str4, String str5, ChatterNameDisplayRule chatterNameDisplayRule) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, chatterNameDisplayRule}, this, changeQuickRedirect, false, 207869);
        if (proxy.isSupported) return (String) proxy.result;
        return this.imApi.getDisplayName(str, str2, str3, str4, str5, chatterNameDisplayRule);
    }

    /**
     * Forwards both share strings and the callback unchanged to the IM API's share-join method.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void joinGroupViaShare(Context context, String str, List<String> list, String str2, String str3, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, str, list, str2, str3, callback}, this, changeQuickRedirect, false, 207927).isSupported) {
            return;
        }
        this.imApi.joinGroupViaShare(context, str, list, str2, str3, callback);
    }

    /**
     * The two ints are boxed for the proxy alongside the other arguments.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void showOnCallAvatarInImageView(Application application, String str, String str2, String str3, ImageView imageView, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{application, str, str2, str3, imageView, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 207940).isSupported) {
            return;
        }
        this.imApi.showOnCallAvatarInImageView(LarkContext.getApplication(), str, str2, str3, imageView, i, i2);
    }

    /**
     * The boolean is packed as a Byte for the proxy and passed unchanged to the IM API with the
     * token strings.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void joinGroupViaToken(Context context, String str, List<String> list, String str2, String str3, boolean z, com.ss.android.lark.member_manage.export.callback.JoinGroupCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, str, list, str2, str3, new Byte(z ? (byte) 1 : 0), callback}, this, changeQuickRedirect, false, 207911).isSupported) {
            return;
        }
        this.imApi.joinGroupViaToken(context, str, list, str2, str3, z, callback);
    }

    /**
     * The Long is already an object, so it goes into the proxy's array and to the IM API as is,
     * including when it is null.
     */
    @Override // com.ss.android.lark.core.dependency.IMDependency
    public void createAddChatChatterApply(String str, AddChatChatterApply.Ways ways, List<String> list, String str2, String str3, String str4, Long l, String str5, IGetDataCallback<Boolean> iGetDataCallback) {
        if (PatchProxy.proxy(new Object[]{str, ways, list, str2, str3, str4, l, str5, iGetDataCallback}, this, changeQuickRedirect, false, 207909).isSupported) {
            return;
        }
        this.imApi.createAddChatChatterApply(str, ways, list, str2, str3, str4, l, str5, iGetDataCallback);
    }
}
