/*
 * Represents a reply with no declared fields and converts it to and from protobuf bytes with the
 * Wire library. Its whole content is whatever unknown fields arrive. The adapter keeps these on
 * decode and writes them back verbatim, so a message built with no unknown fields encodes to zero
 * bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The result of a read mark.
 */
public final class MailUpdateReadStatusResponse extends com.squareup.wire.Message<MailUpdateReadStatusResponse, MailUpdateReadStatusResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateReadStatusResponse> ADAPTER = new ProtoAdapter_MailUpdateReadStatusResponse();

  public MailUpdateReadStatusResponse() {
    this(ByteString.EMPTY);
  }

  /**
   * This is the only state. ByteString.EMPTY from the no-argument constructor gives an empty
   * reply.
   */
  public MailUpdateReadStatusResponse(ByteString unknownFields) {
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

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateReadStatusResponse, Builder> {
    public Builder() {
    }

    @Override
    public MailUpdateReadStatusResponse build() {
      // Each call returns a new instance holding only the unknown fields added so far.
      return new MailUpdateReadStatusResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateReadStatusResponse extends ProtoAdapter<MailUpdateReadStatusResponse> {
    ProtoAdapter_MailUpdateReadStatusResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateReadStatusResponse.class);
    }

    @Override
    public int encodedSize(MailUpdateReadStatusResponse value) {
      // With no known fields, the size is just the retained unknown bytes, for example 0 for a
      // freshly built reply.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateReadStatusResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateReadStatusResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch, so every tag read here is stored as an unknown
        // field by its wire type.
        switch (tag) {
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
