/*
 * Carries a message with no declared fields, so its whole wire form is the unknown-field bytes
 * held by the superclass. The nested Adapter is the shared ADAPTER handed to every instance.
 * Decode moves each tag it meets into a Builder's unknown fields, build() wraps them, and encode
 * writes them back byte for byte, so fields sent by a newer peer survive a round trip. newBuilder
 * seeds a builder with the same bytes, so rebuilding loses nothing.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to marking a filter read: nothing but success.
 */
public final class BatchClearFeedBadgeResponse extends Message<BatchClearFeedBadgeResponse, BatchClearFeedBadgeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor passes this adapter to the superclass, so it is the one used to encode and
   * decode every instance of this type.
   */
  public static final ProtoAdapter<BatchClearFeedBadgeResponse> ADAPTER = new Adapter();

  public BatchClearFeedBadgeResponse() {
    this(ByteString.EMPTY);
  }

  public BatchClearFeedBadgeResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BatchClearFeedBadgeResponse, Builder> {

    public Builder() {
    }

    @Override
    public BatchClearFeedBadgeResponse build() {
      return new BatchClearFeedBadgeResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BatchClearFeedBadgeResponse> implements MessageAdapterContract<BatchClearFeedBadgeResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchClearFeedBadgeResponse.class);
    }

    @Override
    public int encodedSize(BatchClearFeedBadgeResponse value) {
      // A fresh instance from the no-argument constructor has no unknown fields and encodes to
      // zero bytes; this total must stay equal to what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchClearFeedBadgeResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchClearFeedBadgeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the nested message ends, so the loop consumes exactly this
      // message's bytes and no more.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token; the two calls must stay
      // paired around the loop.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
