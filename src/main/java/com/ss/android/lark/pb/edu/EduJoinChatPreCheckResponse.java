/*
 * Holds a message with no declared fields: whatever fields arrive are kept as raw unknown fields
 * and written back unchanged. Adapter passes every tag to the Builder's unknown-field store,
 * build() wraps those bytes in a new message, and encode writes the same bytes out again.
 */
package com.ss.android.lark.pb.edu;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to POST_GATEWAY. Callers read no field of it yet.
 */
public final class EduJoinChatPreCheckResponse extends Message<EduJoinChatPreCheckResponse, EduJoinChatPreCheckResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every instance hands this to super(), so each message of this type encodes and decodes through
   * this one adapter.
   */
  public static final ProtoAdapter<EduJoinChatPreCheckResponse> ADAPTER = new Adapter();

  public EduJoinChatPreCheckResponse() {
    this(ByteString.EMPTY);
  }

  public EduJoinChatPreCheckResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries the unknown fields over, so a message rebuilt from this builder encodes to the same
    // bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<EduJoinChatPreCheckResponse, Builder> {
    public Builder() {
    }

    @Override
    public EduJoinChatPreCheckResponse build() {
      return new EduJoinChatPreCheckResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<EduJoinChatPreCheckResponse> implements MessageAdapterContract<EduJoinChatPreCheckResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, EduJoinChatPreCheckResponse.class);
    }

    @Override
    public int encodedSize(EduJoinChatPreCheckResponse value) {
      // With no declared fields, the size is just the byte length of the kept unknown fields; e.g.
      // one kept varint field with tag 1 and value 5 takes one tag byte and one value byte, so 2
      // is returned.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EduJoinChatPreCheckResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EduJoinChatPreCheckResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; every tag falls to default
      // because no field is declared.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // The wire type is read first so the matching raw adapter consumes exactly this
            // field's value, which is then kept with its tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with its token; this must happen before build().
      reader.endMessage(token);
      return builder.build();
    }
  }
}
