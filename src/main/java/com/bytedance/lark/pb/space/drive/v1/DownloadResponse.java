/*
 * Models a drive download answer as a Wire protobuf message with no declared fields. Decoding
 * keeps every tag it meets as an unknown field, and encoding writes those same bytes back. As a
 * result, the content passes through build(), newBuilder() and the adapter without being
 * interpreted.
 */
package com.bytedance.lark.pb.space.drive.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer of a drive download; callers read no field of it yet.
 */
public final class DownloadResponse extends com.squareup.wire.Message<DownloadResponse, DownloadResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DownloadResponse> ADAPTER = new ProtoAdapter_DownloadResponse();

  public DownloadResponse() {
    this(ByteString.EMPTY);
  }

  public DownloadResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // With no declared fields, the unknown bytes are all a builder needs in order to reproduce
    // this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<DownloadResponse, Builder> {
    public Builder() {
    }

    @Override
    public DownloadResponse build() {
      return new DownloadResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DownloadResponse extends ProtoAdapter<DownloadResponse> {
    ProtoAdapter_DownloadResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DownloadResponse.class);
    }

    @Override
    public int encodedSize(DownloadResponse value) {
      // Equals the length of the retained unknown bytes; a message made with the no-argument
      // constructor sizes to 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DownloadResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DownloadResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's span, which ends the loop; every tag
      // before that goes to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Records the tag with its wire type and value, so encode can write it back unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
