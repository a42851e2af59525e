/*
 * Intercepts calls made through the hooked IClipboard proxy and decides, per method, whether to
 * forward them to the real clipboard service or answer from LazyClipboardGuard's own clip store.
 * Writes of protected, blocked ClipData are dropped, sent to the system or kept in the guard,
 * depending on the guard's paste count. Reads return either the system clip or the guard's stored
 * clip. hasPrimaryClip and getPrimaryClipDescription fall back to the guard when the system
 * reports nothing. The real service object is resolved once in the constructor and shared by every
 * forwarded call.
 */
package com.obralix.lark.emm.impl.clipboard.e;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.IBinder;

import com.bytedance.covode.number.Covode;
import com.bytedance.helios.statichook.a.d_2;
import com.obralix.lark.emm.impl.clipboard.guard.LazyClipboardGuard;
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;
import com.obralix.lark.emm.impl.clipboard.dependency.SettingsSource;
import com.obralix.lark.emm.impl.clipboard.report.ProtectHookReporterKt;
import com.ss.android.lark.audit.utils.CollectionUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * BinderProxy[IBinder, IInterface(IClipboard$Stub)]
 */
public class ServiceHookHandler implements InvocationHandler {
    /**
     * Real IClipboard object obtained from the raw binder; stays null if the lookup in the
     * constructor fails.
     */
    private Object service;

    static {
        Covode.recordClassIndex(169309);
    }

    public ServiceHookHandler(IBinder binder) {
        try {
            Class clipboardStub = Class.forName("android.content.IClipboard$Stub");
            Method asInterface = clipboardStub.getDeclaredMethod("asInterface", IBinder.class);
            // Because the raw, unwrapped binder is passed in, calls on service go straight to the
            // system service and not back into this handler.
            service = asInterface.invoke(null, binder);
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SCClipboardManager", "ServiceHookHandler failed: " + e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "hook " + methodName);

        // Any exception in the guarded handling falls back to one plain forwarding call. If that
        // also throws, both failures are logged and reported, and the caller gets null, or false
        // for a boolean result.
        try {
            switch (methodName) {
                // All three setter names share handleSetPrimaryClip, which only looks at args[0].
                case "setUserPrimaryClip":
                case "setPrimaryClipMz":
                case "setPrimaryClip":
                    return handleSetPrimaryClip(method, args);
                case "getUserPrimaryClip":
                case "getPrimaryClip":
                    return handleGetPrimaryClip(method, args);
                case "hasPrimaryClip": {
                    // Unboxing a null return would throw here, and that exception lands in the
                    // catch below.
                    final boolean systemHasClip = (boolean) invokeHooked(method, service, args);
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handleHasPrimaryClip system:" + systemHasClip);
                    // Example: system false and guard true gives true, so a clip held only by the
                    // guard still counts as present.
                    if (!systemHasClip) {
                        final boolean hasClip = LazyClipboardGuard.instance.hasPrimaryClip();
                        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handleHasPrimaryClip inner:" + hasClip);
                        return hasClip;
                    } else {
                        return true;
                    }
                }
                case "getPrimaryClipDescription": {
                    ClipDescription clipDescription = (ClipDescription)invokeHooked(method, service, args);
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "getPrimaryClipDescription system: " + (clipDescription == null));
                    // A null system description falls back to the guard's description, which may
                    // itself be null.
                    if (clipDescription == null) {
                        clipDescription = LazyClipboardGuard.instance.getPrimaryClipDescription();
                        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "getPrimaryClipDescription inner null:" + (clipDescription == null));

                    }
                    return clipDescription;
                }
                default:
                    // For any other method name, settings decide the route. When paste is not
                    // allowed, the call is forwarded unchanged. Otherwise the method name is
                    // checked against the allowed list and then the blocked list. A match sends it
                    // through the set or get handler respectively.
                    SettingsSource settingsSource = ScsConfigHolder.getSetting();
                    if (!settingsSource.isPasteAllowed()) {
                        return invokeHooked(method, service, args);
                    }
                    List<String> allowedApps = settingsSource.getAllowedApps();
                    // Example: if the allowed list holds "foo", a call named foo is treated as a
                    // clip write; a name in both lists takes this path because the allowed list is
                    // checked first.
                    if (!CollectionUtils.isEmpty(allowedApps) && allowedApps.contains(methodName)) {
                        return handleSetPrimaryClip(method, args);
                    }
                    List<String> blockedApps = settingsSource.getBlockedApps();
                    if (!CollectionUtils.isEmpty(blockedApps) && blockedApps.contains(methodName)) {
                        return handleGetPrimaryClip(method, args);
                    }
                    return invokeHooked(method, service, args);
            }
        } catch (Exception e) {
            // An empty tag marks the first failure; the retry below reports with the tag "retry".
            logHookError(e, methodName, "");
            try {
                return invokeHooked(method, service, args);
            } catch (Exception e1) {
                logHookError(e1, methodName, "retry");
            }
        }
        // Reached only when both attempts failed. Returning Boolean.FALSE for a boolean method
        // keeps the proxy from unboxing null, which would throw NullPointerException.
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }

    /**
     * Builds one line such as "hook error,retry,method: getPrimaryClip,<exception>" and appends
     * the underlying cause for reflective failures. The report's retry flag is true only when the
     * tag is exactly "retry".
     */
    private void logHookError(Exception e, String methodName, String retry) {
        StringBuilder sb = new StringBuilder();
        sb.append("hook error,");
        sb.append(retry);
        sb.append(",");
        sb.append("method: ");
        sb.append(methodName);
        sb.append(",");
        sb.append(e.toString());
        if (e instanceof InvocationTargetException) {
            sb.append(",cause: ");
            sb.append(e.getCause());
        }
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", sb.toString());
        ProtectHookReporterKt.reportClipboardActionFailure(methodName, "common", "retry".equals(retry), e);
    }

    private Object handleGetPrimaryClip(Method method, Object[] args) throws Throwable {
        // The system clip is fetched first in every case, so it can be returned when the guard has
        // nothing to offer.
        final ClipData result = (ClipData) invokeHooked(method, service, args);
        // A protected clip that is not blocked goes back as-is; anything else goes through the
        // guard.
        if (LazyClipboardGuard.instance.isProtected(result) && !LazyClipboardGuard.instance.isBlocked(result)) {
            ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipGet: system");
            return result;
        } else {
            final int nItems = LazyClipboardGuard.instance.countClipItems(result);

            // With no items, the guard starts listening. When the system returned null yet the
            // guard says it holds a clip, a one-space plain-text clip is handed back, so callers
            // see content without receiving the stored data.
            if (nItems == 0) {
                LazyClipboardGuard.instance.startListening();
                if (result == null && LazyClipboardGuard.instance.hasPrimaryClip()) {
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipGet: blank");
                    return ClipData.newPlainText("", " ");
                } else {
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipGet: system");
                    return result;
                }
            }

            // Example: a blocked system clip with two items leads here; the guard's clip replaces
            // it if present, otherwise the system clip is returned.
            final ClipData innerClip = LazyClipboardGuard.instance.getPrimaryClip();
            LazyClipboardGuard.instance.startListening();
            if (innerClip != null) {
                // Returns the stored ClipData
                ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipGet: inner");
                return innerClip;
            } else {
                ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipGet: system");
                return result;
            }
        }
    }

    /**
     * Only the first argument is inspected; a call without a ClipData there is forwarded
     * unchanged.
     */
    private Object handleSetPrimaryClip(Method method, Object[] args) throws Throwable {
        if (args.length > 0 && args[0] instanceof ClipData) {
            ClipData clipData = (ClipData) args[0];
            // For protected, blocked clips the guard's paste count picks the branch. A count of 2
            // drops the write. A count of 0 forwards it to the system, after resetting the guard
            // when it is not enabled. Any other value keeps the clip in the guard instead of the
            // system clipboard.
            if(LazyClipboardGuard.instance.isProtected(clipData) && LazyClipboardGuard.instance.isBlocked(clipData)) {
                if (LazyClipboardGuard.instance.getPasteCount() == 2) {
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipSet: disable set");
                    // The system call is skipped, so the system clipboard is left unchanged.
                    return null;
                } else if (LazyClipboardGuard.instance.getPasteCount() == 0) {
                    if (!LazyClipboardGuard.instance.isEnabled()) {
                        LazyClipboardGuard.instance.clear();
                        LazyClipboardGuard.instance.startListening();
                    }
                    ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipSet: system");
                    return invokeHooked(method, service, args);
                } else {
                    if (!LazyClipboardGuard.instance.isEnabled()) {
                        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipSet: inner");
                        LazyClipboardGuard.instance.setPrimaryClip(clipData);
                        LazyClipboardGuard.instance.stopListening();
                        LazyClipboardGuard.instance.startListening();
                    }
                    return null;
                }
            } else {
                ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipSet: system");
                return invokeHooked(method, service, args);
            }
        }
        ScsConfigHolder.getScsLogger().info("SCClipboardManager", "handlePrimaryClipSet: system");
        return invokeHooked(method, service, args);
    }

    /**
     * Same pass-through as in BinderHookHandler, except that InvocationTargetException is not
     * unwrapped, so invoke's catch receives it and logHookError appends its cause.
     */
    private static Object invokeHooked(Method method, Object target, Object[] args) throws Throwable {
        d_2 result = new com.bytedance.helios.statichook.a.c_2().a(110000, "java/lang/reflect/Method", "invoke", method, new Object[]{target, args}, "java.lang.Object", new com.bytedance.helios.statichook.a.b_2(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "-4301186138753548996"));
        if (result.a()) {
            return result.b();
        } else {
             return method.invoke(target, args);
        }
    }
}
