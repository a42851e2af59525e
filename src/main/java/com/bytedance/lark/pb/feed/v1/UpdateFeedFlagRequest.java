/*
 * Holds a flag change for one feed card and converts it to and from protobuf bytes with Wire. The
 * fields are a feed id string (field 1), an entity type as a plain int32 (field 2) and an
 * is_flagged Boolean (field 3). Each field is optional: null means absent and is skipped when
 * encoding, while false is still written. Decode fills a Builder tag by tag, and the last
 * occurrence of a repeated tag wins. Other tags are kept as unknown fields and written after the
 * three known ones on re-encode.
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
 * Flags or unflags a feed card for the user.
 */
public final class UpdateFeedFlagRequest extends Message<UpdateFeedFlagRequest, UpdateFeedFlagRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateFeedFlagRequest> ADAPTER = new Adapter();

  public final String feed_id;

  /**
   * A raw int32 rather than an enum, so any number is accepted as is and never moved into unknown
   * fields.
   */
  public final Integer entity_type;

  public final Boolean is_flagged;

  public UpdateFeedFlagRequest(String feed_id, Integer entity_type, Boolean is_flagged) {
    this(feed_id, entity_type, is_flagged, ByteString.EMPTY);
  }

  public UpdateFeedFlagRequest(String feed_id, Integer entity_type, Boolean is_flagged, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_id = feed_id;
    this.entity_type = entity_type;
    this.is_flagged = is_flagged;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_id = feed_id;
    builder.entity_type = entity_type;
    builder.is_flagged = is_flagged;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateFeedFlagRequest, Builder> {
    public String feed_id;
    public Integer entity_type;
    public Boolean is_flagged;

    public Builder() {
    }

    public Builder feed_id(String feed_id) {
      // Setters return this for chaining and accept null to clear a field.
      this.feed_id = feed_id;
      return this;
    }

    public Builder entity_type(Integer entity_type) {
      this.entity_type = entity_type;
      return this;
    }

    public Builder is_flagged(Boolean is_flagged) {
      this.is_flagged = is_flagged;
      return this;
    }

    @Override
    public UpdateFeedFlagRequest build() {
      // No field is required, so a builder with nothing set builds an empty message.
      return new UpdateFeedFlagRequest(feed_id, entity_type, is_flagged, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateFeedFlagRequest> implements MessageAdapterContract<UpdateFeedFlagRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateFeedFlagRequest.class);
    }

    @Override
    public int encodedSize(UpdateFeedFlagRequest value) {
      // Example: feed_id "abc", entity_type 1 and is_flagged true give (1 + 1 + 3) + (1 + 1) + (1
      // + 1) = 9 bytes. A negative entity_type takes a 10-byte varint, so that field costs 11
      // bytes.
      return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
          + (value.entity_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.entity_type) : 0)
          + (value.is_flagged != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_flagged) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateFeedFlagRequest value) throws IOException {
      if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
      if (value.entity_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.entity_type);
      // Fields go out in tag order 1 to 3, then the unknown fields.
      if (value.is_flagged != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_flagged);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateFeedFlagRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.feed_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.entity_type = ProtoAdapter.INT32.decode(reader); break;
          case 3: builder.is_flagged = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Fails if this message's bytes were not used up exactly.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
