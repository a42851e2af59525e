/*
 * Invocation handler behind the IBinder proxy that stands in for the system clipboard binder. Each
 * IBinder call is forwarded to the real binder, except queryLocalInterface. That call answers with
 * a second proxy handled by ServiceHookHandler, so code that looks up a local interface gets an
 * object that also implements IClipboard and sends clipboard calls through that handler.
 */
package com.obralix.lark.emm.impl.clipboard.e;

import android.os.IBinder;
import android.os.IInterface;

import com.bytedance.covode.number.Covode;
import com.bytedance.helios.statichook.a.d_2;
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BinderHookHandler implements InvocationHandler {
    private final IBinder binder;
    private Class clipboardClass;

    static {
        Covode.recordClassIndex(169305);
    }

    public BinderHookHandler(IBinder binder) {
        this.binder = binder;
        try {
            // Loaded by name because the interface is not part of the public SDK; on failure
            // clipboardClass stays null and only a log line is written.
            this.clipboardClass = Class.forName("android.content.IClipboard");
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SCClipboardManager", "IBinderHookHandler failed: " + e);
        }

    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        switch (methodName) {
            // queryLocalInterface returns a proxy implementing IInterface, IBinder and IClipboard
            case "queryLocalInterface":
                    // A new proxy and a new ServiceHookHandler are made on every call. The
                    // interface list lets callers cast the result to IClipboard as well as IBinder
                    // and IInterface.
                    return Proxy.newProxyInstance(
                            binder.getClass().getClassLoader(),
                            new Class[]{IInterface.class, IBinder.class, clipboardClass},
                            new ServiceHookHandler(binder));
            default: {
                return invokeHooked(method, binder, args);
            }
        }
    }

    /**
     * Forwards a call reflectively to target, first passing it through the helios static-hook
     * layer with the Method.invoke signature; if a() on that layer's result is true, its b() value
     * is returned and the real method is not called.
     */
    private static Object invokeHooked(Method method, Object target, Object[] args) throws Throwable{
        d_2 result = new com.bytedance.helios.statichook.a.c_2().a(110000, "java/lang/reflect/Method", "invoke", method, new Object[]{target, args}, "java.lang.Object", new com.bytedance.helios.statichook.a.b_2(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "-6156490036141297218"));
        if (result.a()) {
            return result.b();
        } else {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so the caller sees the exception the binder
                // method itself threw.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }
}
