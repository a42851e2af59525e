/*
 * Holds one optional int32 count in an immutable Wire message. It is encoded at tag 1 when
 * non-null and followed by any preserved unknown bytes. decode reads it back into the Builder and
 * keeps unrecognized tags for later encoding.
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
 * The muted feed cards of a filter.
 */
public final class QueryMuteFeedCardsResponse extends Message<QueryMuteFeedCardsResponse, QueryMuteFeedCardsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<QueryMuteFeedCardsResponse> ADAPTER = new Adapter();

  /**
   * Null when the sender omitted tag 1; a count of 0 is written and reads back as 0, not null.
   */
  public final Integer count;

  public QueryMuteFeedCardsResponse(Integer count) {
    this(count, ByteString.EMPTY);
  }

  public QueryMuteFeedCardsResponse(Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the value and the unknown fields, so editing and rebuilding keeps any unrecognized
    // data.
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<QueryMuteFeedCardsResponse, Builder> {
    public Integer count;

    public Builder() {
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public QueryMuteFeedCardsResponse build() {
      return new QueryMuteFeedCardsResponse(count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<QueryMuteFeedCardsResponse> implements MessageAdapterContract<QueryMuteFeedCardsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryMuteFeedCardsResponse.class);
    }

    @Override
    public int encodedSize(QueryMuteFeedCardsResponse value) {
      // INT32 is not zigzag encoded: a count of 300 takes the tag plus two varint bytes, 3 bytes
      // in all, and a negative count takes 11.
      return (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMuteFeedCardsResponse value) throws IOException {
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMuteFeedCardsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the last value wins.
          case 1: builder.count = ProtoAdapter.INT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; build then stores the collected unknown fields in
      // the message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
