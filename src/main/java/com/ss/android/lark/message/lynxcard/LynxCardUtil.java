/*
 * Decides whether a card message is drawn through Lynx and supplies the data that drawing needs:
 * the card width for each list context, the scene and mode strings, and a JSON snapshot of device,
 * account, locale, theme, font and settings data. isLynxRenderable converts the protobuf content
 * and hands it to isLynxRenderableSince with a zero create time. That method applies the
 * start-time, feature-flag, DSL and device gates in turn, and the device gate is
 * isMachineSupported. userRenderSettings is loaded once in the static initializer and read by
 * every start-time check. Each method first calls PatchProxy.proxy and, when the result reports
 * isSupported, returns that result instead of running its own body.
 */
package com.ss.android.lark.message.lynxcard;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.lark.infra.foundation.utils.AppVersionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.CardContent;
import com.norriren.component.card.settings.LynxCardCommonConfig;
import com.norriren.component.card.utils.CardFontUtils;
import com.norriren.component.card.utils.UniversalCardUtil;
import com.norriren.component.ui.display.manager.DimenManager;
import com.norriren.component.ui.display.manager.LarkFont;
import com.norriren.component.universe_design.util.ThemeUtils;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell;
import com.ss.android.lark.chat.export.ui.message.MessageItem;
import com.ss.android.lark.component.appcontext.LarkAppContext;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.message.card.CardMessageUtils;
import com.ss.android.lark.message.card.MessageCardManager;
import com.ss.android.lark.message.card.converter.CardContentConverter;
import com.ss.android.lark.message.lynxcard.entity.LynxCardEntity;
import com.ss.android.lark.message.lynxcard.settings.CardMessageUserLynxRenderSettings;
import com.ss.android.lark.message.lynxcard.settings.MessageCardMachineTypeConfig;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;
import com.ss.android.lark.utils.PackageChannelManager;
import com.obralix.lark.component.logger.location.LarkLogger;
import com.obralix.lark.platform.component.deviceperf.DevicePerfUtils;

import java.util.TimeZone;

import org.json.JSONObject;

public class LynxCardUtil {

    /**
     * Passed into every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 用户侧的 Lynx 卡片渲染设置
    public static final CardMessageUserLynxRenderSettings userRenderSettings;

    static {
        Covode.recordClassIndex(110341);
        // Fetched once when the class is initialised, so every call to isLynxRenderableSince
        // compares against the instance obtained at that moment.
        userRenderSettings = SettingManager.getInstance().get(CardMessageUserLynxRenderSettings.class);
    }

    /**
     * The flags are checked in priority order: thread detail, then thread, then chat thread, and
     * the default width comes last. fromQuote only reaches the thread-detail width and isChat only
     * reaches the default width. For example, inThread=true with inChatThread=true returns
     * getThreadLynxCardMessageWidth(false), and the chat-thread width is never consulted.
     */
    public static int getLynxCardWidth(boolean inThread, boolean inThreadDetail, boolean fromQuote,
                                       boolean inChatThread, boolean isChat) {
        // Each boolean is boxed as a Byte of 1 or 0 to fill the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(inThread ? (byte) 1 : (byte) 0),
                new Byte(inThreadDetail ? (byte) 1 : (byte) 0), new Byte(fromQuote ? (byte) 1 : (byte) 0),
                new Byte(inChatThread ? (byte) 1 : (byte) 0), new Byte(isChat ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 248949);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (inThreadDetail) {
            return MessageCardManager.getInstance().getThreadDetailLynxCardMessageWidth(fromQuote);
        }
        if (inThread) {
            // The thread width is always requested with false, whatever fromQuote holds.
            return MessageCardManager.getInstance().getThreadLynxCardMessageWidth(false);
        }
        if (inChatThread) {
            return MessageCardManager.getInstance().getChatThreadLynxCardMessageWidth();
        }
        return MessageCardManager.getInstance().getLynxCardMessageWidth(isChat);
    }

    /**
     * Branch order decides the scene when several apply: a MessageCell whose chat reports isMember
     * returns "chat" even if the item is also a quote detail or thread item. A null item, or one
     * matching no branch, yields "default".
     */
    public static String getRenderScene(MessageItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 248945);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (item == null) {
            return "default";
        }

        // 消息会话里
        if (item instanceof MessageCell && ((MessageCell) item).getChat() != null
                && ((MessageCell) item).getChat().isMember()) {
            return "chat";
        } else if (item.isQuoteDetail()) {
            return "quoteDetail";
        } else if (item.isThreadChat()) {
            return "threadChat";
        } else if (item.isThreadDetail()) { // 话题种子
            return "threadDetail";
        } else if (item.isReplyInThread()) { //话题内回复卡片
            return "replyInThread";
        }
        return "default";
    }

    /**
     * Three outcomes. A card that passes CardChecker renders as the original. A rejected card with
     * translate status 3 renders original plus translation. Any other rejected card renders the
     * translation only. The entity is dereferenced for its translate status, so null is not
     * handled here.
     */
    public static String getRenderMode(LynxCardEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 248944);
        if (result.isSupported) {
            return (String) result.result;
        }
        boolean lynxUnSupport = !CardMessageUtils.CardChecker.check(entity);
        // Only the exact value 3 counts as translated; every other status takes the
        // translation-only branch when the card is rejected.
        boolean translated = entity.getTranslateStatus() == 3;

        if (lynxUnSupport) {
            // 翻译展示原卡+翻译
            if (translated) {
                return "renderOriginalWithTranslation";
            } else {
                // 展示翻译结果
                return "renderTranslation";
            }
        } else {
            // 展示原卡
            return "renderOriginal";
        }
    }

    /**
     * The flag is read and logged on every call, so callers in hot paths add one log line per
     * call.
     */
    public static boolean isContentMemoryOptEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 248946);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean enabled = MessageCardManager.getInstance().getFgValue("lynxcard.content.convert.opt.enable");
        LarkLogger.setLocation("modules/biz/im/message-card/", "LynxCardUtil", "79");
        Log.i("LynxCardUtil", "enableLynxCardContentMemoryOpt:" + enabled);
        return enabled;
    }

    /**
     * Passing 0 as the create time turns off the start-time gate in isLynxRenderableSince.
     */
    public static boolean isLynxRenderable(CardContent content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 248943);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        com.ss.android.lark.chat.entity.message.content.CardContent convertedContent =
                CardContentConverter.convert(content);

        return isLynxRenderableSince(convertedContent, 0L);
    }

    /**
     * Gates run in order, and the first failure returns false: null content, creation before the
     * configured start time, the client-render flag off, an empty DSL string, and finally the
     * device check. For example, createTime=1000 with start_time=2000 returns false before the
     * flag is read, while createTime=0 skips that comparison entirely.
     */
    public static boolean isLynxRenderableSince(com.ss.android.lark.chat.entity.message.content.CardContent content, long createTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Long(createTime)}, null,
                changeQuickRedirect, true, 248942);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (content == null) {
            return false;
        }

        // 如果设置了卡片生效的起始时间，则卡片创建时间早于该时间就不命中卡片渲染
        if (createTime != 0L && createTime < userRenderSettings.start_time) {
            return false;
        }

        if (!MessageCardManager.getInstance().getFgValue("lynxcard.client.render.enable")) {
            return false;
        }

        if (TextUtils.isEmpty(content.getDslJsonString())) {
            return false;
        }

        return isMachineSupported();
    }

    /**
     * Reads the same flag that isLynxRenderableSince gates on, but without the content, start-time
     * or device checks.
     */
    public static boolean isLynxRenderEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 248950);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return MessageCardManager.getInstance().getFgValue("lynxcard.client.render.enable");
    }

    /**
     * Every section is written inside one try block, so a throw stops the remaining puts and
     * returns whatever was already added. For example, if getUser() returns null, getUserGeo
     * throws, accountInfo is never attached, and the result holds only deviceInfo.
     */
    public static String buildLynxCardInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 248947);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Computed outside the try, so a failure here propagates to the caller instead of being
        // logged.
        String theme = ThemeUtils.isDarkTheme(LarkContext.getApplication()) ? "dark" : "light";

        JSONObject cardInfo = new JSONObject();
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("os", "Android");
            deviceInfo.put("platform", "android");
            deviceInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            cardInfo.put("deviceInfo", deviceInfo);

            IPassportApi iPassportApi = ApiUtils.getApi(IPassportApi.class);
            JSONObject accountInfo = new JSONObject();
            accountInfo.put("deviceID", iPassportApi.getDeviceId());
            accountInfo.put("tenantID", iPassportApi.getTenantId());
            accountInfo.put("tenantBrand", iPassportApi.getTenantBrand());
            accountInfo.put("isFeishuBrand", iPassportApi.isFeishuBrand());
            accountInfo.put("isChinaMainlandGeo", iPassportApi.isChinaMainlandGeo());
            accountInfo.put("userID", iPassportApi.getUserId());
            accountInfo.put("userGeo", iPassportApi.getUser().getUserGeo());
            cardInfo.put("accountInfo", accountInfo);

            JSONObject larkInfo = new JSONObject();
            larkInfo.put("language", UniversalCardUtil.getLanguageTag().toLowerCase());
            larkInfo.put("local", MessageCardManager.getInstance().getLanguageSetting().toString());
            // Stored as the inverse of is12HourClock.
            larkInfo.put("is24HourTime", !MessageCardManager.getInstance().is12HourClock());
            larkInfo.put("larkVersion", AppVersionUtils.getVersionName(LarkContext.getApplication()));
            larkInfo.put("theme", theme);
            larkInfo.put("isKA", PackageChannelManager.isKABuildPackage(LarkContext.getApplication()));
            // isLark and isFeishu come from the same build flag and are written as complements, so
            // exactly one of them is true.
            larkInfo.put("isLark", LarkAppContext.inst().buildConfig().isUsPackage());
            larkInfo.put("isFeishu", !(LarkAppContext.inst().buildConfig().isUsPackage()));
            larkInfo.put("timezone", TimeZone.getDefault().getID());
            larkInfo.put("fontLevelName", DimenManager.getFontLevel().toString().toLowerCase());

            JSONObject textSize = new JSONObject();
            // One entry is written per LarkFont value, keyed by CardFontUtils.getFontKey. If two
            // fonts map to the same key, JSONObject.put keeps the later size.
            for (LarkFont font : LarkFont.values()) {
                textSize.put(CardFontUtils.getFontKey(font), DimenManager.getFontSize(font));
            }
            larkInfo.put("fontSizeMap", textSize);
            cardInfo.put("larkInfo", larkInfo);

            JSONObject settings = new JSONObject();
            settings.put("msg_card_common_config",
                  SettingManager.getInstance().get(LynxCardCommonConfig.class).mConfig);
            cardInfo.put("settings", settings);
        } catch (Throwable e) {
            LarkLogger.setLocation("modules/biz/im/message-card/", "LynxCardUtil", "203");
            Log.e("LynxCardUtil", e);
        }

        return cardInfo.toString();
    }

    /**
     * The whitelist is checked first, so a model listed in both lists counts as supported. Only
     * when the model is in neither list does the performance score decide: a score of 60 against a
     * minimum of 70 returns false. When no score is available, the device is accepted.
     */
    private static boolean isMachineSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 248948);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        MessageCardMachineTypeConfig config = SettingManager.getInstance().get(MessageCardMachineTypeConfig.class);
        DevicePerfUtils.ScoreResult scoreResult = DevicePerfUtils.getScoreResult();
        String model = Build.MODEL;

        if (config.whiteList.contains(model)) {
            return true;
        }
        if (config.blackList.contains(model)) {
            return false;
        }
        if (scoreResult != null) {
            return scoreResult.getOverallScore() >= config.minOverallScore;
        }
        return true;
    }
}
