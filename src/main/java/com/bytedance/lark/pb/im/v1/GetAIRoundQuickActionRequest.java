/*
 * Holds one protobuf message with four optional fields (a nested FetchQuickActionsRequest in tag
 * 1, a 64-bit integer in tag 2, and strings in tags 3 and 4) and converts it to and from the wire
 * format with the Wire library. The fields are final, so a change goes through newBuilder, which
 * copies them and the unknown fields into a mutable Builder whose build makes a new instance. The
 * nested Adapter, shared through ADAPTER, sizes, writes and reads the fields. encodedSize must
 * skip exactly the null fields that encode skips, because that size becomes the length prefix
 * written in front of the body.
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
 * Asks for the quick actions offered after a round of a My AI chat.
 */
public final class GetAIRoundQuickActionRequest extends Message<GetAIRoundQuickActionRequest, GetAIRoundQuickActionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One static adapter serves every instance; each constructor passes it to Message, which
   * serializes the instance through it.
   */
  public static final ProtoAdapter<GetAIRoundQuickActionRequest> ADAPTER = new Adapter();

  public final FetchQuickActionsRequest fetch_request;

  /**
   * Boxed so that null can mean unset: a null here is left out of the encoding, yet decode fills
   * in 0 when tag 2 is missing, so encoding a built instance holding null and decoding it back
   * gives 0, not null.
   */
  public final Long round_last_position;

  public final String ai_chat_mode_id;

  public final String chat_id;

  public GetAIRoundQuickActionRequest(FetchQuickActionsRequest fetch_request, Long round_last_position, String ai_chat_mode_id, String chat_id) {
    this(fetch_request, round_last_position, ai_chat_mode_id, chat_id, ByteString.EMPTY);
  }

  public GetAIRoundQuickActionRequest(FetchQuickActionsRequest fetch_request, Long round_last_position, String ai_chat_mode_id, String chat_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.fetch_request = fetch_request;
    this.round_last_position = round_last_position;
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.chat_id = chat_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.fetch_request = fetch_request;
    builder.round_last_position = round_last_position;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.chat_id = chat_id;
    // Without this, a message rebuilt from a decoded one would lose the tags this class does not
    // read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetAIRoundQuickActionRequest, Builder> {
    public FetchQuickActionsRequest fetch_request;

    public Long round_last_position;

    public String ai_chat_mode_id;

    public String chat_id;

    public Builder() {
    }

    public Builder fetch_request(FetchQuickActionsRequest fetch_request) {
      this.fetch_request = fetch_request;
      return this;
    }

    public Builder round_last_position(Long round_last_position) {
      this.round_last_position = round_last_position;
      return this;
    }

    public Builder ai_chat_mode_id(String ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public GetAIRoundQuickActionRequest build() {
      return new GetAIRoundQuickActionRequest(fetch_request, round_last_position, ai_chat_mode_id, chat_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetAIRoundQuickActionRequest> implements MessageAdapterContract<GetAIRoundQuickActionRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAIRoundQuickActionRequest.class);
    }

    @Override
    public int encodedSize(GetAIRoundQuickActionRequest value) {
      // Each present field costs its key plus its payload: chat_id "abc" takes 1 key byte, 1
      // length byte and 3 bytes, so 5; round_last_position 300 takes 1 + 2 = 3; a negative value
      // such as -1 needs a 10-byte varint, so 11.
      return (value.fetch_request != null ? FetchQuickActionsRequest.ADAPTER.encodedSizeWithTag(1, value.fetch_request) : 0)
          + (value.round_last_position != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.round_last_position) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ai_chat_mode_id) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAIRoundQuickActionRequest value) throws IOException {
      // Fields go out in tag order with the unknown bytes last; a null field writes nothing,
      // matching the zero that encodedSize counts for it.
      if (value.fetch_request != null) FetchQuickActionsRequest.ADAPTER.encodeWithTag(writer, 1, value.fetch_request);
      if (value.round_last_position != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.round_last_position);
      if (value.ai_chat_mode_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ai_chat_mode_id);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.chat_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAIRoundQuickActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.round_last_position = 0L;
      builder.ai_chat_mode_id = "";
      builder.chat_id = "";
      long token = reader.beginMessage();
      // nextTag gives -1 once this message's bytes are used up; a tag seen twice overwrites, so
      // tag 3 carrying "a" and then "b" leaves "b".
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // fetch_request gets no default above, so it stays null unless tag 1 appears.
          case 1: builder.fetch_request = FetchQuickActionsRequest.ADAPTER.decode(reader); break;
          case 2: builder.round_last_position = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.ai_chat_mode_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // The wire type tells how much to consume for a tag this class does not know, and the
            // raw value is kept for re-encoding.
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
