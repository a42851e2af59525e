/*
 * Asks for one message by id, with a flag for whether the body is wanted, and converts the request
 * to and from protobuf bytes with Wire. The fields are read-only; changes go through newBuilder
 * and build. The adapter writes only non-null fields and keeps unrecognized tags as unknown
 * fields, so the bytes round-trip.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for one message.
 */
public final class MailGetMessageRequest extends com.squareup.wire.Message<MailGetMessageRequest, MailGetMessageRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetMessageRequest> ADAPTER = new ProtoAdapter_MailGetMessageRequest();

  /**
   * Field 1. Null means it is not sent and comes back null.
   */
  public final String message_id;

  /**
   * Boolean rather than boolean, so it has three states. Null is left out of the bytes. False is
   * still written (2 bytes with its tag) and read back as false.
   */
  public final Boolean with_body;

  public MailGetMessageRequest(String message_id, Boolean with_body) {
    this(message_id, with_body, ByteString.EMPTY);
  }

  public MailGetMessageRequest(String message_id, Boolean with_body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.with_body = with_body;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.with_body = with_body;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex; the id and the flag are not printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable holder with no locking. Setters chain, and build creates a new immutable request from
   * the current values.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageRequest, Builder> {
    public String message_id;

    public Boolean with_body;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder with_body(Boolean with_body) {
      this.with_body = with_body;
      return this;
    }

    @Override
    public MailGetMessageRequest build() {
      return new MailGetMessageRequest(message_id, with_body, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageRequest extends ProtoAdapter<MailGetMessageRequest> {
    ProtoAdapter_MailGetMessageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageRequest.class);
    }

    @Override
    public int encodedSize(MailGetMessageRequest value) {
      // For id "m1" with with_body true: 1 + 1 + 2 = 4 bytes for the id and 2 for the flag, 6 in
      // all.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.with_body != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.with_body) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.with_body != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.with_body);
      // Unknown fields are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag repeats, the later value overwrites the earlier one.
          case 2: builder.with_body(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept raw for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
