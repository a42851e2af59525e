/*
 * Holds four optional string fields, numbered 1 to 4, and converts them to and from protobuf bytes
 * through the nested Adapter exposed as ADAPTER. Builders collect values through chained setters,
 * and build() freezes them with any unknown fields; newBuilder() copies them back. encode() writes
 * each non-null string in field order and then the unknown fields, and encodedSize() mirrors those
 * checks. decode() starts every field at "", so a decoded message never has a null field.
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
 * One toolkit of a chat (an app's button above the keyboard): its id, name, icon and app.
 */
public final class ChatToolkit extends Message<ChatToolkit, ChatToolkit.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatToolkit> ADAPTER = new Adapter();

  public final String id;

  public final String name;

  public final String icon_key;

  public final String app_id;

  public ChatToolkit(String id, String name, String icon_key, String app_id) {
    this(id, name, icon_key, app_id, ByteString.EMPTY);
  }

  public ChatToolkit(String id, String name, String icon_key, String app_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.icon_key = icon_key;
    this.app_id = app_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.icon_key = icon_key;
    builder.app_id = app_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatToolkit, Builder> {
    /**
     * Null until set, so a message built by hand may carry nulls that decode() would never
     * produce.
     */
    public String id;

    public String name;

    public String icon_key;

    public String app_id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    @Override
    public ChatToolkit build() {
      return new ChatToolkit(id, name, icon_key, app_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatToolkit> implements MessageAdapterContract<ChatToolkit> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatToolkit.class);
    }

    @Override
    public int encodedSize(ChatToolkit value) {
      // Each present string costs 1 key byte, a varint length and its UTF-8 bytes. For example, a
      // name of "tool" adds 1 + 1 + 4 = 6, and an empty string still adds 2.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon_key) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatToolkit value) throws IOException {
      // Only null is skipped, not "", and the order and checks must stay matched with
      // encodedSize().
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon_key);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatToolkit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      builder.name = "";
      builder.icon_key = "";
      builder.app_id = "";
      // With those four defaults in place, a message decoded from empty input re-encodes to 8
      // bytes, 2 per field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Direct assignment means a repeated tag overwrites the earlier value, so the last value
          // read wins.
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.icon_key = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.app_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is kept with its wire type, so encode() writes it back after
            // field 4.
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
