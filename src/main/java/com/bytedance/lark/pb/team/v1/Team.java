/*
 * Holds a team record with four optional fields (a long id, a name, an int count and a boolean
 * flag) and converts it to and from protobuf bytes through its nested Adapter. newBuilder and
 * build move the same four fields plus the unknown fields between the immutable message and its
 * mutable Builder. encode writes each non-null field under tags 1 to 4 and then the unknown bytes,
 * and encodedSize sums the same parts under the same null checks.
 */
package com.bytedance.lark.pb.team.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A team: its name, how many members it has, and whether the user may manage it.
 */
public final class Team extends Message<Team, Team.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Team> ADAPTER = new Adapter();

  /**
   * A null field means the value was absent on the wire; decode fills no defaults, so callers must
   * check for null before unboxing these wrappers.
   */
  public final Long id;

  public final String name;

  public final Integer member_count;

  public final Boolean is_manageable;

  public Team(Long id, String name, Integer member_count, Boolean is_manageable) {
    this(id, name, member_count, is_manageable, ByteString.EMPTY);
  }

  public Team(Long id, String name, Integer member_count, Boolean is_manageable, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.member_count = member_count;
    this.is_manageable = is_manageable;
  }

  @Override
  public Builder newBuilder() {
    // Copies the unknown fields too, so a team rebuilt from this builder still re-encodes tags
    // this class does not declare.
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.member_count = member_count;
    builder.is_manageable = is_manageable;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Team, Builder> {
    public Long id;

    public String name;

    public Integer member_count;

    public Boolean is_manageable;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder member_count(Integer member_count) {
      this.member_count = member_count;
      return this;
    }

    public Builder is_manageable(Boolean is_manageable) {
      this.is_manageable = is_manageable;
      return this;
    }

    @Override
    public Team build() {
      return new Team(id, name, member_count, is_manageable, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Team> implements MessageAdapterContract<Team> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Team.class);
    }

    @Override
    public int encodedSize(Team value) {
      // For id 1, name "A", member_count 3 and is_manageable true, the sizes are 2, 3 (tag,
      // length, one byte), 2 and 2, so 9 bytes before unknown fields.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.member_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.member_count) : 0)
          + (value.is_manageable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_manageable) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Team value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.member_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.member_count);
      if (value.is_manageable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_manageable);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Team decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; the token from beginMessage must be handed back to
      // endMessage so the reader returns to the enclosing message's bounds.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.member_count(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.is_manageable(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognized tags are decoded by their wire encoding and kept, so encode writes them
          // back unchanged after tag 4.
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
