package com.bytedance.larksuite.wire;

/**
 * Stand-in for the maker's Wire extension (its own library): a marker that a message's
 * ProtoAdapter implements. The adapters name their own encode and decode methods, so the
 * contract adds none.
 */
public interface MessageAdapterContract<M> {
}
