/*
 * An optional string id as field 1 and an optional Type enum as field 2 form this immutable
 * protobuf message. A Builder assembles it, and newBuilder converts back with the unknown fields.
 * The Adapter writes only non-null fields. Decode sets no defaults, so an absent id or type stays
 * null, and a type number the enum lacks is kept as an unknown varint instead.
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
 * A place that messages are sent in.
 */
public final class Channel extends Message<Channel, Channel.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Channel> ADAPTER = new Adapter();

  public final String id;

  /**
   * Null means field 2 was not on the wire, or held a number outside 0 to 3.
   */
  public final Channel.Type type;

  public Channel(String id, Channel.Type type) {
    this(id, type, ByteString.EMPTY);
  }

  public Channel(String id, Channel.Type type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Channel, Builder> {
    public String id;

    public Channel.Type type;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(Channel.Type type) {
      this.type = type;
      return this;
    }

    @Override
    public Channel build() {
      return new Channel(id, type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Channel> implements MessageAdapterContract<Channel> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Channel.class);
    }

    @Override
    public int encodedSize(Channel value) {
      // A type costs 2 bytes, a tag byte and a one-byte varint, for any of the four constants,
      // UNKNOWN included.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.type != null ? Channel.Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Channel value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.type != null) Channel.Type.ADAPTER.encodeWithTag(writer, 2, value.type);
      // Unknown fields, including any preserved type number, come after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Channel decode(ProtoReader reader) throws IOException {
      // Fields start null, and only tags actually read set them.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // A wire value of 5 fails to map: type stays null, while 5 goes to the unknown
              // fields and is rewritten by encode.
              builder.type = Channel.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Tags other than 1 and 2 are kept as unknown fields, read by their wire encoding.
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
   * Wire numbers run 0 to 3; getValue returns a constant's number, and fromValue maps a number
   * back.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    CHAT(1),
    THREAD(2),
    MSG_THREAD(3);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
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
