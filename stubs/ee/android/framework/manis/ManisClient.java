package ee.android.framework.manis;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Manis binder IPC runtime (an outside engine, not rebuilt). Each remote service
 * interface I has a generated binder stub "IStub" (whose constructor takes a Context and which
 * wraps the service's implementation) and a proxy that IStub.asInterface(Context, IBinder) makes.
 * There is one process here, so a service's stub lives in this process: getProxy makes it once
 * and hands out its proxy, whose calls go through Binder transactions to the stub as they would
 * across processes. Null when the interface has no stub.
 */
public class ManisClient {
    private static final ManisClient INSTANCE = new ManisClient();
    private final Map<Class<?>, IBinder> stubs = new ConcurrentHashMap<>();

    public static ManisClient getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy(Context context, Class<T> serviceInterface) {
        try {
            Class<?> stubClass = Class.forName(serviceInterface.getName() + "Stub");
            IBinder stub = stubs.get(serviceInterface);
            if (stub == null) {
                stub = (IBinder) stubClass.getConstructor(Context.class).newInstance(context.getApplicationContext());
                stubs.put(serviceInterface, stub);
            }
            Method asInterface = stubClass.getMethod("asInterface", Context.class, IBinder.class);
            return (T) asInterface.invoke(null, context, stub);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
