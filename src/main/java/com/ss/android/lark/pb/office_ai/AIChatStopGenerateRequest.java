/*
 * Holds three optional 64-bit ids and converts them to and from protobuf wire bytes through the
 * Wire library. Its builder is AIChatStopGenerateRequestBuilder, and newBuilder returns one
 * pre-filled from an instance. The ids sit under the same tags 1 to 3 with the same int64 type as
 * in AIChatReGenerateRequest, so the bytes of either one decode as the other. The static ADAPTER
 * skips nulls when sizing and writing. When reading, it starts each id at 0 and keeps any unknown
 * tags, so encode can write them back after the known ones.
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
 * Stops the answer being generated for a round.
 */
public final class AIChatStopGenerateRequest extends Message<AIChatStopGenerateRequest, AIChatStopGenerateRequest.AIChatStopGenerateRequestBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatStopGenerateRequest> ADAPTER = new Adapter();

  /**
   * Null means the field is left out of the bytes. After a decode this holds 0 when tag 1 was
   * absent.
   */
  public final Long chat_id;

  public final Long round_id;

  public final Long ai_chat_mode_id;

  public AIChatStopGenerateRequest(Long chat_id, Long round_id, Long ai_chat_mode_id) {
    this(chat_id, round_id, ai_chat_mode_id, ByteString.EMPTY);
  }

  public AIChatStopGenerateRequest(Long chat_id, Long round_id, Long ai_chat_mode_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.round_id = round_id;
    this.ai_chat_mode_id = ai_chat_mode_id;
  }

  @Override
  public AIChatStopGenerateRequestBuilder newBuilder() {
    // The new builder shares the field values and unknown bytes. Changing it and calling build
    // leaves this message untouched.
    AIChatStopGenerateRequestBuilder builder = new AIChatStopGenerateRequestBuilder();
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

  public static final class AIChatStopGenerateRequestBuilder extends Message.Builder<AIChatStopGenerateRequest, AIChatStopGenerateRequestBuilder> {
    public Long chat_id;

    public Long round_id;

    public Long ai_chat_mode_id;

    public AIChatStopGenerateRequestBuilder() {
    }

    /**
     * These setters accept null, which clears the field so that encode leaves it out. Each one
     * returns the builder, so calls can be chained.
     */
    public AIChatStopGenerateRequestBuilder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public AIChatStopGenerateRequestBuilder round_id(Long round_id) {
      this.round_id = round_id;
      return this;
    }

    public AIChatStopGenerateRequestBuilder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    @Override
    public AIChatStopGenerateRequest build() {
      // Passes the three ids as they stand, nulls included, together with the unknown bytes
      // gathered by addUnknownField or addUnknownFields.
      return new AIChatStopGenerateRequest(chat_id, round_id, ai_chat_mode_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatStopGenerateRequest> implements MessageAdapterContract<AIChatStopGenerateRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatStopGenerateRequest.class);
    }

    @Override
    public int encodedSize(AIChatStopGenerateRequest value) {
      // This must count exactly what encode writes. Example: chat_id null, round_id 1 and
      // ai_chat_mode_id 0 give 2 plus 2 bytes, so 4. The zero still counts, because only null is
      // skipped.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.round_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_id) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.ai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatStopGenerateRequest value) throws IOException {
      // A zero id is still written, because only null is skipped. The order 1, 2, 3 and then the
      // unknown bytes matches encodedSize.
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.round_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_id);
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ai_chat_mode_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatStopGenerateRequest decode(ProtoReader reader) throws IOException {
      AIChatStopGenerateRequestBuilder builder = new AIChatStopGenerateRequestBuilder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = 0L;
      builder.round_id = 0L;
      builder.ai_chat_mode_id = 0L;
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1. A repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.round_id = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // An unrecognised tag is decoded by its wire type and kept, so it is not lost on
            // re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must get the token returned by beginMessage above.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
