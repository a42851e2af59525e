/*
 * Acknowledges a feed update as a Wire protobuf message that declares no fields of its own. Every
 * tag read is kept as an unknown field, so the message's whole content is those raw bytes. The
 * Builder carries the bytes through build() and newBuilder(), and the Adapter writes them back
 * unchanged.
 */
package com.bytedance.lark.pb.space.doc.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateDocFeedResponse extends Message<UpdateDocFeedResponse, UpdateDocFeedResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateDocFeedResponse> ADAPTER = new Adapter();

  public UpdateDocFeedResponse() {
    this(ByteString.EMPTY);
  }

  public UpdateDocFeedResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown bytes are the only state there is to copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateDocFeedResponse, Builder> {
    public Builder() {
    }

    @Override
    public UpdateDocFeedResponse build() {
      return new UpdateDocFeedResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateDocFeedResponse> implements MessageAdapterContract<UpdateDocFeedResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateDocFeedResponse.class);
    }

    @Override
    public int encodedSize(UpdateDocFeedResponse value) {
      // The size is just the retained unknown bytes, so a message decoded from empty input encodes
      // to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateDocFeedResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateDocFeedResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has no cases, so every tag takes the default branch.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Each value is read with the raw adapter for its wire type, so encode can later emit
            // the field again as it arrived.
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
