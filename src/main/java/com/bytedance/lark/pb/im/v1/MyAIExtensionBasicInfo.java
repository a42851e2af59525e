/*
 * Describes one extension record with four string fields as an immutable protobuf message on the
 * Wire runtime. The Builder gathers the strings, build() passes them and any unknown fields to the
 * constructor, and newBuilder() copies them back out. The nested Adapter writes fields 1 to 4 in
 * order, each only when non-null, and decodes by tag with every string preset to empty.
 * MGetMyAIExtensionBasicInfoResponse uses this type's adapter as the element codec of its list.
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
 * A MyAI extension (tool): its id, name, icon and description.
 */
public final class MyAIExtensionBasicInfo extends Message<MyAIExtensionBasicInfo, MyAIExtensionBasicInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MyAIExtensionBasicInfo> ADAPTER = new Adapter();

  /**
   * Any of the four fields may be null when built in code, but decoding never leaves them null.
   */
  public final String id;

  public final String name;

  public final String icon;

  public final String desc;

  public MyAIExtensionBasicInfo(String id, String name, String icon, String desc) {
    this(id, name, icon, desc, ByteString.EMPTY);
  }

  public MyAIExtensionBasicInfo(String id, String name, String icon, String desc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.icon = icon;
    this.desc = desc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Strings are immutable, so sharing them with the builder needs no copy.
    builder.id = id;
    builder.name = name;
    builder.icon = icon;
    builder.desc = desc;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MyAIExtensionBasicInfo, Builder> {
    public String id;

    public String name;

    public String icon;

    public String desc;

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

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    @Override
    public MyAIExtensionBasicInfo build() {
      // No field is required; nulls pass through to the message and are simply not encoded.
      return new MyAIExtensionBasicInfo(id, name, icon, desc, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MyAIExtensionBasicInfo> implements MessageAdapterContract<MyAIExtensionBasicInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MyAIExtensionBasicInfo.class);
    }

    @Override
    public int encodedSize(MyAIExtensionBasicInfo value) {
      // Each set string costs a tag byte, a length varint and its UTF-8 bytes; for example, id
      // "x1" alone gives 1 + 1 + 2 = 4.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyAIExtensionBasicInfo value) throws IOException {
      // The null checks mirror encodedSize; an empty string is non-null and is still written.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon);
      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyAIExtensionBasicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      builder.name = "";
      builder.icon = "";
      builder.desc = "";
      // The token bounds this record, which matters when it is read as one element inside an
      // enclosing list.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later field-1 record overwrites an earlier one; the same holds for fields 2 to 4.
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.icon = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.desc = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unknown tag is read in its own wire encoding so the reader advances, then kept
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage token so an enclosing reader resumes at the right place.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
