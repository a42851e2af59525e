/*
 * Carries a map from int keys to string ids as field 1 and converts it to and from protobuf bytes
 * with Wire. A Builder fills the map, and build() freezes it with the unknown fields; newBuilder()
 * returns a mutable copy. The Adapter keeps one map adapter for int32 keys and string values. It
 * uses that adapter for sizing, writing and reading, and each entry travels as its own field-1
 * record.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The ids of the messages at the positions asked for, by position.
 */
public final class GetMessageIdsByPositionResponse extends Message<GetMessageIdsByPositionResponse, GetMessageIdsByPositionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMessageIdsByPositionResponse> ADAPTER = new Adapter();

  public final Map<Integer, String> message_ids;

  public GetMessageIdsByPositionResponse(Map<Integer, String> message_ids) {
    this(message_ids, ByteString.EMPTY);
  }

  public GetMessageIdsByPositionResponse(Map<Integer, String> message_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later edits to the builder's map do not reach this message.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable map, separate from this message's.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMessageIdsByPositionResponse, Builder> {
    public Map<Integer, String> message_ids = Internal.newMutableMap();

    public Builder() {
    }

    public Builder message_ids(Map<Integer, String> message_ids) {
      // Rejects a null map or null entries, then keeps the caller's map as is until build() copies
      // it.
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    @Override
    public GetMessageIdsByPositionResponse build() {
      return new GetMessageIdsByPositionResponse(message_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMessageIdsByPositionResponse> implements MessageAdapterContract<GetMessageIdsByPositionResponse> {
    /**
     * Created once per Adapter and reused for every call. Each entry becomes a small record with
     * the key as int32 field 1 and the value as string field 2.
     */
    private final ProtoAdapter<Map<Integer, String>> messageIdsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessageIdsByPositionResponse.class);
    }

    @Override
    public int encodedSize(GetMessageIdsByPositionResponse value) {
      // Each entry is sized as its own record. For example, {5: "m1"} has a body of 2 bytes for
      // the key and 4 for the value, 6 in all, so with its key and length bytes the entry adds 8.
      // An empty map adds 0.
      return messageIdsAdapter.encodedSizeWithTag(1, value.message_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessageIdsByPositionResponse value) throws IOException {
      messageIdsAdapter.encodeWithTag(writer, 1, value.message_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessageIdsByPositionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each record decodes to one entry and is merged into the builder's map, so when a key
          // repeats the later value wins: {3: "a"} then {3: "b"} leaves 3 mapped to "b".
          case 1: builder.message_ids.putAll(messageIdsAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept raw and written back after the map entries.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
