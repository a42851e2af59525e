/*
 * Wire protobuf message holding one byte string, the image, with a Builder for making or changing
 * it and an Adapter for the wire format. newBuilder carries the image and any unknown fields into
 * a Builder, and build turns them back into a new immutable message. Decoding always gives a
 * non-null image, empty when the field is absent, so a decoded message that is encoded again
 * writes field 1 even if the input lacked it.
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
 * The bytes of the image that the server keeps under the key asked for.
 */
public final class GetImageResponse extends Message<GetImageResponse, GetImageResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetImageResponse> ADAPTER = new Adapter();

  public final ByteString image;

  public GetImageResponse(ByteString image) {
    this(image, ByteString.EMPTY);
  }

  public GetImageResponse(ByteString image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image = image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image = image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetImageResponse, Builder> {
    public ByteString image;

    public Builder() {
    }

    public Builder image(ByteString image) {
      this.image = image;
      return this;
    }

    @Override
    public GetImageResponse build() {
      return new GetImageResponse(image, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetImageResponse> implements MessageAdapterContract<GetImageResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetImageResponse.class);
    }

    @Override
    public int encodedSize(GetImageResponse value) {
      // Must match encode byte for byte: a 1000-byte image costs one tag byte, two length bytes
      // (1000 needs a two-byte varint) and the 1000 bytes, 1003 in all.
      return (value.image != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetImageResponse value) throws IOException {
      if (value.image != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetImageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.image = ByteString.EMPTY;
      long token = reader.beginMessage();
      // Any tag other than 1 is read by the encoding the reader peeks and stored in the builder,
      // so it survives a decode and encode round trip.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.image = ProtoAdapter.BYTES.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with beginMessage using the same token before the builder is turned into a
      // message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
