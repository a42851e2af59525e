/*
 * Runs one notice through a notification's pipeline. An optional content builder rewrites the
 * notice and chooses an action, the displayer decides whether and how to show it, and the
 * SettingsStore performs the show or update. The constructor copies the builder, displayer, click
 * handler and hit point out of the given AbstractNotification once. dispatch is the only public
 * method, and each private helper starts with a PatchProxy check that may return a redirected
 * result early.
 */
package com.ss.android.lark.notification.dispatch;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.ss.android.lark.notification.export.entity.Notice;

public class NotificationDispatcher<T extends Notice, R extends BaseNotificationEntity> {
    public static ChangeQuickRedirect patchRedirect;
    private AbstractNotification.AbstractNotificationDisplayer<R> displayer;
    private SettingsStore handler;
    private AbstractNotification.NotificationClickHandler clickAction;
    private AbstractNotification.NotificationContentBuilder<T> preprocessor;
    private AbstractNotification.HitPoint<T> callback;

    static {
        Covode.recordClassIndex(117562);
    }

    public NotificationDispatcher(AbstractNotification<T, R> notification, SettingsStore handler) {
        this.preprocessor = notification.getContentBuilder();
        this.displayer = notification.getDisplayer();
        this.clickAction = notification.getClickHandler();
        this.callback = notification.getHitPoint();
        this.handler = handler;
    }

    /**
     * Display mode 0 updates an existing notification through the store, 1 shows a new one, and
     * any other value does nothing.
     */
    private void handleResult(R entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, patchRedirect, false, 267540).isSupported) {
            return;
        }
        int action = this.displayer.getDisplayMode(entity);
        if (action == 0) {
            handler.update(entity);
        } else if (action == 1) {
            handler.show(entity);
        }
    }

    private Notice preprocess(Notice data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267532);
        if (proxy.isSupported) {
            return (Notice) proxy.result;
        }

        // Without a content builder the notice passes through unchanged.
        if (preprocessor == null) {
            return data;
        }
        return preprocessor.preprocess(data);
    }

    private int getAction(Notice data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267536);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Without a content builder every notice takes action 0, the display path.
        if (preprocessor == null) {
            return 0;
        }
        return preprocessor.getActionType(data);
    }

    private boolean shouldDisplay(Notice data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267537);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        return displayer.shouldDisplay(data);
    }

    private R createDisplayable(Notice data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267535);
        if (proxy.isSupported) {
            return (R) proxy.result;
        }

        return displayer.createEntity(data);
    }

    private void runClickAction(Notice data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267533).isSupported) {
            return;
        }

        // The click handler is optional, so with none set an action 1 notice is dropped.
        if (clickAction == null) {
            return;
        }
        clickAction.onClick(data);
    }

    private void notifyStart(Notice data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267534).isSupported) {
            return;
        }

        // The hit point is optional, so start and end tracking is skipped when it is absent.
        if (callback == null) {
            return;
        }
        ((AbstractNotification.HitPoint) callback).onStart(data);
    }

    private void notifyEnd(Notice data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267539).isSupported) {
            return;
        }

        if (callback == null) {
            return;
        }
        ((AbstractNotification.HitPoint) callback).onEnd(data);
    }

    public void dispatch(Notice data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 267538).isSupported) {
            return;
        }

        // A null from the builder drops the notice before any action, tracking or display.
        Notice result = preprocess(data);
        if (result == null) {
            return;
        }

        // Action 0 goes through display and tracking, 1 only runs the click handler, and any other
        // value is ignored. For example, a builder returning 2 makes dispatch a no-op after
        // preprocessing.
        int action = getAction(result);
        if (action == 0) {
            // onStart and onEnd fire only for notices that pass the shouldDisplay check.
            if (!shouldDisplay(result)) {
                return;
            }
            notifyStart(result);
            R displayable = createDisplayable(result);
            // A null entity ends dispatch after onStart and onEnd, with no show or update.
            if (displayable == null) {
                notifyEnd(result);
                return;
            }
            // onEnd fires after the store has shown or updated the entity, so tracking brackets
            // the whole display step.
            handleResult(displayable);
            notifyEnd(result);
        } else if (action == 1) {
            runClickAction(result);
        }

    }

}
