/*
 * Holds one sticker record as an immutable value and converts it to and from protobuf wire bytes.
 * Instances come from the constructors, from Builder.build, or from ADAPTER.decode. newBuilder
 * copies every field and the unknown bytes back into a Builder, so a changed copy can be built.
 * The adapter writes each non-null field under its tag, 1 to 4, and then any unknown bytes kept
 * from decoding. encodedSize must total exactly what encode writes.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A custom sticker of a user: its id, the key of its image and the image's size.
 */
public final class Sticker extends Message<Sticker, Sticker.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Sticker> ADAPTER = new Adapter();

  public final String sticker_id;

  public final String origin_image_key;

  public final Integer width;

  public final Integer height;

  /**
   * Convenience form with no unknown fields. Any of the four values may be null, and a null field
   * is left out when encoding.
   */
  public Sticker(String sticker_id, String origin_image_key, Integer width, Integer height) {
    this(sticker_id, origin_image_key, width, height, ByteString.EMPTY);
  }

  public Sticker(String sticker_id, String origin_image_key, Integer width, Integer height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sticker_id = sticker_id;
    this.origin_image_key = origin_image_key;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sticker_id = sticker_id;
    builder.origin_image_key = origin_image_key;
    builder.width = width;
    builder.height = height;
    // Carries the unknown fields forward, so a rebuilt copy still re-encodes the bytes this code
    // could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Sticker, Builder> {
    public String sticker_id;

    public String origin_image_key;

    public Integer width;

    public Integer height;

    public Builder() {
    }

    public Builder sticker_id(String sticker_id) {
      this.sticker_id = sticker_id;
      return this;
    }

    public Builder origin_image_key(String origin_image_key) {
      this.origin_image_key = origin_image_key;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public Sticker build() {
      return new Sticker(sticker_id, origin_image_key, width, height, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Sticker> implements MessageAdapterContract<Sticker> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Sticker.class);
    }

    @Override
    public int encodedSize(Sticker value) {
      // A null field adds nothing. A set field costs a one-byte key (tags below 16) plus its
      // payload, so width 100 adds 2 bytes. Height 1280 adds 3, because 1280 needs a two-byte
      // varint.
      return (value.sticker_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sticker_id) : 0)
          + (value.origin_image_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.origin_image_key) : 0)
          + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.height) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Sticker value) throws IOException {
      if (value.sticker_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sticker_id);
      if (value.origin_image_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.origin_image_key);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
      // Unknown bytes go last, after the known fields in tag order; they are the raw key-and-value
      // bytes captured during decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Sticker decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.sticker_id = "";
      builder.origin_image_key = "";
      builder.width = 0;
      builder.height = 0;
      // The token marks this message's bounds: nextTag returns -1 at its end, and endMessage must
      // get the same token back.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.sticker_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.origin_image_key = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.width = ProtoAdapter.INT32.decode(reader); break;
          case 4: builder.height = ProtoAdapter.INT32.decode(reader); break;
          default: {
            // Any other tag is read in its raw wire form and kept, so fields this code does not
            // know survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Because of the defaults set above, decoding empty input and re-encoding gives 8 bytes, not
      // 0. The two empty strings cost 2 bytes each (key plus zero length), and the two zeros cost
      // 2 bytes each.
      return builder.build();
    }
  }
}
