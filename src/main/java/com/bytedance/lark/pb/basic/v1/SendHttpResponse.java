/*
 * Carries the result of an HTTP call as a protobuf message: an integer status code, a JSON body
 * string, a raw byte body and a header map. The Builder gathers the values and build() freezes the
 * header map. The adapter writes fields 1 to 4 in order, skipping nulls, then appends the stored
 * unknown fields. After decoding, a status of 0 looks the same as a status that was never sent.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The answer to a SendHttpRequest.
 */
public final class SendHttpResponse extends Message<SendHttpResponse, SendHttpResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Exposes the concrete adapter class. ADAPTER below points at this same instance, so both names
   * encode and decode identically.
   */
  public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

  public static final ProtoAdapter<SendHttpResponse> ADAPTER = RAW_TYPE_ADAPTER;

  public final Integer http_status_code;

  public final String json_body;

  public final ByteString body;

  public final Map<String, String> headers;

  public SendHttpResponse(Integer http_status_code, String json_body, ByteString body, Map<String, String> headers) {
    this(http_status_code, json_body, body, headers, ByteString.EMPTY);
  }

  public SendHttpResponse(Integer http_status_code, String json_body, ByteString body, Map<String, String> headers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.http_status_code = http_status_code;
    this.json_body = json_body;
    this.body = body;
    // The header map is frozen here, so the message's headers cannot be changed through it.
    this.headers = Internal.immutableCopyOf("headers", headers);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.http_status_code = http_status_code;
    builder.json_body = json_body;
    builder.body = body;
    // A Builder receives a mutable copy, so editing its headers leaves this message unchanged.
    builder.headers = Internal.copyOf("headers", headers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SendHttpResponse, Builder> {
    public Integer http_status_code;

    public String json_body;

    public ByteString body;

    public Map<String, String> headers = Internal.newMutableMap();

    public Builder() {
    }

    public Builder http_status_code(Integer http_status_code) {
      this.http_status_code = http_status_code;
      return this;
    }

    public Builder json_body(String json_body) {
      this.json_body = json_body;
      return this;
    }

    public Builder body(ByteString body) {
      this.body = body;
      return this;
    }

    public Builder headers(Map<String, String> headers) {
      // Rejects null header names or values at once. The map is kept by reference until build()
      // freezes it.
      Internal.checkElementsNotNull(headers);
      this.headers = headers;
      return this;
    }

    @Override
    public SendHttpResponse build() {
      return new SendHttpResponse(http_status_code, json_body, body, headers, super.buildUnknownFields());
    }
  }

  public static final class Adapter extends ProtoAdapter<SendHttpResponse> implements MessageAdapterContract<SendHttpResponse> {
    private final ProtoAdapter<Map<String, String>> headersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendHttpResponse.class);
    }

    @Override
    public int encodedSize(SendHttpResponse value) {
      // Must equal encode()'s output, because it becomes the length prefix of a nested message. A
      // status of 200 costs 3 bytes: one tag byte plus a two-byte varint, since 200 is above 127.
      // A negative INT32 would take 10 varint bytes.
      return (value.http_status_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.http_status_code) : 0)
          + (value.json_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.json_body) : 0)
          + (value.body != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.body) : 0)
          + headersAdapter.encodedSizeWithTag(4, value.headers)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendHttpResponse value) throws IOException {
      if (value.http_status_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.http_status_code);
      if (value.json_body != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.json_body);
      // body and json_body are separate fields, 3 and 2, and both are written when both are
      // non-null.
      if (value.body != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.body);
      headersAdapter.encodeWithTag(writer, 4, value.headers);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendHttpResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.http_status_code = 0;
      builder.json_body = "";
      builder.body = ByteString.EMPTY;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.http_status_code = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.json_body = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.body = ProtoAdapter.BYTES.decode(reader); break;
          // Each tag-4 record holds one header; a repeated name keeps its later value.
          case 4: builder.headers.putAll(headersAdapter.decode(reader)); break;
          default: {
            // Tags outside 1 to 4 are stored raw under their wire type and are re-emitted by
            // encode().
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing back the beginMessage() token returns the reader to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
