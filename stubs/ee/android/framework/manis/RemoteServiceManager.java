package ee.android.framework.manis;

import android.content.Context;

/** Stand-in for the Manis runtime's service lookup; the same as ManisClient.getProxy. */
public class RemoteServiceManager {
    private static final RemoteServiceManager INSTANCE = new RemoteServiceManager();

    public static RemoteServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Context context, Class<T> serviceInterface) {
        return ManisClient.getInstance().getProxy(context, serviceInterface);
    }
}
