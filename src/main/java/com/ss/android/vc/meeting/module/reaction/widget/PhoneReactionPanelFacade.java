/*
 * Shows the meeting reaction panel on phones as a popup window anchored to a view, and also
 * handles large screens. The nested builder gathers the anchor, items, listeners and flags, then
 * calls the private constructor. A call to show stores the placement flags, runs
 * computePopWindowOffset and then prepares the content. computePopWindowOffset works out where the
 * panel goes from the anchor's screen position and the free space above and below. It sets the
 * direction flags and the background shape that createContentView and the post-layout resize read,
 * and it reports Pending. Dismissal reports Handled and notifies the dismiss listener.
 */
package com.ss.android.vc.meeting.module.reaction.widget;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norriren.framework.ui.BasePopupWindow;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.newemoji.emoji_list.EmojiListItem;
import com.ss.android.lark.newemoji.emoji_panel.DefaultEmojiPanelData;
import com.ss.android.lark.reaction.widget.panel.ReactionPanelItem;
import com.ss.android.vc.common.log.VCLogHelper;
import com.ss.android.vc.common.utils.DeviceUtils;
import com.ss.android.vc.common.utils.ViewInflater;
import com.ss.android.vc.common.utils.ViewUtils;
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.framework.ui.immersed.MeetingOperation;
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusReporter;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingImpl;

import java.util.ArrayList;
import java.util.List;

public final class PhoneReactionPanelFacade extends ReactionPanelFacade {

    /**
     * Fluent builder. Each setter returns the same builder, so calls can be chained before build.
     */
    public static class PanelBuilder {
        private Context context;
        private View anchorView;
        private List<ReactionPanelItem> panelItems;
        private List<String> reactionIds;
        private List<String> reactionTexts;
        private DefaultEmojiPanelData emojiPanelData;
        private int panelWidth;
        private boolean useFirstStep;
        private boolean animated;
        private int marginTop;
        private EasterEggPlayer panelListener;
        private ClickListener itemClickListener;
        private int maxHeight;
        private int minHeight;
        private List<EmojiListItem> emojiList;
        private boolean forceDismiss;

        /**
         * The context is taken from the anchor, so a null anchor throws here. The lists start
         * empty, animation is on, and both height limits start at -1.
         */
        public PanelBuilder(View anchorView) {
            this.reactionIds = new ArrayList<>();
            this.reactionTexts = new ArrayList<>();
            this.panelItems = new ArrayList<>();
            this.panelWidth = 312;
            this.animated = true;
            this.marginTop = 0;
            this.maxHeight = -1;
            this.minHeight = -1;
            this.forceDismiss = false;
            this.context = anchorView.getContext();
            this.anchorView = anchorView;
        }

        public PanelBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public PanelBuilder setPanelListener(EasterEggPlayer listener) {
            this.panelListener = listener;
            return this;
        }

        public PanelBuilder setItemClickListener(ClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public PanelBuilder setEmojiList(List<EmojiListItem> emojiList) {
            this.emojiList = emojiList;
            return this;
        }

        public PanelBuilder setForceDismiss(boolean forceDismiss) {
            this.forceDismiss = forceDismiss;
            return this;
        }

        /**
         * Each call creates a new facade from the builder's current values. Reusing the builder
         * later does not affect panels that were already built.
         */
        public PhoneReactionPanelFacade build() {
            PhoneReactionPanelFacade panel = new PhoneReactionPanelFacade(
                    this.context, this.anchorView, this.panelItems, this.reactionIds, this.reactionTexts, this.emojiPanelData,
                    this.emojiList, this.panelListener, this.itemClickListener,
                    this.useFirstStep, this.animated, this.forceDismiss);
            return panel;
        }
    }

    private PhoneReactionPanelFacade(Context context, View anchorView, List<ReactionPanelItem> panelItems, List<String> reactionIds, List<String> reactionTexts,
                                     DefaultEmojiPanelData emojiPanelData, List<EmojiListItem> emojiList,
                                     EasterEggPlayer panelListener, ClickListener itemClickListener,
                                     boolean useFirstStep, boolean animated, boolean forceDismiss) {
        this.context = context;
        this.anchorView = anchorView;
        this.panelItems = panelItems;
        this.panelListener = panelListener;
        this.itemClickListener = itemClickListener;
        this.shown = true;
        // A null list and an empty list both count as having no panel items.
        this.hasPanelItems = panelItems != null && panelItems.size() != 0;
        this.emojiList = emojiList;
        this.useFirstStep = useFirstStep;
        this.animated = animated;
        this.forceDismiss = forceDismiss;
    }

    /**
     * Runs from the popup's dismiss listener. The Handled report pairs with the Pending report in
     * show. The dismiss listener is optional and is skipped when unset.
     */
    private void onWindowDismissed() {
        ImmersedStatusReporter.INSTANCE.report(
                MeetingOperation.Handled, "VcPhoneReactionPanelFacade" + "dismiss whole panel");
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void show(View anchorView, boolean anchorAtBottom, int backgroundAlpha, int xOffset, int yOffset, Participant participant, boolean wholeArea, boolean rightAlign, int hideButtonWidth) {
        ImmersedStatusReporter.INSTANCE.report(
                MeetingOperation.Pending, "VcPhoneReactionPanelFacade" + "show whole panel");
        this.wholeArea = wholeArea;
        this.anchorAtBottom = anchorAtBottom;
        this.participant = participant;
        // Stored in pixels; the post-layout resize later subtracts 13dp in pixels from it.
        this.marginTop = backgroundAlpha;
        // The offset must be computed before the content is prepared. It sets openDownward and
        // forceDownToTop, and createContentView reads these to choose a layout.
        Point popWindowOffset = computePopWindowOffset(anchorView, xOffset, yOffset, rightAlign, hideButtonWidth);
        this.prepareContent();
        popupWindow.showAsDropDown(anchorView, popWindowOffset.x, popWindowOffset.y, Gravity.START);
    }

    @Override
    public void dismiss() {
        // Guards against dismiss before show, when createPopupWindow has not yet made the window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void createContentView() {
        // The top-to-down layout is used only when the panel neither opens downward nor is forced
        // down-to-top. Either flag selects the down-to-top layout.
        int resId = !openDownward && !forceDownToTop ? R.layout.vc_layout_reaction_panel_top_to_down : R.layout.vc_layout_reaction_panel_down_to_top;
        panelView = ViewInflater.inflate(context, resId, null, false);
    }

    @Override
    public void createPopupWindow() {
        // Wraps the already inflated panelView, so createContentView must run first. The width is
        // fixed at panelWidth and the height follows the content.
        popupWindow = new BasePopupWindow(panelView, panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Every dismissal, including an outside touch, goes through onWindowDismissed, which
        // reports Handled once per dismissal.
        popupWindow.setOnDismissListener(() -> onWindowDismissed());
    }

    /**
     * Returns offsets for showAsDropDown relative to the anchor's bottom-left corner. It also sets
     * leftAligned, flipped, openDownward, forceDownToTop, marginTopOffset and backgroundShape as
     * side effects.
     */
    private Point computePopWindowOffset(View anchorView, int offset_y, int offset_x_right_end, boolean hasHide, int hideButtonWidth) {
        int xOffset = 0;
        int yOffset = 0;
        int[] positions = new int[2];
        anchorView.getLocationOnScreen(positions);
        // If rightAlign is false, the panel is left-aligned to the screen edge below.
        this.leftAligned = !hasHide;
        int heightDps;
        Meeting meeting = MeetingManager.getInstance().getCurrentMeeting();
        // heightDps is the height of the first-step strip. It comes from the attendee dimension
        // when isFirstStep() is true and from the general dimension otherwise.
        if (isFirstStep()) {
            heightDps = ViewUtils.getDimen(R.dimen.vc_attendee_reaction_panel_first_step_height);
        } else {
            heightDps = ViewUtils.getDimen(R.dimen.vc_reaction_panel_first_step_height);
        }
        int fakeViewHeight, fakeViewHeightDps;
        // The whole-area height, plus 13dp, is reserved for whole-area panels and for phones not
        // anchored at the bottom. Otherwise only the first-step height is reserved.
        if (wholeArea || (!DeviceUtils.isLargeScreen() && !anchorAtBottom)) {
            fakeViewHeightDps = ViewUtils.getDimen(R.dimen.vc_reaction_panel_whole_area_height) + ViewUtils.dp2px(13);
            fakeViewHeight = fakeViewHeightDps;
        } else {
            fakeViewHeightDps = ViewUtils.getDimen(R.dimen.vc_reaction_panel_first_step_height);
            fakeViewHeight = fakeViewHeightDps;
        }
        int hideButtonOffset = -ViewUtils.dp2px(344);
        if (leftAligned) {
            // Cancels the anchor's x position so the panel starts at the screen's left edge. For
            // example, an anchor at x=240 gives xOffset -240.
            xOffset -= positions[0];
        } else if (DeviceUtils.isLargeScreen() && meeting != null) {
            MeetingImpl meetingImpl = (MeetingImpl) meeting;
            // This only applies on a large screen with a right-aligned panel and a collapsed view
            // model. The panel shifts by -344dp plus the hide button width and the anchor width.
            if (meetingImpl.getViewModel().getCollapseState() != null && meetingImpl.getViewModel().getCollapseState().isCollapsed()) {
                xOffset += hideButtonOffset + hideButtonWidth + anchorView.getWidth();
            }
        }
        int top_space = 0;
        int down_space = 0;
        if (anchorAtBottom) {
            // top_space is the anchor's bottom edge on screen minus offset_y. down_space subtracts
            // either offset_x_right_end or the bottom bar height from the space below the anchor's
            // top.
            top_space = positions[1] + anchorView.getHeight() - offset_y;
            down_space = DeviceUtils.getScreenHeight() - positions[1] - offset_x_right_end;
        } else {
            top_space = positions[1] + anchorView.getHeight() - offset_y;
            down_space = DeviceUtils.getScreenHeight() - positions[1] - ViewUtils.getDimen(R.dimen.bottom_bar_height);
        }
        if (DeviceUtils.isLargeScreen()) {
            // Large screens try three placements in order: above the anchor, below it, then pinned
            // near the top of the screen. For example, suppose the anchor top is at 1500, its
            // height is 100, offset_y is 0 and fakeViewHeight is 800. Then 1600-100 ≥ 800, so the
            // panel goes above.
            if (top_space - anchorView.getHeight() >= fakeViewHeight) {
                flipped = true;
                openDownward = true;
                yOffset -= anchorView.getHeight() + fakeViewHeight - ViewUtils.dp2px(2);
                if (!wholeArea) {
                    // Panels that are not whole-area sit a further 12dp higher.
                    yOffset = yOffset - ViewUtils.dp2px(12);
                }
                backgroundShape = ShapeDrawableFactory.createDownShape();
            } else if (down_space > fakeViewHeight) {
                flipped = false;
                openDownward = false;
                yOffset += ViewUtils.dp2px(0);
                backgroundShape = ShapeDrawableFactory.createUpShape();
            } else {
                flipped = true;
                openDownward = false;
                // This subtracts top_space less 2dp, which lifts the panel's top close to the top
                // of the screen.
                yOffset -= positions[1] + anchorView.getHeight() - offset_y - ViewUtils.dp2px(2);
                backgroundShape = ShapeDrawableFactory.createUpShape();
            }
        } else if (anchorAtBottom) {
            if (top_space - anchorView.getHeight() >= heightDps) {
                flipped = true;
                // In the phone case anchored at the bottom, yOffset is replaced further down.
                // Placement is carried instead by marginTopOffset, which the posted resize applies
                // as reaction_root's top margin. openDownward picks the side with more room left
                // over.
                marginTopOffset = top_space - anchorView.getHeight() - heightDps - ViewUtils.dp2px(6);
                openDownward = (top_space - anchorView.getHeight() - heightDps) > down_space;
                backgroundShape = openDownward ? ShapeDrawableFactory.createDownShape() : ShapeDrawableFactory.createUpShape();
            } else if (down_space > heightDps) {
                flipped = false;
                marginTopOffset = ViewUtils.dp2px(7) + top_space;
                openDownward = top_space > (down_space - heightDps);
                backgroundShape = openDownward ? ShapeDrawableFactory.createDownShape() : ShapeDrawableFactory.createUpShape();
            } else {
                flipped = true;
                openDownward = false;
                backgroundShape = ShapeDrawableFactory.createUpShape();
            }
        } else {
            // On phones with a top anchor, the checks run in order. First the whole reserved
            // height above, then the first-step strip above with the rest below, then the whole
            // height below, and finally the forced down-to-top fallback.
            if (top_space - anchorView.getHeight() >= fakeViewHeight) {
                flipped = true;
                openDownward = true;
                yOffset -= anchorView.getHeight() + fakeViewHeight - ViewUtils.dp2px(2);
                backgroundShape = ShapeDrawableFactory.createDownShape();
            } else if (top_space - anchorView.getHeight() >= heightDps && down_space > fakeViewHeightDps - heightDps) {
                flipped = true;
                openDownward = false;
                // Only the first-step strip is placed above the anchor, with an extra 11dp gap.
                // The rest must fit below, as checked in the condition.
                yOffset -= anchorView.getHeight() + heightDps + ViewUtils.dp2px(11);
                backgroundShape = ShapeDrawableFactory.createUpShape();
            } else if (down_space > fakeViewHeight) {
                flipped = false;
                openDownward = false;
                yOffset += ViewUtils.dp2px(0);
                backgroundShape = ShapeDrawableFactory.createUpShape();
            } else {
                flipped = true;
                openDownward = false;
                // Not enough room either way: use the down-to-top layout
                this.forceDownToTop = true;
                yOffset -= positions[1] + anchorView.getHeight() - offset_y;
                backgroundShape = ShapeDrawableFactory.createDownShape();
            }
        }

        if (anchorAtBottom) {
            if (panelView == null) {
                this.createContentView();
            }
            // This overrides every yOffset chosen above. It moves the panel up by the anchor's
            // bottom edge minus offset_y plus 6dp, so its top lands 6dp above the screen top.
            yOffset = -(positions[1] + anchorView.getHeight() - offset_y + ViewUtils.dp2px(6));
            // Resize the fake view, the reaction root and the emoji panel once the view is laid out
            panelView.post(new Runnable() {
                @Override
                public void run() {
                    // The 13dp subtracted here matches the 13dp added to the whole-area height
                    // earlier. For example, with marginTop 1000 and 13dp equal to 39px, the fake
                    // view becomes 961 and the emoji panel becomes 961 minus heightDps.
                    int marginDp = marginTop - ViewUtils.dp2px(13);
                    View fakeView = panelView.findViewById(R.id.fake_view);
                    // These casts require fake_view and reaction_root to sit in a FrameLayout, and
                    // emoji_panel in a ConstraintLayout. Any other parent throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeView.getLayoutParams();
                    layoutParams.height = marginDp;
                    fakeView.setLayoutParams(layoutParams);

                    View reaction_root = panelView.findViewById(R.id.reaction_root);
                    FrameLayout.LayoutParams reaction_root_params = (FrameLayout.LayoutParams) reaction_root.getLayoutParams();
                    reaction_root_params.gravity = Gravity.NO_GRAVITY;
                    // Whole-area panels ignore marginTopOffset and sit at the top.
                    reaction_root_params.topMargin = !wholeArea ? marginTopOffset : 0;
                    reaction_root.setLayoutParams(reaction_root_params);

                    View emojiPanelView = panelView.findViewById(R.id.emoji_panel);
                    ConstraintLayout.LayoutParams emojiPanelParams = (ConstraintLayout.LayoutParams) emojiPanelView.getLayoutParams();
                    emojiPanelParams.height = marginDp - heightDps;
                    emojiPanelView.setLayoutParams(emojiPanelParams);
                    applyLayoutParams();
                }
            });

        }
        if (DeviceUtils.isLargeScreen() && !wholeArea) {
            if (panelView == null) {
                this.createContentView();
            }
            // The value is captured in a local so the runnable can use it after this method
            // returns. On a large screen anchored at the bottom, this runnable is posted after the
            // one above. It therefore runs later and sets the fake view height again.
            int wholeHeight = fakeViewHeight;
            panelView.post(new Runnable() {
                @Override
                public void run() {
                    View fakeView = panelView.findViewById(R.id.fake_view);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fakeView.getLayoutParams();
                    layoutParams.height = wholeHeight;
                    fakeView.setLayoutParams(layoutParams);
                }
            });
        }

        VCLogHelper.logInfoFiltered("VcPhoneReactionPanelFacade", "getPopWindowOffset",
                "xOff = " + xOffset + " , yOff = " + yOffset);
        // The x part is 0 unless one of the left-aligned or collapsed shifts applied. The y part
        // is whatever the branch that ran last left in yOffset.
        return new Point(xOffset, yOffset);
    }
}
