/*
 * Carries a list of FeedFilter values as repeated field 1 and converts it to and from protobuf
 * bytes with Wire. The message keeps an immutable copy of the list, and newBuilder hands out a
 * mutable copy. The Adapter writes each filter as its own tag 1 record through FeedFilter.ADAPTER.
 * Decode appends filters in the order they arrive and keeps any other tag as an unknown field.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Saves the user's common filters.
 */
public final class UpdateFeedFilterSettingsRequest extends Message<UpdateFeedFilterSettingsRequest, UpdateFeedFilterSettingsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateFeedFilterSettingsRequest> ADAPTER = new Adapter();

  /**
   * Never null and not modifiable. An empty list means no filters and encodes to nothing.
   */
  public final List<FeedFilter> filters;

  public UpdateFeedFilterSettingsRequest(List<FeedFilter> filters) {
    this(filters, ByteString.EMPTY);
  }

  public UpdateFeedFilterSettingsRequest(List<FeedFilter> filters, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Rejects a null list or null elements with an exception, so a bad list fails at construction
    // rather than at encode time.
    this.filters = Internal.immutableCopyOf("filters", filters);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filters = Internal.copyOf("filters", filters);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateFeedFilterSettingsRequest, Builder> {
    public List<FeedFilter> filters;

    public Builder() {
      // Empty mutable list so decode can append without a null check.
      filters = Internal.newMutableList();
    }

    public Builder filters(List<FeedFilter> filters) {
      // The given list is checked but stored as is, and build makes the immutable copy.
      Internal.checkElementsNotNull(filters);
      this.filters = filters;
      return this;
    }

    @Override
    public UpdateFeedFilterSettingsRequest build() {
      return new UpdateFeedFilterSettingsRequest(filters, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateFeedFilterSettingsRequest> implements MessageAdapterContract<UpdateFeedFilterSettingsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateFeedFilterSettingsRequest.class);
    }

    @Override
    public int encodedSize(UpdateFeedFilterSettingsRequest value) {
      // Example: two filters whose bodies are 3 and 4 bytes cost (1 + 1 + 3) + (1 + 1 + 4) = 10
      // bytes, plus the unknown fields.
      return FeedFilter.ADAPTER.asRepeated().encodedSizeWithTag(1, value.filters)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateFeedFilterSettingsRequest value) throws IOException {
      FeedFilter.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.filters);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateFeedFilterSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Duplicates are kept, one element per tag 1 record.
          case 1: builder.filters.add(FeedFilter.ADAPTER.decode(reader)); break;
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
