/*
 * Serves as the handler for a dynamic IBinder proxy around the real clipboard binder. Only
 * queryLocalInterface is answered here. It returns a new proxy that implements IInterface, IBinder
 * and the Samsung IClipboardService type and is driven by a SemServiceHookHandler, so a
 * Stub.asInterface lookup on this binder yields the hooked service. Every other call goes to the
 * real binder.
 */
package com.obralix.lark.emm.impl.clipboard.sem;

import android.os.IBinder;
import android.os.IInterface;

import com.bytedance.helios.statichook.a.b_2;
import com.bytedance.helios.statichook.a.c_2;
import com.bytedance.helios.statichook.a.d_2;
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BinderHookHandler implements InvocationHandler {

    private final IBinder binder;

    /**
     * Loaded once in the constructor; it stays null if the class cannot be found, and the failure
     * is only logged.
     */
    private Class clipboardServiceClass;

    public BinderHookHandler(IBinder binder) {
        this.binder = binder;
        try{
            clipboardServiceClass = Class.forName("android.sec.clipboard.IClipboardService");
        }catch (Exception e){
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager","IBinderHookHandler failed: "+e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        String name = method.getName();
        switch (name) {
            // A new handler is built on every lookup. It gets the raw binder rather than this
            // proxy, so its own asInterface call does not loop back here.
            case "queryLocalInterface": {
                //IInterface as 'service'
                result = Proxy.newProxyInstance(binder.getClass().getClassLoader(),
                        new Class[]{IInterface.class, IBinder.class, clipboardServiceClass},
                        new SemServiceHookHandler(binder));
                break;
            }
            default:
                result = invokeOriginal(method, binder, args);
                break;
        }
        return result;
    }

    private static Object invokeOriginal(Method method, Object receiver, Object[] args) throws Throwable {
        // The reflective call goes through c_2 first; Method.invoke runs directly only when the
        // result's a() is false.
        d_2 result = new c_2().a(110000, "java/lang/reflect/Method", "invoke", method, new Object[]{receiver, args}, "java.lang.Object", new b_2(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "5849245192933870515"));
        if (result.a()) {
            return (Object) result.b();
        } else {
            try {
                return method.invoke(receiver, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the binder's own exception,
                // such as a RemoteException.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }
}
