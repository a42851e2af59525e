/*
 * Applies clipboard policy to calls on the Samsung clipboard service, intercepting setClipData,
 * addClip and getClipData. Guarded writes are either passed to the real service or kept locally
 * together with a snapshot of the current system clip. Guarded reads may have the returned Samsung
 * clip filled with the locally kept clip. The converters move data between Samsung clip objects
 * and ClipData by reflection, logging and returning null on failure. Guarded paths call
 * ClipboardPolicy.reset() before returning, except addClip in write mode 2, and any exception
 * during handling falls back to forwarding the call unchanged.
 */
package com.obralix.lark.emm.impl.clipboard.sem;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.bytedance.helios.statichook.a.b_2;
import com.bytedance.helios.statichook.a.c_2;
import com.bytedance.helios.statichook.a.d_2;
import com.ss.android.lark.utils.LarkContext;
import com.obralix.lark.emm.impl.clipboard.ClipboardAccess.ClipDataPolicy;
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;
import com.obralix.lark.emm.impl.clipboard.guard.LazyClipboardGuard.ClipboardPolicy;
import com.obralix.lark.emm.impl.clipboard.data.ClipboardGuard.ClipDataConverter;
import com.obralix.lark.emm.impl.clipboard.report.ProtectHookReporterKt;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SemServiceHookHandler implements InvocationHandler {
    /**
     * The interface that IClipboardService.Stub.asInterface returns for the raw binder; every
     * forwarded call and syncSystemClip use it. It stays null if the reflective lookup fails.
     */
    private Object service;

    public SemServiceHookHandler(IBinder binder) {
        try {
            Class clipboardServiceClass = Class.forName("android.sec.clipboard.IClipboardService$Stub");
            Method asInterfaceMethod = clipboardServiceClass.getDeclaredMethod("asInterface", IBinder.class);
            this.service = asInterfaceMethod.invoke(null, binder);
        }catch (Exception e){
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager","ServiceHookHandler failed: "+e);
        }
    }

    // Converts a Samsung SemClipData into a ClipData
    private ClipData toClipData(Object semClipData) {
        // Dispatches on the exact runtime class name, so a subclass of a listed type takes the
        // default branch and only its embedded ClipData is returned. Each listed type builds a
        // fresh ClipData that keeps only the embedded clip's label, and any reflective failure
        // yields null.
        if (semClipData == null) {
            return null;
        }
        try {
            String semClipDataClsName = semClipData.getClass().getName();
            switch (semClipDataClsName) {
                case "com.samsung.android.content.clipboard.data.SemTextClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemTextClipData");
                    ClipData clipData = (ClipData) clazz.getDeclaredMethod("getClipData").invoke(semClipData);
                    CharSequence text = (CharSequence) clazz.getDeclaredMethod("getText").invoke(semClipData);
                    // For example, a text clip labelled "note" holding "abc" becomes a plain-text
                    // ClipData labelled "note" with one item "abc".
                    return ClipData.newPlainText(getClipLabel(clipData), text);
                }
                case "com.samsung.android.content.clipboard.data.SemHtmlClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemHtmlClipData");
                    ClipData clipData = (ClipData) clazz.getDeclaredMethod("getClipData").invoke(semClipData);
                    String html = (String) clazz.getDeclaredMethod("getHtml").invoke(semClipData);
                    String plainText = (String) clazz.getDeclaredMethod("getPlainText").invoke(semClipData);
                    // The item carries the plain text as its text and the HTML as its htmlText,
                    // under MIME type text/html.
                    ClipData.Item item = new ClipData.Item(plainText, html);
                    return new ClipData(getClipLabel(clipData), new String[]{"text/html"}, item);
                }
                case "com.samsung.android.content.clipboard.data.SemIntentClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemIntentClipData");
                    ClipData clipData = (ClipData) clazz.getDeclaredMethod("getClipData").invoke(semClipData);
                    Intent intent = (Intent) clazz.getDeclaredMethod("getIntent").invoke(semClipData);
                    ClipData.Item item = new ClipData.Item(intent);
                    return new ClipData(getClipLabel(clipData), new String[]{ClipDescription.MIMETYPE_TEXT_INTENT}, item);
                }
                case "com.samsung.android.content.clipboard.data.SemUriClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemUriClipData");
                    ClipData clipData = (ClipData) clazz.getDeclaredMethod("getClipData").invoke(semClipData);
                    Uri uri = (Uri) clazz.getDeclaredMethod("getUri").invoke(semClipData);
                    ClipData.Item item = new ClipData.Item(uri);
                    return new ClipData(getClipLabel(clipData), new String[]{ClipDescription.MIMETYPE_TEXT_URILIST}, item);
                }
                default: {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemClipData");
                    return (ClipData) clazz.getDeclaredMethod("getClipData").invoke(semClipData);
                }
            }
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager", "error parseSemClipData: " + e);
        }
        return null;
    }

    private Object toSemClipData(ClipData clipData) {
        // Called only when the service returned no clip. It always builds a text clip, whatever
        // kind the source is, with its text from ClipDataConverter.toText and the ClipData
        // embedded. Any reflective failure returns null.
        if (clipData == null) {
            return null;
        }
        try {
            //SemTextClipData generation
            Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemTextClipData");
            Object semTextClipData = clazz.newInstance();
            clazz.getDeclaredMethod("setText", CharSequence.class).invoke(semTextClipData, ClipDataConverter.toText(clipData));
            //sync clp.data semClp.data
            clazz.getMethod("setClipData", ClipData.class).invoke(semTextClipData, clipData);
            ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "setText succeed");
            return semTextClipData;
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager", "error makeSemClipData: " + e);
        }
        return null;
    }

    private static Object invokeOriginal(Method method, Object receiver, Object[] args) throws Throwable {
        // As in BinderHookHandler, the call goes through c_2 first. Here, though, an
        // InvocationTargetException from Method.invoke is not unwrapped, so a failure in the real
        // service reaches the catch block in invoke.
        d_2 result = new c_2().a(110000, "java/lang/reflect/Method", "invoke", method, new Object[]{receiver, args}, "java.lang.Object", new b_2(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "7704549090321618737"));
        if (result.a()) {
            return (Object) result.b();
        } else {
            return method.invoke(receiver, args);
        }
    }

    private void syncSystemClip() {
        // Reads the current clip straight from the real service, bypassing this handler, and
        // stores it with ClipboardPolicy.saveSystemClip, so the policy has the system clip next to
        // a locally kept one. Only the text length is logged; any failure is logged without detail
        // and ignored.
        try {
            String pkg = LarkContext.getApplication().getPackageName();
            Method getClipData = service.getClass().getDeclaredMethod("getClipData", int.class, String.class, int.class);
            Object clip2 = getClipData.invoke(service, 1, pkg, 0);
            ClipData clipData = toClipData(clip2);
            if (clipData != null) {
                CharSequence text = ClipboardPolicy.getText(clipData);
                ScsConfigHolder.getScsLogger().debug("SemSCClipboardManager", "saveSemSysClip length: " + (text == null ? 0 : text.length()));
                ClipboardPolicy.saveSystemClip(clipData);
            }
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager", "error");
        }

    }

    //semClip <- clipData
    private void saveLocalClipToSem(Object semClipData, ClipData clipData) {
        // Rewrites, in place, the clip object the real service returned, so the caller gets the
        // local clip inside the original Samsung type. Only text and HTML clips are rewritten;
        // other kinds are logged and left as they were.
        if (semClipData == null || clipData == null) {
            return;
        }
        String semClipDataClsName = semClipData.getClass().getName();
        try {
            switch (semClipDataClsName) {
                case "com.samsung.android.content.clipboard.data.SemTextClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemTextClipData");
                    clazz.getDeclaredMethod("setText", CharSequence.class).invoke(semClipData, ClipboardPolicy.getText(clipData));
                    clazz.getMethod("setClipData", ClipData.class).invoke(semClipData, clipData);
                    ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "setText succeed");
                    break;
                }
                case "com.samsung.android.content.clipboard.data.SemHtmlClipData": {
                    Class clazz = Class.forName("com.samsung.android.content.clipboard.data.SemHtmlClipData");
                    Method semSetHtmlInternal = clazz.getDeclaredMethod("setHtmlInternal", CharSequence.class, CharSequence.class);
                    String html = ClipboardPolicy.getText(clipData).toString();
                    String plainText = ClipboardPolicy.getHtmlText(clipData);
                    // An empty getHtmlText value is replaced by the getText string, so both
                    // arguments passed to setHtmlInternal are then the same.
                    if (plainText.isEmpty()) {
                        plainText = html;
                    }
                    semSetHtmlInternal.invoke(semClipData, html, plainText);
                    clazz.getMethod("setClipData", ClipData.class).invoke(semClipData, clipData);
                    ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "setHtml succeed");
                    break;
                }
                default:
                    ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "not valid semClip");
            }
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager", "error saveLocalClipToSem: " + e);
        }
    }

    private CharSequence getClipLabel(ClipData clipData) {
        // Yields the empty string when the clip or its description is null, so a conversion never
        // fails on a missing label.
        return clipData != null && clipData.getDescription() != null ? clipData.getDescription().getLabel() : "";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        String name = method.getName();
        ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "hook " + name);
        try {
            switch (name) {
                case "setClipData": {
                    // args[1] is taken as the Samsung clip; a call with fewer than two arguments
                    // is forwarded unchanged.
                    if (args.length > 1) {
                        Object semClipData = args[1];
                        ClipData clipData = toClipData(semClipData);
                        // Guarding applies when the converted clip is invalid or the policy marks
                        // it as write-guarded; other writes go straight to the service.
                        if (!ClipboardPolicy.isValid(clipData) || ClipboardPolicy.shouldGuardWrite(clipData)) {
                            if (ClipDataPolicy.checkWritePermission() == 0) {
                                ClipboardPolicy.reset();
                                result = invokeOriginal(method, service, args);
                            } else {
                                // When the write is refused, the clip is kept locally and the
                                // system clip is snapshotted. The method then returns 0 without
                                // the service ever seeing the write.
                                ClipboardPolicy.saveLocalClip(clipData);
                                syncSystemClip();
                                ClipboardPolicy.reset();
                                result = 0;
                            }
                        } else {
                            result = invokeOriginal(method, service, args);
                        }
                        return result;
                    } else {
                        return invokeOriginal(method, service, args);
                    }
                }
                case "getClipData": {
                    // The real service is always queried first. For example, a valid clip that
                    // shouldGuardRead flags goes on to checkReadPermission, and a nonzero status
                    // substitutes the local clip.
                    Object semClipData = invokeOriginal(method, service, args);
                    ClipData clipData = toClipData(semClipData);
                    //不重写
                    if (ClipboardPolicy.isValid(clipData) && !ClipboardPolicy.shouldGuardRead(clipData)) {
                        ScsConfigHolder.getScsLogger().info("SemSCClipboardManager", "getClipData pass");
                    } else {
                        int status = ClipDataPolicy.checkReadPermission(clipData);
                        //不允许读
                        if (status == 0) {
                            ClipboardPolicy.reset();
                        } else {
                            // The local clip is fetched before reset(); if it is null, the
                            // service's result is returned untouched.
                            ClipData localClip = ClipboardPolicy.getLocalClip();
                            ClipboardPolicy.reset();
                            if (localClip != null) {
                                // When the service returned no clip, a new text clip is built;
                                // otherwise the returned object is rewritten in place.
                                if (semClipData == null) {
                                    semClipData = toSemClipData(localClip);
                                } else {
                                    saveLocalClipToSem(semClipData, localClip);
                                }
                            }
                        }
                    }
                    return semClipData;
                }
                case "addClip": {
                    if (args.length > 0) {
                        // Unlike setClipData, addClip passes a plain ClipData, and it is guarded
                        // only when the clip is both valid and write-guarded.
                        ClipData clipData = (ClipData) args[0];
                        if (ClipboardPolicy.isValid(clipData) && ClipboardPolicy.shouldGuardWrite(clipData)) {
                            int status = ClipboardPolicy.getWriteMode();
                            // Write mode 2 drops the call: null is returned, nothing is forwarded,
                            // and reset() is not called.
                            if (status == 2) {
                                return null;
                            }
                            // Mode 0 allows the write and notifies the policy before forwarding.
                            // Any other mode keeps the clip locally and returns null, as the
                            // refused setClipData path does.
                            if (status == 0) {
                                ClipboardPolicy.onWriteAllowed();
                                ClipboardPolicy.reset();
                                result = invokeOriginal(method, service, args);
                            } else {
                                ClipboardPolicy.saveLocalClip(clipData);
                                syncSystemClip();
                                ClipboardPolicy.reset();
                                result = null;
                            }
                            return result;
                        } else {
                            return invokeOriginal(method, service, args);
                        }
                    } else {
                        return invokeOriginal(method, service, args);
                    }
                }
                default:
                    return invokeOriginal(method, service, args);
            }
        } catch (Exception e) {
            // Any exception above, including one from a forwarded call, is reported and the call
            // is forwarded once more. If that also fails, the second failure is reported and
            // result is returned, which is null unless it was set before the first exception.
            ProtectHookReporterKt.reportClipboardActionFailure(name,"sem",false,e);
            try {
                result = invokeOriginal(method, service, args);
            }catch (Exception e1){
                ProtectHookReporterKt.reportClipboardActionFailure(name,"sem",true,e1);
            }
            return result;
        }
    }
}
