package com.ss.video.rtc.meeting;

import com.bytedance.covode.number.Covode;

public interface IByteEncryptionObserver {

    /**
     * Encrypt audio frame callback before encoding
     * 
     */
    boolean onEncodeAudioFrame(byte [] buffer, int size);

    /**
     * Decrypt audio frame callback after decoding
     * 
     */
    boolean onDecodeAudioFrame(byte [] buffer, int size);

    /**
     * Encrypt video frame callback before encoding
     * 
     */
    boolean onEncodeVideoFrame(byte [] buffer, int size);

    /**
     * Decrypt video frame callback after decoding
     * 
     */
    boolean onDecodeVideoFrame(byte [] buffer, int size);

    /**
     * Interface constant: evaluating it runs initialize once, when the interface is initialized,
     * which records the class index. The value is always true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        Covode.recordClassIndex(169032);
        return true;
    }


    class Packet {
        char buffer;
        int size;

        static {
            Covode.recordClassIndex(169033);
        }

        /**
         * Stores both arguments as given. Nothing here checks size against buffer.
         */
        Packet(char buffer, int size) {
            this.buffer = buffer;
            this.size = size;
        }
    }
}
