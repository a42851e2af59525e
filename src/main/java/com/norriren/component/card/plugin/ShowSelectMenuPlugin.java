/*
 * Handles the "universalCardShowSelectMenu" plugin event from a card. It opens either a static
 * option panel or a person picker, then reports the user's choice back through the API callback.
 * The card's shared data is read from the Lynx container's biz extras before the work is handed to
 * ThreadUtils. From it the code resolves translated or original attachments, image keys for option
 * icons, and option-user keys mapped to user ids. Each confirmed selection sends a card click
 * statistic when card data is present. It then builds a response of text/value pairs and passes it
 * to UniversalCardPluginHelper.invokeCallback.
 */
package com.norriren.component.card.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.card.CardEnvironment;
import com.norriren.component.card.cardcontainer.CardShareData;
import com.norriren.component.card.plugin.model.UniversalCardShowSelectMenuPluginModel;
import com.norriren.component.card.plugin.select.SelectMultiStaticPanelHelper;
import com.norriren.component.card.plugin.select.SelectStaticPanelHelper;
import com.norriren.component.card.protocol.data.CardAttachment;
import com.norriren.component.card.protocol.data.action.CardActionDependencyData;
import com.norriren.component.card.protocol.data.options.OptionUser;
import com.norriren.component.card.statistics.CardStatisticsUtil;
import com.norriren.component.card.utils.CardImageUtils;
import com.norriren.framework.apiplugin.LKEvent;
import com.norriren.framework.apiplugin.callback.ApiCallback;
import com.norriren.framework.apiplugin.annotation.LKPluginFunction;
import com.norriren.framework.apiplugin.common.LKBaseResponseModel;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.chat.entity.chatter.ChatChatter;
import com.ss.android.lark.context.ContextWrapperHost;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext;
import com.ss.android.lark.lynxkit.container.ILynxContainerContext;
import com.ss.android.lark.monitor.collection.ListMonitor;
import com.ss.android.lark.openplatform.common.util.ThreadUtils;
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin;
import com.ss.android.lark.widget.richtext.Image;
import com.ss.android.lark.widget.richtext.RichTextElement;
import com.obralix.lark.component.logger.trace.LarkLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Holds no instance state of its own. Every value a flow needs is passed as a parameter or
 * captured by the lambdas and anonymous callbacks below.
 */
public class ShowSelectMenuPlugin extends OPPlugin {
    /**
     * Consulted first by each proxy call in the outer class. When PatchProxy.proxy reports
     * isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(54897);
    }

    /**
     * Yields null unless the bridge is a Lynx bridge whose container has a CardShareData under
     * "card_share_data". Callers must handle that null: the static panels only skip statistics,
     * while the person pickers log and stop.
     */
    private static CardShareData getUniversalCardShareData(LKEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 94669);
        if (result.isSupported) {
            return (CardShareData) result.result;
        }

        CardShareData cardShareData = null;
        // Any other bridge context type leaves the result null without looking at biz extras.
        if (event.getBridgeContext() instanceof ILynxBridgeContext) {
            ILynxContainerContext context = ((ILynxBridgeContext) event.getBridgeContext()).getContainerContext();
            // The instanceof test also rejects a value of another type stored under the same key,
            // so the cast below cannot fail.
            if (context != null && context.getBizExtra() != null && context.getBizExtra().get("card_share_data") != null
                    && context.getBizExtra().get("card_share_data") instanceof CardShareData) {
                cardShareData = (CardShareData) context.getBizExtra().get("card_share_data");
            }
        }
        return cardShareData;
    }

    /**
     * 添加元素前先将列表交给大集合检测
     */
    public static <E> boolean addToArrayList(ArrayList<E> target, E e) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, e}, null, changeQuickRedirect, true, 94667);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The list is passed to ListMonitor before the element is appended, so the check sees the
        // list as it was before this add.
        ListMonitor.checkList(target, null);

        // ArrayList.add always returns true, so the boolean result carries no information for an
        // ArrayList target.
        return target.add(e);
    }

    //从卡片json取出CardAttachment对象
    private static CardAttachment getJsonAttachment(boolean isTranslateElement, CardShareData cardShareData) {

        // The boolean flag travels in the proxy's argument array as a Byte, 1 for true and 0 for
        // false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isTranslateElement ? (byte) 1 : (byte) 0), cardShareData}, null, changeQuickRedirect, true, 94666);
        if (result.isSupported) {
            return (CardAttachment) result.result;
        }

        // The translated attachment is used only when both the flag is set and translate content
        // exists. For example, a translated element on a card with no translate content falls back
        // to the original card content. cardShareData and its card info must be non-null here.
        CardAttachment jsonAttachment = isTranslateElement && cardShareData.getCardInfo().getTranslateContent() != null ? cardShareData.getCardInfo().getTranslateContent().getAttachment() : cardShareData.getCardInfo().getCardContent().getAttachment();
        return jsonAttachment;
    }

    /**
     * Resolves an option's image key through the attachment's image map and CardImageUtils. It
     * returns null when the attachment has no image map or no image comes back.
     */
    private String getOptionItemIcon(CardShareData cardShareData, boolean isTranslateElement, String imgKey) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{cardShareData, new Byte(isTranslateElement ? (byte) 1 : (byte) 0), imgKey}, this, changeQuickRedirect, false, 94668);
        if (result.isSupported) {
            return (String) result.result;
        }

        CardAttachment attachment = ShowSelectMenuPlugin.getJsonAttachment(isTranslateElement, cardShareData);
        // A missing image map short-circuits to null before any lookup by imgKey.
        if (attachment.getImages() != null) {
            RichTextElement.ImageProperty imageProperty = attachment.getImages().get(imgKey);

            Image image = CardImageUtils.INSTANCE.getImage(imageProperty, 1);
            if (image != null) {
                return image.getKey();
            }
        }
        return null;
    }

    /**
     * 根据传入的 initialOptions 初始化已选值
     */
    private static void initSelectedValues(UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, CardShareData cardShareData, List<String> selectedChatIds) {

        // When the proxy handles the call, selectedChatIds is left untouched by this method.
        if (PatchProxy.proxy(new Object[]{requestModel, cardShareData, selectedChatIds}, null, changeQuickRedirect, true, 94673).isSupported) {
            return;
        }

        // A null or empty initialOptions leaves the list empty. Otherwise each entry is kept in
        // order, with duplicates. For example, with initialOptions ["a", "b"] and an option-user
        // map containing only "a" with user id "u1", the list becomes ["u1", "b"].
        if (requestModel.initialOptions != null && requestModel.initialOptions.size() > 0) {
            CardAttachment attachment = ShowSelectMenuPlugin.getJsonAttachment(requestModel.isTranslateElement, cardShareData);
            if (attachment.getOptionUsers() != null) {
                for (int i = 0; i < requestModel.initialOptions.size(); i++) {
                    OptionUser optionUser = attachment.getOptionUsers().get(requestModel.initialOptions.get(i));
                    if (optionUser != null) {
                        selectedChatIds.add(optionUser.getUserId());
                    } else {
                        selectedChatIds.add(requestModel.initialOptions.get(i));
                    }
                }
            } else {
                // Without an option-user map, the initial options are copied unchanged, in order.
                selectedChatIds.addAll(requestModel.initialOptions);
            }
        }
    }

    /**
     * Entry point for the card event. It must be registered with async = true because the reply
     * arrives later, from a panel or picker callback, not from this method's return.
     */
    @LKPluginFunction(async = true, eventName = "universalCardShowSelectMenu")
    public void showSelectMenu(LKEvent event, UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, ApiCallback<LKBaseResponseModel> callback) {

        if (PatchProxy.proxy(new Object[]{event, requestModel, callback}, this, changeQuickRedirect, false, 94664).isSupported) {
            return;
        }

        // The card data is resolved on the calling thread before the work moves to ThreadUtils.
        // The task then uses this captured value.
        CardShareData cardShareData = ShowSelectMenuPlugin.getUniversalCardShareData(event);
        // Dispatch happens inside the task. From here on, the request, event, callback and the
        // captured card data are the only inputs.
        ThreadUtils.execute(() -> {

            if (PatchProxy.proxy(new Object[]{requestModel, event, cardShareData, callback}, this, changeQuickRedirect, false, 94663).isSupported) {
                return;
            }

            // Static select types need a non-empty options list. Every other type is treated as a
            // person picker.
            if ("select_static".equals(requestModel.type) || "multi_select_static".equals(requestModel.type)) {
                // Empty options end the static flow after logging, with no call to the callback on
                // this path.
                if (CollectionUtils.isEmpty(requestModel.options)) {
                    LarkLogger.log("modules/biz/openplatform/universalcard/", "ShowSelectMenuPlugin", "58");
                    Log.w("ShowSelectMenuPlugin", "options is empty");
                    return;
                }

                if ("select_static".equals(requestModel.type)) {
                    showSelectStaticPanel(event, requestModel, cardShareData, callback);
                } else {
                    showMultiSelectStaticPanel(event, requestModel, cardShareData, callback);
                }
            } else {
                // For person pickers, an empty options list means picking from the current chat's
                // members, and a non-empty list means picking among those targets. isSingle is
                // true only for type "select_person". For example, "multi_select_person" with
                // options goes to showTargetMenu with isSingle false.
                if (CollectionUtils.isEmpty(requestModel.options)) {
                    showGroupMenu(event, "select_person".equals(requestModel.type), requestModel, cardShareData, callback);
                } else {
                    showTargetMenu(event, "select_person".equals(requestModel.type), requestModel, cardShareData, callback);
                }
            }

        });

    }

    /**
     * 初始化选项
     */
    private static void initOptions(UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, ArrayList<UniversalCardShowSelectMenuPluginModel.OptionsItemModel> options, CardShareData cardShareData, List<String> selectedValues) {

        // The options are mapped in the same way as initial values: option-user keys become user
        // ids, and other values pass through. Without an option-user map, the option values are
        // taken as they are.
        if (PatchProxy.proxy(new Object[]{requestModel, options, cardShareData, selectedValues}, null, changeQuickRedirect, true, 94670).isSupported) {
            return;
        }

        // The attachment comes from the same translate choice as the initial values, so options
        // and preselected values map through the same option-user table.
        CardAttachment attachment = ShowSelectMenuPlugin.getJsonAttachment(requestModel.isTranslateElement, cardShareData);
        if (attachment.getOptionUsers() != null) {
            for (int i = 0; i < options.size(); i++) {
                OptionUser optionUser = attachment.getOptionUsers().get(options.get(i).value);
                if (optionUser != null) {
                    selectedValues.add(optionUser.getUserId());
                } else {
                    selectedValues.add(options.get(i).value);
                }
            }
        } else {
            // This branch keeps the output in option order, with one entry per option, including
            // duplicates.
            for (int i = 0; i < options.size(); i++) {
                selectedValues.add(options.get(i).value);
            }
        }
    }

    /**
     * Shows the multi-select panel. The first lambda resolves option icons by image key, and the
     * second runs once the user confirms a set of items.
     */
    private void showMultiSelectStaticPanel(LKEvent event, UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, CardShareData cardShareData,
                                            ApiCallback<LKBaseResponseModel> apiCallback) {

        if (PatchProxy.proxy(new Object[]{event, requestModel, cardShareData, apiCallback}, this, changeQuickRedirect, false, 94672).isSupported) {
            return;
        }

        SelectMultiStaticPanelHelper.show(event, requestModel, key -> {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardShareData, requestModel, key}, this, changeQuickRedirect, false, 94665);
            if (result.isSupported) {
                return (String) result.result;
            }

            // Icons are resolved against the translated or original attachment, following the
            // request's isTranslateElement flag.
            return getOptionItemIcon(cardShareData, requestModel.isTranslateElement, key);
        }, items -> {

            // The confirmed items are answered as a list of text/value pairs, in the order the
            // panel delivers them.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardShareData, event, apiCallback, items}, null, changeQuickRedirect, true, 94671);
            if (result.isSupported) {
                return (Unit) result.result;
            }

            String cardId = "";
            if (cardShareData != null) {
                cardId = cardShareData.getCardInfo().getCardID();
            }
            // When card data is present, the click statistic is sent before the response is built, once per confirmation.
            if (cardShareData != null) {
                CardStatisticsUtil.sendCardClickEvent(cardShareData.getCardInfo().getVersion(), "interaction", "multi_select_static", cardShareData.getCardContext().getScene(), cardShareData.getCardInfo().getCardID(), "", "");
            }

            // A fresh list is assigned before the loop, so an empty confirmation still produces an
            // empty selectedValues list rather than null.
            UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel responseModel = new UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel();
            responseModel.selectedValues = new ArrayList<>();
            for (UniversalCardShowSelectMenuPluginModel.OptionsItemModel optionsItemModel : items) {
                UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel selectedValuesItemModel = new UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel();
                selectedValuesItemModel.text = optionsItemModel.text;
                selectedValuesItemModel.value = optionsItemModel.value;
                addToArrayList(responseModel.selectedValues, selectedValuesItemModel);
            }
            // The response goes back through UniversalCardPluginHelper on the same event and
            // callback that started the request.
            UniversalCardPluginHelper.INSTANCE.invokeCallback(event, responseModel, apiCallback);
            // The handler is a Kotlin function returning Unit, so null is returned as the
            // Java-side value.
            return null;
        });
    }

    /**
     * Single-choice counterpart of the multi-select panel. The confirm handler receives one item
     * and answers with a one-element list.
     */
    private void showSelectStaticPanel(LKEvent event, UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, CardShareData cardShareData, ApiCallback<LKBaseResponseModel> apiCallback) {

        if (PatchProxy.proxy(new Object[]{event, requestModel, cardShareData, apiCallback}, this, changeQuickRedirect, false, 94658).isSupported) {
            return;
        }

        // Uses the same icon resolution as the multi-select panel, keyed by the option's image
        // key.
        SelectStaticPanelHelper.show(event, requestModel, key -> {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardShareData, requestModel, key}, this, changeQuickRedirect, false, 94661);
            if (result.isSupported) {
                return (String) result.result;
            }

            return getOptionItemIcon(cardShareData, requestModel.isTranslateElement, key);
        }, item -> {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{cardShareData, event, apiCallback, item}, null, changeQuickRedirect, true, 94659);
            if (result.isSupported) {
                return (Unit) result.result;
            }

            String cardId = "";
            if (cardShareData != null) {
                cardId = cardShareData.getCardInfo().getCardID();
            }
            // Statistics are skipped when no card data was found, but the selection is still
            // returned below.
            if (cardShareData != null) {
                CardStatisticsUtil.sendCardClickEvent(cardShareData.getCardInfo().getVersion(), "interaction", "select_static", cardShareData.getCardContext().getScene(), cardShareData.getCardInfo().getCardID(), "", "");
            }

            UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel responseModel = new UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel();
            responseModel.selectedValues = new ArrayList<>();
            // Only the item's text and value are copied into the response entry.
            UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel selectedValuesItemModel = new UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel();
            selectedValuesItemModel.text = item.text;
            selectedValuesItemModel.value = item.value;
            addToArrayList(responseModel.selectedValues, selectedValuesItemModel);
            UniversalCardPluginHelper.INSTANCE.invokeCallback(event, responseModel, apiCallback);
            return null;
        });
    }

    /**
     * Opens a picker over the members of the current chat. The preselected users come from
     * initialOptions, and results go through handleCallBack.
     */
    private void showGroupMenu(LKEvent event, boolean isSingle, UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, CardShareData cardShareData, ApiCallback<LKBaseResponseModel> apiCallback) {

        if (PatchProxy.proxy(new Object[]{event, new Byte(isSingle ? (byte) 1 : (byte) 0), requestModel, cardShareData, apiCallback}, this, changeQuickRedirect, false, 94662).isSupported) {
            return;
        }

        // Card data is required here for the chat id, the option-user mapping and the statistics,
        // so a missing one ends the flow after logging.
        if (cardShareData == null) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "ShowSelectMenuPlugin", "209");
            Log.w("ShowSelectMenuPlugin", "card share data is null");
            return;
        }
        //卡片Id
        String cardId = cardShareData.getCardInfo().getCardID();

        ArrayList<String> selectedValues = new ArrayList<>();

        // Initial options are mapped to user ids where the attachment's option-user table knows
        // them.
        ShowSelectMenuPlugin.initSelectedValues(requestModel, cardShareData, selectedValues);

        CardActionDependencyData cardActionDependencyData = cardShareData.getCardContext().getCardActionDependencyData();

        // An empty or null current-chat id from the dependency data leaves sourceChatId as an
        // empty string.
        String sourceChatId = "";
        if (!TextUtils.isEmpty(cardActionDependencyData.getSelectPersonCurrentChatId())) {
            sourceChatId = cardActionDependencyData.getSelectPersonCurrentChatId();
        }
        // The activity is taken directly from the event context, or from the base context of a
        // ContextWrapperHost.
        Activity activity = null;
        if (event.getContext() instanceof Activity) {
            activity = (Activity) event.getContext();
        } else if (event.getContext() instanceof ContextWrapperHost && ((ContextWrapperHost) event.getContext()).getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextWrapperHost) event.getContext()).getBaseContext();
        }
        // A missing activity is only logged. The picker call below still runs with the value
        // resolved above.
        if (activity == null) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "ShowSelectMenuPlugin", "228");
            Log.w("ShowSelectMenuPlugin", "showTargetMenu Activity is null");
        }
        // isSingle is forwarded to the picker unchanged, and the selected values list is handed
        // over by reference.
        CardEnvironment.getInstance().pickGroupMember(activity, sourceChatId, selectedValues, isSingle, new IGetDataCallback<List<ChatChatter>>() {
            // Proxy hook for this anonymous callback's own methods, separate from the outer
            // class's field.
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(54899);
            }

            @Override
            public void onSuccess(List<ChatChatter> chatChatters) {

                if (PatchProxy.proxy(new Object[]{chatChatters}, this, changeQuickRedirect, false, 94656).isSupported) {
                    return;
                }

                // A successful pick is answered through the shared handleCallBack, using the
                // captured card id and card data.
                ShowSelectMenuPlugin.this.handleCallBack(event, cardId, isSingle, chatChatters, cardShareData, apiCallback);

            }

            @Override
            public void onError(ErrorResult errorResult) {

                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 94657).isSupported) {
                    return;
                }

                // On error the failure is only logged at debug level, and the API callback is not
                // called.
                Log.d("ShowSelectMenuPlugin", "select group person invoked error, actionId: " + errorResult);
            }
        });
    }

    /**
     * Opens a picker limited to the targets listed in the request's options, with initialOptions
     * preselected.
     */
    private void showTargetMenu(LKEvent event, boolean isSingle, UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuRequestModel requestModel, CardShareData cardShareData, ApiCallback<LKBaseResponseModel> apiCallback) {

        if (PatchProxy.proxy(new Object[]{event, new Byte(isSingle ? (byte) 1 : (byte) 0), requestModel, cardShareData, apiCallback}, this, changeQuickRedirect, false, 94674).isSupported) {
            return;
        }

        // Without card data there is no option-user mapping or statistic context, so the flow
        // stops after logging.
        if (cardShareData == null) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "ShowSelectMenuPlugin", "168");
            Log.w("ShowSelectMenuPlugin", "card share data is null");
            return;
        }
        //卡片Id
        String cardId = cardShareData.getCardInfo().getCardID();
        ArrayList<String> options = new ArrayList<>();

        // The option values become the picker's candidate list, mapped to user ids where the
        // attachment's table has an entry.
        ShowSelectMenuPlugin.initOptions(requestModel, requestModel.options, cardShareData, options);

        ArrayList<String> selectedValues = new ArrayList<>();
        // Preselection is built separately from initialOptions, so a preselected value need not
        // appear among the options.
        ShowSelectMenuPlugin.initSelectedValues(requestModel, cardShareData, selectedValues);

        Activity activity = null;
        if (event.getContext() instanceof Activity) {
            activity = (Activity) event.getContext();
        } else if (event.getContext() instanceof ContextWrapperHost && ((ContextWrapperHost) event.getContext()).getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextWrapperHost) event.getContext()).getBaseContext();
        }
        if (activity == null) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "ShowSelectMenuPlugin", "184");
            Log.w("ShowSelectMenuPlugin", "showTargetMenu Activity is null");
        }

        // The activity may be null at this point, since the check above only logs.
        CardEnvironment.getInstance().pickTargetMember(activity, options, selectedValues, isSingle, new IGetDataCallback<List<ChatChatter>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                Covode.recordClassIndex(54898);
            }

            @Override
            public void onSuccess(List<ChatChatter> chatChatters) {

                if (PatchProxy.proxy(new Object[]{chatChatters}, this, changeQuickRedirect, false, 94654).isSupported) {
                    return;
                }

                // Shares the single response path with the group picker, so both picker modes
                // reply in the same format.
                ShowSelectMenuPlugin.this.handleCallBack(event, cardId, isSingle, chatChatters, cardShareData, apiCallback);
            }

            @Override
            public void onError(ErrorResult errorResult) {

                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 94655).isSupported) {
                    return;
                }

                // Errors end here with a debug log only, and the API callback is not called.
                Log.d("ShowSelectMenuPlugin", "select static person invoked error, actionId: " + errorResult);
            }
        });
    }

    /**
     * cardShareData must be non-null because the statistic call dereferences it. Both picker flows
     * return early when it is null.
     */
    public void handleCallBack(LKEvent event, String cardId, boolean isSingle, List<ChatChatter> chatChatters, CardShareData cardShareData, ApiCallback<LKBaseResponseModel> apiCallback) {

        if (PatchProxy.proxy(new Object[]{event, cardId, new Byte(isSingle ? (byte) 1 : (byte) 0), chatChatters, cardShareData, apiCallback}, this, changeQuickRedirect, false, 94660).isSupported) {
            return;
        }

        // The statistic type comes from isSingle: "select_person" when true, and
        // "multi_select_person" otherwise.
        CardStatisticsUtil.sendCardClickEvent(cardShareData.getCardInfo().getVersion(), "interaction", isSingle ? "select_person" : "multi_select_person", cardShareData.getCardContext().getScene(), cardShareData.getCardInfo().getCardID(), "", "");

        UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel responseModel = new UniversalCardShowSelectMenuPluginModel.UniversalCardShowSelectMenuResponseModel();
        responseModel.selectedValues = new ArrayList<>();
        // Each chatter becomes one entry with its localized name as text and its id as value, in
        // the picker's order. An empty result gives an empty list.
        for (ChatChatter chatChatter : chatChatters) {
            UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel selectedValuesItemModel = new UniversalCardShowSelectMenuPluginModel.SelectedValuesItemModel();
            selectedValuesItemModel.text = chatChatter.getLocalizedName();
            selectedValuesItemModel.value = chatChatter.getId();
            addToArrayList(responseModel.selectedValues, selectedValuesItemModel);
        }
        // This is the only place the picker flows reply to the API callback.
        UniversalCardPluginHelper.INSTANCE.invokeCallback(event, responseModel, apiCallback);
    }
}
