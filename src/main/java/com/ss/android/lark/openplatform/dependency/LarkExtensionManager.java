package com.ss.android.lark.openplatform.dependency;

/** Holds what the app gives the open platform: the signed-in user and the domains to use. */
public class LarkExtensionManager {
    private static final LarkExtensionManager INSTANCE = new LarkExtensionManager();

    /** The app's side of the open platform. */
    public interface LarkExtension {
        String getUserId();

        String getSession();

        /** The domain the app uses for a service alias, e.g. "open". */
        String getDynamicDomain(String alias);
    }

    private volatile LarkExtension extension;

    private LarkExtensionManager() {
    }

    public static LarkExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtension(LarkExtension extension) {
        this.extension = extension;
    }

    /** The app's extension; throws if the app has not given one yet. */
    public LarkExtension getExtension() {
        LarkExtension current = extension;
        if (current == null) {
            throw new IllegalStateException("open platform used before the app set its extension");
        }
        return current;
    }
}
