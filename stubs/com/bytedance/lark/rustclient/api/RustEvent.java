package com.bytedance.lark.rustclient.api;

/**
 * Stand-in for one push that the Rust client delivers (the maker's own library): a packet that
 * carries the decoded payload.
 */
public final class RustEvent<K, T> {
    private final Packet<T> packet;

    RustEvent(T payload) {
        this.packet = new Packet<>(payload);
    }

    public Packet<T> packet() {
        return packet;
    }

    public static final class Packet<T> {
        private final T payload;

        Packet(T payload) {
            this.payload = payload;
        }

        public T payload() {
            return payload;
        }
    }
}
