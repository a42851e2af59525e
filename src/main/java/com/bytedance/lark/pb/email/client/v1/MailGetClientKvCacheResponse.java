/*
 * Defines an immutable protobuf message with a string key (tag 1), a string value (tag 2) and an
 * is_observer_change flag (tag 3), plus its Wire adapter and builder. Decoding presets all three
 * fields, reads tags into a Builder and builds through the four-argument constructor. Encoding
 * writes each non-null field in tag order, then the unknown fields kept from decoding. In the
 * adapter methods the parameter is also called value, so value.value means this message's string
 * field.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class MailGetClientKvCacheResponse extends com.squareup.wire.Message {
  private static final long serialVersionUID = 0L;

  public static final RawTypeAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<MailGetClientKvCacheResponse> ADAPTER;

  /**
   * Set to false in the static initializer, matching the preset decodeMessage uses when tag 3 is
   * absent.
   */
  public static final Boolean DEFAULT_IS_OBSERVER_CHANGE;

  public final String key;

  public final String value;

  public final Boolean is_observer_change;

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies every field and the unknown fields so the builder can rebuild or alter this message.
    builder.key = key;
    builder.value = value;
    builder.isObserverChange = is_observer_change;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash in hex, so neither key nor value appears in toString
    // output.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public MailGetClientKvCacheResponse(String key, String value,
      Boolean isObserverChange) {
    this(key, value, isObserverChange, ByteString.EMPTY);
  }

  public MailGetClientKvCacheResponse(String key, String value,
      Boolean isObserverChange, ByteString unknownFields) {
    // String and Boolean are immutable, so plain assignment suffices; nulls are accepted and
    // skipped when encoding.
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
    this.is_observer_change = isObserverChange;
  }

  private static final class RawTypeAdapter extends ProtoAdapter implements MessageAdapterContract<MailGetClientKvCacheResponse> {
    static {
      Covode.recordClassIndex(39418);
    }

    RawTypeAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetClientKvCacheResponse.class);
    }

    public MailGetClientKvCacheResponse decodeMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presets mean a decoded message never holds null for these three fields, even when their
      // tags are missing.
      builder.key = "";
      builder.value = "";
      builder.isObserverChange = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.value = ProtoAdapter.STRING.decode(reader); break;
          // A repeated tag for any of the three fields overwrites the earlier one, so the last one
          // wins.
          case 3: builder.isObserverChange = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // This local is the raw unknown field, unrelated to the message's value field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((MailGetClientKvCacheResponse) value);
    }

    public int computeSize(MailGetClientKvCacheResponse value) {
      // Example: key "k" costs 3 bytes, value "hello" 7, and is_observer_change false 2, for 12
      // plus unknown bytes; a null field costs 0.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + (value.is_observer_change != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_observer_change) : 0)
          + value.unknownFields().size();
    }

    public void encodeMessage(ProtoWriter writer, MailGetClientKvCacheResponse value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      // A false flag is still written because only null is skipped; decoding yields false whether
      // or not it was present.
      if (value.is_observer_change != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_observer_change);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeMessage(writer, (MailGetClientKvCacheResponse) value);
    }
  }

  static {
    Covode.recordClassIndex(39416);
    RAW_TYPE_ADAPTER = new RawTypeAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
    DEFAULT_IS_OBSERVER_CHANGE = false;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder {
    public String key;

    public String value;

    public Boolean isObserverChange;

    static {
      Covode.recordClassIndex(39417);
    }

    /**
     * All three fields stay null until set, and build() passes them through as they are.
     */
    public Builder() {
    }

    public MailGetClientKvCacheResponse buildMessage() {
      return new MailGetClientKvCacheResponse(key, value, isObserverChange, super.buildUnknownFields());
    }

    @Override
    public com.squareup.wire.Message build() {
      return buildMessage();
    }
  }
}
