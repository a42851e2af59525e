package com.ss.android.lark.mail.impl.home.threadlist.listitem;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.utils.UIHelper;

/**
 * A row of a thread list: the thread's sender and subject over a container that holds the swipe
 * actions. It keeps how far the row may swipe each way and how the current swipe goes.
 */
public class ThreadListItemHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout swipeContainer;
    private final LinearLayout content;
    private final TextView senderView;
    private final TextView subjectView;
    private MailThread thread;
    private float maxLeftSwipeAmount = -1f;
    private float maxRightSwipeAmount = 1f;
    private boolean swipeToExecute = true;
    private boolean pinned;
    private boolean swipingRight;

    public ThreadListItemHolder(ViewGroup parent) {
        super(new RelativeLayout(parent.getContext()));
        RelativeLayout root = (RelativeLayout) itemView;
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        swipeContainer = new RelativeLayout(parent.getContext());
        root.addView(swipeContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content = new LinearLayout(parent.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = UIHelper.dp2px(16f);
        content.setPadding(padding, padding / 2, padding, padding / 2);
        senderView = new TextView(parent.getContext());
        senderView.setTextSize(16f);
        subjectView = new TextView(parent.getContext());
        subjectView.setTextSize(14f);
        content.addView(senderView);
        content.addView(subjectView);
        root.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(MailThread thread) {
        this.thread = thread;
        senderView.setText(thread.getAddressList().isEmpty() ? "" : thread.getAddressList().get(0));
        subjectView.setText(thread.getSubject() == null ? "" : thread.getSubject());
        if (!thread.isSwipeOpened()) {
            content.setTranslationX(0f);
            swipeContainer.removeAllViews();
        }
        swipeToExecute = true;
    }

    public MailThread getThread() {
        return thread;
    }

    /** The view that moves with the finger. */
    public LinearLayout getSwipeableContainerView() {
        return content;
    }

    /** The container under the row that shows the swipe actions. */
    public RelativeLayout getSwipeContainer() {
        return swipeContainer;
    }

    /** How far left the row may go, as a negative share of its width. */
    public float getMaxLeftSwipeAmount() {
        return maxLeftSwipeAmount;
    }

    public void setMaxLeftSwipeAmount(float amount) {
        this.maxLeftSwipeAmount = amount;
    }

    /** How far right the row may go, as a share of its width. */
    public float getMaxRightSwipeAmount() {
        return maxRightSwipeAmount;
    }

    public void setMaxRightSwipeAmount(float amount) {
        this.maxRightSwipeAmount = amount;
    }

    /** Whether letting the row go runs its single action, instead of leaving the actions shown. */
    public boolean isSwipeToExecute() {
        return swipeToExecute;
    }

    public void setSwipeToExecute(boolean swipeToExecute) {
        this.swipeToExecute = swipeToExecute;
    }

    /** Whether the row holds a thread that may be swiped. */
    public boolean canSwipe() {
        return thread != null;
    }

    /** Whether the row was already open when this swipe began. */
    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Whether the finger last moved right. */
    public boolean isSwipingRight() {
        return swipingRight;
    }

    public void setSwipingRight(boolean swipingRight) {
        this.swipingRight = swipingRight;
    }
}
