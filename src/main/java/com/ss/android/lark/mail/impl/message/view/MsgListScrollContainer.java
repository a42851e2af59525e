/*
 * ScrollView that fixes its own measured size and turns vertical drags into scrolling of an
 * attached MessageWebView. onMeasure uses the screen width for width, and for height either the
 * height given through setContentHeight or configure or the preload height, plus the status-bar
 * height. onInterceptTouchEvent records the touch-down y and onTouchEvent moves the web view on
 * each move. On release onTouchEvent starts a Scroller fling, which computeScroll plays into the
 * web view frame by frame. The web view does not scroll until setWebView has supplied one.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.utils.DeviceUtils;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.message.preload.PreloadManager;
import com.ss.android.lark.mail.impl.message.view.webview.MessageWebView;
import com.ss.android.lark.utils.StatusBarUtil;

public class MsgListScrollContainer extends ScrollView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Height from setContentHeight or configure; zero or below makes onMeasure fall back to the
     * preload height.
     */
    private int fixedHeight;
    private boolean isFromSearch;
    /**
     * Touch y set on touch-down and after each move; each move's delta is measured from it.
     */
    private float lastTouchY;
    /**
     * Only produces fling positions, which computeScroll applies to the web view; this container
     * is not scrolled by it.
     */
    private Scroller scroller;
    private MessageWebView webView;
    /**
     * Created on the first move and recycled on release, so it is null between gestures.
     */
    private VelocityTracker velocityTracker;

    static {
        Covode.recordClassIndex(105052);
    }

    public MsgListScrollContainer(Context context) {
        super(context);
        init(context);
    }

    public MsgListScrollContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    @Override // android.widget.ScrollView, android.widget.FrameLayout, android.view.ViewGroup
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, 233215).isSupported) {
            return;
        }
        // super.onMeasure runs first so the children are measured, then this view's own size is
        // replaced.
        super.onMeasure(i, i2);
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int i3 = 0;
        // The status-bar height is added unless the view comes from search while preloading is
        // off.
        if (!this.isFromSearch || PreloadManager.isPreloadEnabled()) {
            i3 = StatusBarUtil.getStatusBarHeight(getContext());
        }
        int i4 = this.fixedHeight;
        if (i4 <= 0) {
            // Example: with fixedHeight 0, a preload height of 1800 and a status bar of 60, the
            // measured height is 1860; from search with preloading off it is 1800.
            setMeasuredDimension(screenWidth, PreloadManager.getInstance().getPreloadHeight() + i3);
            return;
        }
        // Example: fixedHeight 1200 with a 60 status bar measures 1260 high.
        setMeasuredDimension(screenWidth, i3 + i4);
    }

    public void setContentHeight(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, patchRedirect, false, 233212).isSupported) {
            return;
        }
        this.fixedHeight = i;
        // With the gate on, the relayout is posted to the view's message queue to run later rather
        // than requested at once.
        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_SPAM_POLICY_OPT)) {
            post(this::requestLayout);
        } else {
            requestLayout();
        }
    }

    @Override // android.widget.ScrollView, android.view.ViewGroup
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233209).isSupported) {
            return;
        }
        // While a fling runs, each frame scrolls the web view to the current position and
        // invalidates to get the next frame; with no web view the scroller advances without moving
        // anything.
        if (this.scroller.computeScrollOffset()) {
            MessageWebView messageWebView = this.webView;
            if (messageWebView != null) {
                messageWebView.scrollTo(0, this.scroller.getCurrY());
                invalidate();
            }
        }
        super.computeScroll();
    }

    @Override // android.widget.ScrollView, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 233213);
        if (redirect.isSupported) {
            return (Boolean) redirect.result;
        }
        // Touch-down arrives here first, so the first move's delta is measured from the touch-down
        // point.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.lastTouchY = motionEvent.getY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.widget.ScrollView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 233214);
        if (redirect.isSupported) {
            return (Boolean) redirect.result;
        }
        int actionMasked = motionEvent.getActionMasked();
        // The delta is positive when the finger moves up, for example 500 to 470
        // gives 30.
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            trackVelocity(motionEvent);
            if (this.webView != null) {
                float y = motionEvent.getY();
                int i = (int) (this.lastTouchY - y);
                this.lastTouchY = y;
                // Finger moving down: the target is the container's scroll y plus the negative
                // delta, floored at 0; scrollY 100 with delta -30 gives 70.
                if (i < 0) {
                    int max = Math.max(0, getScrollY() + i);
                    this.webView.scrollTo(0, max);
                } else {
                    // Finger moving up: the step is the delta capped by the web view's remaining
                    // distance (scaled content height minus its height minus its scroll y, at
                    // least 0), added to the container's scroll y. Example: content 1000 at scale
                    // 2, height 800 and web scroll 1100 leave 100, so a delta of 30 with scrollY 0
                    // gives 30.
                    int min = Math.min(Math.max((int) (((float) this.webView.getContentHeight()) * this.webView.getScale())
                            - this.webView.getMeasuredHeight() - this.webView.getScrollY(), 0), i) + getScrollY();
                    // Targets not above twice the scale are ignored; 30 passes at scale 2, where
                    // the threshold is 4.
                    if (((float) min) > this.webView.getScale() * 2.0f) {
                        this.webView.scrollTo(0, min);
                    }
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            MessageWebView messageWebView = this.webView;
            if (messageWebView != null) {
                int contentHeight = (int) (((float) messageWebView.getContentHeight()) * this.webView.getScale());
                // A fling starts only if the scaled content exceeds the web view's height by more
                // than twice the scale.
                if (((float) (contentHeight - this.webView.getMeasuredHeight())) > this.webView.getScale() * 2.0f) {
                    float yScrollVelocity = getYScrollVelocity();
                    // The velocity is negated so an upward swipe, which has a negative y velocity,
                    // flings toward larger scroll values; the end stays within 0 to content minus
                    // view height.
                    this.scroller.fling(0, getScrollY(), 0, -((int) yScrollVelocity), 0, 0, 0, Math.max(contentHeight - this.webView.getMeasuredHeight(), 0));
                }
            }
            // The tracker is recycled on every release, so the next gesture starts without old
            // samples.
            recycleVelocityTracker();
        }
        // Returns false for every event, including after moving the web view.
        return false;
    }

    private void trackVelocity(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 233210).isSupported) {
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(motionEvent);
    }

    private float getYScrollVelocity() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233217);
        if (redirect.isSupported) {
            return (Float) redirect.result;
        }
        if (this.velocityTracker != null) {
            // A unit of 1000 gives pixels per second; without a tracker (no move since the last
            // release) the fling speed is 0.
            this.velocityTracker.computeCurrentVelocity(1000);
            return this.velocityTracker.getYVelocity();
        }
        return 0.0f;
    }

    private void recycleVelocityTracker() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233211).isSupported) {
            return;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    public void setIsFromSearch(boolean z) {
        this.isFromSearch = z;
    }

    /**
     * Both constructors call this, so scroller exists before computeScroll or stopScroll can use
     * it.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 233216).isSupported) {
            return;
        }
        setFadingEdgeLength(0);
        this.scroller = new Scroller(context);
    }

    public void stopScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 233218).isSupported) {
            return;
        }
        // Aborting ends the fling, so the next computeScroll no longer moves the web view.
        this.scroller.abortAnimation();
    }

    public void setWebView(MessageWebView messageWebView) {
        this.webView = messageWebView;
    }

    /**
     * Sets both values without requesting a layout, unlike setContentHeight; they take effect at
     * the next measure.
     */
    public void configure(int i, boolean z) {
        this.fixedHeight = i;
        this.isFromSearch = z;
    }
}
