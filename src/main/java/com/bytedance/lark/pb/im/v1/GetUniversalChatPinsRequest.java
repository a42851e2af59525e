/*
 * Models a request carrying one optional int64 chat id, converted to and from protobuf bytes by
 * the nested Adapter in ADAPTER. newBuilder() moves the id and the unknown fields into a Builder,
 * and build() creates a new message that never changes. Encoding skips field 1 when the id is null
 * and then appends the unknown fields; decode presets no default, so a missing tag 1 gives a null
 * id.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for a chat's pin list, in its order.
 */
public final class GetUniversalChatPinsRequest extends Message<GetUniversalChatPinsRequest, GetUniversalChatPinsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUniversalChatPinsRequest> ADAPTER = new Adapter();

  /**
   * Null means unset and is omitted on the wire, while 0 is encoded as a real value.
   */
  public final Long chat_id;

  public GetUniversalChatPinsRequest(Long chat_id) {
    this(chat_id, ByteString.EMPTY);
  }

  public GetUniversalChatPinsRequest(Long chat_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUniversalChatPinsRequest, Builder> {
    public Long chat_id;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public GetUniversalChatPinsRequest build() {
      return new GetUniversalChatPinsRequest(chat_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUniversalChatPinsRequest> implements MessageAdapterContract<GetUniversalChatPinsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUniversalChatPinsRequest.class);
    }

    @Override
    public int encodedSize(GetUniversalChatPinsRequest value) {
      // In step with encode: id 1 costs 2 bytes, id 300 costs 3 (tag byte plus two-byte varint), a
      // negative id 11 and null 0, plus any unknown bytes.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUniversalChatPinsRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUniversalChatPinsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage after nextTag returns -1, closing
      // this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the last value read wins.
          case 1: builder.chat_id(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
