/*
 * Holds three optional fields: chat_id as field 1, ai_chat_mode_id as field 2 and an enum strategy
 * as field 3. It converts them to and from protobuf bytes with Wire. A Builder sets any of them,
 * and build() adds unknown fields; newBuilder() copies all of them back. The shared ADAPTER writes
 * only the non-null fields, in tag order, then the unknown fields. On decode, chat_id and
 * ai_chat_mode_id default to empty and zero, while strategy stays null unless a known enum number
 * arrives.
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
 * Asks for the last round of a My AI chat, from the local store or the server.
 */
public final class GetIMAILastRoundInfoRequest extends Message<GetIMAILastRoundInfoRequest, GetIMAILastRoundInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetIMAILastRoundInfoRequest> ADAPTER = new Adapter();

  /**
   * Null only on hand-built requests; decode sets an empty string first.
   */
  public final String chat_id;

  /**
   * Boxed so that null can mean absent; decode starts it at 0L, so a decoded request never holds
   * null here.
   */
  public final Long ai_chat_mode_id;

  /**
   * Stays null after decode when field 3 is missing or carries a number the enum does not know.
   */
  public final com.bytedance.lark.pb.basic.v1.SyncDataStrategy strategy;

  public GetIMAILastRoundInfoRequest(String chat_id, Long ai_chat_mode_id, com.bytedance.lark.pb.basic.v1.SyncDataStrategy strategy) {
    this(chat_id, ai_chat_mode_id, strategy, ByteString.EMPTY);
  }

  public GetIMAILastRoundInfoRequest(String chat_id, Long ai_chat_mode_id, com.bytedance.lark.pb.basic.v1.SyncDataStrategy strategy, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.strategy = strategy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.strategy = strategy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetIMAILastRoundInfoRequest, Builder> {
    public String chat_id;

    public Long ai_chat_mode_id;

    public com.bytedance.lark.pb.basic.v1.SyncDataStrategy strategy;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public Builder strategy(com.bytedance.lark.pb.basic.v1.SyncDataStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    @Override
    public GetIMAILastRoundInfoRequest build() {
      return new GetIMAILastRoundInfoRequest(chat_id, ai_chat_mode_id, strategy, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetIMAILastRoundInfoRequest> implements MessageAdapterContract<GetIMAILastRoundInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetIMAILastRoundInfoRequest.class);
    }

    @Override
    public int encodedSize(GetIMAILastRoundInfoRequest value) {
      // Each set field adds a key byte plus its payload. For example, chat_id "abc" is 1 + 1 + 3 =
      // 5, ai_chat_mode_id 7 is 1 + 1 = 2, and a strategy numbered below 128 is 2, for 9 in total.
      // A negative ai_chat_mode_id needs a 10-byte varint, so it costs 11.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ai_chat_mode_id) : 0)
          + (value.strategy != null ? com.bytedance.lark.pb.basic.v1.SyncDataStrategy.ADAPTER.encodedSizeWithTag(3, value.strategy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetIMAILastRoundInfoRequest value) throws IOException {
      // Fields are written in tag order 1, 2, 3, but decode accepts them in any order.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      // Zero is still written, as 2 bytes; only null is skipped.
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ai_chat_mode_id);
      if (value.strategy != null) com.bytedance.lark.pb.basic.v1.SyncDataStrategy.ADAPTER.encodeWithTag(writer, 3, value.strategy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetIMAILastRoundInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      // With this default, a decoded request re-encodes field 2 as 0 even when the input had no
      // field 2.
      builder.ai_chat_mode_id = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          // A repeated field-2 record overwrites the earlier value, so the last one wins.
          case 2: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          case 3: {
            try {
              builder.strategy = com.bytedance.lark.pb.basic.v1.SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // After an unknown enum number, strategy stays null; the number is written back only
            // through the unknown fields.
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are read raw and kept, then written after field 3 on encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The builder's fields pass straight into the constructor, so the built request holds the
      // same values the loop left.
      return builder.build();
    }
  }
}
