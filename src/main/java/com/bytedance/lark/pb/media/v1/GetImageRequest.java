/*
 * Wire protobuf message carrying one string key, with a Builder to make or change it and an
 * Adapter that turns it to and from the wire format. Messages are immutable: newBuilder copies the
 * key and unknown fields into a Builder, and build makes a new message from them. The adapter's
 * encodedSize and encode must agree field for field, because Wire sizes a length-delimited message
 * before it writes it.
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
 * Asks for the bytes of the image that the server keeps under a key.
 */
public final class GetImageRequest extends Message<GetImageRequest, GetImageRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared by the constructors, encode and decode; each instance hands it to Message so the base
   * class can serialize it.
   */
  public static final ProtoAdapter<GetImageRequest> ADAPTER = new Adapter();

  public final String key;

  public GetImageRequest(String key) {
    this(key, ByteString.EMPTY);
  }

  public GetImageRequest(String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetImageRequest, Builder> {
    public String key;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public GetImageRequest build() {
      return new GetImageRequest(key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetImageRequest> implements MessageAdapterContract<GetImageRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetImageRequest.class);
    }

    @Override
    public int encodedSize(GetImageRequest value) {
      // Counts the key only when non-null, just as encode writes it; for key "abc" that is one tag
      // byte, one length byte and three bytes of text, 5 in all, plus the bytes of any kept
      // unknown fields.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetImageRequest value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetImageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.key = "";
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag other than 1 is read raw by
      // its wire encoding and kept, so encode writes it back after the key.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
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
