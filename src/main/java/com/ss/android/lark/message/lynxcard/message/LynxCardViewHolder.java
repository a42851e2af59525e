/*
 * RecyclerView holder for one card message. create inflates the item layout, takes the width from
 * LynxCardUtil, builds a CardRenderer, and produces the card view with either that renderer or the
 * holder's own LynxCardRenderer, depending on a feature flag. The card view is wrapped in a
 * LynxCardContainerView, and both holder and container are stored as tags on the item view so from
 * and getOptContainer can recover them. The holder registers as a lifecycle observer so that
 * onDestroy frees whichever renderer the flag selects. The translation bar is inflated from its
 * stub only when first shown.
 */
package com.ss.android.lark.message.lynxcard.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.card.protocol.CardRenderer;
import com.norriren.component.card.protocol.CardRendererBuilder;
import com.norriren.component.ui.display.manager.TextSizeManager;
import com.norriren.component.ui.layout.LKUIRoundLinearLayout;
import com.norriren.component.ui.layout.LKUIRoundableLayout;
import com.norriren.framework.utils.DevEnvUtil;
import com.norriren.framework.utils.UIUtils;
import com.ss.android.lark.integrator.lancet.InflateTracer;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.message.card.MessageCardManager;
import com.ss.android.lark.message.lynxcard.LynxCardUtil;
import com.ss.android.lark.message.lynxcard.container.LynxCardContainerView;
import com.ss.android.lark.message.lynxcard.render.LynxCardRenderer;
import com.norriren.component.card.protocol.CardConfig;
import com.ss.android.lark.view.ViewStubInflater;
import com.obralix.lark.component.logger.location.LarkLogger;

public class LynxCardViewHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.root)
    public LKUIRoundLinearLayout mRootLayout;
    @BindView(R.id.lynx_card_content_layout)
    public LKUIRoundableLayout contentLayout;
    @BindView(R.id.lynx_vt_card_translate)
    public ViewStub mTranslateStub;
    /**
     * Constructed for every holder, even when the universal card path is in use.
     */
    private final LynxCardRenderer renderer = new LynxCardRenderer();
    public View translateView;
    public TextView translateLabelView;
    public TextView translateFeedbackView;
    public AppCompatImageView translateMoreAction;
    /**
     * Read once in the constructor; onDestroy relies on it to choose what to free.
     */
    private boolean useUniversalCard = false;

    private CardRenderer cardProtocol = null;
    public boolean supportTranslateMoreAction;

    static {
        Covode.recordClassIndex(110401);
    }

    /**
     * ButterKnife.bind must run first so the bound fields are set. In develop packages the
     * lynx_sign_view is made visible, and its text is replaced when the universal card flag is on.
     */
    public LynxCardViewHolder(View itemView, CardRenderer cardProtocol) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.useUniversalCard = MessageCardManager.getInstance().getFgValue("messagecard.use.universalcard.enable");
        this.supportTranslateMoreAction = MessageCardManager.getInstance().getFgValue("messagecard.support.translate.moreaction", false);
        if (DevEnvUtil.isDevelopPackage(itemView.getContext())) {
            TextView textView = itemView.findViewById(R.id.lynx_sign_view);
            if (this.useUniversalCard) {
                textView.setText("this is new universal card");
            }
            textView.setVisibility(View.VISIBLE);
        }
        this.cardProtocol = cardProtocol;
    }

    /**
     * Records the time before inflate and hands it to InflateTracer together with the resource and
     * the resulting view.
     */
    public static View inflateWithTrace(LayoutInflater inflater, int res, ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, res, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null,
                changeQuickRedirect, true, 249156);
        if (result.isSupported) {
            return (View) result.result;
        }
        long start = System.currentTimeMillis();
        View view = inflater.inflate(res, root, attachToRoot);
        InflateTracer.trace(start, res, view, inflater);
        return view;
    }

    public static LynxCardViewHolder create(LayoutInflater inflater, ViewGroup parent, Lifecycle lifecycle,
                                            boolean inThread, boolean inThreadDetail, boolean inChatThread) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, lifecycle, new Byte(inThread ? (byte) 1 : 0), new Byte(inThreadDetail ? (byte) 1 : 0), new Byte(inChatThread ? (byte) 1 : 0)},
                null, changeQuickRedirect, true, 249155);
        if (result.isSupported) {
            return (LynxCardViewHolder) result.result;
        }
        View containerView = inflateWithTrace(inflater, R.layout.lynx_card_content_item, parent, false);
        // The holder's width is always computed with fromQuote and isChat set to false.
        int width = LynxCardUtil.getLynxCardWidth(inThread, inThreadDetail, false, inChatThread, false);
        CardRenderer cardProtocol = new CardRendererBuilder()
                .setCardConfig(CardConfig.Companion.fromWidth(width))
                .build();
        LynxCardViewHolder lynxCardViewHolder = new LynxCardViewHolder(containerView, cardProtocol);
        View cardView = null;
        // 使用新版卡片
        if (MessageCardManager.getInstance().getFgValue("messagecard.use.universalcard.enable")) {
            // If view creation throws, the error is logged and cardView stays null, so an empty
            // container is still attached.
            try {
                cardView = cardProtocol.createView(inflater.getContext());
            } catch (Exception e) {
                LarkLogger.setLocation("modules/biz/im/message-card/", "LynxCardViewHolder", "88");
                Log.e("LynxCardViewHolder", e);
            }

        } else {
            try {
                cardView = lynxCardViewHolder.renderer.createView(inflater.getContext(), width);
            } catch (Exception e) {
                LarkLogger.setLocation("modules/biz/im/message-card/", "LynxCardViewHolder", "94");
                Log.e("LynxCardViewHolder", e);
            }
        }
        // Attached to contentLayout even when cardView is null, so getOptContainer finds a
        // container for every holder built here.
        LynxCardContainerView optContainer = new LynxCardContainerView(width, inflater.getContext());
        if (cardView != null) {
            optContainer.addView(cardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        lynxCardViewHolder.contentLayout.addView(optContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // These two tags are the only way from and getOptContainer find the holder and container
        // again.
        containerView.setTag(R.id.lynx_card_cell, lynxCardViewHolder);
        containerView.setTag(R.id.lynx_view_opt_container, optContainer);

        // The holder stays registered until the lifecycle reaches ON_DESTROY, which triggers
        // onDestroy.
        lifecycle.addObserver(lynxCardViewHolder);
        return lynxCardViewHolder;
    }

    /**
     * Returns null when the view has no holder tag or the tag has another type, for example a view
     * not built by create.
     */
    public static LynxCardViewHolder from(View container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container}, null, changeQuickRedirect, true, 249158);
        if (result.isSupported) {
            return (LynxCardViewHolder) result.result;
        }
        Object tag = container.getTag(R.id.lynx_card_cell);
        return tag instanceof LynxCardViewHolder ? (LynxCardViewHolder) tag : null;
    }

    public static LynxCardContainerView getOptContainer(View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 249159);
        if (result.isSupported) {
            return (LynxCardContainerView) result.result;
        }
        Object tag = root.getTag(R.id.lynx_view_opt_container);
        return tag instanceof LynxCardContainerView ? (LynxCardContainerView) tag : null;
    }

    public LynxCardRenderer getRenderer() {
        return renderer;
    }

    /**
     * The stub is inflated only on the first visible call, and its child views are cached; later
     * calls just toggle visibility. A hide request before the first show does nothing, because
     * translateView is still null.
     */
    public void setTranslateVisible(Context context, boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 249160).isSupported) {
            return;
        }
        if (isVisible) {
            if (translateView == null) {
                translateView = ViewStubInflater.from(context).inflate(mTranslateStub);
                translateFeedbackView = translateView.findViewById(R.id.lynx_card_translate_feedback_tv);
                translateMoreAction = translateView.findViewById(R.id.lynx_card_translate_more_action);
                // findViewById may return null here, so the text size is applied only when the
                // feedback view exists.
                if (translateFeedbackView != null) {
                    TextSizeManager.setTextSize(translateFeedbackView, 12);
                }
            }
            translateView.setVisibility(View.VISIBLE);
            UIUtils.show(this.translateFeedbackView);
            // The more-action button follows the flag read in the constructor, not the current
            // flag value.
            if (supportTranslateMoreAction) {
                UIUtils.show(this.translateMoreAction);
            } else {
                UIUtils.hide(this.translateMoreAction);
            }
        } else if (translateView != null) {
            translateView.setVisibility(View.GONE);
            UIUtils.hide(this.translateFeedbackView);
            UIUtils.hide(this.translateMoreAction);
        }
    }

    public CardRenderer getCardProtocol() {
        return cardProtocol;
    }

    /**
     * When the universal flag was on and a CardRenderer exists, it is released. In every other
     * case the LynxCardRenderer is destroyed, including a universal holder whose cardProtocol is
     * null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 249157).isSupported) return;
        if (useUniversalCard && cardProtocol != null) {
            cardProtocol.release();
        } else {
            renderer.destroy();
        }
    }
}
