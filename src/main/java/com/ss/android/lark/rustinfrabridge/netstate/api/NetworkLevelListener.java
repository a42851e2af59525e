package com.ss.android.lark.rustinfrabridge.netstate.api;

/**
 * Told when the quality of the connection to the server changes.
 */
public interface NetworkLevelListener {
    /** How usable the connection is; a higher value is worse, 3 and up count as weak or gone. */
    enum NetworkLevel {
        NORMAL(1),
        NET_UNAVAILABLE(4),
        SERVICE_UNAVAILABLE(5),
        OFFLINE(6);

        private final int value;

        NetworkLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    void onNetworkLevelChanged(NetworkLevel level);
}
