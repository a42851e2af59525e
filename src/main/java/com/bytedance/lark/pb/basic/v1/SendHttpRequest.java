/*
 * Describes an outgoing HTTP call as a protobuf message holding a method enum, a URL, a header map
 * and a JSON body string. A Builder collects the values and build() freezes the header map into an
 * unmodifiable one. The adapter writes fields 1 to 4 in order, skipping null ones, then appends
 * any kept unknown fields; decode() reads them back. An enum number that Method does not define is
 * not dropped: decode() keeps it as an unknown field, so re-encoding writes it out again.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * An HTTP request that the Rust SDK sends on the app's behalf (Command.SEND_HTTP).
 */
public final class SendHttpRequest extends Message<SendHttpRequest, SendHttpRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendHttpRequest> ADAPTER = new Adapter();

  public final Method method;

  public final String url;

  public final Map<String, String> headers;

  public final String json_body;

  public SendHttpRequest(Method method, String url, Map<String, String> headers, String json_body) {
    this(method, url, headers, json_body, ByteString.EMPTY);
  }

  public SendHttpRequest(Method method, String url, Map<String, String> headers, String json_body, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.method = method;
    this.url = url;
    // The header map is frozen here, so code holding the message cannot change its headers.
    this.headers = Internal.immutableCopyOf("headers", headers);
    this.json_body = json_body;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.method = method;
    builder.url = url;
    // A mutable copy lets a Builder add or remove headers without touching this message's
    // unmodifiable map.
    builder.headers = Internal.copyOf("headers", headers);
    builder.json_body = json_body;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SendHttpRequest, Builder> {
    public Method method;

    public String url;

    public Map<String, String> headers = Internal.newMutableMap();

    public String json_body;

    public Builder() {
    }

    public Builder method(Method method) {
      this.method = method;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder headers(Map<String, String> headers) {
      // Null header names or values fail here rather than at encode time. The map is held by
      // reference until build().
      Internal.checkElementsNotNull(headers);
      this.headers = headers;
      return this;
    }

    public Builder json_body(String json_body) {
      this.json_body = json_body;
      return this;
    }

    @Override
    public SendHttpRequest build() {
      return new SendHttpRequest(method, url, headers, json_body, super.buildUnknownFields());
    }
  }

  /**
   * The wire numbers are GET 1 and POST 2.
   */
  public enum Method implements WireEnum {
    GET(1),
    POST(2);

    public static final ProtoAdapter<Method> ADAPTER = ProtoAdapter.newEnumAdapter(Method.class);

    private final int value;

    Method(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Method fromValue(int value) {
      // A linear scan over both constants: 2 returns POST, while 0 or 3 matches nothing and falls
      // through to null.
      for (Method constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<SendHttpRequest> implements MessageAdapterContract<SendHttpRequest> {
    private final ProtoAdapter<Map<String, String>> headersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendHttpRequest.class);
    }

    @Override
    public int encodedSize(SendHttpRequest value) {
      // Must equal what encode() writes, since this size becomes the length prefix when the
      // message is nested. For example, method POST adds 2 bytes, one tag byte and one varint
      // byte, and a null method adds 0.
      return (value.method != null ? Method.ADAPTER.encodedSizeWithTag(1, value.method) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + headersAdapter.encodedSizeWithTag(3, value.headers)
          + (value.json_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.json_body) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendHttpRequest value) throws IOException {
      if (value.method != null) Method.ADAPTER.encodeWithTag(writer, 1, value.method);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      // Called even for an empty map, which writes no entries, so an empty header map costs no
      // bytes.
      headersAdapter.encodeWithTag(writer, 3, value.headers);
      if (value.json_body != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.json_body);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendHttpRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.url = "";
      builder.json_body = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // When the number is unknown, builder.method stays null, unlike url and json_body, which
          // start as empty strings above.
          case 1: {
            try {
              builder.method = Method.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.url = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-3 record adds one header; a header name repeated on the wire keeps its last
          // value.
          case 3: builder.headers.putAll(headersAdapter.decode(reader)); break;
          case 4: builder.json_body = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Unrecognised tags are read raw by wire type and kept, so encode() writes them back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage() must be returned here to restore the reader's outer limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
