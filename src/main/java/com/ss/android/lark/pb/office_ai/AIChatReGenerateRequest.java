/*
 * Holds three optional 64-bit ids and converts them to and from protobuf wire bytes through the
 * Wire library. Callers make instances with the nested Builder, and newBuilder gives one
 * pre-filled from an existing message. The static ADAPTER does the byte work. encodedSize and
 * encode walk the same fields under tags 1 to 3 and skip nulls. decode reads tags in any order
 * into a fresh Builder. Tags the adapter does not know are kept as unknown fields and written back
 * after the known ones, so they survive a decode and a re-encode.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks the AI to answer a round again.
 */
public final class AIChatReGenerateRequest extends Message<AIChatReGenerateRequest, AIChatReGenerateRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatReGenerateRequest> ADAPTER = new Adapter();

  /**
   * A null id is left out of the encoded bytes, and decode fills a missing tag with 0. A null sent
   * through encode and then decode therefore comes back as 0.
   */
  public final Long chat_id;

  public final Long round_id;

  public final Long ai_chat_mode_id;

  public AIChatReGenerateRequest(Long chat_id, Long round_id, Long ai_chat_mode_id) {
    this(chat_id, round_id, ai_chat_mode_id, ByteString.EMPTY);
  }

  public AIChatReGenerateRequest(Long chat_id, Long round_id, Long ai_chat_mode_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.round_id = round_id;
    this.ai_chat_mode_id = ai_chat_mode_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown bytes into a new builder. Editing that builder
    // and calling build gives a new message, and the final fields of this one stay as they are.
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.round_id = round_id;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AIChatReGenerateRequest, Builder> {
    public Long chat_id;

    public Long round_id;

    public Long ai_chat_mode_id;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder round_id(Long round_id) {
      this.round_id = round_id;
      return this;
    }

    public Builder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    @Override
    public AIChatReGenerateRequest build() {
      return new AIChatReGenerateRequest(chat_id, round_id, ai_chat_mode_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatReGenerateRequest> implements MessageAdapterContract<AIChatReGenerateRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatReGenerateRequest.class);
    }

    @Override
    public int encodedSize(AIChatReGenerateRequest value) {
      // This count must match encode field for field, because Wire writes it as the length prefix
      // when the message is nested. Example: chat_id 300 with the other two null and no unknown
      // fields gives 1 key byte plus 2 varint bytes, so 3. A negative id takes 10 varint bytes.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.round_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.ai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatReGenerateRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.round_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id);
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ai_chat_mode_id);
      // Unknown fields go last, after tags 1 to 3, as raw bytes that are already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatReGenerateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = 0L;
      builder.round_id = 0L;
      builder.ai_chat_mode_id = 0L;
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, its last
      // value wins, because each case simply assigns.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.round_id = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Reads the field by its wire type alone and stores it under its tag, so encode can
            // write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage and needs the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
