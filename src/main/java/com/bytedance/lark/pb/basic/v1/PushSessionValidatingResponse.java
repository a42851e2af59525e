/*
 * Carries a session string and a numeric reason code as an immutable protobuf message, with
 * value-based equality, a Builder for construction and a private adapter for the wire format.
 * Decoding feeds each known tag into the Builder's setters and leaves absent fields null. Encoding
 * skips nulls, so it writes back only the fields that were present. Unknown tags are kept and
 * appended after the known fields on encode.
 */
package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Pushed when the server finds a session invalid: which session, and why.
 */
public final class PushSessionValidatingResponse extends Message<PushSessionValidatingResponse, PushSessionValidatingResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushSessionValidatingResponse> ADAPTER = new ProtoAdapter_PushSessionValidatingResponse();

  /**
   * Refers to the same adapter instance, so either name encodes and decodes identically.
   */
  public static final ProtoAdapter<PushSessionValidatingResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public final String session;

  public final Integer reason;

  /**
   * The only constructor takes unknown fields explicitly; pass ByteString.EMPTY when there are
   * none.
   */
  public PushSessionValidatingResponse(String session, Integer reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session = session;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session = session;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushSessionValidatingResponse)) return false;
    PushSessionValidatingResponse o = (PushSessionValidatingResponse) other;
    // Two messages are equal only if their retained unknown bytes match too. Messages with the
    // same session and reason but different unknown fields are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session, o.session)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Folds each field hash into the unknown-field hash by multiplying by 37 and adding, with null
    // fields counting as 0. With both fields null the result is 1369 times the unknown-field hash;
    // the inputs match equals, so equal messages hash equally.
    int h = unknownFields().hashCode();
    h = h * 37 + (session != null ? session.hashCode() : 0);
    h = h * 37 + (reason != null ? reason.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<PushSessionValidatingResponse, Builder> {
    public String session;

    public Integer reason;

    public Builder() {
    }

    public Builder session(String session) {
      this.session = session;
      return this;
    }

    public Builder reason(Integer reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public PushSessionValidatingResponse build() {
      return new PushSessionValidatingResponse(session, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PushSessionValidatingResponse extends ProtoAdapter<PushSessionValidatingResponse> {

    ProtoAdapter_PushSessionValidatingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PushSessionValidatingResponse.class);
    }

    @Override
    public int encodedSize(PushSessionValidatingResponse value) {
      // A reason of 5 costs 2 bytes (tag byte and a one-byte varint), while a negative reason
      // costs 11, since int32 negatives are written as 10-byte varints. A session "abc" costs 5
      // bytes.
      return (value.session != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session) : 0)
          + (value.reason != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushSessionValidatingResponse value) throws IOException {
      if (value.session != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session);
      if (value.reason != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushSessionValidatingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.session(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.INT32.decode(reader)); break;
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

    @Override
    public PushSessionValidatingResponse redact(PushSessionValidatingResponse value) {
      // Returns the same instance with every field intact.
      return value;
    }
  }
}
