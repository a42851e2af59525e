/*
 * Defines a Wire message holding one optional enum field, the filter Type under tag 1, together
 * with its Builder, its codec and the Type enum itself. The Adapter writes the enum number only
 * when type is non-null and then appends unknownFields. Decoding an enum number this build lacks
 * leaves type null and keeps the number as an unknown field, so re-encoding reproduces it.
 * FeedFilterInfo.FilterType reuses this Type enum.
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
 * One feed filter (a tab of the feed).
 */
public final class FeedFilter extends Message<FeedFilter, FeedFilter.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FeedFilter> ADAPTER = new Adapter();

  /**
   * Sole field, tag 1; null means absent, and it is also what decoding a number without a constant
   * produces.
   */
  public final FeedFilter.Type type;

  public FeedFilter(FeedFilter.Type type) {
    this(type, ByteString.EMPTY);
  }

  public FeedFilter(FeedFilter.Type type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedFilter, Builder> {
    public FeedFilter.Type type;

    public Builder() {
    }

    public Builder type(FeedFilter.Type type) {
      this.type = type;
      return this;
    }

    @Override
    public FeedFilter build() {
      return new FeedFilter(type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FeedFilter> implements MessageAdapterContract<FeedFilter> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedFilter.class);
    }

    @Override
    public int encodedSize(FeedFilter value) {
      // Example: INBOX costs key 1 + value 1 = 2 bytes, and so does UNKNOWN, since only null is
      // skipped.
      return (value.type != null ? FeedFilter.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedFilter value) throws IOException {
      if (value.type != null) FeedFilter.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedFilter decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // Example: a tag-1 varint of 12 leaves type null and is kept as tag 1, VARINT, 12,
              // so re-encoding the message reproduces it.
              builder.type = FeedFilter.Type.ADAPTER.decode(reader);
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

  public enum Type implements WireEnum {
    UNKNOWN(0),
    INBOX(1),
    AT_ME(2),
    UNREAD(3),
    DONE(4),
    MESSAGE(5),
    MUTE(6),
    DELAYED(7),
    UNREAD_OVER_DAYS(8),
    FLAG(9);

    /**
     * Also used by FeedFilterInfo.FilterType for its filter_type field.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // fromValue(9) returns FLAG; fromValue(10) returns null, which the enum adapter reports on
      // decode as EnumConstantNotFoundException.
      for (Type constant : values()) {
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
