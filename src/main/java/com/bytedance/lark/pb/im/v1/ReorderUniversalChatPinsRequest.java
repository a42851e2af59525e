/*
 * Holds a request to move one pin within a chat, as three 64-bit ids and a session string, and
 * converts it to and from protobuf bytes with the Wire library. Callers fill a Builder, build an
 * immutable message and hand it to ADAPTER, which writes fields 1 to 4 in tag order followed by
 * any unknown fields. Decode presets no defaults, so a field missing from the input stays null
 * rather than becoming 0 or an empty string, and is again left out when the message is re-encoded.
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
 * Moves one pin of a chat's pin list to just after another (prev_pin_id -1: to the top).
 */
public final class ReorderUniversalChatPinsRequest extends Message<ReorderUniversalChatPinsRequest, ReorderUniversalChatPinsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ReorderUniversalChatPinsRequest> ADAPTER = new Adapter();

  /**
   * Fields are boxed and nullable; null means not present, and the adapter never writes a null
   * field.
   */
  public final Long chat_id;

  public final Long pin_id;

  /**
   * Sent as a plain int64 varint: -1 costs 10 bytes plus a 1-byte tag, 11 in all, while small
   * positive ids such as 5 or 300 take 2 or 3.
   */
  public final Long prev_pin_id;

  public final String session_id;

  public ReorderUniversalChatPinsRequest(Long chat_id, Long pin_id, Long prev_pin_id, String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.pin_id = pin_id;
    this.prev_pin_id = prev_pin_id;
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.pin_id = pin_id;
    builder.prev_pin_id = prev_pin_id;
    builder.session_id = session_id;
    // Unknown fields are copied too, so a builder made from a decoded message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<ReorderUniversalChatPinsRequest, Builder> {
    public Long chat_id;

    public Long pin_id;

    public Long prev_pin_id;

    public String session_id;

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder pin_id(Long pin_id) {
      this.pin_id = pin_id;
      return this;
    }

    public Builder prev_pin_id(Long prev_pin_id) {
      this.prev_pin_id = prev_pin_id;
      return this;
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public ReorderUniversalChatPinsRequest build() {
      // build() checks nothing; any of the four fields may be null.
      return new ReorderUniversalChatPinsRequest(chat_id, pin_id, prev_pin_id, session_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ReorderUniversalChatPinsRequest> implements MessageAdapterContract<ReorderUniversalChatPinsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ReorderUniversalChatPinsRequest.class);
    }

    @Override
    public int encodedSize(ReorderUniversalChatPinsRequest value) {
      // This must count exactly the fields that encode writes; for example chat_id 300, pin_id 5
      // and session_id "ab" give 3 + 2 + 4 = 9 bytes.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.pin_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.pin_id) : 0)
          + (value.prev_pin_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.prev_pin_id) : 0)
          + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReorderUniversalChatPinsRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.pin_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.pin_id);
      if (value.prev_pin_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.prev_pin_id);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.session_id);
      // Unknown fields go last, after the known ones, whatever their place in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReorderUniversalChatPinsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag that repeats overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.pin_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.prev_pin_id(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field, so encode can write it back.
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
