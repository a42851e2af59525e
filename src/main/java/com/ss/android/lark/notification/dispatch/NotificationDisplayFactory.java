/*
 * Keeps one process-wide registry that maps an entity class to the DisplayHandler that renders it.
 * register adds a handler for a class. display looks up the handler for an entity's runtime class
 * and passes the entity to it, and it logs an error when no handler matches.
 */
package com.ss.android.lark.notification.dispatch;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.BaseNotificationEntity;
import com.obralix.lark.component.logger.trace.LarkLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationDisplayFactory {
  private final Map<Class<?>, AbstractNotification.AbstractNotificationDisplayer.DisplayHandler<?>> displayers = new ConcurrentHashMap<>();

  public static ChangeQuickRedirect patchRedirect;

  static {
    Covode.recordClassIndex(117559);
  }

  /**
   * Loading this holder class on the first getInstance call creates the single instance lazily.
   */
  private static class SingletonHolder {
    static {
      Covode.recordClassIndex(117561);
    }

    static NotificationDisplayFactory instance = new NotificationDisplayFactory();
  }

  private NotificationDisplayFactory() {}

  public static NotificationDisplayFactory getInstance() {
    return SingletonHolder.instance;
  }

  public <T extends BaseNotificationEntity> void register(Class<?> clz, AbstractNotification.AbstractNotificationDisplayer.DisplayHandler<T> displayer) {
    if (PatchProxy.proxy(new Object[]{clz, displayer}, this, patchRedirect, false, 267530).isSupported) {
      return;
    }

    // The first handler registered for a class is kept, and later ones for the same class are
    // ignored.
    if (displayers.containsKey(clz)) {
      return;
    }
    displayers.put(clz, displayer);
  }

  public <T extends BaseNotificationEntity> void display(T displayable) {
    if (PatchProxy.proxy(new Object[]{displayable}, this, patchRedirect, false, 267531).isSupported) {
      return;
    }

    // Lookup uses the exact runtime class, so an entity whose class is a subclass of a registered
    // one finds no handler.
    AbstractNotification.AbstractNotificationDisplayer.DisplayHandler displayer = displayers.get(displayable.getClass());
    if (displayer == null) {
      LarkLogger.recordPosition("modules/biz/core/notification/", "NotificationDisplayFactory", "32");
      Log.e("no notification display is suit!");
      return;
    }
    displayer.display(displayable);
  }

}
