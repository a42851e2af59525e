/*
 * Reports a feed type together with a Status value as an immutable Wire message with two optional
 * enum fields. The private Adapter writes whichever of the two is non-null, followed by the
 * preserved unknown bytes. decode reads them back into a Builder, and an enum number with no
 * constant in this build is stored among the unknown fields instead of the typed field. The nested
 * Status enum supplies the number-to-constant mapping for field 2.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * The server's sync of a feed started or finished.
 */
public final class PushLoadFeedCardsStatus extends Message<PushLoadFeedCardsStatus, PushLoadFeedCardsStatus.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushLoadFeedCardsStatus> ADAPTER = new Adapter();

  /**
   * Null when tag 1 was absent or carried a number with no FeedType constant; in the second case
   * the number survives only in unknownFields.
   */
  public final com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

  /**
   * Null under the same two conditions as feed_type, for tag 2.
   */
  public final PushLoadFeedCardsStatus.Status status;

  public PushLoadFeedCardsStatus(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, PushLoadFeedCardsStatus.Status status) {
    this(feed_type, status, ByteString.EMPTY);
  }

  public PushLoadFeedCardsStatus(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, PushLoadFeedCardsStatus.Status status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_type = feed_type;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_type = feed_type;
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushLoadFeedCardsStatus, Builder> {
    public com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

    public PushLoadFeedCardsStatus.Status status;

    public Builder() {
    }

    public Builder feed_type(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type) {
      this.feed_type = feed_type;
      return this;
    }

    public Builder status(PushLoadFeedCardsStatus.Status status) {
      this.status = status;
      return this;
    }

    @Override
    public PushLoadFeedCardsStatus build() {
      return new PushLoadFeedCardsStatus(feed_type, status, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushLoadFeedCardsStatus> implements MessageAdapterContract<PushLoadFeedCardsStatus> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushLoadFeedCardsStatus.class);
    }

    @Override
    public int encodedSize(PushLoadFeedCardsStatus value) {
      // Enum fields are sized by their wire number, not by their ordinal: status FINISHED is tag
      // byte 16 plus varint 2, so two bytes.
      return (value.feed_type != null ? com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodedSizeWithTag(1, value.feed_type) : 0)
          + (value.status != null ? PushLoadFeedCardsStatus.Status.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushLoadFeedCardsStatus value) throws IOException {
      // Null fields are skipped, so a status number that decode kept as an unknown field goes back
      // out only through the unknownFields bytes written next.
      if (value.feed_type != null) com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodeWithTag(writer, 1, value.feed_type);
      if (value.status != null) PushLoadFeedCardsStatus.Status.ADAPTER.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushLoadFeedCardsStatus decode(ProtoReader reader) throws IOException {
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
          case 2: {
            try {
              builder.status = PushLoadFeedCardsStatus.Status.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any tag other than 1 or 2 is read raw by its wire type and kept.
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
   * The numbers in parentheses, not the declaration order, are what travel on the wire, so
   * reordering constants changes nothing while renumbering one changes what peers read.
   */
  public enum Status implements WireEnum {
    UNKNOWN(0),
    START(1),
    FINISHED(2);

    /**
     * Runtime enum adapter for Status; decoding a number with no constant, such as 3, throws
     * EnumConstantNotFoundException, which decode above turns into an unknown field.
     */
    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Linear scan over values(), which returns a fresh array on each call; with three constants
      // the cost is small. For 2 it returns FINISHED, and for -1 or 3 it returns null.
      for (Status constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant.
      return value;
    }
  }
}
