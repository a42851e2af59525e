/*
 * Holds a member record with an id, a Type value (USER or GROUP), a name, an avatar key and an
 * owner flag, and converts it to and from protobuf bytes. The nested Type enum maps its constants
 * to the wire numbers 0 and 1 and supplies the adapter used for tag 2. Decoding keeps an
 * unrecognized Type number as an unknown field instead of failing, so the rest of the member is
 * still read. newBuilder and build move all five fields plus unknown fields between the immutable
 * message and its Builder.
 */
package com.bytedance.lark.pb.team.v1;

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
 * A member of a team: a user, or a group whose members all belong.
 */
public final class TeamMember extends Message<TeamMember, TeamMember.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<TeamMember> ADAPTER = new Adapter();

  public final Long id;

  /**
   * Null either when tag 2 was absent or when the number received matched no constant; in the
   * second case the number is held in the unknown fields.
   */
  public final Type type;

  public final String name;

  public final String avatar_key;

  public final Boolean is_owner;

  public TeamMember(Long id, Type type, String name, String avatar_key, Boolean is_owner) {
    this(id, type, name, avatar_key, is_owner, ByteString.EMPTY);
  }

  public TeamMember(Long id, Type type, String name, String avatar_key, Boolean is_owner, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.name = name;
    this.avatar_key = avatar_key;
    this.is_owner = is_owner;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.name = name;
    builder.avatar_key = avatar_key;
    builder.is_owner = is_owner;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TeamMember, Builder> {
    public Long id;

    public Type type;

    public String name;

    public String avatar_key;

    public Boolean is_owner;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder avatar_key(String avatar_key) {
      this.avatar_key = avatar_key;
      return this;
    }

    public Builder is_owner(Boolean is_owner) {
      this.is_owner = is_owner;
      return this;
    }

    @Override
    public TeamMember build() {
      return new TeamMember(id, type, name, avatar_key, is_owner, super.buildUnknownFields());
    }
  }

  public enum Type implements WireEnum {
    USER(0),
    GROUP(1);

    /**
     * The enum adapter writes a constant as its getValue() number and throws
     * EnumConstantNotFoundException when it decodes a number with no matching constant.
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
      // A linear scan over the constants: fromValue(1) returns GROUP, while fromValue(2) or any
      // negative number returns null rather than throwing.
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

  private static final class Adapter extends ProtoAdapter<TeamMember> implements MessageAdapterContract<TeamMember> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TeamMember.class);
    }

    @Override
    public int encodedSize(TeamMember value) {
      // Only null is skipped, so type USER is still written as tag 2 with value 0, costing two
      // bytes even though 0 is the first constant.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_key) : 0)
          + (value.is_owner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_owner) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TeamMember value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_key);
      if (value.is_owner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_owner);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TeamMember decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              // Assigns the field directly; a number with no Type constant, say 7, throws, and the
              // catch stores 7 as a varint under tag 2 in the unknown fields, so type stays null
              // and encode still writes 7 back.
              builder.type = Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avatar_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_owner(ProtoAdapter.BOOL.decode(reader)); break;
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
