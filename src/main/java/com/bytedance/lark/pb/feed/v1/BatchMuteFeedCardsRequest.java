/*
 * Holds a request with two optional fields, an int32 filter_type under tag 1 and a bool mute under
 * tag 2, and converts it to and from protobuf through the shared ADAPTER. Callers fill a Builder
 * and call build(), or pass both values to a constructor. A null field means absent and is left
 * out of the encoding. Decoding reads tags in any order into a fresh Builder and keeps
 * unrecognized tags as unknown fields, which encode writes back after the known ones.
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
 * Mutes or unmutes every feed card of a filter.
 */
public final class BatchMuteFeedCardsRequest extends Message<BatchMuteFeedCardsRequest, BatchMuteFeedCardsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BatchMuteFeedCardsRequest> ADAPTER = new Adapter();

  /**
   * Null when tag 1 was absent on the wire or never set; nothing fills in a default.
   */
  public final Integer filter_type;

  public final Boolean mute;

  public BatchMuteFeedCardsRequest(Integer filter_type, Boolean mute) {
    this(filter_type, mute, ByteString.EMPTY);
  }

  public BatchMuteFeedCardsRequest(Integer filter_type, Boolean mute, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.filter_type = filter_type;
    this.mute = mute;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies both values and the unknown bytes, so build() on an untouched builder yields a
    // message with the same content.
    builder.filter_type = filter_type;
    builder.mute = mute;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BatchMuteFeedCardsRequest, Builder> {
    public Integer filter_type;
    public Boolean mute;

    public Builder() {
    }

    public Builder filter_type(Integer filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    @Override
    public BatchMuteFeedCardsRequest build() {
      return new BatchMuteFeedCardsRequest(filter_type, mute, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BatchMuteFeedCardsRequest> implements MessageAdapterContract<BatchMuteFeedCardsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchMuteFeedCardsRequest.class);
    }

    @Override
    public int encodedSize(BatchMuteFeedCardsRequest value) {
      // Must agree with encode field by field. The tests are on null, not on default values, so
      // filter_type 0 still costs 2 bytes (one tag byte, one varint byte), while filter_type -1
      // costs 11 because a negative int32 is written as a 10-byte varint.
      return (value.filter_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.filter_type) : 0)
          + (value.mute != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mute) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchMuteFeedCardsRequest value) throws IOException {
      if (value.filter_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.filter_type);
      // mute set to false is still written as a tag plus one zero byte, since only null is
      // skipped.
      if (value.mute != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mute);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchMuteFeedCardsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one here, so the last
          // occurrence in the stream wins.
          case 1: builder.filter_type = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.mute = ProtoAdapter.BOOL.decode(reader); break;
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
