package com.bytedance.ee.bear.contract;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The device's network state, as the documents see it.
 */
public interface ConnectionService {
    NetworkState networkState();

    /** The network state now (the same as networkState). */
    default NetworkState currentNetworkState() {
        return networkState();
    }

    /** The network state, given again each time the network comes or goes. */
    LiveData<NetworkState> networkStateLiveData();

    /** One network state: its type, and whether it is connected. */
    final class NetworkState {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_WIFI = 1;
        public static final int TYPE_MOBILE = 2;
        public static final int TYPE_OTHER = 3;

        @IntDef({TYPE_NONE, TYPE_WIFI, TYPE_MOBILE, TYPE_OTHER})
        @Retention(RetentionPolicy.SOURCE)
        public @interface NetworkType {
        }

        @NetworkType
        private final int type;

        public NetworkState(@NetworkType int type) {
            this.type = type;
        }

        @NetworkType
        public int getType() {
            return type;
        }

        public boolean isConnected() {
            return type != TYPE_NONE;
        }
    }
}
