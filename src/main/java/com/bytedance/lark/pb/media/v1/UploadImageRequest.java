/*
 * Wire protobuf message that uploads one image: its bytes at tag 1, an is_origin flag at tag 2 and
 * an integer type at tag 3, with a Builder and an Adapter for the wire format. Callers fill a
 * Builder and build an immutable message; newBuilder goes the other way, carrying the fields and
 * unknown fields back. The adapter writes only non-null fields, but decode sets each to its
 * default first, so a decoded request always has bytes (maybe empty), a flag and a type.
 */
package com.bytedance.lark.pb.media.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Uploads one image: its bytes, whether it is the original (not compressed), and what it is for (3
 * a sticker).
 */
public final class UploadImageRequest extends Message<UploadImageRequest, UploadImageRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadImageRequest> ADAPTER = new Adapter();

  public final ByteString image;

  public final Boolean is_origin;

  /**
   * Boxed so null means unset and the tag is left out on encode; a missing tag decodes as 0.
   */
  public final Integer type;

  public UploadImageRequest(ByteString image, Boolean is_origin, Integer type) {
    this(image, is_origin, type, ByteString.EMPTY);
  }

  public UploadImageRequest(ByteString image, Boolean is_origin, Integer type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image = image;
    this.is_origin = is_origin;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image = image;
    builder.is_origin = is_origin;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UploadImageRequest, Builder> {
    public ByteString image;

    public Boolean is_origin;

    public Integer type;

    public Builder() {
    }

    public Builder image(ByteString image) {
      this.image = image;
      return this;
    }

    public Builder is_origin(Boolean is_origin) {
      this.is_origin = is_origin;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public UploadImageRequest build() {
      return new UploadImageRequest(image, is_origin, type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UploadImageRequest> implements MessageAdapterContract<UploadImageRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadImageRequest.class);
    }

    @Override
    public int encodedSize(UploadImageRequest value) {
      // Must equal what encode writes; a 2000-byte image with is_origin true and type 3 is 1 + 2 +
      // 2000, plus 2, plus 2, 2007 bytes.
      return (value.image != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.image) : 0)
          + (value.is_origin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_origin) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadImageRequest value) throws IOException {
      if (value.image != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.image);
      if (value.is_origin != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_origin);
      // A negative type is written as a sign-extended 10-byte varint, 11 bytes with its tag.
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadImageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.image = ByteString.EMPTY;
      builder.is_origin = false;
      builder.type = 0;
      long token = reader.beginMessage();
      // Assignments overwrite the defaults set above; a tag seen twice keeps its last value, and
      // unknown tags are kept raw.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.image = ProtoAdapter.BYTES.decode(reader); break;
          case 2: builder.is_origin = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.type = ProtoAdapter.INT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must close the read with the token beginMessage returned before build.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
