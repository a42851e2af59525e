/*
 * Defines a request with no fields of its own and serializes it as protobuf through Wire. The
 * adapter sizes and writes only the unknown-field bytes, so a request from the no-argument
 * constructor is zero bytes on the wire. Decoding keeps every tag it meets as an unknown field.
 * newBuilder carries those bytes into a Builder whose build makes an equal copy.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the user's mail accounts.
 */
public final class MailGetAccountRequest extends com.squareup.wire.Message<MailGetAccountRequest, MailGetAccountRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Built at class initialization and passed to the superclass by both constructors.
   */
  public static final ProtoAdapter<MailGetAccountRequest> ADAPTER = new ProtoAdapter_MailGetAccountRequest();

  public MailGetAccountRequest() {
    this(ByteString.EMPTY);
  }

  public MailGetAccountRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetAccountRequest, Builder> {
    public Builder() {
    }

    @Override
    public MailGetAccountRequest build() {
      return new MailGetAccountRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetAccountRequest extends ProtoAdapter<MailGetAccountRequest> {
    ProtoAdapter_MailGetAccountRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetAccountRequest.class);
    }

    @Override
    public int encodedSize(MailGetAccountRequest value) {
      // Zero for a default instance, since nothing but unknown fields is ever written.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetAccountRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetAccountRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // With only a default branch, every tag is read by its wire type and stored raw, whatever
        // its number.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be called with the token from beginMessage so the reader leaves this message's bounds
      // correctly.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
