/*
 * Protobuf message pairing two strings, image_key as field 1 and message_id as field 2, with a
 * Builder and a Wire Adapter. A message built in code leaves unset fields null, and those are left
 * out when encoding. Decode first sets both fields to empty strings, so a decoded instance never
 * holds null in either field and always re-encodes both.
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
 * An uploaded image, by its key and the message that holds it.
 */
public final class ImageKeyData extends Message<ImageKeyData, ImageKeyData.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ImageKeyData> ADAPTER = new Adapter();

  public final String image_key;

  public final String message_id;

  public ImageKeyData(String image_key, String message_id) {
    this(image_key, message_id, ByteString.EMPTY);
  }

  public ImageKeyData(String image_key, String message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_key = image_key;
    this.message_id = message_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_key = image_key;
    builder.message_id = message_id;
    // Unknown fields are carried to the builder along with the two strings.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ImageKeyData, Builder> {
    public String image_key;

    public String message_id;

    public Builder() {
    }

    public Builder image_key(String image_key) {
      this.image_key = image_key;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public ImageKeyData build() {
      return new ImageKeyData(image_key, message_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ImageKeyData> implements MessageAdapterContract<ImageKeyData> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageKeyData.class);
    }

    @Override
    public int encodedSize(ImageKeyData value) {
      // A null field adds nothing, but an empty string still costs its key and a zero length:
      // image_key "" and message_id "m1" give (1+1+0)+(1+1+2) = 6.
      return (value.image_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_key) : 0)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageKeyData value) throws IOException {
      // Each non-null field is written, even an empty one; after decoding empty input both fields
      // are "", so re-encoding gives 4 bytes rather than 0.
      if (value.image_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_key);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageKeyData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.image_key = "";
      builder.message_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Direct assignment replaces the empty-string preset; if a tag repeats, its last value
          // wins.
          case 1: builder.image_key = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their encoding and kept
            // rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage; the token must be the one that call
      // returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
