/*
 * Returns a decoded mail message together with a token string, and converts both to and from
 * protobuf bytes. The Message field is nested through Message.ADAPTER as field 1 and the token is
 * field 2. Null fields are skipped, and kept unknown fields are appended last. Decoding builds
 * through the Builder, so a response from a sender with more fields can be re-sent without losing
 * them.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The message of a mail file, with the token it is kept under.
 */
public final class MailOpenEmlResponse extends com.squareup.wire.Message<MailOpenEmlResponse, MailOpenEmlResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailOpenEmlResponse> ADAPTER = new ProtoAdapter_MailOpenEmlResponse();

  /**
   * Message here is the mail type of this package, not Wire's base Message, which this class names
   * by its full path.
   */
  public final Message message;

  public final String token;

  public MailOpenEmlResponse(Message message, String token) {
    this(message, token, ByteString.EMPTY);
  }

  public MailOpenEmlResponse(Message message, String token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message = message;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message = message;
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailOpenEmlResponse, Builder> {
    public Message message;

    public String token;

    public Builder() {
    }

    public Builder message(Message message) {
      this.message = message;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    @Override
    public MailOpenEmlResponse build() {
      return new MailOpenEmlResponse(message, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailOpenEmlResponse extends ProtoAdapter<MailOpenEmlResponse> {
    ProtoAdapter_MailOpenEmlResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailOpenEmlResponse.class);
    }

    @Override
    public int encodedSize(MailOpenEmlResponse value) {
      // A nested message costs its tag, a varint length and its own encoded size. Message.ADAPTER
      // must therefore report a size consistent with what it writes.
      return (value.message != null ? Message.ADAPTER.encodedSizeWithTag(1, value.message) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailOpenEmlResponse value) throws IOException {
      if (value.message != null) Message.ADAPTER.encodeWithTag(writer, 1, value.message);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailOpenEmlResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's marker for the current message and has nothing to do with
      // the response's token field. It must be passed to endMessage after the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A message field seen twice is replaced by the later one rather than merged.
          case 1: builder.message(Message.ADAPTER.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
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
