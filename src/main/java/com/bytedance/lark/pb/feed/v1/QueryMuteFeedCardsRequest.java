/*
 * Holds one optional int32 filter_type in an immutable Wire message. The Adapter writes it at tag
 * 1 only when non-null and then appends unknown bytes. decode rebuilds the message through the
 * Builder and keeps any other tags as unknown fields.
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
 * Asks how many feed cards of a filter are not muted yet (a batch mute would mute them).
 */
public final class QueryMuteFeedCardsRequest extends Message<QueryMuteFeedCardsRequest, QueryMuteFeedCardsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<QueryMuteFeedCardsRequest> ADAPTER = new Adapter();

  /**
   * Null means absent and is not encoded; 0 is a real value and is written as tag byte 8 followed
   * by 0.
   */
  public final Integer filter_type;

  public QueryMuteFeedCardsRequest(Integer filter_type) {
    this(filter_type, ByteString.EMPTY);
  }

  public QueryMuteFeedCardsRequest(Integer filter_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.filter_type = filter_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filter_type = filter_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<QueryMuteFeedCardsRequest, Builder> {
    public Integer filter_type;

    public Builder() {
    }

    public Builder filter_type(Integer filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    @Override
    public QueryMuteFeedCardsRequest build() {
      return new QueryMuteFeedCardsRequest(filter_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<QueryMuteFeedCardsRequest> implements MessageAdapterContract<QueryMuteFeedCardsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryMuteFeedCardsRequest.class);
    }

    @Override
    public int encodedSize(QueryMuteFeedCardsRequest value) {
      // Negative values are sign-extended to a 10-byte varint, so -1 costs 11 bytes with its tag,
      // while 5 costs 2.
      return (value.filter_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.filter_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryMuteFeedCardsRequest value) throws IOException {
      if (value.filter_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.filter_type);
      // Unknown fields follow the known one, matching the size that encodedSize adds for them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryMuteFeedCardsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage to close this message's length-delimited scope, and
      // nextTag yields -1 at that end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last value is kept.
          case 1: builder.filter_type = ProtoAdapter.INT32.decode(reader); break;
          // Other tags are read raw by their wire type and kept for re-encoding.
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
