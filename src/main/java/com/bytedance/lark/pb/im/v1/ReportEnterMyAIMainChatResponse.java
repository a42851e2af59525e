/*
 * Carries a protobuf response with no declared fields, read and written by the Wire library.
 * Decoding keeps every field it finds as an unknown field, and encoding writes those bytes back as
 * they came, so the encoded size equals the size of that buffer. The builder only carries the
 * unknown fields from one instance to the next.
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
 * The answer to a report of opening the My AI main chat.
 */
public final class ReportEnterMyAIMainChatResponse extends Message<ReportEnterMyAIMainChatResponse, ReportEnterMyAIMainChatResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ReportEnterMyAIMainChatResponse> ADAPTER = new Adapter();

  public ReportEnterMyAIMainChatResponse() {
    this(ByteString.EMPTY);
  }

  public ReportEnterMyAIMainChatResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Without this, a rebuilt message would drop whatever fields were read from the input.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ReportEnterMyAIMainChatResponse, Builder> {
    public Builder() {
    }

    @Override
    public ReportEnterMyAIMainChatResponse build() {
      return new ReportEnterMyAIMainChatResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ReportEnterMyAIMainChatResponse> implements MessageAdapterContract<ReportEnterMyAIMainChatResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportEnterMyAIMainChatResponse.class);
    }

    @Override
    public int encodedSize(ReportEnterMyAIMainChatResponse value) {
      // No known fields add to the size; a message built with the no-argument constructor encodes
      // to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportEnterMyAIMainChatResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportEnterMyAIMainChatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type reads the value, so the loop can move on to
            // the next tag.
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
