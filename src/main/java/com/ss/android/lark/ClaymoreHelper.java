/*
 * Builds a lookup table that maps interface class names to the names of the classes registered for
 * them, and returns it from one static method. Each call first offers itself to the hotfix proxy
 * through the shared changeQuickRedirect field. Only when the proxy reports no patch does the
 * method build a new HashMap, filling one new HashSet per key and putting it into the map. Keys
 * and members are plain strings, so nothing here loads, links or checks the named classes. A
 * static initializer makes one recordClassIndex call when the class is first initialized.
 */
package com.ss.android.lark;

import androidx.annotation.Keep;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class ClaymoreHelper {
    /**
     * This field is shared by every call, because PatchProxy.proxy receives it each time. Whatever
     * value it holds at call time is what the proxy sees. It is public, static and not final, and
     * nothing in this class assigns it, so its value can only come from code outside this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps each interface's class name to the class names of its implementations.
    public static Map<String, Set<String>> getInterfaceImplsMap() {
        // A hotfix patch may supply the result instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111514);
        // When the proxy result reports isSupported, the method returns the patch's answer and
        // none of the table building below runs. When it does not, control falls through and the
        // default table is built from scratch. The proxy call always happens first, so its cost is
        // paid on every invocation, patched or not.
        if (proxy.isSupported) {
            // The cast to the raw Map type is unchecked. A patch result that is not a Map fails
            // here with ClassCastException. A Map with other key or value types passes this line
            // and only fails later, where a caller reads an element as a String or a Set. A null
            // result is simply returned as null.
            Map<String, Set<String>> map = (Map) proxy.result;
            // The patched map is returned without copying, so callers receive the patch's own
            // object. That object has whatever mutability and identity the patch gave it. Unlike
            // the default path, it is not guaranteed to be a new instance on each call.
            return map;
        }
        // A new HashMap is created on every unpatched call, so each caller gets its own mutable
        // map and sets, and changes a caller makes never reach later calls. The price is
        // rebuilding the whole table each time: one HashSet allocation, its adds and one put per
        // key. Callers that need the table repeatedly may want to hold on to one result.
        Map<String, Set<String>> hashMap = new HashMap<>();
        // Each block follows the same order: create a set, add names, then put it under its key.
        // Because the map stores a reference to the set, names added after the put would still be
        // visible. The fill-then-put order just keeps every entry self-contained. No set object is
        // ever shared between two keys.
        Set<String> hashSet = new HashSet<>();
        // Example: get with the IAppLogProxy key on the next line returns a one-element set
        // holding this implementation's name. Most keys in the table have exactly this shape, a
        // single registered class.
        hashSet.add("com.ss.android.lark.applogbridge.AppLogProxyImplToB");
        // HashMap.put replaces any earlier value for an equal key. If a later block reused a key
        // string already used here, the earlier set would be dropped silently rather than merged.
        // A second implementation for an existing interface therefore has to be added inside that
        // interface's existing block.
        hashMap.put("com.ss.android.lark.applogbridgeapi.IAppLogProxy", hashSet);
        Set<String> hashSet2 = new HashSet<>();
        // HashSet keeps no insertion order. A consumer iterating these eight parser names sees
        // them in an order set by hash codes and table capacity, not by the order written here.
        // Reordering these add calls therefore changes nothing observable, and adding the same
        // name twice leaves the set unchanged.
        hashSet2.add("com.ss.android.lark.subscription_news.pass_through.SubscriptionNewsOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.notification.push_diagnose.offlinepush.pass_through.PushDiagnoseOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.todo.impl.features.remind.notification.offline.pass_through.TodoOfflineExtraParser");
        hashSet2.add("com.bytedance.ee.bear.lark.notification.docfeed.offline.DocOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.mail.notification.offline.MailOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.calendar.impl.wrapper.notification.CalendarOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.notification.offlinepush.pass_through.ThreadOfflineExtraParser");
        hashSet2.add("com.ss.android.lark.notification.offlinepush.pass_through.ChatOfflineExtraParser");
        hashMap.put("com.ss.android.lark.notification.export.offline.IOfflineExtraParser", hashSet2);
        Set<String> hashSet3 = new HashSet<>();
        // This extension set mirrors the eight parser names above with an Extension suffix. It
        // also adds a ninth, ReplyInThreadOfflineExtraParserExtension, which has no matching entry
        // in the parser set. Anyone pairing parsers with their extensions by name will find one
        // extension without a partner.
        hashSet3.add("com.ss.android.lark.subscription_news.pass_through.SubscriptionNewsOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.notification.push_diagnose.offlinepush.pass_through.PushDiagnoseOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.todo.impl.features.remind.notification.offline.pass_through.TodoOfflineExtraParserExtension");
        hashSet3.add("com.bytedance.ee.bear.lark.notification.docfeed.offline.DocOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.mail.notification.offline.MailOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.calendar.impl.wrapper.notification.CalendarOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.notification.offlinepush.pass_through.ThreadOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.notification.offlinepush.pass_through.ReplyInThreadOfflineExtraParserExtension");
        hashSet3.add("com.ss.android.lark.notification.offlinepush.pass_through.ChatOfflineExtraParserExtension");
        hashMap.put("com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension", hashSet3);
        Set<String> hashSet4 = new HashSet<>();
        hashSet4.add("com.ss.android.lark.applogbridge.paramsfix.CommonParamFixService");
        hashMap.put("com.ss.android.lark.applogbridge.paramsfix.ICommonParamFix", hashSet4);
        Set<String> hashSet5 = new HashSet<>();
        hashSet5.add("com.ss.android.lark.subscription_news_assembly.SubscriptionNewDependencyImpl");
        hashMap.put("com.ss.android.lark.subscription_news.dependency.ISubscriptionNewsDependency", hashSet5);
        Set<String> hashSet6 = new HashSet<>();
        hashSet6.add("com.ss.android.lark.scs.monitor.PrivacyMonitorImpl");
        // Two names are registered for IPrivacyMonitorAPI: a monitor implementation and a no-op
        // one. The table records both and makes no choice between them. Which one ends up in use
        // is decided by whatever reads this set, not by anything in this method.
        hashSet6.add("com.ss.android.lark.scs.monitor.api.PrivacyMonitorNoop");
        hashMap.put("com.ss.android.lark.scs.monitor.api.IPrivacyMonitorAPI", hashSet6);
        Set<String> hashSet7 = new HashSet<>();
        hashSet7.add("com.ss.android.lark.thirdshare.base.impl.ThirdShareBaseApiImpl");
        hashMap.put("com.ss.android.lark.thirdshare.base.export.api.ThirdShareBaseApi", hashSet7);
        Set<String> hashSet8 = new HashSet<>();
        hashSet8.add("com.ss.android.lark.map.LocationModule");
        hashMap.put("com.ss.android.lark.location.service.ILocationModule", hashSet8);
        Set<String> hashSet9 = new HashSet<>();
        hashSet9.add("com.ss.android.lark.location.dependency.impl.LocationDependencyImpl");
        hashMap.put("com.ss.android.lark.location.dependency.ILocationModuleDependency", hashSet9);
        Set<String> hashSet10 = new HashSet<>();
        // A nested class is written with a dollar sign between the outer and inner names, as in
        // MapModuleProvider$MapModuleDependencyImpl. This is the binary-name form that
        // Class.getName returns and Class.forName accepts. The dotted source spelling of the same
        // class is a different string and would not match.
        hashSet10.add("com.ss.android.lark.location.dependency.impl.MapModuleProvider$MapModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.location.dependency.IMapModuleDependency", hashSet10);
        Set<String> hashSet11 = new HashSet<>();
        hashSet11.add("com.ss.android.lark.resource.service.impl.ResourceService");
        // A key and its implementation need not share a package root. This interface key and its
        // implementation sit under different top-level packages. Lookups match only on the exact
        // full string, so moving either class to another package means editing its string here.
        hashMap.put("com.obralix.lark.platform.service.resourcerepository.api.IResourceService", hashSet11);
        Set<String> hashSet12 = new HashSet<>();
        hashSet12.add("com.ss.android.lark.resource.service.impl.ImageService");
        hashMap.put("com.obralix.lark.platform.service.resourcerepository.api.IImageService", hashSet12);
        Set<String> hashSet13 = new HashSet<>();
        hashSet13.add("com.ss.android.lark.framework.assembly.appconfig.AppSettingDependencyImpl");
        // Two classes with the same simple name, AppSettingDependencyImpl, are both listed for
        // IAppSettingDependency. They stay distinct set members because the set compares full
        // strings, so a lookup returns a two-element set containing both.
        hashSet13.add("com.ss.android.lark.integrator.im.AppSettingDependencyImpl");
        hashMap.put("com.ss.android.lark.appsetting.api.IAppSettingDependency", hashSet13);
        Set<String> hashSet14 = new HashSet<>();
        hashSet14.add("com.ss.android.lark.framework.assembly.dynamicconfig.DynamicConfigModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.dynamicconfig.dependency.IDynamicConfigModuleDependency", hashSet14);
        Set<String> hashSet15 = new HashSet<>();
        hashSet15.add("com.ss.android.lark.framework.assembly.userconfig.AppUserConfigModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.larkconfig.userconfig.dependency.IAppUserConfigDependency", hashSet15);
        Set<String> hashSet16 = new HashSet<>();
        hashSet16.add("com.ss.android.lark.passport.biz_variant.BDTuringServiceImpl");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.BDTuringService", hashSet16);
        Set<String> hashSet17 = new HashSet<>();
        hashSet17.add("com.ss.android.lark.passport.biz_variant.GoogleLoginImpl");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IGoogleLoginService", hashSet17);
        Set<String> hashSet18 = new HashSet<>();
        hashSet18.add("com.ss.android.lark.passport.biz_variant.OneKeyLoginService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IOneKeyLoginService", hashSet18);
        Set<String> hashSet19 = new HashSet<>();
        hashSet19.add("com.norriren.component.dybrid.h5core.core.impl.H5ServiceImpl");
        hashMap.put("com.norriren.component.dybrid.h5api.H5Service", hashSet19);
        Set<String> hashSet20 = new HashSet<>();
        hashSet20.add("com.ss.android.lark.guide.GuideImpl");
        hashMap.put("com.ss.android.lark.guide_api.IGuideApi", hashSet20);
        Set<String> hashSet21 = new HashSet<>();
        hashSet21.add("com.ss.android.lark.abtest.impl.AbTestModule");
        hashMap.put("com.ss.android.lark.abtest.api.IABTestService", hashSet21);
        Set<String> hashSet22 = new HashSet<>();
        hashSet22.add("com.ss.android.lark.thirdshare.lark.ThirdShareModule");
        hashMap.put("com.ss.android.lark.thirdshare.lark.export.api.ThirdShareApi", hashSet22);
        Set<String> hashSet23 = new HashSet<>();
        // InvitationModule is registered here for InvitationApi. Its nested class
        // InvitationModule$InvitationAppLinkHandlerExtension is registered separately in the
        // app-link handler set further down. The outer and nested names are independent strings,
        // so removing one entry leaves the other in place.
        hashSet23.add("com.ss.android.lark.invitation.v2.InvitationModule");
        hashMap.put("com.ss.android.lark.inv.export.api.InvitationApi", hashSet23);
        Set<String> hashSet24 = new HashSet<>();
        hashSet24.add("com.ss.android.lark.invitation.v2.InvitationServiceApiImpl");
        hashMap.put("com.ss.android.lark.inv.export.api.InvitationServiceApi", hashSet24);
        Set<String> hashSet25 = new HashSet<>();
        hashSet25.add("com.ss.android.lark.meego.push.MeegoPush");
        hashMap.put("com.ss.android.lark.meego.export.push.IMeegoPushPluginDependency", hashSet25);
        Set<String> hashSet26 = new HashSet<>();
        hashSet26.add("com.ss.android.lark.flutter.plugin.FlutterPlugin");
        hashMap.put("com.ss.android.lark.meego.support.FlutterPluginApi", hashSet26);
        Set<String> hashSet27 = new HashSet<>();
        hashSet27.add("com.norriren.component.blockit.service.BlockitApiServiceImpl");
        hashMap.put("com.norriren.component.blockit.service.IBlockitApiService", hashSet27);
        Set<String> hashSet28 = new HashSet<>();
        hashSet28.add("com.ss.android.lark.flutter.dock.flutter.LKFlutterDependencyImpl");
        hashMap.put("com.ss.android.lark.flutter.container.api.ILKFlutterDependency", hashSet28);
        Set<String> hashSet29 = new HashSet<>();
        hashSet29.add("com.ss.android.lark.userprotocol.UserProtocolImpl");
        hashMap.put("com.ss.android.lark.userprotocol.IUserProtocolApi", hashSet29);
        Set<String> hashSet30 = new HashSet<>();
        hashSet30.add("com.ss.android.lark.flutter.plugin.mira.FlutterMiraPlugin");
        hashMap.put("com.ss.android.lark.meego.base.IFlutterPlugin", hashSet30);
        Set<String> hashSet31 = new HashSet<>();
        hashSet31.add("com.obralix.lark.splash.SplashModule");
        hashMap.put("com.obralix.lark.splash.api.ISplashApi", hashSet31);
        Set<String> hashSet32 = new HashSet<>();
        hashSet32.add("com.ss.android.lark.enterprisenotice.assembly.EnterpriseNoticeDependencyImpl");
        hashMap.put("com.ss.android.lark.enterprisenotice.dependency.EnterpriseNoticeDependency", hashSet32);
        Set<String> hashSet33 = new HashSet<>();
        hashSet33.add("com.ss.android.lark.framework.assembly.guide.GuideModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.guide.dependency.IGuideModuleDependency", hashSet33);
        Set<String> hashSet34 = new HashSet<>();
        hashSet34.add("com.obralix.lark.platform.component.milestone.assembly.MileStoneDependency");
        hashMap.put("com.obralix.lark.platform.component.milestone.IMileStoneDependency", hashSet34);
        Set<String> hashSet35 = new HashSet<>();
        hashSet35.add("com.ss.android.lark.framework.assembly.imageqrcode.ImageQRCodeDependency");
        hashMap.put("com.ss.android.lark.imageqrcode.IImageQRCodeDependency", hashSet35);
        Set<String> hashSet36 = new HashSet<>();
        hashSet36.add("com.ss.android.lark.framework.assembly.basemodule.BaseModuleDependencyImplProxy");
        // The key here is itself a nested interface, BaseModuleDependency$IDependency, so the
        // dollar-sign rule applies to keys too. A get with the dotted spelling
        // BaseModuleDependency.IDependency returns null, because HashMap finds no equal key.
        hashMap.put("com.ss.android.lark.base.BaseModuleDependency$IDependency", hashSet36);
        Set<String> hashSet37 = new HashSet<>();
        hashSet37.add("com.ss.android.lark.framework.assembly.wschannel.WschannelModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.wschannel.dependency.IWschannelModuleDependency", hashSet37);
        Set<String> hashSet38 = new HashSet<>();
        hashSet38.add("com.obralix.lark.platform.component.cta.assembly.CTADependency");
        hashMap.put("com.obralix.lark.platform.component.cta.dependency.ICTADependency", hashSet38);
        Set<String> hashSet39 = new HashSet<>();
        hashSet39.add("com.ss.android.lark.framework.assembly.basemodule.BaseModuleInjectorImplProxy");
        // A second nested interface of the same outer type is a separate key with its own
        // implementation. The two keys differ only in the part after the dollar sign, so a typo
        // there silently selects the wrong entry or none.
        hashMap.put("com.ss.android.lark.base.BaseModuleDependency$IBaseActivityInjector", hashSet39);
        Set<String> hashSet40 = new HashSet<>();
        hashSet40.add("com.ss.android.lark.passport.infra.serviceimpl.UserListServiceWrapper");
        hashMap.put("com.ss.android.lark.passport_user.api.IUserListService", hashSet40);
        Set<String> hashSet41 = new HashSet<>();
        hashSet41.add("com.ss.android.lark.chat.service.impl.mediasend.depend.VideoSendDependency");
        hashMap.put("com.ss.android.lark.videosend.bridge.IVideoSendDependency", hashSet41);
        Set<String> hashSet42 = new HashSet<>();
        hashSet42.add("com.ss.android.lark.chat.service.impl.mediaplay.depend.VideoPlayerDependency");
        hashMap.put("com.ss.android.lark.player.player.IPlayerDependency", hashSet42);
        Set<String> hashSet43 = new HashSet<>();
        hashSet43.add("com.ss.android.lark.passport.infra.serviceimpl.ListenerManagerServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IListenerManagerService", hashSet43);
        Set<String> hashSet44 = new HashSet<>();
        hashSet44.add("com.ss.android.lark.framework.assembly.applink.ApplinkDependencyImpl");
        hashMap.put("com.ss.android.lark.applink.AppLinkDependency", hashSet44);
        Set<String> hashSet45 = new HashSet<>();
        hashSet45.add("com.ss.android.lark.passport.device.service.impl.deviceid.DeviceIdServiceWrapper");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceIdService", hashSet45);
        Set<String> hashSet46 = new HashSet<>();
        hashSet46.add("com.ss.android.lark.framework.assembly.abtest.ABTestModuleDependenceImpl");
        hashMap.put("com.ss.android.lark.abtest.api.listener.AbTestModuleDependency", hashSet46);
        Set<String> hashSet47 = new HashSet<>();
        hashSet47.add("com.ss.android.lark.notification.api.impl.NotificationApiImpl");
        hashMap.put("com.ss.android.lark.notification_api.NotificationApi", hashSet47);
        Set<String> hashSet48 = new HashSet<>();
        hashSet48.add("com.ss.android.lark.notification.api.impl.NotificationControllerApiImpl");
        hashMap.put("com.ss.android.lark.notification.api.INotificationControllerApi", hashSet48);
        Set<String> hashSet49 = new HashSet<>();
        hashSet49.add("com.ss.android.lark.framework.assembly.featuregating.FeatureGatingModuleDependency");
        hashMap.put("com.ss.android.lark.featuregating.dependency.FeatureGatingDependency", hashSet49);
        Set<String> hashSet50 = new HashSet<>();
        hashSet50.add("com.ss.android.lark.maintab.MainTabApiImpl");
        hashMap.put("com.ss.android.lark.main.app.IMainTabApi", hashSet50);
        Set<String> hashSet51 = new HashSet<>();
        hashSet51.add("com.ss.android.lark.passport.env.service.EnvServiceImpl");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.env.IEnvService", hashSet51);
        Set<String> hashSet52 = new HashSet<>();
        hashSet52.add("com.ss.android.lark.framework.assembly.offlinepush.v2.OfflinePushDependencyImpl");
        // In this key the first package segments come in a different order from its
        // implementation's. Since matching uses the exact string, the two spellings are unrelated
        // keys, and a lookup written with the implementation's segment order would return null.
        hashMap.put("com.ss.lark.android.module.offlinepush.v2.dependency.IOfflinePushDependency", hashSet52);
        Set<String> hashSet53 = new HashSet<>();
        hashSet53.add("com.ss.android.lark.passport.env.service.impl.InternalEnvServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IInternalEnvService", hashSet53);
        Set<String> hashSet54 = new HashSet<>();
        hashSet54.add("com.ss.android.lark.passport.device.service.impl.DevicesService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IDeviceService", hashSet54);
        Set<String> hashSet55 = new HashSet<>();
        hashSet55.add("com.ss.android.lark.meego.wrapper.MeegoModule");
        hashMap.put("com.ss.android.lark.meego.api.IMeegoApi", hashSet55);
        Set<String> hashSet56 = new HashSet<>();
        hashSet56.add("com.ss.android.lark.framework.assembly.setting.SettingModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.setting.dependency.ISettingModuleDependency", hashSet56);
        Set<String> hashSet57 = new HashSet<>();
        hashSet57.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoDevToolDepImpl");
        hashMap.put("com.ss.android.lark.meego.devtool.dep.IMeegoDevToolDep", hashSet57);
        Set<String> hashSet58 = new HashSet<>();
        hashSet58.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoFeatureGatingDependencyImpl");
        hashMap.put("com.ss.android.lark.meego.export.IMeegoFeatureGatingDependency", hashSet58);
        Set<String> hashSet59 = new HashSet<>();
        hashSet59.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoNetworkDepImpl");
        hashMap.put("com.ss.android.lark.meego.network.dep.MeegoNetworkDep", hashSet59);
        Set<String> hashSet60 = new HashSet<>();
        hashSet60.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoPluginDependencyImpl");
        hashMap.put("com.ss.android.lark.meego.export.IMeegoPluginDependency", hashSet60);
        Set<String> hashSet61 = new HashSet<>();
        hashSet61.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoPushDepImpl");
        hashMap.put("com.ss.android.lark.meego.push.dep.IMeegoPushDep", hashSet61);
        Set<String> hashSet62 = new HashSet<>();
        hashSet62.add("com.ss.android.lark.meego.wrapper.module.depimpl.MeegoUserStrategyDepImpl");
        hashMap.put("com.ss.android.lark.meego.userstrategy.dep.MeegoUserStrategyDep", hashSet62);
        Set<String> hashSet63 = new HashSet<>();
        hashSet63.add("com.ss.android.lark.ug.assembly.UGModuleDependency");
        hashMap.put("com.ss.android.lark.ug.dependency.IUGModuleDependency", hashSet63);
        Set<String> hashSet64 = new HashSet<>();
        hashSet64.add("com.ss.android.lark.inline.ai.IInlineAISdkCreatorImpl");
        hashMap.put("com.ss.android.lark.inline.ai.api.InlineAIService", hashSet64);
        Set<String> hashSet65 = new HashSet<>();
        hashSet65.add("com.ss.android.lark.ai.translate.targetLanguageOptimize.TargetLanguageOptimizer");
        hashMap.put("com.ss.android.lark.ai.targetLanguageOptimize.ITargetLanguageOptimizer", hashSet65);
        Set<String> hashSet66 = new HashSet<>();
        hashSet66.add("com.ss.android.lark.ai.translate.service.impl.TranslateService");
        hashMap.put("com.ss.android.lark.ai.translate.service.ITranslateService", hashSet66);
        Set<String> hashSet67 = new HashSet<>();
        hashSet67.add("com.ss.android.lark.ai.translate.hyperTranslate.Cal2AIDependency");
        hashMap.put("com.ss.android.lark.ai.hypertranslate.ICal2AIDependency", hashSet67);
        Set<String> hashSet68 = new HashSet<>();
        hashSet68.add("com.ss.android.lark.passport.biz_variant.SecSdkScanService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.ISecSdkScanService", hashSet68);
        Set<String> hashSet69 = new HashSet<>();
        hashSet69.add("com.bytedance.ee.webapp.download.WebFileDownloaderImpl");
        hashMap.put("com.norriren.component.webapp_api.download.IWebFileDownloader", hashSet69);
        Set<String> hashSet70 = new HashSet<>();
        hashSet70.add("com.bytedance.ee.webapp.impl.WebAppImpl");
        // IWebApp has two names registered: a full implementation and a default one from the API
        // package. As with the other multi-name entries, the set holds both and the method does
        // not rank them.
        hashSet70.add("com.norriren.component.webapp_api.WebAppDefaultImpl");
        hashMap.put("com.norriren.component.webapp_api.interfaces.IWebApp", hashSet70);
        Set<String> hashSet71 = new HashSet<>();
        // Nine binder classes from several modules are registered under the single
        // FlagMessagePinContentBinder key. A get on that key returns all nine names at once, in
        // unspecified order. Adding a new binder means adding one line to this block rather than
        // creating a new key.
        hashSet71.add("com.ss.android.lark.todo.impl.features.messagecard.pin.FlagTodoBinder");
        hashSet71.add("com.ss.android.lark.pin.impl.v3.binder.holderview.threadmergeforward.thread.FlagThreadMergeForwardBinder");
        hashSet71.add("com.ss.android.lark.pin.impl.v3.binder.holderview.threadmergeforward.replyinthread.FlagReplyInThreadMergeForwardBinder");
        hashSet71.add("com.ss.android.lark.pin.impl.v3.binder.holderview.profile.FlagProfilerBinder");
        hashSet71.add("com.ss.android.lark.pin.impl.v3.binder.holderview.groupcard.FlagGroupCardBinder");
        hashSet71.add("com.ss.android.lark.vote.message.pin.FlagVoteBinder");
        hashSet71.add("com.ss.android.lark.message.card.pin.FlagCardBinder");
        hashSet71.add("com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.pin.FlagShareCalendarEventBinder");
        hashSet71.add("com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.pin.FlagCalendarGeneralCardBinder");
        hashMap.put("com.ss.android.lark.biz.im.api.flag.FlagMessagePinContentBinder", hashSet71);
        Set<String> hashSet72 = new HashSet<>();
        hashSet72.add("com.ss.android.lark.inline.ai.ui.imageviewer.ImageViewerImpl");
        hashMap.put("com.ss.android.lark.inline.ai.imageviewer.IImageViewer", hashSet72);
        Set<String> hashSet73 = new HashSet<>();
        hashSet73.add("com.ss.android.appcenter.WorkplaceApiImp");
        hashMap.put("com.ss.android.lark.appcenter.component.IWorkplaceApi", hashSet73);
        Set<String> hashSet74 = new HashSet<>();
        hashSet74.add("com.norriren.component.webview.WebBrowserImpl");
        hashMap.put("com.ss.android.lark.browser.interfaces.IWebBrowser", hashSet74);
        Set<String> hashSet75 = new HashSet<>();
        hashSet75.add("com.norriren.component.webview.container.impl.download.WebBlobFileDownloadImpl");
        hashMap.put("com.norriren.component.webapp_api.download.IWebBlobFileDownloader", hashSet75);
        Set<String> hashSet76 = new HashSet<>();
        hashSet76.add("com.ss.android.lark.lark_device.impl.LarkDeviceIdServiceCompat");
        hashMap.put("com.ss.android.lark.lark_device.api.ILarkDeviceIdApi", hashSet76);
        Set<String> hashSet77 = new HashSet<>();
        hashSet77.add("com.ss.android.lark.integrator.security.compliance.assembly.SecurityComplianceModuleDependencyImpl");
        // ISecurityComplianceModuleDependency lists an integrator implementation beside a no-op
        // class from the export package. Both are returned together, so a reader of this set sees
        // two candidates, not one.
        hashSet77.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModuleDependencyNoop");
        hashMap.put("com.ss.android.lark.security.integrator.export.ISecurityComplianceModuleDependency", hashSet77);
        Set<String> hashSet78 = new HashSet<>();
        hashSet78.add("com.bytedance.ee.bear.document.security.SecurityUtils");
        hashMap.put("com.bytedance.ee.bear.contract.ISecurityUtils", hashSet78);
        Set<String> hashSet79 = new HashSet<>();
        hashSet79.add("com.ss.android.lark.lark_env.impl.LarkEnvironmentCompat");
        hashMap.put("com.ss.android.lark.lark_env.api.LarkEnvironmentApi", hashSet79);
        Set<String> hashSet80 = new HashSet<>();
        hashSet80.add("com.ss.android.lark.passport_user.impl.PassportUserService");
        hashMap.put("com.ss.android.lark.passport_user.api.UserPassportApi", hashSet80);
        Set<String> hashSet81 = new HashSet<>();
        hashSet81.add("com.ss.android.lark.openplatform.dependency.OpenPlatformLiveCheckDependencyImpl");
        hashMap.put("com.ss.android.lark.openplatform.openapi.api.dependency.IOpenPlatformLiveCheckDependency", hashSet81);
        Set<String> hashSet82 = new HashSet<>();
        hashSet82.add("com.ss.android.lark.account_provider.serviceimpl.RouterActionFindService");
        hashMap.put("com.ss.android.lark.passport.infra.service.IRouterActionFindService", hashSet82);
        Set<String> hashSet83 = new HashSet<>();
        hashSet83.add("com.ss.android.lark.account_provider.serviceimpl.CommonServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.ICommonService", hashSet83);
        Set<String> hashSet84 = new HashSet<>();
        hashSet84.add("com.ss.android.lark.appcenter.integrate.WPComponentIntegrateImpl");
        hashMap.put("com.ss.android.lark.appcenter.component.IWPComponentIntegrateApi", hashSet84);
        Set<String> hashSet85 = new HashSet<>();
        // The registered string is the nested dependency class inside CKModuleProvider. The outer
        // provider class is therefore not itself listed for this key, and a search for the outer
        // name would not find this entry.
        hashSet85.add("com.ss.android.lark.framework.assembly.ck.CKModuleProvider$CKModuleDependency");
        hashMap.put("com.ss.android.lark.ck_export.ICKModuleDependency", hashSet85);
        Set<String> hashSet86 = new HashSet<>();
        hashSet86.add("com.ss.android.lark.framework.assembly.camera.LarkCameraModuleDependency");
        hashMap.put("com.ss.android.lark.camera_export.ILarkCameraDependency", hashSet86);
        Set<String> hashSet87 = new HashSet<>();
        hashSet87.add("com.norriren.component.openplatform.core.container.impl.BlockitDependencyImpl");
        hashMap.put("com.norriren.component.blockit.IBlockitDependencyAPI", hashSet87);
        Set<String> hashSet88 = new HashSet<>();
        hashSet88.add("com.ss.android.lark.framework.assembly.imageocr.ImageOCRModuleDependency");
        hashMap.put("com.ss.android.lark.imageocr_export.IIMageOCRDependency", hashSet88);
        Set<String> hashSet89 = new HashSet<>();
        hashSet89.add("com.ss.android.lark.framework.assembly.reaction.InitReactionComponentTask$ReactionComponentDependencyImpl");
        hashMap.put("com.ss.android.lark.reaction.api.IReactionComponentDependency", hashSet89);
        Set<String> hashSet90 = new HashSet<>();
        hashSet90.add("com.ss.android.lark.framework.assembly.widget.WidgetModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.WidgetModuleDependency$IDependency", hashSet90);
        Set<String> hashSet91 = new HashSet<>();
        hashSet91.add("com.ss.android.lark.framework.assembly.richtext.RichTextModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.widget.RichTextModuleDependency$IDependency", hashSet91);
        Set<String> hashSet92 = new HashSet<>();
        hashSet92.add("com.ss.android.lark.framework.assembly.photoeditor.LarkPhotoEditorModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.photoeditor.dependency.IPhotoEditorDependency", hashSet92);
        Set<String> hashSet93 = new HashSet<>();
        hashSet93.add("com.ss.android.lark.framework.assembly.monitor.MonitorModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.monitor.IMonitorModuleDependency", hashSet93);
        Set<String> hashSet94 = new HashSet<>();
        hashSet94.add("com.ss.android.lark.framework.assembly.filepicker.FilePickerModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.file.picker.IFilePickerModuleDependency", hashSet94);
        Set<String> hashSet95 = new HashSet<>();
        hashSet95.add("com.ss.android.lark.notification.assembly.CoreDependencyImpl");
        // This key and the ICoreDependency key registered later for the core module share a simple
        // name but sit in different packages. They are two separate entries, each with its own
        // implementation. A lookup has to use the full name to reach the intended one.
        hashMap.put("com.ss.android.lark.notification.dependency.ICoreDependency", hashSet95);
        Set<String> hashSet96 = new HashSet<>();
        hashSet96.add("com.ss.android.lark.notification.assembly.IMDependencyImpl");
        hashMap.put("com.ss.android.lark.notification.dependency.IIMDependency", hashSet96);
        Set<String> hashSet97 = new HashSet<>();
        hashSet97.add("com.ss.android.lark.framework.assembly.audit.AuditModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.auditsdk.IAuditModuleDependency", hashSet97);
        Set<String> hashSet98 = new HashSet<>();
        hashSet98.add("com.ss.android.lark.integrator.passport.PassportApiImpl");
        hashMap.put("com.ss.android.lark.passport_api.IPassportApi", hashSet98);
        Set<String> hashSet99 = new HashSet<>();
        hashSet99.add("com.ss.android.lark.notification.assembly.PassportDependencyImpl");
        hashMap.put("com.ss.android.lark.notification.dependency.IPassportDependency", hashSet99);
        Set<String> hashSet100 = new HashSet<>();
        // DiskManageModuleDependencyInitor appears in two forms. Its nested
        // StorageMonitorDependencyImpl is registered here for StorageMonitor$IDependency, and the
        // outer class itself is registered further down for CipherManager$IDependency. These are
        // two unrelated strings, so renaming the nested class affects only this entry.
        hashSet100.add("com.ss.android.lark.framework.assembly.diskmange.DiskManageModuleDependencyInitor$StorageMonitorDependencyImpl");
        hashMap.put("com.ss.android.lark.diskmanage.monitor.StorageMonitor$IDependency", hashSet100);
        Set<String> hashSet101 = new HashSet<>();
        hashSet101.add("com.ss.android.lark.integrator.passport.PassportRouterApiImpl");
        hashMap.put("com.ss.android.lark.passport_api.IPassportRouterApi", hashSet101);
        Set<String> hashSet102 = new HashSet<>();
        hashSet102.add("com.ss.android.lark.notification.assembly.VCDependencyImpl");
        hashMap.put("com.ss.android.lark.notification.dependency.IVCDependency", hashSet102);
        Set<String> hashSet103 = new HashSet<>();
        hashSet103.add("com.ss.android.lark.framework.assembly.rust.RustInfraBridgeModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.rustinfrabridge.IRustInfraBridgeModuleDependency", hashSet103);
        Set<String> hashSet104 = new HashSet<>();
        // The four keyboard plugin keys all end in $IDependency. Only the outer module name before
        // the dollar sign tells them apart, for example KeyboardAtModule versus
        // KeyboardEmojiModule. Each key maps to a separate dependency class.
        hashSet104.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardAtDependency");
        hashMap.put("com.ss.android.lark.keyboard.plugin.tool.at.KeyboardAtModule$IDependency", hashSet104);
        Set<String> hashSet105 = new HashSet<>();
        hashSet105.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardEmojiDependency");
        hashMap.put("com.ss.android.lark.keyboard.plugin.tool.face.KeyboardEmojiModule$IDependency", hashSet105);
        Set<String> hashSet106 = new HashSet<>();
        hashSet106.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardPhotoDependency");
        hashMap.put("com.ss.android.lark.keyboard.plugin.tool.photo.KeyboardPhotoModule$IDependency", hashSet106);
        Set<String> hashSet107 = new HashSet<>();
        hashSet107.add("com.ss.android.lark.framework.assembly.diskmange.DiskManageModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.diskmanage.cipher.CipherManager$IDependency", hashSet107);
        Set<String> hashSet108 = new HashSet<>();
        hashSet108.add("com.ss.android.lark.framework.assembly.keyboard_biz.KeyboardVoiceDependency");
        hashMap.put("com.ss.android.lark.keyboard.plugin.tool.voice.KeyboardVoiceModule$IDependency", hashSet108);
        Set<String> hashSet109 = new HashSet<>();
        hashSet109.add("com.obralix.lark.platform.component.widget_biz_userstatus_assembly.UserStatusDependencyImpl");
        hashMap.put("com.obralix.lark.platform.component.widget_biz_userstatus.dependency.IUserStatusDependency", hashSet109);
        Set<String> hashSet110 = new HashSet<>();
        hashSet110.add("com.norriren.component.safemode.v2.SafeModeV2ApiImpl");
        hashMap.put("com.ss.android.lark.safemode.export.api.ISafeModeV2Api", hashSet110);
        Set<String> hashSet111 = new HashSet<>();
        hashSet111.add("com.ss.android.lark.integrator.meego.MeegoBizDepImpl");
        hashMap.put("com.ss.android.lark.meego.wrapper.dep.MeegoBizDep", hashSet111);
        Set<String> hashSet112 = new HashSet<>();
        hashSet112.add("com.ss.android.lark.integrator.live.LiveApiImpl");
        hashMap.put("com.ss.android.lark.minutes.api.IVcLiveApi", hashSet112);
        Set<String> hashSet113 = new HashSet<>();
        hashSet113.add("com.ss.android.lark.integrator.live.LiveDependencyInjector$VcLiveDependImpl");
        hashMap.put("com.ss.android.lark.live.depend.IVcLiveDepend", hashSet113);
        Set<String> hashSet114 = new HashSet<>();
        hashSet114.add("com.ss.android.lark.integrator.minutes.MinutesApiImpl");
        hashMap.put("com.ss.android.lark.minutes.api.IMinutesApi", hashSet114);
        Set<String> hashSet115 = new HashSet<>();
        hashSet115.add("com.ss.android.lark.integrator.helpdesk.HelpdeskApiImpl");
        hashMap.put("com.ss.android.lark.helpdesk_api.IHelpdeskApi", hashSet115);
        Set<String> hashSet116 = new HashSet<>();
        hashSet116.add("com.ss.android.lark.integrator.helpdesk.HelpdeskModuleProvider$HelpdeskModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.helpdesk.dependency.IHelpdeskModuleDependency", hashSet116);
        Set<String> hashSet117 = new HashSet<>();
        hashSet117.add("com.ss.android.lark.integrator.passport.debug.DebugUserEnvRefineImpl");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.debug.DebugUserEnvRefine", hashSet117);
        Set<String> hashSet118 = new HashSet<>();
        hashSet118.add("com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.searchcommon.SearchCommonModuleDependency$ISearchCommonModuleDependency", hashSet118);
        Set<String> hashSet119 = new HashSet<>();
        hashSet119.add("com.ss.android.lark.search.widget.assembly.SearchWidgetModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.search.widget.dependency.SearchWidgetModuleDependency$ISearchWidgetModuleDependency", hashSet119);
        Set<String> hashSet120 = new HashSet<>();
        hashSet120.add("com.ss.android.lark.forwardnewassembly.ForwardNewDependency");
        hashMap.put("com.ss.android.lark.forwardv3.dependency.IForwardNewDependency", hashSet120);
        Set<String> hashSet121 = new HashSet<>();
        hashSet121.add("com.ss.android.lark.ai.ai.AIModuleProvider$AIModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.ai.dependency.IAIModuleDependency", hashSet121);
        Set<String> hashSet122 = new HashSet<>();
        hashSet122.add("com.ss.android.lark.core.keyboard.KeyboardBaseDependencyImpl");
        hashMap.put("com.ss.android.lark.KeyboardBaseModuleDependency", hashSet122);
        Set<String> hashSet123 = new HashSet<>();
        hashSet123.add("com.ss.android.lark.framework.assembly.emoji.EmojiModuleDependencyInitor");
        hashMap.put("com.ss.android.lark.widget.EmojiModuleDependency$IDependency", hashSet123);
        Set<String> hashSet124 = new HashSet<>();
        hashSet124.add("com.ss.android.lark.framework.assembly.emoji.UpdateEmojisTask$LarkEmojiModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.newemoji.api.LarkEmojiModuleDependency$IEmojiDependency", hashSet124);
        Set<String> hashSet125 = new HashSet<>();
        hashSet125.add("com.ss.android.lark.integrator.minutes.MinutesDependencyInjector$MmDependImpl");
        hashMap.put("com.ss.android.lark.mm.depend.IMmDepend", hashSet125);
        Set<String> hashSet126 = new HashSet<>();
        hashSet126.add("com.ss.android.lark.framework.assembly.imageloader.ImageLoaderDependency");
        hashMap.put("com.ss.android.lark.image.ImageLoader$IDependency", hashSet126);
        Set<String> hashSet127 = new HashSet<>();
        hashSet127.add("com.ss.android.lark.framework.assembly.imageloader.LarkGlideDependency");
        hashMap.put("com.bumptech.glide.IGlideDependency", hashSet127);
        Set<String> hashSet128 = new HashSet<>();
        hashSet128.add("com.ss.android.lark.filedetail.FileDetailModuleDependency");
        hashMap.put("com.ss.android.lark.filedetail.dependency.IFileDetailModuleDependency", hashSet128);
        Set<String> hashSet129 = new HashSet<>();
        hashSet129.add("com.ss.android.lark.framework.assembly.photopicker.PhotoPickerModuleDependencyImplProxy");
        hashMap.put("com.ss.android.lark.widget.photopicker.PhotoPickerModuleDependency$IDependency", hashSet129);
        Set<String> hashSet130 = new HashSet<>();
        hashSet130.add("com.ss.android.lark.framework.assembly.imageloader.LarkImageDependency");
        hashMap.put("com.ss.android.lark.image.ILarkImageDependency", hashSet130);
        Set<String> hashSet131 = new HashSet<>();
        hashSet131.add("com.ss.android.lark.forwardv2_assemble.ForwardDependencyImplV2");
        hashMap.put("com.ss.android.lark.forwardv2.dependency.IForwardModuleDependencyV2", hashSet131);
        Set<String> hashSet132 = new HashSet<>();
        // Two classes named BasicContextDependencyImpl are registered under two different
        // IBasicContext keys in different packages. Each key gets only its own class, so this map
        // never offers one of them as a candidate for the other key.
        hashSet132.add("com.ss.android.lark.integrator.im.BasicContextDependencyImpl");
        hashMap.put("com.ss.android.lark.integrator.im.dependency.IBasicContext", hashSet132);
        Set<String> hashSet133 = new HashSet<>();
        hashSet133.add("com.ss.android.lark.integrator.core.BasicContextDependencyImpl");
        hashMap.put("com.ss.android.lark.core.dependency.IBasicContext", hashSet133);
        Set<String> hashSet134 = new HashSet<>();
        hashSet134.add("com.ss.android.lark.integrator.todo.TodoApiImpl");
        hashSet134.add("com.ss.android.lark.todo_api.TodoApiMock");
        hashMap.put("com.ss.android.lark.todo_api.ITodoApi", hashSet134);
        Set<String> hashSet135 = new HashSet<>();
        hashSet135.add("com.ss.android.lark.integrator.im.chat.core.dependency.ChatCoreDependencyImpl");
        hashMap.put("com.ss.android.lark.chat.core.dependency.ChatCoreDependency", hashSet135);
        Set<String> hashSet136 = new HashSet<>();
        hashSet136.add("com.ss.android.lark.integrator.core.CoreModuleProvider$CoreDependencyImpl");
        hashMap.put("com.ss.android.lark.core.dependency.ICoreDependency", hashSet136);
        Set<String> hashSet137 = new HashSet<>();
        hashSet137.add("com.ss.android.lark.integrator.calendar.CalendarApiImpl");
        // The same pairing of a real implementation with a mock recurs for the calendar, CCM, IM,
        // open platform, security compliance and video chat API keys. In every case both names sit
        // in one set, and this method applies no rule that prefers either.
        hashSet137.add("com.ss.android.lark.calendar_api.CalendarApiMock");
        hashMap.put("com.ss.android.lark.calendar_api.ICalendarApi", hashSet137);
        Set<String> hashSet138 = new HashSet<>();
        hashSet138.add("DriveModuleDependency");
        hashMap.put("com.ss.android.lark.drive.dependency.IDriveModuleDependency", hashSet138);
        Set<String> hashSet139 = new HashSet<>();
        hashSet139.add("com.ss.android.lark.integrator.im.IMModuleProvider$IMDependencyImpl");
        hashMap.put("com.ss.android.lark.integrator.im.dependency.IMDependency", hashSet139);
        Set<String> hashSet140 = new HashSet<>();
        hashSet140.add("com.ss.android.lark.integrator.calendar.container.LarkVideoMeetingViewControllerFactory");
        hashMap.put("com.ss.android.lark.calendar.api.container.eventdetail.EventDetailViewControllerFactory", hashSet140);
        Set<String> hashSet141 = new HashSet<>();
        hashSet141.add("com.ss.android.lark.core.contact.ContactModuleDependency");
        hashMap.put("com.ss.android.lark.contact.dependency.IContactModuleDependency", hashSet141);
        Set<String> hashSet142 = new HashSet<>();
        hashSet142.add("com.ss.android.lark.integrator.todo.TodoDependency");
        hashMap.put("com.ss.android.lark.todo.dependency.ITodoDependency", hashSet142);
        Set<String> hashSet143 = new HashSet<>();
        hashSet143.add("com.ss.android.lark.integrator.passport.serviceimpl.DeviceRustCmdServiceImpl");
        hashMap.put("com.ss.android.lark.passport.device.service.IDeviceRustCmdService", hashSet143);
        Set<String> hashSet144 = new HashSet<>();
        hashSet144.add("com.ss.android.lark.integrator.passport.serviceimpl.DomainServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IDomainService", hashSet144);
        Set<String> hashSet145 = new HashSet<>();
        hashSet145.add("com.ss.android.lark.integrator.appcenter.AppCenterModuleProvider$AppCenterModuleDependency");
        hashMap.put("com.ss.android.lark.appcenter.wrapper.dependency.IAppCenterModuleDependency", hashSet145);
        Set<String> hashSet146 = new HashSet<>();
        hashSet146.add("com.ss.android.lark.integrator.passport.serviceimpl.GetTenantsByIdsServiceImpl");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IGetTenantsByIdsService", hashSet146);
        Set<String> hashSet147 = new HashSet<>();
        hashSet147.add("com.ss.android.lark.integrator.ccm.CCMApiImpl");
        hashSet147.add("com.ss.android.lark.ccm_api.CcmApiMock");
        hashMap.put("com.ss.android.lark.ccm_api.ICCMApi", hashSet147);
        Set<String> hashSet148 = new HashSet<>();
        hashSet148.add("com.ss.android.lark.integrator.appstrategy.AppStrategyModuleProvider$AppStrategyModuleDependency");
        hashMap.put("com.ss.android.lark.appstrategy.dependency.IAppStrategyModuleDependency", hashSet148);
        Set<String> hashSet149 = new HashSet<>();
        hashSet149.add("com.ss.android.lark.integrator.passport.serviceimpl.InitializeTaskManagerServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IInitializeTaskManagerService", hashSet149);
        Set<String> hashSet150 = new HashSet<>();
        hashSet150.add("com.ss.android.lark.integrator.blockit.BlockitDependencyImpl");
        hashMap.put("com.norriren.component.blockit.BlockitDependency", hashSet150);
        Set<String> hashSet151 = new HashSet<>();
        hashSet151.add("com.ss.android.lark.integrator.mail.MailApiImpl");
        hashMap.put("com.ss.android.lark.mail.api.IMailApi", hashSet151);
        Set<String> hashSet152 = new HashSet<>();
        hashSet152.add("com.ss.android.lark.integrator.ccm.SdkClaymoreServiceImpl");
        hashMap.put("com.bytedance.ee.bear.basesdk.apisupport.ISdkClaymoreService", hashSet152);
        Set<String> hashSet153 = new HashSet<>();
        hashSet153.add("com.ss.android.lark.core.impl.CoreApiImpl");
        hashMap.put("com.ss.android.lark.biz.core.api.ICoreApi", hashSet153);
        Set<String> hashSet154 = new HashSet<>();
        hashSet154.add("com.ss.android.lark.integrator.calendar.CalendarDependency");
        hashMap.put("com.ss.android.lark.calendar.dependency.ICalDependency", hashSet154);
        Set<String> hashSet155 = new HashSet<>();
        hashSet155.add("com.ss.android.lark.integrator.core.ScreenshotDependencyImpl");
        // The keys name the interfaces the classes implement (screen.audit.api).
        hashMap.put("com.ss.android.lark.screen.audit.api.ScreenAuditDependency", hashSet155);
        Set<String> hashSet156 = new HashSet<>();
        hashSet156.add("com.ss.android.lark.screen.audit.impl.ScreenshotDetector");
        hashMap.put("com.ss.android.lark.screen.audit.api.ScreenDetector", hashSet156);
        Set<String> hashSet157 = new HashSet<>();
        hashSet157.add("com.ss.android.lark.integrator.passport.serviceimpl.PassportIntegrateServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IPassportIntegrateService", hashSet157);
        Set<String> hashSet158 = new HashSet<>();
        hashSet158.add("com.ss.android.lark.integrator.im.feed.FeedModuleDependency");
        hashMap.put("com.ss.android.lark.feed.dependency.IFeedModuleDependency", hashSet158);
        Set<String> hashSet159 = new HashSet<>();
        hashSet159.add("com.ss.android.lark.integrator.passport.serviceimpl.StoreServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IStoreService", hashSet159);
        Set<String> hashSet160 = new HashSet<>();
        hashSet160.add("com.ss.android.lark.integrator.littleapp.LittleAppModuleProvider$LittleAppModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.gadget.dependency.ILittleAppModuleDependency", hashSet160);
        Set<String> hashSet161 = new HashSet<>();
        hashSet161.add("com.ss.android.lark.integrator.mail.MailModuleProvider$MailModuleDependency");
        hashMap.put("com.ss.android.lark.mail.dependency.IMailModuleDependency", hashSet161);
        Set<String> hashSet162 = new HashSet<>();
        hashSet162.add("com.ss.android.lark.assemble.appcontext.LarkAppContextInitDependencyImpl");
        hashMap.put("com.ss.android.lark.component.appcontext.IAppContextInitDependency", hashSet162);
        Set<String> hashSet163 = new HashSet<>();
        hashSet163.add("com.ss.android.lark.deeplink.DeepLinkImpl");
        hashMap.put("com.ss.android.lark.utils.ILarkDeeplinkContext", hashSet163);
        Set<String> hashSet164 = new HashSet<>();
        hashSet164.add("com.ss.android.lark.integrator.im.impl.IMApiImpl");
        hashSet164.add("com.ss.android.lark.biz.im.api.mock.IMApiMock");
        hashMap.put("com.ss.android.lark.biz.im.api.IIMApi", hashSet164);
        Set<String> hashSet165 = new HashSet<>();
        hashSet165.add("com.ss.android.lark.integrator.ccm.plugin.PluginUpdateHelper");
        hashMap.put("com.ss.android.lark.ccm_api.ICCMPluginAgent", hashSet165);
        Set<String> hashSet166 = new HashSet<>();
        hashSet166.add("com.ss.android.lark.integrator.im.leanmode.LeanModeModuleProvider$LeanModeModuleDependency");
        hashMap.put("com.ss.android.lark.leanmode.dependency.ILeanModeModuleDependency", hashSet166);
        Set<String> hashSet167 = new HashSet<>();
        hashSet167.add("com.ss.android.lark.integrator.im.message.MessageCardProvider$MessageCardModuleDependency");
        hashMap.put("com.ss.android.lark.message.card.dependency.IMessageCardModuleDependency", hashSet167);
        Set<String> hashSet168 = new HashSet<>();
        hashSet168.add("com.ss.android.lark.ug.thirdshare.dependency.ThirdShareDependencyImpl");
        hashMap.put("com.ss.android.lark.thirdshare.lark.export.api.ThirdShareDepApi", hashSet168);
        Set<String> hashSet169 = new HashSet<>();
        hashSet169.add("com.ss.android.lark.ug.thirdshare.dependency.LarkShareContainerDepApiImpl");
        hashMap.put("com.ss.android.lark.thirdshare.container.api.LarkShareContainerDepApi", hashSet169);
        Set<String> hashSet170 = new HashSet<>();
        hashSet170.add("com.ss.android.lark.integrator.ccm.dependency.DriveSDKDependencyImpl");
        hashMap.put("com.bytedance.ee.bear.drive.sdk.service.IDriveSDKDependency", hashSet170);
        Set<String> hashSet171 = new HashSet<>();
        hashSet171.add("com.ss.android.lark.integrator.openplatform.OpenPlatformApiImpl");
        hashSet171.add("com.ss.android.lark.openplatform_api.OpenPlatformApiMock");
        hashMap.put("com.ss.android.lark.openplatform_api.IOpenPlatformApi", hashSet171);
        Set<String> hashSet172 = new HashSet<>();
        hashSet172.add("com.ss.android.lark.integrator.ccm.dependency.di.AccountDependencyImpl");
        hashMap.put("com.bytedance.ee.bear.lark.dependency.IAccountDependency", hashSet172);
        Set<String> hashSet173 = new HashSet<>();
        hashSet173.add("com.ss.android.lark.integrator.openplatform.OpenPlatformDependencyImpl");
        hashMap.put("com.ss.android.lark.openplatform.dependency.api.IOpenPlatformDependency", hashSet173);
        Set<String> hashSet174 = new HashSet<>();
        hashSet174.add("com.ss.android.lark.integrator.openplatform.OpenPlatformModuleProvider$OpenPlatformModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.openplatform.dependency.OpenPlatformModuleDependency", hashSet174);
        Set<String> hashSet175 = new HashSet<>();
        hashSet175.add("com.ss.android.lark.ug.invitation.InvitationModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.inv.export.dependency.IInvitationModuleDependency", hashSet175);
        Set<String> hashSet176 = new HashSet<>();
        hashSet176.add("com.ss.android.lark.integrator.openplatform.UniversalCardClientMessageImpl");
        hashMap.put("com.ss.android.lark.openplatform.api.IUniversalCardClientMessageApi", hashSet176);
        Set<String> hashSet177 = new HashSet<>();
        hashSet177.add("com.ss.android.lark.integrator.ccm.dependency.di.ClaymoreAppLogImpl");
        hashMap.put("com.bytedance.ee.bear.contract.applog.AppLogDependency", hashSet177);
        Set<String> hashSet178 = new HashSet<>();
        hashSet178.add("com.ss.android.lark.security.integrator.export.SecurityComplianceInternalApiImpl");
        hashSet178.add("com.ss.android.lark.security.compliance.api.subapimock.SecurityComplianceInternalApiMock");
        hashMap.put("com.ss.android.lark.security.compliance.api.subapi.ISecurityComplianceInternalApi", hashSet178);
        Set<String> hashSet179 = new HashSet<>();
        hashSet179.add("com.ss.android.lark.core.tab.SafeModeDependencyProvider");
        hashMap.put("com.norriren.component.safemode.v2.ISafeModeV2Dependency", hashSet179);
        Set<String> hashSet180 = new HashSet<>();
        hashSet180.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModule");
        // ISecurityComplianceApi lists SecurityComplianceModule together with a default mock.
        // SecurityComplianceModule also appears, through a nested class, in the app-link handler
        // set below. Those are different strings, so each entry is maintained separately.
        hashSet180.add("com.ss.android.lark.security.compliance.api.DefaultSecurityComplianceApiMock");
        hashMap.put("com.ss.android.lark.security.compliance.api.ISecurityComplianceApi", hashSet180);
        Set<String> hashSet181 = new HashSet<>();
        hashSet181.add("com.ss.android.lark.security.integrator.infra.ScsInfraDependency");
        hashMap.put("com.ss.android.lark.security.compliance.infra.dependency.IScsInfraDependency", hashSet181);
        Set<String> hashSet182 = new HashSet<>();
        hashSet182.add("com.ss.android.lark.core.tab.TabModuleDependency");
        hashMap.put("com.ss.android.lark.maintab.dependency.ITabModuleDependency", hashSet182);
        Set<String> hashSet183 = new HashSet<>();
        hashSet183.add("com.ss.android.lark.platform.stepcount.StepCountModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.stepcount.dependency.IStepCountModuleDependency", hashSet183);
        Set<String> hashSet184 = new HashSet<>();
        hashSet184.add("com.ss.android.lark.security.integrator.privacymonitor.PrivacyMonitorDependency");
        hashMap.put("com.ss.android.lark.scs.monitor.dependency.IPrivacyMonitorDependency", hashSet184);
        Set<String> hashSet185 = new HashSet<>();
        hashSet185.add("com.ss.android.lark.integrator.im.money.BulletModuleProvider$BulletDependencyImpl");
        hashMap.put("com.bytedance.lark.lynxlib.bullet.BulletDependency", hashSet185);
        Set<String> hashSet186 = new HashSet<>();
        hashSet186.add("com.ss.android.lark.integrator.im.money.MoneyModuleProvider$MoneyModuleDependency");
        hashMap.put("com.ss.android.lark.money_export.IMoneyModuleDependency", hashSet186);
        Set<String> hashSet187 = new HashSet<>();
        hashSet187.add("com.ss.android.lark.platform.browser.BrowserModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.browser.dependency.IBrowserModuleDependency", hashSet187);
        Set<String> hashSet188 = new HashSet<>();
        hashSet188.add("com.ss.android.lark.integrator.im.phone.PhoneModuleProvider$PhoneModuleDependencyImpl");
        hashMap.put("com.ss.android.lark.phone.dependency.IPhoneModuleDependency", hashSet188);
        Set<String> hashSet189 = new HashSet<>();
        hashSet189.add("com.ss.android.lark.integrator.ccm.dependency.di.PreloadDependencyImpl");
        hashMap.put("com.bytedance.ee.bear.lark.dependency.IPreloadDependency", hashSet189);
        Set<String> hashSet190 = new HashSet<>();
        hashSet190.add("com.ss.android.lark.integrator.universalcard.UniversalCardDependencyImpl");
        hashMap.put("com.norriren.component.card.dependency.UniversalCardModuleDependency", hashSet190);
        Set<String> hashSet191 = new HashSet<>();
        hashSet191.add("com.ss.android.lark.platform.browser.LarkWebViewDependencyImpl");
        hashMap.put("com.bytedance.ee.larkwebview.dependency.ILarkWebViewDependency", hashSet191);
        Set<String> hashSet192 = new HashSet<>();
        hashSet192.add("com.ss.android.lark.platform.browser.WebContainerDependencyImpl");
        hashMap.put("com.ss.android.lark.browser.interfaces.IWebContainerDependency", hashSet192);
        Set<String> hashSet193 = new HashSet<>();
        hashSet193.add("com.ss.android.lark.platform.larksetting.LarkSettingModuleProvider$LarkSettingModuleDependency");
        hashMap.put("com.ss.android.lark.larkconfig.larksetting.dependency.ILarkSettingDependency", hashSet193);
        Set<String> hashSet194 = new HashSet<>();
        hashSet194.add("com.ss.android.lark.platform.larksettingexport.ILarkSettingExportDependencyImpl");
        hashMap.put("com.ss.android.lark.larkconfig.export.dependency.ILarkSettingExportDependency", hashSet194);
        Set<String> hashSet195 = new HashSet<>();
        hashSet195.add("com.ss.android.lark.integrator.im.urlpreview.impl.UrlPreviewApiImpl");
        hashMap.put("com.ss.android.lark.export.api.UrlPreviewApi", hashSet195);
        Set<String> hashSet196 = new HashSet<>();
        // This PassportDependencyImpl is a different class from the one with the same simple name
        // registered for the notification module's IPassportDependency key. Their packages differ,
        // and so do the keys they serve.
        hashSet196.add("com.ss.android.lark.integrator.ccm.dependency.spi.PassportDependencyImpl");
        hashMap.put("com.bytedance.ee.bear.account.IAccountModuleDependency", hashSet196);
        Set<String> hashSet197 = new HashSet<>();
        hashSet197.add("com.ss.android.lark.platform.qrcode.QRCodeModuleProvider$QRCodeModuleDependency");
        hashMap.put("com.ss.android.lark.qrcode.dependency.IQRCodeModuleDependency", hashSet197);
        Set<String> hashSet198 = new HashSet<>();
        hashSet198.add("com.ss.android.lark.integrator.moments.MomentsDependency");
        hashMap.put("com.ss.android.lark.moments.dependency.IMomentsDependency", hashSet198);
        Set<String> hashSet199 = new HashSet<>();
        hashSet199.add("com.ss.android.lark.vcintegrator.VCApiImpl");
        hashSet199.add("com.ss.android.lark.vc.api.VCApiMock");
        hashMap.put("com.ss.android.lark.vc.api.IVCApi", hashSet199);
        Set<String> hashSet200 = new HashSet<>();
        hashSet200.add("com.ss.android.lark.vcintegrator.VCDependency");
        hashMap.put("com.ss.android.vc.dependency.IVideoChatDependency", hashSet200);
        Set<String> hashSet201 = new HashSet<>();
        hashSet201.add("com.ss.android.vc.meeting.module.receiver.manufacturethermal.ManufactureSdkDependency");
        hashMap.put("com.ss.android.vc.dependency.IManufactureSdkDependency", hashSet201);
        Set<String> hashSet202 = new HashSet<>();
        hashSet202.add("com.ss.android.lark.setting.SettingApiImpl");
        hashMap.put("com.ss.android.lark.setting.api.ISettingApi", hashSet202);
        Set<String> hashSet203 = new HashSet<>();
        hashSet203.add("com.ss.android.lark.passport.KaServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IKaService", hashSet203);
        Set<String> hashSet204 = new HashSet<>();
        // Thirteen JS API handler classes are registered under the IGlobalInjectApiHandler key.
        // Because HashSet removes duplicates, listing one of them twice would still leave thirteen
        // entries, and a consumer would not see the repeat.
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.report.ReportApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.report.CreateTraceIdApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.WebViewStatusApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.UploadAttachmentApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.PreviewAttachmentApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.OpenLocationApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.JSConfigurationApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.FormReverseLocationApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.FormGetLocationApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.DeleteAttachmentApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.ChooseLocationApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.ChooseAttachmentApi");
        hashSet204.add("com.bytedance.ee.bear.bitable.jsapi.CheckAttachmentApi");
        hashMap.put("com.ss.android.lark.openapi.move.globalInject.IGlobalInjectApiHandler", hashSet204);
        Set<String> hashSet205 = new HashSet<>();
        hashSet205.add("com.ss.lark.android.passport.biz.compat.tenant.TenantManageServiceCompat");
        hashMap.put("com.ss.android.lark.passport.infra.service.ITenantManageServiceCompat", hashSet205);
        Set<String> hashSet206 = new HashSet<>();
        hashSet206.add("com.ss.lark.android.passport.biz.service.impl.ShareLogServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IShareLogService", hashSet206);
        Set<String> hashSet207 = new HashSet<>();
        hashSet207.add("com.ss.lark.android.passport.biz.service.impl.SSOSDKAuthService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.ISSOSDKAuthService", hashSet207);
        Set<String> hashSet208 = new HashSet<>();
        hashSet208.add("com.ss.lark.android.passport.biz.service.impl.QRLoginService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.IQRLoginService", hashSet208);
        Set<String> hashSet209 = new HashSet<>();
        hashSet209.add("com.ss.lark.android.passport.biz.service.impl.MakeUserOnlineServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IMakeUserOnlineService", hashSet209);
        Set<String> hashSet210 = new HashSet<>();
        hashSet210.add("com.ss.lark.android.passport.biz.service.impl.MakeUserOfflineServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.IMakeUserOfflineService", hashSet210);
        Set<String> hashSet211 = new HashSet<>();
        hashSet211.add("com.ss.lark.android.passport.biz.service.impl.LogoutUserService");
        hashMap.put("com.ss.android.lark.passport.infra.service.ILogoutUserService", hashSet211);
        Set<String> hashSet212 = new HashSet<>();
        hashSet212.add("com.ss.lark.android.passport.biz.container.OriginTaskMonitorImpl");
        hashMap.put("com.ss.android.lark.passportc.task.monitor.IOriginTaskMonitor", hashSet212);
        Set<String> hashSet213 = new HashSet<>();
        hashSet213.add("com.ss.lark.android.passport.biz.service.impl.LogoutAllEraserService");
        hashMap.put("com.ss.android.lark.passport.infra.service.ILogoutAllEraserService", hashSet213);
        Set<String> hashSet214 = new HashSet<>();
        hashSet214.add("com.ss.lark.android.passport.biz.service.impl.LoginInitService");
        hashMap.put("com.ss.android.lark.passport.infra.service.ILoginInitService", hashSet214);
        Set<String> hashSet215 = new HashSet<>();
        hashSet215.add("com.ss.lark.android.passport.biz.service.impl.CrossEnvServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.ICrossEnvService", hashSet215);
        Set<String> hashSet216 = new HashSet<>();
        hashSet216.add("com.ss.lark.android.passport.biz.service.impl.CallOpAbilityServiceImpl");
        hashMap.put("com.ss.android.lark.passport.infra.service.ICallOPAbilityService", hashSet216);
        Set<String> hashSet217 = new HashSet<>();
        hashSet217.add("com.ss.android.vc.integrator.VcNetWorkDependencyImpl");
        hashMap.put("com.ss.android.vc.dependency.IVcNetWorkDependency", hashSet217);
        Set<String> hashSet218 = new HashSet<>();
        hashSet218.add("com.ss.android.lark.gadget.engine.worker.falcon.runtime.LoaderReportServiceImpl");
        hashMap.put("com.bytedance.ee.falcon.loader.ILoaderReportService", hashSet218);
        Set<String> hashSet219 = new HashSet<>();
        hashSet219.add("com.ss.android.lark.gadget.engine.worker.falcon.snapshot.SnapshotCleanTask");
        hashMap.put("com.ss.android.lark.openplatform.common.file.task.IOPAppCleanTask", hashSet219);
        Set<String> hashSet220 = new HashSet<>();
        // Another LoaderReportServiceImpl is registered here under a different
        // ILoaderReportService key from the one just above. Both the implementation strings and
        // the key strings differ by package, so the two entries are independent.
        hashSet220.add("com.ss.android.lark.gadget.engine.worker.vmsdk.runtime.LoaderReportServiceImpl");
        hashMap.put("com.bytedance.ee.vmsdk.loader.ILoaderReportService", hashSet220);
        Set<String> hashSet221 = new HashSet<>();
        hashSet221.add("com.ss.android.lark.gadget.lifecycle.disasterrecover.framework.DRApiImpl");
        hashMap.put("com.ss.android.lark.openplatform.provider.gadget.IGadgetDRApi", hashSet221);
        Set<String> hashSet222 = new HashSet<>();
        hashSet222.add("com.ss.lark.android.passport.biz.feature.switchuser.SwitchUserService");
        hashMap.put("com.ss.android.lark.passport.infra.service.ISwitchUserService", hashSet222);
        Set<String> hashSet223 = new HashSet<>();
        hashSet223.add("com.ss.lark.android.passport.biz.feature.sso.LoginSourceService");
        hashMap.put("com.ss.android.lark.passport.signinsdk_api.interfaces.ILoginSourceService", hashSet223);
        Set<String> hashSet224 = new HashSet<>();
        hashSet224.add("com.bytedance.ee.bear.bitable.common.statistic.inner.ClaymoreStatisticServiceImpl");
        hashMap.put("com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer", hashSet224);
        Set<String> hashSet225 = new HashSet<>();
        hashSet225.add("com.ss.lark.android.passport.biz.feature.session.SessionInvalidService");
        hashMap.put("com.ss.android.lark.passport.infra.service.ISessionInvalidService", hashSet225);
        Set<String> hashSet226 = new HashSet<>();
        hashSet226.add("com.ss.android.lark.profile.impl.ProfileApiImpl");
        hashMap.put("com.ss.android.lark.profile_api.IProfileApi", hashSet226);
        Set<String> hashSet227 = new HashSet<>();
        hashSet227.add("com.ss.android.vc.module.tab.event.VCOngoingEventProvider");
        hashMap.put("com.ss.android.lark.feed.export.event.EventProvider", hashSet227);
        Set<String> hashSet228 = new HashSet<>();
        hashSet228.add("com.ss.android.lark.gadget.service.GadgetApiImpl");
        hashMap.put("com.ss.android.lark.openplatform.provider.gadget.IGadgetApi", hashSet228);
        Set<String> hashSet229 = new HashSet<>();
        // Seventeen experiment extensions are registered for ABTestExperimentExtension. Two of
        // them share the simple name LaunchExperimentExtension but live in different packages, so
        // both survive in the set. One entry, LittleAppModule$LittleAppExperimentExtension, is a
        // nested class.
        hashSet229.add("com.ss.android.lark.abtest.feature.launch.LaunchExperimentExtension");
        hashSet229.add("com.ss.android.vc.abtest.VideoChatExperimentExtension");
        hashSet229.add("com.ss.android.lark.videosend.abtest.RawABTestExperimentExtension");
        hashSet229.add("com.ss.android.lark.todo.impl.abtest.TodoExperimentExtension");
        hashSet229.add("com.ss.android.lark.image.abtest.HeifAvatarExperimentExtension");
        hashSet229.add("com.ss.android.lark.ug.onboarding.abtest.GuideExperimentExtension");
        hashSet229.add("com.ss.android.lark.invitation.v2.abtest.InviteExperimentExtension");
        hashSet229.add("com.ss.android.lark.aot.AotExperimentExtension");
        hashSet229.add("com.ss.android.lark.integrator.ccm.config.abtest.DocsExperimentExtension");
        hashSet229.add("com.ss.android.lark.rustinfrabridge.abtest.RustExperimentExtension");
        hashSet229.add("com.ss.android.lark.abtest.ChatExperimentExtension");
        hashSet229.add("com.ss.android.lark.app.abtest.LaunchExperimentExtension");
        hashSet229.add("com.ss.android.lark.gadget.service.LittleAppModule$LittleAppExperimentExtension");
        hashSet229.add("com.ss.android.lark.wschannel.abtest.WschannelExperimentExtension");
        hashSet229.add("com.ss.android.lark.monitor.abtest.LowDeviceExperimentExtension");
        hashSet229.add("com.ss.android.lark.feed.app.experiment.FeedExperimentExtension");
        hashSet229.add("com.ss.android.lark.inno.abtest.VcInnoExperimentExtension");
        hashMap.put("com.ss.android.lark.abtest.api.ABTestExperimentExtension", hashSet229);
        Set<String> hashSet230 = new HashSet<>();
        // Fourteen tab page configs share one key. The set carries no order, so the sequence of
        // these lines says nothing about the order in which a consumer sees the tabs.
        hashSet230.add("com.ss.android.lark.integrator.tab.VcTabPageConfig");
        hashSet230.add("com.ss.android.lark.feed.app.tab.FeedTabPageConfig");
        hashSet230.add("com.ss.android.lark.mail.impl.lark.tab.MailTabPageConfig");
        hashSet230.add("com.ss.android.lark.todo.tab.TodoTabPageConfig");
        hashSet230.add("com.ss.android.lark.calendar.impl.wrapper.tabspec.CalendarTabPageConfig");
        hashSet230.add("com.ss.android.lark.gadget.container.tab.tabgadget.GadgetTabPageConfig");
        hashSet230.add("com.ss.android.lark.contact.impl.contacts_home.tab.ContactTabPageConfig");
        hashSet230.add("com.ss.android.lark.mm.module.tab2.MmTabPageConfig");
        hashSet230.add("com.ss.android.lark.integrator.ccm.config.tab.BitableTabPageConfig");
        hashSet230.add("com.bytedance.ee.webapp.mainTab.v2.WebAppTabPageConfig");
        hashSet230.add("com.ss.android.lark.moments.impl.mainview.tab.MomentsTabPageConfig");
        hashSet230.add("com.ss.android.lark.integrator.ccm.config.tab.WikiTagPageConfig");
        hashSet230.add("com.ss.android.lark.integrator.ccm.config.tab.DocTagPageConfig");
        hashSet230.add("com.ss.android.lark.appcenter.wrapper.impl.tab.AppCenterTabPageConfig");
        // The tab data loads its pages as TabItem (TabDataManager2.injectTabPageConfigs).
        hashMap.put("com.ss.android.lark.maintab.export.TabItem", hashSet230);
        Set<String> hashSet231 = new HashSet<>();
        // Twenty-seven app-link handler extensions are registered under one key, and 19 of them
        // are nested classes written with a dollar sign. Each string names the nested class
        // itself, not its outer module or provider.
        hashSet231.add("com.ss.android.lark.profile.service.ProfileLauncherService$ProfileAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.platform.qrcode.QRCodeModuleProvider$QRCodeAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.extension.container.launcher.NativeAppAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.openplatform.OpenPlatformApiImpl$OpenPlatformAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.core.mine.MineModuleProvider$MineAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.meego.wrapper.applink.MeegoAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.invitation.v2.InvitationModule$InvitationAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.passport.PassportAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.todo.TodoApiImpl$TodoAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.mail.MailAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.vcintegrator.VideoChatAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.moments.impl.applink.MomentsAppLinkHandler$MomentsAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.chat.chatwindow.chat.v2.plugin.RedPacketPlugin$SendRedPacketAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.ai.ai.AIModuleProvider$AiAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.chatsetting.ChatSettingModule$ChatSettingAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.im.money.applink.PluginAppLinkHandler$PayAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.calendar.CalendarModuleWrapper$CalendarAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.helpdesk.HelpdeskModule$HelpDeskAppLinkHandlerExtension");
        // Two different outer classes each contain a nested class named
        // SecurityComplianceAppLinkHandlerExtension. Both are listed, and they stay distinct
        // because the outer name before the dollar sign differs.
        hashSet231.add("com.ss.android.lark.security.integrator.export.SecurityComplianceGlobalAPI$SecurityComplianceAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.security.integrator.export.SecurityComplianceModule$SecurityComplianceAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.integrator.ccm.CCMAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.core.contact.ContactModuleProvider$ContactAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.search.search.SearchModuleProvider$SearchAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.ChatModule$ChatModuleAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.widget.photopicker.applink.PhotoPickerAppLinkHandlers$PhotoPickerAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.team.applink.TeamModuleAppLinkHandlerExtension");
        hashSet231.add("com.ss.android.lark.setting.applink.SettingAppLinkHandlerExtension");
        hashMap.put("com.ss.android.lark.applink.api.IAppLinkHandlerExtension", hashSet231);
        Set<String> hashSet232 = new HashSet<>();
        hashSet232.add("com.ss.android.lark.browser.handler.SchemaListConfigHandler$SchemaListConfigHandlerFactory");
        // Thirty-nine setting handler factories are registered for IAppSettingPlugin. Each string
        // ends with the nested factory class, so the class registered is the factory, not the
        // handler named by its outer class.
        hashSet232.add("com.ss.android.lark.framework.assembly.crashmonitor.DumpHeapSettingHandler$DumpHeapSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.platform.seal.SealCertificateConfigHandler$SealCertificateConfigHandlerFactory");
        hashSet232.add("com.obralix.lark.platform.component.dyres.DyResSettingHandler$DyResSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.core.contact.handler.ContactSettingHandler$ContactSettingHandlerFactory");
        hashSet232.add("com.bytedance.ee.webapp.debug.JsInspectorSettingHandler$JsInspectorSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.framework.assembly.ttwebview.settings.TTWebViewConfigHandler$TTWebViewConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.ka.expired.handler.KaExpiredHandler$KaExpiredHandlerFactory");
        hashSet232.add("com.ss.android.lark.threadwindow.handler.ThreadHeartbeatSettingHandler$ThreadHeartbeatSettingHandlerFactory");
        // This SafeModeConfigHandlerFactory and the one registered later under
        // SafeModeV2ConfigHandler are different classes. They share only the nested simple name,
        // and their outer classes and packages differ.
        hashSet232.add("com.norriren.component.safemode.v1.config.SafeModeConfigHandler$SafeModeConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.framework.assembly.diskmanage.DiskManageSettingHandler$DiskManageSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.statistics.handler.HitPointSettingHandler$HitPointSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.integrator.openplatform.handler.DynamicBundleSettingsHandler$DynamicBundleSettingsHandlerFactory");
        hashSet232.add("com.ss.android.lark.ug.thirdshare.handler.ThirdShareHandler$ThirdShareHandlerFactory");
        hashSet232.add("com.ss.android.lark.browser.handler.BizDomainAllowListConfigHandler$BizDomainAllowListConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.mine.impl.info.v2.AnotherNameConfigSettingHandler$AnotherNameConfigSettingHandlerFactory");
        hashSet232.add("com.bytedance.lark.webview.container.impl.settings.handler.BizApiBlacklistConfigHandler$BizApiBlacklistConfigHandlerFactory");
        // This name has two levels of nesting, each marked by a dollar sign: an outer handler
        // class, a nested Companion class, and the factory inside that. The full binary name has
        // to spell out every level.
        hashSet232.add("com.ss.android.lark.magic.settings.handler.UGMagicConfigEventFilterHandler$Companion$UGMagicConfigEventFilterHandlerFactory");
        hashSet232.add("com.ss.android.lark.framework.assembly.godzilla.CrashProfileSettingHandler$CrashProfileSettingHandlerFactory");
        hashSet232.add("com.bytedance.lark.webview.container.impl.settings.handler.WebErrorPageSettingsHandler$WebErrorPageSettingsHandlerFactory");
        hashSet232.add("com.ss.android.lark.integrator.openplatform.handler.HelpDeskSettingHandler$HelpDeskSettingHandlerFactory");
        hashSet232.add("com.bytedance.lark.webview.container.impl.settings.handler.FullscreenConfigHandler$FullscreenConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.chat.api.service.track.sample.handler.ReadSampleSettingHandler$ReadSampleSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.browser.biz.webapp.WebAppPreloadSettingsHandler$WebAppPreloadSettingsHandlerFactory");
        hashSet232.add("com.ss.android.lark.framework.assembly.ttwebview.settings.MixRenderSettingsHandler$MixRenderSettingsFactory");
        hashSet232.add("com.ss.android.lark.apihandler.basic.jsapi.settings.WebBlobConfigHandler$WebBlobConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.abtest.handler.AbTestHandler$AbTestHandlerFactory");
        hashSet232.add("com.bytedance.lark.webview.container.impl.settings.handler.PendingShowReStartDialogConfigHandler$PendingShowReStartDialogConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.scs.monitor.settings.RulerSettingsHandler$RulerSettingsHandlerFactory");
        hashSet232.add("com.norriren.component.webview.container.impl.SccCheckSettingsHandler$SccCheckSettingsHandlerFactory");
        hashSet232.add("com.ss.android.lark.featuregating.handler.FeatureGatingHandler$FeatureGatingHandlerFactory");
        hashSet232.add("com.ss.android.lark.inv.export.util.InvContactHelpCenterHandler$InvContactHelpCenterHandlerFactory");
        hashSet232.add("com.obralix.lark.platform.component.deviceperf.ByteBenchHandler$ByteBenchHandlerFactory");
        hashSet232.add("com.norriren.component.safemode.v2.config.SafeModeV2ConfigHandler$SafeModeConfigHandlerFactory");
        hashSet232.add("com.ss.android.lark.scs.monitor.settings.HeliosSettingsHandler$HeliosSettingsHandlerFactory");
        hashSet232.add("com.ss.android.lark.chat.api.service.track.sample.handler.ReactionSampleSettingHandler$ReactionSampleSettingHandlerFactory");
        hashSet232.add("com.ss.android.lark.monitor.setting.CPUExceptionHandler$CPUExceptionHandlerFactory");
        hashSet232.add("com.ss.android.lark.framework.assembly.diskmanage.DiskMonitorSettingHandler$DiskMonitorSettingHandlerFactory");
        hashSet232.add("com.bytedance.ee.bear.lark.biz.bitable.BitableHomePageConfigHandler$BitableBannerConfigFactory");
        hashSet232.add("com.ss.android.lark.rust.restrictor.handler.PushMonitorConfigHandler$PushMonitorConfigHandlerFactory");
        hashMap.put("com.ss.android.lark.larkconfig.export.plugin.IAppSettingPlugin", hashSet232);
        Set<String> hashSet233 = new HashSet<>();
        // Fifteen setting providers are registered. Two of them share the simple name
        // SettingPageProvider but come from different packages, so both are kept.
        hashSet233.add("com.ss.android.lark.upgrade.setting.UpgradeSettingProvider");
        hashSet233.add("com.ss.android.lark.mine.impl.setting.MineSettingPageProvider");
        hashSet233.add("com.ss.android.lark.integrator.calendar.dependency.CalendarSettingProvider");
        hashSet233.add("com.ss.android.lark.setting.page.function.SettingPageProvider");
        hashSet233.add("com.ss.android.lark.setting.SettingPageProvider");
        hashSet233.add("com.ss.android.lark.contact.impl.setting.ContactSettingProvider");
        hashSet233.add("com.ss.android.lark.integrator.mail.MailSettingPlugin");
        hashSet233.add("com.ss.android.lark.notification.setting.impl.component.NotificationSettingProvider");
        hashSet233.add("com.ss.android.lark.simple.setting.SimpleSettingProvider");
        hashSet233.add("com.ss.android.lark.feed.app.setting.FeedSettingProvider");
        hashSet233.add("com.ss.android.lark.ai.setting.AISettingProvider");
        hashSet233.add("com.ss.lark.android.passport.biz.feature.accountandsecurity.AccountAndSecurityProvider");
        hashSet233.add("com.ss.android.lark.moments.impl.setting.MomentsSettingProvider");
        hashSet233.add("com.ss.android.lark.integrator.todo.dependency.TodoSettingProvider");
        hashSet233.add("com.ss.android.lark.vcintegrator.VideoChatSettingProvider");
        hashMap.put("com.ss.android.lark.setting.export.v2.ISettingProvider", hashSet233);
        Set<String> hashSet234 = new HashSet<>();
        // Fifteen IM extensions from different modules are registered under ImExtension, and a
        // lookup returns all of them together.
        hashSet234.add("com.ss.android.lark.feed.openfeed.FeedImExtension");
        hashSet234.add("com.ss.android.lark.integrator.openplatform.im.OpenPlatformImExtension");
        hashSet234.add("com.ss.android.lark.integrator.calendar.im.CalendarImExtension");
        hashSet234.add("com.ss.android.lark.integrator.todo.im.TodoImExtension");
        hashSet234.add("com.ss.android.lark.core.im.CoreImExtension");
        hashSet234.add("com.ss.android.lark.integrator.ccm.im.CcmImExtension");
        hashSet234.add("com.ss.android.lark.integrator.meego.im.MeegoImExtension");
        hashSet234.add("com.ss.android.lark.integrator.helpdesk.im.HelpDeskImExtension");
        hashSet234.add("com.ss.android.lark.vote.message.VoteImExtension");
        hashSet234.add("com.ss.android.lark.integrator.im.VideoChatImExtension");
        hashSet234.add("com.ss.android.lark.integrator.im.ImSelfExtension");
        hashSet234.add("com.ss.android.lark.integrator.mail.im.MailImExtension");
        hashSet234.add("com.ss.android.lark.ug.invite.banner.UgImExtension");
        hashSet234.add("com.ss.android.lark.team.openteam.TeamImExtension");
        hashSet234.add("com.ss.android.lark.myai.MyAIImExtension");
        hashMap.put("com.ss.android.lark.biz.im.api.extension.ImExtension", hashSet234);
        Set<String> hashSet235 = new HashSet<>();
        // Eight offline push handlers are registered. This is a separate key from the offline
        // extra parser keys at the top, and the class lists differ, so adding a module to one list
        // does not add it to the other.
        hashSet235.add("com.ss.android.lark.integrator.calendar.plugin.CalendarOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.notification.push_diagnose.offlinepush.no_pass_through.DiagnoseOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.integrator.ccm.offlinepush.CCMOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.integrator.todo.plugin.TodoOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.subscription_news.no_pass_through.SubscriptionsNewsOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.notification.offlinepush.no_pass_through.ChatOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.notification.offlinepush.no_pass_through.ThreadOfflinePushHandler");
        hashSet235.add("com.ss.android.lark.integrator.mail.MailOfflinePushHandler");
        hashMap.put("com.ss.lark.android.module.offlinepush.IOfflinePushHandler", hashSet235);
        Set<String> hashSet236 = new HashSet<>();
        hashSet236.add("com.ss.android.lark.chatsetting.impl.group.avatar.GroupAvatarUpdatePlugin");
        hashSet236.add("com.ss.android.lark.profile.plugin.ProfileCoverUpdatePlugin");
        hashMap.put("com.ss.lark.android.avatar.plugin.IAvatarUpdatePlugin", hashSet236);
        Set<String> hashSet237 = new HashSet<>();
        hashSet237.add("com.ss.android.lark.integrator.im.extension.ImUrlPreviewExtension");
        hashSet237.add("com.ss.android.lark.url.card.extension.UrlCardPreviewExtension");
        hashMap.put("com.ss.android.lark.export.extension.UrlPreviewExtension", hashSet237);
        Set<String> hashSet238 = new HashSet<>();
        // Eighteen notification wrapper implementations share the
        // IOnlineNotificationWrapperExtension key. As with every set here, an added name takes
        // effect only for code that reads this key.
        hashSet238.add("com.ss.android.lark.mail.notification.online.MailOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.online.message.MessageOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.online.failed.FailedOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.ding.service.impl.notification.urgentack.UrgentAckOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.online.chatapply.ChatApplyOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.vc.lark.notification.ringing.VCRingOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.offline.OfflinePushNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.openplatform.openbusiness.notification.LittleAppOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.ding.service.impl.notification.urgent_failed.UrgentFailedOnlineNotificationWrapperImpl");
        hashSet238.add("com.bytedance.ee.bear.lark.notification.docfeed.DocFeedOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.integrator.calendar.dependency.notification.CalendarRemindOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.contact.impl.notification.ChatApplicationOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.online.reaction.ReactionOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.integrator.todo.dependency.notification.TodoRemindOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.notification.online.media.MediaUploadOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.vc.lark.notification.ringing.offline.VCOfflineRingNotificationWrapperImpl");
        hashSet238.add("com.ss.android.lark.ding.service.impl.notification.urgent.UrgentOnlineNotificationWrapperImpl");
        hashSet238.add("com.ss.android.vc.lark.notification.prompt.CalendarPromptOnlineNotificationWrapperImpl");
        hashMap.put("com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension", hashSet238);
        Set<String> hashSet239 = new HashSet<>();
        // Five message-parameter conversion handlers are registered for
        // IConvertMessageParamsHandler, in no particular order.
        hashSet239.add("com.ss.android.lark.forwardv3.forward.imageforward.ConvertImageMessageParamsHandler");
        hashSet239.add("com.ss.android.lark.chatsetting.impl.group.forward.ConvertGroupChatMessageParamsHandler");
        hashSet239.add("com.ss.android.lark.share.forward.ConvertCommonShareMessageParamsHandler");
        hashSet239.add("com.ss.android.lark.profile.func.shareprofile.forward.ConvertProfileMessageParamsHandler");
        hashSet239.add("com.ss.android.lark.forwardv3.forward.textforward.ConvertTextMessageParamsHandler");
        hashMap.put("com.ss.android.lark.forwardv3.configuration.IConvertMessageParamsHandler", hashSet239);
        Set<String> hashSet240 = new HashSet<>();
        hashSet240.add("com.ss.android.lark.integrator.ccm.core.image.DocImageModelLoaderExtension");
        hashMap.put("com.ss.android.lark.image.plugin.IImageModelLoaderExtension", hashSet240);
        Set<String> hashSet241 = new HashSet<>();
        // Both fast domain cache plugins are nested classes inside initializer classes. Each
        // string names the nested plugin, so the outer initializers are not registered for this
        // key.
        hashSet241.add("com.ss.android.lark.framework.assembly.applog.AppLogInitor$ApplogHostFastCachePlugin");
        hashSet241.add("com.ss.android.lark.framework.assembly.crashmonitor.InitCrashMonitorTask$NpthHostFastCachePlugin");
        hashMap.put("com.ss.android.lark.dynamicconfig.interfaces.IFastDomainCachePlugin", hashSet241);
        Set<String> hashSet242 = new HashSet<>();
        // Six plus-menu providers are registered. Two of them share the simple name
        // PlusMenuProvider and another two share FeedPlusMenuProvider, and each pair differs only
        // by package. Deleting the wrong line by simple name alone would drop the other module's
        // provider.
        hashSet242.add("com.ss.android.vc.meeting.module.menu.PlusMenuProvider");
        hashSet242.add("com.ss.android.lark.invite_new_tenant.menu.FeedPlusMenuProvider");
        hashSet242.add("com.ss.android.lark.integrator.ccm.config.menu.PlusMenuProvider");
        hashSet242.add("com.ss.android.lark.qrcode.menu.QRCodeFeedPlusMenuProvider");
        hashSet242.add("com.ss.android.lark.invitation.v2.menu.InvitePlusMenuProvider");
        hashSet242.add("com.ss.android.lark.create.groupchat.impl.menu.FeedPlusMenuProvider");
        hashMap.put("com.ss.android.lark.feed.export.IFeedPlusMenuProvider", hashSet242);
        Set<String> hashSet243 = new HashSet<>();
        // Ten sync key providers are registered, and nine of them are nested classes inside module
        // classes. NotificationSyncKeyProvider is the only top-level class in this set.
        hashSet243.add("com.ss.android.lark.calendar.CalendarModule$CalendarGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.appcenter.wrapper.AppCenterModule$AppCenterGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.ai.AIModule$AIGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.mine.MineModule$MineGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.feed.FeedModule$FeedGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.vc.VideoChatModule$VideoChatGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.main.MainModule$MainGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.notification.common.NotificationSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.ChatModule$ChatGuideSyncKeyProvider");
        hashSet243.add("com.ss.android.lark.create.groupchat.CreateGroupChatModule$CreateGroupChatGuideSyncKeyProvider");
        hashMap.put("com.ss.android.lark.guide.export.SyncKeyProvider", hashSet243);
        Set<String> hashSet244 = new HashSet<>();
        // Six names are registered for IBatteryHandler: four process strategies, an all-process
        // handler and a launch strategy from the disk management package.
        hashSet244.add("com.ss.android.lark.framework.assembly.diskmanage.plugin.TaskLaunchStrategy");
        hashSet244.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MeegoProcessBatteryStrategy");
        hashSet244.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MiniAppProcessBatteryStrategy");
        hashSet244.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.WschannelProcessBatteryStrategy");
        hashSet244.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.AllProcessBatteryHandler");
        hashSet244.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MainProcessBatteryStrategy");
        hashMap.put("com.ss.android.lark.batterymonitor.stragety.IBatteryHandler", hashSet244);
        Set<String> hashSet245 = new HashSet<>();
        // AbsBatteryStrategy lists the same four process strategies that also appear in the
        // IBatteryHandler set above. Because that is a separate HashSet, removing a name from one
        // set leaves it in the other. Both lists must be edited to drop a strategy entirely.
        hashSet245.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MeegoProcessBatteryStrategy");
        hashSet245.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MiniAppProcessBatteryStrategy");
        hashSet245.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.WschannelProcessBatteryStrategy");
        hashSet245.add("com.ss.android.lark.framework.assembly.batterymonitor.strategy.MainProcessBatteryStrategy");
        hashMap.put("com.ss.android.lark.batterymonitor.stragety.AbsBatteryStrategy", hashSet245);
        Set<String> hashSet246 = new HashSet<>();
        // Three calendar extensions from the calendar and integrator packages are registered
        // together under ICalendarExt.
        hashSet246.add("com.ss.android.lark.calendar.impl.ext.CalendarExtImpl");
        hashSet246.add("com.ss.android.lark.integrator.calendar.metingbutton.LarkVideoMeetingButtonExt");
        hashSet246.add("com.ss.android.lark.integrator.calendar.todayevent.VCTodayEventExt");
        hashMap.put("com.ss.android.lark.calendar.api.ext.ICalendarExt", hashSet246);
        Set<String> hashSet247 = new HashSet<>();
        hashSet247.add("com.ss.android.lark.filedetailplugin.local.impl.LocalOpenFilePluginModule");
        hashSet247.add("com.ss.android.lark.filedetail.drive.impl.DriveOpenFilePluginModule");
        hashMap.put("com.ss.android.lark.filedetail.container.IFileDetailInnerPlugin", hashSet247);
        Set<String> hashSet248 = new HashSet<>();
        hashSet248.add("com.ss.android.lark.mentionassembly.MentionDataProvider");
        hashMap.put("com.ss.android.lark.mention.dependency.IMentionDataProvider", hashSet248);
        Set<String> hashSet249 = new HashSet<>();
        // Two setting requesters are registered. Like every other multi-name entry, they come back
        // as one unordered set.
        hashSet249.add("com.ss.android.lark.setting.page.function.internal.CommonSettingsRequester");
        hashSet249.add("com.ss.android.lark.leanmode.setting.LeanModeSettingRequester");
        hashMap.put("com.ss.android.lark.setting.export.internal.IInnerSettingRequester", hashSet249);
        Set<String> hashSet250 = new HashSet<>();
        hashSet250.add("com.ss.android.lark.feed.app.setting.language.FeedLanguageChangePlugin");
        hashSet250.add("com.ss.android.lark.setting.language.ChatLanguageChangePlugin");
        hashMap.put("com.ss.android.lark.setting.export.cache.ISettingLanguageChange", hashSet250);
        Set<String> hashSet251 = new HashSet<>();
        hashSet251.add("com.ss.android.lark.forwardv2_assemble.ForwardPreparePlugin");
        hashMap.put("com.ss.android.lark.forwardv2.dependency.IForwardLifecyclePlugin", hashSet251);
        Set<String> hashSet252 = new HashSet<>();
        hashSet252.add("com.ss.android.lark.core.applink.AppLinkExecutor");
        hashMap.put("com.ss.android.lark.core.applink.IAppLinkApi", hashSet252);
        Set<String> hashSet253 = new HashSet<>();
        hashSet253.add("com.ss.android.lark.chat.chatpreview.ChatPreviewPlugin");
        hashMap.put("com.ss.android.lark.chat.api.chatpreview.IChatPreviewPlugin", hashSet253);
        Set<String> hashSet254 = new HashSet<>();
        hashSet254.add("com.ss.android.lark.notification.setting.applink.NotificationSettingAppLinkPlugin");
        hashSet254.add("com.ss.android.lark.upgrade.setting.applink.UpgradeSettingAppLinkPlugin");
        hashMap.put("com.ss.android.lark.setting.export.applink.ISettingAppLink", hashSet254);
        Set<String> hashSet255 = new HashSet<>();
        hashSet255.add("com.ss.android.lark.integrator.openplatform.plugin.AvatarDecorationPluginImpl");
        hashMap.put("com.ss.lark.android.avatar.plugin.IAvatarDecorationPlugin", hashSet255);
        Set<String> hashSet256 = new HashSet<>();
        // Two gallery action interceptors are registered. The set gives no order, so nothing here
        // decides which interceptor a consumer runs first.
        hashSet256.add("com.ss.android.lark.chat.dlp.MessageRestrictedGalleryInterceptor");
        hashSet256.add("com.ss.android.lark.chat.dlp.FileDetectionGalleryInterceptor");
        hashMap.put("com.ss.android.lark.widget.photo.preview.intercept.ActionClickInterceptor", hashSet256);
        Set<String> hashSet257 = new HashSet<>();
        hashSet257.add("com.ss.lark.android.passport.biz.openapp.PassportAppExtension");
        hashMap.put("com.ss.android.lark.extension_api.INativeAppExtension", hashSet257);
        Set<String> hashSet258 = new HashSet<>();
        hashSet258.add("com.ss.android.lark.applog.AppLogProxyImpl");
        // AppLogProxyImpl, registered here for IStatisticsApi, is a different class from
        // AppLogProxyImplToB, registered for IAppLogProxy at the top of the table. The names
        // differ only by a suffix and a package segment.
        hashMap.put("com.ss.android.lark.ka.statistics.api.IStatisticsApi", hashSet258);
        Set<String> hashSet259 = new HashSet<>();
        hashSet259.add("com.ss.android.lark.extension.impl.gateway.KaApiGatewayImpl");
        hashMap.put("com.ss.android.lark.extension_interfaces.IApiGateway", hashSet259);
        Set<String> hashSet260 = new HashSet<>();
        hashSet260.add("com.ss.android.lark.mentionassembly.MentionReporter");
        hashMap.put("com.ss.android.lark.mention.dependency.reporter.IMentionReporter", hashSet260);
        Set<String> hashSet261 = new HashSet<>();
        // Only a no-op class is registered for this key. A consumer reading the set finds one name
        // and no other implementation to choose from.
        hashSet261.add("com.ss.android.lark.scs.monitor.offline.PrivacyMonitorOfflineNoop");
        hashMap.put("com.ss.android.lark.scs.monitor.offline.IPrivacyMonitorOfflineAPI", hashSet261);
        // The last three entries use descriptive local variable names instead of numbered ones.
        // Variable names have no effect on the result; only the key string and the added names
        // reach the map.
        Set<String> miscResourceRepository = new HashSet<>();
        miscResourceRepository.add("com.ss.android.lark.resource.service.impl.ResourceRepositoryApiImpl");
        hashMap.put("com.obralix.lark.platform.service.resourcerepository.api.ResourceRepositoryApi", miscResourceRepository);
        Set<String> chatPhotoPickerService = new HashSet<>();
        // The key is a nested interface, PhotoPickerServices$PhotoPickerService, so lookups must
        // use the dollar-sign form.
        chatPhotoPickerService.add("com.ss.android.lark.widget.photopicker.PhotoPickerServiceImpl");
        hashMap.put("com.ss.android.lark.widget.photopicker.PhotoPickerServices$PhotoPickerService", chatPhotoPickerService);
        Set<String> docsDocSdkApi = new HashSet<>();
        docsDocSdkApi.add("com.bytedance.ee.bear.lark.api.DocSdkApiImpl");
        hashMap.put("com.bytedance.ee.bear.lark.api.DocSdkApi", docsDocSdkApi);
        // The result is a plain HashMap. A get with an unregistered interface name returns null
        // rather than an empty set, so callers have to handle null. HashMap and HashSet are not
        // synchronized, but each call builds new ones, so concurrent calls never share a map
        // unless a caller passes one around.
        return hashMap;
    }

    static {
        // This runs once, when the class is initialized: on first use of the static method or the
        // redirect field, before that use proceeds. It does not repeat on later calls, and its
        // argument is passed through as given.
        Covode.recordClassIndex(62157);
    }
}
