/*
 * Renders the footer area under a chat message bubble in a message list: the reply count, the pin
 * description, the buzz tip with its read state, the send/edit time, and, in My AI chats,
 * follow-up quick actions. bind is the single entry point. It first refreshes two theme flags held
 * on the block. It then runs one binder per footer element, each of which shows or hides its own
 * views. Later binders can overwrite earlier work: bindTagStyle and bindQuoteIcon both replace the
 * reply view's icon, so their order in bind decides which icon stays. The block is reused across
 * messages, so every binder must reset what it changes.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block.footer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.bytedance.lark.pb.basic.v1.Message;
import com.bytedance.lark.pb.im.v1.AIRoundInfo;
import com.norriren.component.ui.display.manager.DimenManager;
import com.norriren.component.ui.display.manager.LarkFont;
import com.norriren.component.ui.display.manager.TextSizeManager;
import com.norriren.component.universe_design.loading.LoadingDrawable;
import com.norriren.component.universe_design.util.ThemeUtils;
import com.norriren.framework.utils.ICUUtils;
import com.norriren.framework.utils.UIUtils;
import com.ss.android.lark.biz.im.api.message.params.MyAIComponentParam;
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell;
import com.ss.android.lark.chat.chatwindow.biz.component.myai.QuickActionsFollowUpView;
import com.ss.android.lark.chat.chatwindow.chat.data.convert.BubbleWidthCalculator;
import com.ss.android.lark.chat.chatwindow.chat.message.action.MessageActionHandler;
import com.ss.android.lark.chat.chatwindow.chat.message.block.ChatterActionBlock;
import com.ss.android.lark.chat.chatwindow.chat.message.style.bubble.MessageBackgroundColors;
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer;
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainerProvider;
import com.ss.android.lark.chat.context.ChatContext2;
import com.ss.android.lark.chat.core.api.ChatCoreApi;
import com.ss.android.lark.chat.drawable.TagDrawableSpan;
import com.ss.android.lark.chat.entity.message.MessageEditInfo;
import com.ss.android.lark.chat.entity.wallpaper.ChatThemeInfo;
import com.ss.android.lark.chat.model.ChatMessage;
import com.ss.android.lark.chat.utils.ChatPinUtils;
import com.ss.android.lark.chat.utils.ChatSpanUtils;
import com.ss.android.lark.chat.utils.ChatThemeUtils;
import com.ss.android.lark.chat.utils.PanelWrapper;
import com.ss.android.lark.chat.utils.ReplyInThreadUtil;
import com.ss.android.lark.chatwindow.ChatWindowHelper;
import com.ss.android.lark.ding.entity.DingStatus;
import com.ss.android.lark.dto.chat.ProfileSource;
import com.ss.android.lark.host.api.ChatWindowHost;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.myai.export.model.QuickActionBatch;
import com.ss.android.lark.myai.export.widget.RoundedDrawable;
import com.ss.android.lark.myai.util.MyAIEventReporter;
import com.ss.android.lark.pb.office_ai.QuickAction;
import com.ss.android.lark.statistics.extensions.EventParams;
import com.ss.android.lark.statistics.params.ChatEventSource;
import com.ss.android.lark.statistics.params.StatisticsEvents;
import com.ss.android.lark.time.format.TimeFormatOptions;
import com.ss.android.lark.time.format.TimeFormatter;
import com.ss.android.lark.time.format.entity.DisplayPattern;
import com.ss.android.lark.time.format.entity.LengthType;
import com.ss.android.lark.time.format.entity.TimePreciseness;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.recyclerview.hive.HiveBlock;
import com.ss.android.lark.widget.recyclerview.hive.HiveViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public class MessageFooterBlock extends HiveBlock<ChatMessage, MessageFooterBlock.MessageFooterViewHolder> {
    /**
     * May be null; the reply-count click handler checks it before use.
     */
    private final MessageActionHandler actionHandler;
    public final MessageCell cell;
    /**
     * Resolved once from the cell. Each call to ReplyInThreadUtil.getReplyOptimizeFGState and
     * ChatPinUtils.shouldShowPin reads the chat window host through it.
     */
    private final ChatPushContainer pushHandler;
    private ChatContext2 chatContext;
    /**
     * Evaluated on the first bindFollowUp and then cached, so the feature switch is read at most
     * once per block instance.
     */
    private final Lazy<Boolean> followUpEnabled;
    /**
     * Set by refreshThemeFlags at the start of every bind. When true, showDingTip and bindTagStyle
     * recolour text and icons for a themed chat scene.
     */
    private boolean isSceneThemed;
    /**
     * Written only on the themed branch of refreshThemeFlags. In light mode it decides whether
     * themed colours are applied at all.
     */
    private boolean isSpecialScene;
    /**
     * The same host object that pushHandler returns. PinDescHelper and isFollowUpEnabled query it.
     */
    private final ChatWindowHost featureSwitch;

    public MessageFooterBlock(MessageCell cell, MessageActionHandler actionHandler, ChatContext2 chatContext) {
        this.cell = cell;
        this.pushHandler = ChatPushContainerProvider.from(cell);
        this.actionHandler = actionHandler;
        this.chatContext = chatContext;
        this.featureSwitch = pushHandler.getChatWindowHost();
        followUpEnabled = LazyKt.lazy(this::isFollowUpEnabled);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Takes epoch milliseconds. It formats a long relative form that includes the time to the
     * second, and the 12- or 24-hour clock follows the user's setting. Callers must convert
     * seconds first: bindTime multiplies createTime by 1000, so a createTime of 60 arrives here as
     * 60000.
     */
    private String formatRelativeTime(long time) {
        TimeFormatOptions options = new TimeFormatOptions();
        options.setDisplayPattern(DisplayPattern.RELATIVE);
        options.setLengthType(LengthType.LONG);
        options.setTwelveHourClock(!ChatCoreApi.getDependency().getTimeFormatDependency().is24HourTime());
        options.setTimePreciseness(TimePreciseness.SECOND);
        options.setIncludeTime(true);
        return TimeFormatter.format(UIHelper.getContext(), new Date(time), options);
    }

    /**
     * Adapter handed to the follow-up view as its click callback. It forwards the tapped action
     * with the FOLLOW_UP event params when the param has a click handler; with no handler the tap
     * does nothing.
     */
    private static Unit invokeQuickAction(MyAIComponentParam myAIComponentParam, QuickAction quickAction) {
        Function2<QuickAction, EventParams, Unit> clickHandler = myAIComponentParam.getOnQuickActionClick();
        if (clickHandler != null) {
            clickHandler.invoke(quickAction, StatisticsEvents.FOLLOW_UP);
        }
        return null;
    }

    /**
     * Builds the buzz line as icon, tip text, trailing space, and then the names and read-state
     * part that ChatSpanUtils.buildDingTip adds. The width budget is the view's measured width
     * minus one icon. bindDingDesc posts this call so that the measured width is already set and
     * not zero.
     */
    private void showDingTip(Context context, MessageFooterViewHolder messageFooterViewHolder, DingStatus dingStatus, ChatMessage chatMessage) {
        String string = UIHelper.getString(R.string.Lark_Chat_BuzzMessageTip);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // This is the tip length before the icon is inserted. After the insert the tip spans
        // indices 1 to length, so the title colour below covers 0 to length+1. For a 10-character
        // tip that is indices 0 to 11, and the content colour starts at 11.
        int length = spannableStringBuilder.length();
        Drawable drawable = UIUtils.getDrawable(context, R.drawable.ic_svg_message_tag_urgent);
        int iconSize = DimenManager.getScaledSize(context, 12);
        // The icon is a square 12 units on each side, scaled through DimenManager.
        drawable.setBounds(0, 0, iconSize, iconSize);
        TagDrawableSpan tagDrawableSpan = new TagDrawableSpan(drawable);
        SpannableString spannableString = new SpannableString(" ");
        // The single space carries the icon, so the icon occupies exactly one character.
        spannableString.setSpan(tagDrawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.insert(0, spannableString);
        spannableStringBuilder.append(" ");
        // Colour offsets below are computed from the builder passed in here, so they assume the
        // returned text still starts with that icon-and-tip prefix.
        SpannableStringBuilder dingTip = ChatSpanUtils.buildDingTip(getHostContext(), spannableStringBuilder, messageFooterViewHolder.dingDescView.getPaint(), messageFooterViewHolder.dingDescView.getMeasuredWidth() - iconSize, getChatterNames(dingStatus), dingStatus.getConfirmedChatterIds(), new ChatSpanUtils.ReadStateListener() {

            @Override
            public void onReadStateClick() {
                // Opens the read-state detail page for this message. The final true argument is
                // passed as given.
                ArrayList<String> chatterIds = ChatWindowHelper.getChatterIds(chatMessage.getMessageVo());
                ChatCoreApi.getDependency().openReadStateDetailPage(MessageFooterBlock.this.getHostContext(), chatMessage.getChatId(), chatMessage.getChatType(), chatMessage.getMessageId(), chatterIds, true);
            }

            @Override
            public void onChatterClick(String chatterId) {
                // Opens the tapped chatter's profile with source 2 and a profile scene taken from
                // the cell's chat.
                ChatCoreApi.getDependency().getProfileDependency().openProfile(MessageFooterBlock.this.getHostContext(), new ProfileSource.Builder().chatterId(chatterId).source(2).scene(PanelWrapper.getProfileScene(MessageFooterBlock.this.cell.getChat())).build());
            }
        }, this.isSpecialScene);
        // Themed dark mode uses dark title and content colours. Themed light mode recolours only
        // in the special scene. Unthemed scenes keep the view's default text colours.
        if (this.isSceneThemed) {
            if (!isLightMode()) {
                dingTip.setSpan(new ForegroundColorSpan(ChatThemeUtils.getDarkTitleColor(getHostContext())), 0, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dingTip.setSpan(new ForegroundColorSpan(ChatThemeUtils.getDarkContentColor(getHostContext())), length + 1, dingTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (this.isSpecialScene) {
                dingTip.setSpan(new ForegroundColorSpan(ChatThemeUtils.getLightTitleColor(getHostContext())), 0, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dingTip.setSpan(new ForegroundColorSpan(ChatThemeUtils.getContentColor(getHostContext())), length + 1, dingTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        messageFooterViewHolder.dingDescView.setText(dingTip, TextView.BufferType.SPANNABLE);
        // Needed so the clickable spans that buildDingTip adds for chatters and read state receive
        // touch events.
        messageFooterViewHolder.dingDescView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Gives the follow-up loading container a rounded background with an 8dp corner radius. It is
     * called each time the Loading state is shown, and it does nothing when the layout has no such
     * container.
     */
    private void setFollowUpBackground(MessageFooterViewHolder messageFooterViewHolder, Context context) {
        ViewGroup view = messageFooterViewHolder.followUpLoading;
        if (view != null) {
            RoundedDrawable roundedDrawable = new RoundedDrawable();
            roundedDrawable.setColor(MessageBackgroundColors.getBackgroundColor(false));
            roundedDrawable.setCornerRadius((float) UIUtils.dp2px(context, 8.0f));
            view.setBackground(roundedDrawable);
        }
    }

    /**
     * Caches the footer views found in initView. replyCountView, followUpLoading and
     * followUpQuickActions may be null, and the block checks them before use. pinDescView,
     * dingDescView and timeView are used without null checks.
     */
    public static class MessageFooterViewHolder extends HiveViewHolder {
        public ViewGroup followUpLoading;
        public QuickActionsFollowUpView followUpQuickActions;
        /**
         * Only ever stopped in the detach and recycle callbacks; it stays null unless set from
         * outside this class.
         */
        public LoadingDrawable loadingAnimation;
        public TextView pinDescView;
        public TextView replyCountView;
        public TextView dingDescView;
        public TextView timeView;

        /**
         * Applies the CAPTION0 font to the reply, pin and buzz texts. Only the reply view is
         * null-checked.
         */
        private void updateFonts() {
            TextView textView = this.replyCountView;
            if (textView != null) {
                TextSizeManager.applyFont(textView, LarkFont.CAPTION0);
            }
            TextSizeManager.applyFont(this.pinDescView, LarkFont.CAPTION0);
            TextSizeManager.applyFont(this.dingDescView, LarkFont.CAPTION0);
        }

        /**
         * Sets the default reply tag icon at 12 scaled units. bindTagStyle or bindQuoteIcon may
         * replace it later during bind.
         */
        private void setReplyIcon(Context context) {
            int iconSize = DimenManager.getScaledSize(context, 12);
            Drawable drawable = UIUtils.getDrawable(context, R.drawable.ic_svg_message_tag_reply);
            drawable.setBounds(0, 0, iconSize, iconSize);
            TextView textView = this.replyCountView;
            if (textView != null) {
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        /**
         * Runs once per holder. Fonts and the reply icon are set here, not on every bind.
         */
        @Override
        public void initView(View view) {
            this.replyCountView = (TextView) view.findViewById(R.id.tv_reply_num);
            this.pinDescView = (TextView) view.findViewById(R.id.chat_message_pin_desc);
            this.dingDescView = (TextView) view.findViewById(R.id.chat_message_ding_desc);
            this.timeView = (TextView) view.findViewById(R.id.time_tv);
            this.followUpQuickActions = (QuickActionsFollowUpView) view.findViewById(R.id.my_ai_follow_up_quickactions);
            this.followUpLoading = (ViewGroup) view.findViewById(R.id.my_ai_follow_up_loading);
            updateFonts();
            setReplyIcon(view.getContext());
        }
    }

    /**
     * Opens the reply detail page for the message, tagged with the chat-window event source. It
     * does nothing when no action handler was supplied.
     */
    private void onReplyCountClicked(ChatMessage chatMessage, View view) {
        MessageActionHandler messageActionHandler = this.actionHandler;
        if (messageActionHandler != null) {
            messageActionHandler.openReplyDetail(chatMessage.getMessageId(), ChatEventSource.CHAT_WINDOW.getValue());
        }
    }

    /**
     * Precondition: quickActionBatch is QuickActionBatch.Loaded, because it is cast without a
     * check. When animate is true, the actions appear for the first time after the loading state.
     * Only then is the show event reported, the 500 ms fade-in run and onFollowUpShown invoked.
     */
    private void showFollowUpActions(QuickActionBatch quickActionBatch, MyAIComponentParam myAIComponentParam, QuickActionsFollowUpView quickActionsFollowUpView, boolean animate) {
        Log.i("MessageFooterBlock", "quickAction round data is done, show follow up");
        List<QuickAction> quickActions = ((QuickActionBatch.Loaded) quickActionBatch).getQuickActions();
        ViewKt.setVisible(quickActionsFollowUpView, true);
        // Limits the row to the chat list's content width so the actions do not grow wider than
        // the message column.
        quickActionsFollowUpView.setMaxWidth(BubbleWidthCalculator.getChatListContentWidth(getHostContext(), false));
        quickActionsFollowUpView.setQuickActions(quickActions);
        if (animate) {
            MyAIEventReporter.reportQuickActionsShow(quickActions, quickActionBatch.getRoundInfo().round_id.toString(), myAIComponentParam.isThread(), StatisticsEvents.FOLLOW_UP);
        }
        quickActionsFollowUpView.setOnQuickActionClick(action -> invokeQuickAction(myAIComponentParam, action));
        if (animate) {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears only if this fade is still the view's current animation, so that a
                    // newer animation started by a later bind is not cancelled.
                    if (quickActionsFollowUpView.getAnimation() == animation) {
                        quickActionsFollowUpView.clearAnimation();
                    }
                }
            });
            quickActionsFollowUpView.startAnimation(alphaAnimation);
            // Called right after the fade starts, not when it ends.
            myAIComponentParam.getOnFollowUpShown().invoke();
        }
    }

    /**
     * Hidden for reply-in-thread messages and in thread-mode chats. Otherwise it shows only when
     * the count is above zero, and a count of zero or below hides it.
     */
    private void bindReplyCount(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        if (messageFooterViewHolder.replyCountView != null) {
            ChatContext2 chatContext2 = this.chatContext;
            if (ReplyInThreadUtil.isReplyInThread(chatMessage) || (chatContext2 != null && chatContext2.isThreadMode())) {
                messageFooterViewHolder.replyCountView.setVisibility(View.GONE);
                return;
            }
            int replyCount = chatMessage.getReplyCount();
            if (replyCount > 0) {
                // Experiment states EXP1 and EXP2 use an ICU plural string with the placeholder
                // "num". Every other state picks a singular or plural string with "count". For
                // example, 3 replies in the default state fill the plural string with count=3.
                switch (ReplyInThreadUtil.getReplyOptimizeFGState(this.pushHandler.getChatWindowHost(), this.cell.getChat())) {
                    case EXP1_STATE:
                    case EXP2_STATE:
                        String replyText = ICUUtils.icuFormat(UIHelper.getQuantityString(R.plurals.Lark_IM_QuotedReply_Test_Desc, replyCount), "num", Integer.toString(replyCount));
                        messageFooterViewHolder.replyCountView.setText(replyText);
                        break;
                    default:
                        if (replyCount == 1) {
                            messageFooterViewHolder.replyCountView.setText(UIHelper.mustacheFormat(R.string.Lark_Legacy_ChatNumReplySinglular, "count", Integer.toString(replyCount)));
                            break;
                        } else {
                            messageFooterViewHolder.replyCountView.setText(UIHelper.mustacheFormat(R.string.Lark_Legacy_ChatNumReplyPlural, "count", Integer.toString(replyCount)));
                            break;
                        }
                }
                messageFooterViewHolder.replyCountView.setVisibility(View.VISIBLE);
                // Tapping the count opens the reply detail through onReplyCountClicked.
                messageFooterViewHolder.replyCountView.setOnClickListener(view -> onReplyCountClicked(chatMessage, view));
                return;
            }
            messageFooterViewHolder.replyCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Only in themed scenes does this rebuild the reply and pin icons and recolour the reply, pin
     * and time texts. The reply icon becomes the quote icon in the EXP1 and EXP2 states. In light
     * mode outside the special scene the icons are still replaced, but they stay untinted and the
     * text colours are left alone.
     */
    private void bindTagStyle(MessageFooterViewHolder messageFooterViewHolder) {
        if (messageFooterViewHolder.replyCountView != null) {
            if (this.isSceneThemed) {
                int iconSize = DimenManager.getScaledSize(getHostContext(), 12);
                Drawable drawable = UIUtils.getDrawable(getHostContext(), R.drawable.ic_svg_message_tag_reply);
                switch (ReplyInThreadUtil.getReplyOptimizeFGState(this.pushHandler.getChatWindowHost(), this.cell.getChat())) {
                    case EXP1_STATE:
                    case EXP2_STATE:
                        drawable = UIUtils.getDrawable(getHostContext(), R.drawable.ic_svg_quote_filled);
                        break;
                }
                drawable.setBounds(0, 0, iconSize, iconSize);
                Drawable drawable2 = UIUtils.getDrawable(getHostContext(), R.drawable.ic_svg_message_tag_pin);
                drawable2.setBounds(0, 0, iconSize, iconSize);
                // Dark mode uses the content colour for reply text and icon, the pin colour for
                // the pin, and the dark title colour for the time.
                if (!isLightMode()) {
                    int contentColor = ChatThemeUtils.getContentColor(getHostContext());
                    int pinColor = ChatThemeUtils.getPinColor(getHostContext());
                    int titleColor = ChatThemeUtils.getDarkTitleColor(getHostContext());
                    messageFooterViewHolder.replyCountView.setTextColor(contentColor);
                    drawable.setTint(contentColor);
                    messageFooterViewHolder.pinDescView.setTextColor(pinColor);
                    drawable2.setTint(pinColor);
                    messageFooterViewHolder.timeView.setTextColor(titleColor);
                } else if (this.isSpecialScene) {
                    int contentColor2 = ChatThemeUtils.getContentColor(getHostContext());
                    int pinColor2 = ChatThemeUtils.getPinColor(getHostContext());
                    int titleColor2 = ChatThemeUtils.getLightTitleColor(getHostContext());
                    messageFooterViewHolder.replyCountView.setTextColor(contentColor2);
                    drawable.setTint(contentColor2);
                    messageFooterViewHolder.pinDescView.setTextColor(pinColor2);
                    drawable2.setTint(pinColor2);
                    messageFooterViewHolder.timeView.setTextColor(titleColor2);
                }
                messageFooterViewHolder.replyCountView.setCompoundDrawables(drawable, null, null, null);
                messageFooterViewHolder.pinDescView.setCompoundDrawables(drawable2, null, null, null);
            }
        }
    }

    /**
     * Shows the pin line only when the message is pinned and ChatPinUtils allows it for this chat.
     * The text comes in one of two PinDescHelper styles; if neither applies, or the result is null
     * or empty, the view is hidden again.
     */
    private void bindPinDesc(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        CharSequence charSequence;
        if (!chatMessage.isPinned() || !ChatPinUtils.shouldShowPin(chatMessage, this.pushHandler.getChatWindowHost(), this.cell.getChat())) {
            messageFooterViewHolder.pinDescView.setVisibility(View.GONE);
            return;
        }
        messageFooterViewHolder.pinDescView.setVisibility(View.VISIBLE);
        // Required so the chatter name span built below reacts to taps.
        messageFooterViewHolder.pinDescView.setMovementMethod(LinkMovementMethod.getInstance());
        int colorRes = R.color.imtoken_message_icon_pin;
        // Themed scenes pass a different pin colour resource to PinDescHelper.buildPinChatterDesc,
        // the only call here that takes one; buildPinInfoDesc gets no colour.
        if (this.isSceneThemed) {
            colorRes = R.color.get_pin_tip_color_in_dark_mode;
        }
        if (PinDescHelper.isPinChatterStyle(chatMessage, this.featureSwitch, this.cell.getChat())) {
            // Tapping the pinning chatter is routed to a new ChatterActionBlock built on the same
            // cell.
            charSequence = PinDescHelper.buildPinChatterDesc(chatMessage.getPinChatter(), this.cell, colorRes, chatter -> {
                new ChatterActionBlock(MessageFooterBlock.this.cell).onChatterClick(chatter);
                return Unit.INSTANCE;
            });
        } else if (PinDescHelper.isPinInfoStyle(chatMessage, this.featureSwitch, this.cell.getChat())) {
            charSequence = PinDescHelper.buildPinInfoDesc(chatMessage.getPinInfo(), this.cell);
        } else {
            charSequence = "";
        }
        if (charSequence == null || TextUtils.isEmpty(charSequence)) {
            messageFooterViewHolder.pinDescView.setVisibility(View.GONE);
        } else {
            messageFooterViewHolder.pinDescView.setText(charSequence);
        }
    }

    /**
     * For any reply experiment state other than ONLINE_STATE, this puts the quote icon on the
     * reply view. It runs last in bind, so it replaces the icon set in initView or bindTagStyle,
     * including any tint applied there.
     */
    private void bindQuoteIcon(MessageFooterViewHolder messageFooterViewHolder) {
        if (ReplyInThreadUtil.getReplyOptimizeFGState(this.pushHandler.getChatWindowHost(), this.cell.getChat()) != ReplyInThreadUtil.ReplyOptimizeFGState.ONLINE_STATE) {
            int iconSize = DimenManager.getScaledSize(getHostContext(), 12);
            Drawable drawable = UIUtils.getDrawable(getHostContext(), R.drawable.ic_svg_quote_filled);
            drawable.setBounds(0, 0, iconSize, iconSize);
            TextView textView = messageFooterViewHolder.replyCountView;
            if (textView != null) {
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Shows the buzz line only for a buzzed message that is neither recalled nor deleted, has a
     * status, and has at least one recipient. For example, 0 confirmed plus 2 unconfirmed gives 2,
     * so the line is shown.
     */
    private void bindDingDesc(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        DingStatus dingStatus = chatMessage.getDingStatus();
        if (!chatMessage.isRecalled() && chatMessage.isDing() && dingStatus != null && !chatMessage.isDeleted()) {
            Context context = this.cell.getContext();
            if (dingStatus.getConfirmedChatterIds().size() + dingStatus.getUnconfirmedChatterIds().size() > 0) {
                // The view is made visible before the post so that it is laid out and measured by
                // the time showDingTip reads its width.
                messageFooterViewHolder.dingDescView.setVisibility(View.VISIBLE);
                // Laid out after measuring, since the tip is fitted to the view's width
                messageFooterViewHolder.dingDescView.post(() -> showDingTip(context, messageFooterViewHolder, dingStatus, chatMessage));
                return;
            }
            messageFooterViewHolder.dingDescView.setVisibility(View.GONE);
            return;
        }
        messageFooterViewHolder.dingDescView.setVisibility(View.GONE);
    }

    @Override
    public Class<MessageFooterViewHolder> getViewHolderClass() {
        return MessageFooterViewHolder.class;
    }

    /**
     * Recomputed on every bind because the same block serves messages whose chat theme may differ.
     * A missing theme info or a non-themed scene turns theming off.
     */
    private void refreshThemeFlags() {
        ChatThemeInfo themeInfo = this.cell.getChatThemeInfo();
        if (themeInfo == null) {
            this.isSceneThemed = false;
        } else if (!ChatThemeUtils.isThemedScene(themeInfo.getComponentScene())) {
            this.isSceneThemed = false;
        } else {
            this.isSceneThemed = true;
            this.isSpecialScene = ChatThemeUtils.isSpecialScene(themeInfo.getComponentScene());
        }
    }

    /**
     * Every bind first hides the loading container and the actions and resets the actions view,
     * since holders are recycled. It then passes each gate in turn. The gates are: feature switch
     * on, an AI answer message, a My AI chat, not sending, a component param present, the round
     * DONE, the last message when that id is known, and the round's last position. Only then does
     * it show loading or the loaded actions.
     */
    private void bindFollowUp(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        QuickActionsFollowUpView quickActionsFollowUpView = messageFooterViewHolder.followUpQuickActions;
        ViewGroup viewGroup = messageFooterViewHolder.followUpLoading;
        if (quickActionsFollowUpView != null && viewGroup != null) {
            // Fade in only when the actions replace a loading view that was on screen
            boolean animate = ViewKt.isVisible(viewGroup) && !ViewKt.isVisible(quickActionsFollowUpView);
            ViewKt.setVisible(viewGroup, false);
            ViewKt.setVisible(quickActionsFollowUpView, false);
            quickActionsFollowUpView.reset();
            if (!followUpEnabled.getValue().booleanValue()) {
                return;
            }
            // Only the streaming and non-streaming answer types can carry follow-up actions; any
            // other AI message type stops here.
            if (chatMessage.getAIMessageType() != Message.AIMessageType.NOT_STREAM_ANSWER && chatMessage.getAIMessageType() != Message.AIMessageType.STREAM_ANSWER) {
                StringBuilder sb = new StringBuilder();
                sb.append("setupMyAIFollowUpQuickActions: aiMessageType is ");
                sb.append(chatMessage.getAIMessageType());
                sb.append(" , do not show follow up");
                Log.i("MessageFooterBlock", sb.toString());
                return;
            }
            if (!this.cell.isMyAIChat()) {
                return;
            }
            if (chatMessage.isSending()) {
                return;
            }
            MyAIComponentParam myAIComponentParam = this.cell.getComponentParam(MyAIComponentParam.class);
            if (myAIComponentParam == null) {
                Log.w("MessageFooterBlock", "setupMyAIFollowUpQuickActions: MyAIComponentParam is null, method return.");
                return;
            }
            AIRoundInfo roundInfo = myAIComponentParam.getRoundInfoProvider().invoke();
            if (roundInfo.status != AIRoundInfo.Status.DONE) {
                Log.w("MessageFooterBlock", "setupMyAIFollowUpQuickActions: round is not done, method return");
                return;
            }
            // Thread views compare the thread position, and other views compare the chat position,
            // against the round's last position.
            long position = myAIComponentParam.isThread() ? chatMessage.getThreadPosition() : chatMessage.getPosition();
            String lastMessageId = myAIComponentParam.getLastMessageIdProvider().invoke();
            // A null last-message id skips this check, and the position check below still applies.
            if (lastMessageId != null && !TextUtils.equals(chatMessage.getMessageId(), lastMessageId)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("chatLastMessageId ");
                sb2.append(lastMessageId);
                sb2.append("is not equals to ");
                sb2.append(chatMessage.getMessageId());
                sb2.append(", method return.");
                Log.i("MessageFooterBlock", sb2.toString());
                return;
            }
            // The round's last position is converted with intValue before the comparison. A
            // message at position 42 passes only when round_last_position is 42.
            if (position != roundInfo.round_last_position.intValue()) {
                return;
            }
            StateFlow<QuickActionBatch> quickActionFlow = myAIComponentParam.getQuickActionFlow();
            if (quickActionFlow == null) {
                Log.w("MessageFooterBlock", "setupMyAIFollowUpQuickActions: quickActionFlow is null, method return.");
                return;
            }
            QuickActionBatch quickActionBatch = quickActionFlow.getValue();
            // Set as soon as the flow's value is read, before the Idle check, so the message is
            // marked checked even when nothing is shown.
            chatMessage.setFollowUpChecked(true);
            if (quickActionBatch == QuickActionBatch.Idle.INSTANCE) {
                return;
            }
            if (quickActionBatch instanceof QuickActionBatch.Loading) {
                Log.i("MessageFooterBlock", "quickAction round data is prepare, show loading");
                // The Loading state shows only the container with its rounded background. The
                // actions view stays hidden, so a later Loaded bind computes animate as true.
                setFollowUpBackground(messageFooterViewHolder, messageFooterViewHolder.itemView.getContext());
                ViewKt.setVisible(viewGroup, true);
                return;
            }
            if (quickActionBatch instanceof QuickActionBatch.Loaded) {
                showFollowUpActions(quickActionBatch, myAIComponentParam, quickActionsFollowUpView, animate);
            }
        }
    }

    private Boolean isFollowUpEnabled() {
        return this.featureSwitch.isEnable("lark.myai.quickaction.followup");
    }

    /**
     * Returns the status's id-to-name map unchanged; showDingTip passes it to
     * ChatSpanUtils.buildDingTip.
     */
    public Map<String, String> getChatterNames(DingStatus dingStatus) {
        return dingStatus.getChatterNameMap();
    }

    /**
     * The time size is reapplied at 12 on each bind and any compound drawable is cleared. When the
     * message is edited with a positive last-edit time, an "edited at" suffix formatted from that
     * time is appended. Unlike createTime, the edit time is passed without scaling.
     */
    private void bindTime(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        TextSizeManager.applyTextSize(messageFooterViewHolder.timeView, 12);
        MessageEditInfo editInfo = chatMessage.getEditInfo();
        if (chatMessage.isShowTime()) {
            messageFooterViewHolder.timeView.setVisibility(View.VISIBLE);
            messageFooterViewHolder.timeView.setCompoundDrawables(null, null, null, null);
            StringBuilder sb = new StringBuilder(formatRelativeTime(((long) chatMessage.getCreateTime()) * 1000));
            if (editInfo != null && editInfo.isEdited() && editInfo.getLastEditTime() > 0) {
                sb.append(UIHelper.mustacheFormat(R.string.Lark_IM_EditMessage_EditedAtTime_Hover_Mobile, "Time", formatRelativeTime(editInfo.getLastEditTime())));
            }
            messageFooterViewHolder.timeView.setText(sb);
            return;
        }
        messageFooterViewHolder.timeView.setVisibility(View.GONE);
    }

    private boolean isLightMode() {
        return !ThemeUtils.isDarkMode(getHostContext());
    }

    /**
     * Context of the cell, shared by all theme, drawable and navigation calls in this block.
     */
    Context getHostContext() {
        return this.cell.getContext();
    }

    /**
     * Stops the loading drawable, when one is set, so it does not keep animating after the row
     * leaves the screen.
     */
    @Override
    public void onViewDetached(MessageFooterViewHolder messageFooterViewHolder) {
        super.onViewDetached(messageFooterViewHolder);
        if (messageFooterViewHolder.loadingAnimation != null) {
            messageFooterViewHolder.loadingAnimation.stop();
        }
    }

    @Override
    public void bind(MessageFooterViewHolder messageFooterViewHolder, ChatMessage chatMessage) {
        refreshThemeFlags();
        bindReplyCount(messageFooterViewHolder, chatMessage);
        bindPinDesc(messageFooterViewHolder, chatMessage);
        bindDingDesc(messageFooterViewHolder, chatMessage);
        bindTime(messageFooterViewHolder, chatMessage);
        bindFollowUp(messageFooterViewHolder, chatMessage);
        bindTagStyle(messageFooterViewHolder);
        bindQuoteIcon(messageFooterViewHolder);
    }

    @Override
    public void onViewRecycled(MessageFooterViewHolder messageFooterViewHolder) {
        super.onViewRecycled(messageFooterViewHolder);
        if (messageFooterViewHolder.loadingAnimation != null) {
            messageFooterViewHolder.loadingAnimation.stop();
        }
    }
}
