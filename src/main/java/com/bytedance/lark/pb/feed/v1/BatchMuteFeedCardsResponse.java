/*
 * Represents a message with no declared fields; its only state is the unknown-field bytes kept by
 * the superclass. ADAPTER decodes by moving every tag it reads into a Builder's unknown fields,
 * and build() turns them into an instance. Encode writes those bytes back unchanged, so data added
 * by a newer sender survives a decode-and-encode pass. newBuilder copies the same bytes into a
 * builder.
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
 * The answer to a batch mute: nothing but success.
 */
public final class BatchMuteFeedCardsResponse extends Message<BatchMuteFeedCardsResponse, BatchMuteFeedCardsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BatchMuteFeedCardsResponse> ADAPTER = new Adapter();

  public BatchMuteFeedCardsResponse() {
    this(ByteString.EMPTY);
  }

  /**
   * Pass ByteString.EMPTY, as the no-argument constructor does, for a message with nothing to
   * carry.
   */
  public BatchMuteFeedCardsResponse(ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<BatchMuteFeedCardsResponse, Builder> {

    public Builder() {
    }

    @Override
    public BatchMuteFeedCardsResponse build() {
      return new BatchMuteFeedCardsResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BatchMuteFeedCardsResponse> implements MessageAdapterContract<BatchMuteFeedCardsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchMuteFeedCardsResponse.class);
    }

    @Override
    public int encodedSize(BatchMuteFeedCardsResponse value) {
      // Equals what encode writes, since both consist only of the unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchMuteFeedCardsResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchMuteFeedCardsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Each field is read with the raw adapter for its wire encoding, so its value is kept
            // without knowing what it means.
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
