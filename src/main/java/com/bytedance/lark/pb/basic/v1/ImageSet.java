/*
 * Holds an image-set message that declares no fields, so its content is only the unknown fields it
 * was built or decoded with. Its Adapter sizes and writes those bytes as they are. Decode stores
 * every tag as an unknown field, so bytes decoded here encode back to the same fields.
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
 * The images of a message at their sizes. Callers read no field of it yet.
 */
public final class ImageSet extends Message<ImageSet, ImageSet.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ImageSet> ADAPTER = new Adapter();

  public ImageSet() {
    this(ByteString.EMPTY);
  }

  public ImageSet(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over is what keeps newBuilder().build() from discarding the
    // decoded content.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ImageSet, Builder> {
    public Builder() {
    }

    @Override
    public ImageSet build() {
      return new ImageSet(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ImageSet> implements MessageAdapterContract<ImageSet> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageSet.class);
    }

    @Override
    public int encodedSize(ImageSet value) {
      // With no declared fields, the size is only the unknown bytes: 0 for new ImageSet().
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageSet value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // peekFieldEncoding reads the wire type of the current tag without consuming it. The
            // raw adapter for that type then reads and returns the value.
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
