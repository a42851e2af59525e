/*
 * Describes a batch of feed cards, each a Pair of id and entity type, together with a target feed
 * type, and converts the batch to and from protobuf bytes with Wire. The message keeps an
 * immutable copy of the pairs list, and newBuilder hands out a mutable copy so edits never reach a
 * built message. The outer Adapter writes feed_type as tag 1 and each Pair as its own tag 2 record
 * through Pair.ADAPTER. Decode appends tag 2 records in arrival order. At both levels, enum
 * numbers with no constant and unknown tags are kept as unknown fields.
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
 * Moves feed cards into a feed (inbox or done).
 */
public final class UpdateFeedCardsRequest extends Message<UpdateFeedCardsRequest, UpdateFeedCardsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateFeedCardsRequest> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent or held a FeedType number with no constant.
   */
  public final com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

  /**
   * Never null and not modifiable. The constructor copies the list, so later changes to the
   * caller's list do not reach the message.
   */
  public final List<UpdateFeedCardsRequest.Pair> pairs;

  public UpdateFeedCardsRequest(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, List<UpdateFeedCardsRequest.Pair> pairs) {
    // Form with no unknown fields. The pairs list goes through the same null checks and copy.
    this(feed_type, pairs, ByteString.EMPTY);
  }

  public UpdateFeedCardsRequest(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, List<UpdateFeedCardsRequest.Pair> pairs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_type = feed_type;
    // immutableCopyOf rejects a null list or a null element with an exception, so a bad list fails
    // here rather than at encode time.
    this.pairs = Internal.immutableCopyOf("pairs", pairs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_type = feed_type;
    // copyOf gives the builder a list it can add to, separate from the message's immutable list.
    builder.pairs = Internal.copyOf("pairs", pairs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateFeedCardsRequest, Builder> {
    public com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

    public List<UpdateFeedCardsRequest.Pair> pairs;

    public Builder() {
      // Starts with an empty mutable list so decode can add pairs one by one without a null check.
      pairs = Internal.newMutableList();
    }

    public Builder feed_type(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type) {
      this.feed_type = feed_type;
      return this;
    }

    public Builder pairs(List<UpdateFeedCardsRequest.Pair> pairs) {
      // Rejects a null list or a null element before storing it. The list is stored as given, not
      // copied, until build copies it.
      Internal.checkElementsNotNull(pairs);
      this.pairs = pairs;
      return this;
    }

    @Override
    public UpdateFeedCardsRequest build() {
      return new UpdateFeedCardsRequest(feed_type, pairs, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateFeedCardsRequest> implements MessageAdapterContract<UpdateFeedCardsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateFeedCardsRequest.class);
    }

    @Override
    public int encodedSize(UpdateFeedCardsRequest value) {
      // Example: feed_type null and one Pair whose id is "ab" with no entity type. The Pair body
      // is 1 + 1 + 2 = 4 bytes and its tag 2 record is 1 + 1 + 4 = 6 bytes, so the total is 6. An
      // empty list adds 0.
      return (value.feed_type != null ? com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodedSizeWithTag(1, value.feed_type) : 0)
          + UpdateFeedCardsRequest.Pair.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pairs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateFeedCardsRequest value) throws IOException {
      if (value.feed_type != null) com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodeWithTag(writer, 1, value.feed_type);
      // Writes one tag 2 record per element, in list order. Nothing is written for an empty list.
      UpdateFeedCardsRequest.Pair.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pairs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateFeedCardsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.feed_type = com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag 2 record becomes one Pair appended to the list, so order is preserved and
          // duplicates are kept.
          case 2: builder.pairs.add(UpdateFeedCardsRequest.Pair.ADAPTER.decode(reader)); break;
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

  /**
   * One card reference: field 1 is the card id string and field 2 its FeedCard.EntityType. Both
   * are optional.
   */
  public static final class Pair extends Message<Pair, Pair.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Pair> ADAPTER = new Adapter();

    public final String id;

    public final com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type;

    public Pair(String id, com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type) {
      this(id, entity_type, ByteString.EMPTY);
    }

    /**
     * Like the outer message, keeps any unknown-field bytes so a decoded Pair re-encodes them
     * after its two fields.
     */
    public Pair(String id, com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.entity_type = entity_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.id = id;
      builder.entity_type = entity_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Pair, Builder> {
      public String id;

      public com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type;

      public Builder() {
      }

      public Builder id(String id) {
        this.id = id;
        return this;
      }

      public Builder entity_type(com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type) {
        this.entity_type = entity_type;
        return this;
      }

      @Override
      public Pair build() {
        return new Pair(id, entity_type, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Pair> implements MessageAdapterContract<Pair> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Pair.class);
      }

      @Override
      public int encodedSize(Pair value) {
        // Example: id "c1" with entity_type null gives 1 key byte + 1 length byte + 2 UTF-8 bytes
        // = 4 bytes. A null id is left out entirely.
        return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
            + (value.entity_type != null ? com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.encodedSizeWithTag(2, value.entity_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Pair value) throws IOException {
        if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
        if (value.entity_type != null) com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.encodeWithTag(writer, 2, value.entity_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Pair decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // If an id appears more than once in the input, the last value is kept.
            case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                builder.entity_type = com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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
}
