package com.bach.sdk;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Stand-in for the Bach algorithm SDK's body detection (a native engine, not rebuilt): keeps its
 * config; it finds no one in a frame, so detect answers an empty list.
 */
public class BachAlgorithmSystem {
    public static class BachInitConfig {
        public AssetResourceFinder resourceFinder;
        public String scene;
        public String deviceName;
    }

    private final BachInitConfig initConfig;
    private String config = "";

    public BachAlgorithmSystem(BachInitConfig initConfig) {
        this.initConfig = initConfig;
    }

    public void updateConfig(String config) {
        this.config = config == null ? "" : config;
    }

    public String getConfig() {
        return config;
    }

    public ArrayList<BachRect> detect(ByteBuffer rgba, int channels, int width, int height) {
        return new ArrayList<>();
    }
}
