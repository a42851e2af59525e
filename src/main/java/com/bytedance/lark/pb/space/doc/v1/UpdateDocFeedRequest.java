/*
 * Requests a change to whether a document appears in the feed, as a Wire protobuf message with a
 * string document id at tag 1 and a boolean at tag 2. The Builder gathers both values, each
 * settable through a snake_case or a camelCase setter, and build() fixes them with any unknown
 * fields into an immutable message. The Adapter sizes, writes and reads those two tags, leaving
 * out null values and keeping unrecognized tags as raw bytes.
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

/**
 * Shows or hides a document in the feed.
 */
public final class UpdateDocFeedRequest extends Message<UpdateDocFeedRequest, UpdateDocFeedRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateDocFeedRequest> ADAPTER = new Adapter();

  public final String doc_id;

  /**
   * Boxed, so null means the flag was never set and is left out of the encoding, which is distinct
   * from an explicit false.
   */
  public final Boolean is_feed;

  public UpdateDocFeedRequest(String doc_id, Boolean is_feed) {
    this(doc_id, is_feed, ByteString.EMPTY);
  }

  public UpdateDocFeedRequest(String doc_id, Boolean is_feed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.doc_id = doc_id;
    this.is_feed = is_feed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.doc_id = doc_id;
    builder.is_feed = is_feed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateDocFeedRequest, Builder> {
    public String doc_id;

    public Boolean is_feed;

    public Builder() {
    }

    public Builder doc_id(String doc_id) {
      this.doc_id = doc_id;
      return this;
    }

    /**
     * Same effect as doc_id(String); both setters write the one field.
     */
    public Builder docId(String doc_id) {
      this.doc_id = doc_id;
      return this;
    }

    public Builder is_feed(Boolean is_feed) {
      this.is_feed = is_feed;
      return this;
    }

    /**
     * Alias of is_feed(Boolean); both write the same field.
     */
    public Builder isFeed(Boolean is_feed) {
      this.is_feed = is_feed;
      return this;
    }

    @Override
    public UpdateDocFeedRequest build() {
      return new UpdateDocFeedRequest(doc_id, is_feed, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateDocFeedRequest> implements MessageAdapterContract<UpdateDocFeedRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateDocFeedRequest.class);
    }

    @Override
    public int encodedSize(UpdateDocFeedRequest value) {
      // Example: doc_id "abc" costs 1 key byte, 1 length byte and 3 bytes of text, 5 in all.
      // is_feed true costs a key byte plus one value byte, 2 in all. With no unknown fields the
      // total is 7.
      return (value.doc_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doc_id) : 0)
          + (value.is_feed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_feed) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateDocFeedRequest value) throws IOException {
      if (value.doc_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.doc_id);
      // Written whenever the flag is non-null, so an explicit false still goes on the wire, while
      // null sends nothing.
      if (value.is_feed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_feed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateDocFeedRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last one read wins.
          case 1: builder.doc_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.is_feed = ProtoAdapter.BOOL.decode(reader); break;
          // Unrecognized tags are stored raw under their wire type and re-emitted after tags 1 and
          // 2 on encode.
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
