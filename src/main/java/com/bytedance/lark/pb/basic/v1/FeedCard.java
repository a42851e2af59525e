/*
 * Holds one feed card as an immutable protobuf message with an optional string id and two enum
 * fields, entity_type and feed_type. Values are built through Builder or produced by the nested
 * Adapter, which maps tag 1 to id, tag 2 to entity_type and tag 3 to feed_type. Decoding sets no
 * defaults, so any absent field stays null, and encoding skips null fields; a field never set
 * therefore stays absent across a round trip. Unrecognised tags, and enum numbers with no
 * constant, are kept as unknown fields and written back after the known ones.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * A feed card: which entity it stands for and the feed it is in.
 */
public final class FeedCard extends Message<FeedCard, FeedCard.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec for the class, handed to every instance through the super call in the constructor
   * and used to turn FeedCard values to and from bytes.
   */
  public static final ProtoAdapter<FeedCard> ADAPTER = new Adapter();

  public final String id;

  public final FeedCard.EntityType entity_type;

  public final FeedCard.FeedType feed_type;

  public FeedCard(String id, FeedCard.EntityType entity_type, FeedCard.FeedType feed_type) {
    this(id, entity_type, feed_type, ByteString.EMPTY);
  }

  public FeedCard(String id, FeedCard.EntityType entity_type, FeedCard.FeedType feed_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.entity_type = entity_type;
    this.feed_type = feed_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field and the unknown fields, so newBuilder().build() gives a message that
    // encodes to the same bytes as this one.
    Builder builder = new Builder();
    builder.id = id;
    builder.entity_type = entity_type;
    builder.feed_type = feed_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedCard, Builder> {
    public String id;

    public FeedCard.EntityType entity_type;

    public FeedCard.FeedType feed_type;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder entity_type(FeedCard.EntityType entity_type) {
      this.entity_type = entity_type;
      return this;
    }

    public Builder feed_type(FeedCard.FeedType feed_type) {
      this.feed_type = feed_type;
      return this;
    }

    @Override
    public FeedCard build() {
      return new FeedCard(id, entity_type, feed_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FeedCard> implements MessageAdapterContract<FeedCard> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCard.class);
    }

    @Override
    public int encodedSize(FeedCard value) {
      // Must agree with encode byte for byte, so it skips exactly the null fields that encode
      // skips. Example: id "x", CHAT and INBOX cost 3 + 2 + 2 = 7 bytes. The string takes a tag
      // byte, a length byte and one character, and each enum takes a tag byte and a one-byte
      // varint. The unknown-field bytes are added on top.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.entity_type != null ? FeedCard.EntityType.ADAPTER.encodedSizeWithTag(2, value.entity_type) : 0)
          + (value.feed_type != null ? FeedCard.FeedType.ADAPTER.encodedSizeWithTag(3, value.feed_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedCard value) throws IOException {
      // Known fields go out in tag order; the unknown fields are already tagged raw bytes and are
      // appended last.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.entity_type != null) FeedCard.EntityType.ADAPTER.encodeWithTag(writer, 2, value.entity_type);
      if (value.feed_type != null) FeedCard.FeedType.ADAPTER.encodeWithTag(writer, 3, value.feed_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds this message inside a larger stream, and endMessage
      // must get the same token once the loop ends, which happens when nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // Example: a varint 9 on tag 2 matches no EntityType, so entity_type is left as it
              // was and 9 is stored under tag 2 to be written back on encode.
              builder.entity_type = FeedCard.EntityType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.feed_type = FeedCard.FeedType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the adapter for its wire type and kept, so a message
            // carrying fields this class does not declare re-encodes without losing them.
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

  public enum EntityType implements WireEnum {
    UNKNOWN_ENTITY(0),
    CHAT(1),
    THREAD(2),
    MSG_THREAD(3),
    BOX(4),
    APP_FEED(5),
    OPEN_APP_CHAT(6);

    public static final ProtoAdapter<EntityType> ADAPTER = ProtoAdapter.newEnumAdapter(EntityType.class);

    private final int value;

    EntityType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static EntityType fromValue(int value) {
      // Linear search over the seven constants: fromValue(3) gives MSG_THREAD, and a number with
      // no constant, such as 7, gives null.
      for (EntityType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum FeedType implements WireEnum {
    UNKNOWN_FEED_TYPE(0),
    INBOX(1),
    DONE(2);

    public static final ProtoAdapter<FeedType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedType.class);

    private final int value;

    FeedType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static FeedType fromValue(int value) {
      // Only 0, 1 and 2 have constants; every other number returns null.
      for (FeedType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
