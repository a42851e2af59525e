/*
 * Holds four optional strings, temp_id, url, title and icon_key, as protobuf tags 1 to 4, with a
 * Builder for assembling them and an adapter that reads and writes the bytes. decode starts every
 * field at the empty string, overwrites those whose tags appear, and keeps all other tags as
 * unknown fields. encode writes the non-null fields in tag order and then the unknown bytes. A
 * decoded message therefore never has null fields, while one built by hand may.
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
 * A URL pin to create: its temporary id, the URL, and the title and icon it shows.
 */
public final class UrlChatPinInfo extends Message<UrlChatPinInfo, UrlChatPinInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UrlChatPinInfo> ADAPTER = new Adapter();

  public final String temp_id;

  public final String url;

  public final String title;

  public final String icon_key;

  /**
   * Unknown fields start empty here; build() goes through the five-argument constructor to pass
   * the builder's unknown bytes.
   */
  public UrlChatPinInfo(String temp_id, String url, String title, String icon_key) {
    this(temp_id, url, title, icon_key, ByteString.EMPTY);
  }

  public UrlChatPinInfo(String temp_id, String url, String title, String icon_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.temp_id = temp_id;
    this.url = url;
    this.title = title;
    this.icon_key = icon_key;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown bytes into a new builder, so a changed copy can be
    // built while this instance, whose fields are final, stays as it is.
    Builder builder = new Builder();
    builder.temp_id = temp_id;
    builder.url = url;
    builder.title = title;
    builder.icon_key = icon_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Fields are public and start as null. decode writes them directly, while callers may use the
   * chained setters, which return this.
   */
  public static final class Builder extends Message.Builder<UrlChatPinInfo, Builder> {
    public String temp_id;

    public String url;

    public String title;

    public String icon_key;

    public Builder() {
    }

    public Builder temp_id(String temp_id) {
      this.temp_id = temp_id;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    @Override
    public UrlChatPinInfo build() {
      return new UrlChatPinInfo(temp_id, url, title, icon_key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UrlChatPinInfo> implements MessageAdapterContract<UrlChatPinInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UrlChatPinInfo.class);
    }

    @Override
    public int encodedSize(UrlChatPinInfo value) {
      // Sums, for each non-null field, the key, the length varint and the text. A title of 200
      // ASCII characters adds 1 + 2 + 200 = 203 bytes, because lengths of 128 and up take two
      // varint bytes.
      return (value.temp_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.temp_id) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UrlChatPinInfo value) throws IOException {
      // A non-null empty string is still written: tag 1 with length 0 costs 2 bytes, which
      // encodedSize also counts. A field decoded as "" is therefore written back.
      if (value.temp_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.temp_id);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrlChatPinInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.temp_id = "";
      builder.url = "";
      builder.title = "";
      builder.icon_key = "";
      // The token from beginMessage marks where this message ends, and nextTag returns -1 once
      // that point is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag replaces the value read before it.
          case 1: builder.temp_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.title = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.icon_key = ProtoAdapter.STRING.decode(reader); break;
          // Any tag other than 1 to 4 is read with the adapter for its wire type and kept, so
          // encode can write it back after the known fields.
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
