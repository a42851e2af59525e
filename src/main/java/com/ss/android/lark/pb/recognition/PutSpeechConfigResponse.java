/*
 * An empty protobuf message built on Wire. Its Builder and its nested Adapter deal only with
 * unknown fields, so everything decode reads is kept as raw tagged values and written back
 * verbatim by encode.
 */
package com.ss.android.lark.pb.recognition;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The SDK's answer to PutSpeechConfigRequest; it carries nothing.
 */
public final class PutSpeechConfigResponse extends Message<PutSpeechConfigResponse, PutSpeechConfigResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The shared codec; each constructor passes it to the Message base class, which uses it to
   * serialize the message.
   */
  public static final ProtoAdapter<PutSpeechConfigResponse> ADAPTER = new Adapter();

  public PutSpeechConfigResponse() {
    this(ByteString.EMPTY);
  }

  public PutSpeechConfigResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields lets a builder rebuild a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutSpeechConfigResponse, Builder> {
    public Builder() {
    }

    @Override
    public PutSpeechConfigResponse build() {
      return new PutSpeechConfigResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutSpeechConfigResponse> implements MessageAdapterContract<PutSpeechConfigResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutSpeechConfigResponse.class);
    }

    @Override
    public int encodedSize(PutSpeechConfigResponse value) {
      // Equals exactly the retained unknown bytes, because encode writes nothing else; a default
      // instance gives 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutSpeechConfigResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutSpeechConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the limit set by beginMessage, and endMessage
      // must then get the same token.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // With no declared tags, each field is read through the raw adapter for its wire type
            // and kept, instead of being dropped.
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
