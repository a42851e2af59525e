package com.ss.android.vc.meeting.module.reaction.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.framework.ui.BasePopupWindow;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.newemoji.emoji_list.EmojiListItem;
import com.ss.android.lark.reaction.widget.panel.ReactionPanelItem;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.entity.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of reaction emoji over a meeting: a popup window whose emoji area lists the emoji;
 * picking one tells the item click listener, unless reactions are not allowed.
 */
public abstract class ReactionPanelFacade {
    /** Told of the panel's easter eggs; the meeting plays none. */
    public interface EasterEggPlayer {
    }

    /** Told which reaction was picked. */
    public interface ClickListener {
        void onClick(String reactionKey);
    }

    /** Told when the panel closes. */
    public interface DismissListener {
        void onDismiss();
    }

    protected Context context;
    protected View anchorView;
    protected List<ReactionPanelItem> panelItems;
    protected EasterEggPlayer panelListener;
    protected ClickListener itemClickListener;
    protected boolean shown;
    protected boolean hasPanelItems;
    protected List<EmojiListItem> emojiList;
    protected boolean useFirstStep;
    protected boolean animated;
    protected boolean forceDismiss;
    protected DismissListener dismissListener;
    protected Drawable backgroundShape;
    protected BasePopupWindow popupWindow;
    protected View panelView;
    protected int panelWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected boolean openDownward;
    protected boolean forceDownToTop;
    protected boolean leftAligned;
    protected boolean flipped;
    protected int marginTopOffset;
    protected boolean wholeArea;
    protected boolean anchorAtBottom;
    protected Participant participant;
    protected int marginTop;
    protected boolean reactionAllowed = true;

    public abstract void show(View anchorView, boolean anchorAtBottom, int backgroundAlpha, int xOffset, int yOffset,
                              Participant participant, boolean wholeArea, boolean rightAlign, int hideButtonWidth);

    public abstract void dismiss();

    public abstract void createContentView();

    public abstract void createPopupWindow();

    /** The emoji to offer: the panel's keys, then the reaction keys, without those taken off the shelf. */
    public static List<EmojiListItem> buildItemList(List<String> panelKeys, List<String> offShelfKeys, List<String> reactionKeys) {
        List<EmojiListItem> items = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<List<String>> sources = new ArrayList<>();
        if (panelKeys != null) {
            sources.add(panelKeys);
        }
        if (reactionKeys != null) {
            sources.add(reactionKeys);
        }
        for (List<String> keys : sources) {
            for (String key : keys) {
                if (key == null || seen.contains(key) || (offShelfKeys != null && offShelfKeys.contains(key))) {
                    continue;
                }
                seen.add(key);
                items.add(new EmojiListItem(key));
            }
        }
        return items;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setReactionAllowed(boolean allowed) {
        this.reactionAllowed = allowed;
    }

    /** Whether the panel opens on its short first step (one row of emoji). */
    public boolean isFirstStep() {
        return useFirstStep;
    }

    /** Builds the panel's view and window if needed, and fills its emoji area. */
    protected void prepareContent() {
        if (panelView == null) {
            createContentView();
        }
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (backgroundShape != null) {
            panelView.setBackground(backgroundShape);
        }
        View area = panelView.findViewById(R.id.emoji_panel);
        if (area instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) area;
            group.removeAllViews();
            if (emojiList != null) {
                for (EmojiListItem item : emojiList) {
                    group.addView(createEmojiView(item));
                }
            }
        }
        applyLayoutParams();
    }

    private View createEmojiView(EmojiListItem item) {
        TextView view = new TextView(context);
        view.setText(item.getKey());
        view.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dp2px(8);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(v -> {
            if (reactionAllowed && itemClickListener != null) {
                itemClickListener.onClick(item.getKey());
            }
            if (forceDismiss) {
                dismiss();
            }
        });
        return view;
    }

    /** Lays the window out again after its views changed. */
    protected void applyLayoutParams() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.update();
        }
    }
}
