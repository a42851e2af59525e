/*
 * Pairs a PickType with a list of string ids as a Wire protobuf message, with the enum at tag 1
 * and the ids repeated at tag 2. A Builder collects the values, the constructor freezes ids into a
 * read-only list, and newBuilder reopens them for editing. Adapter writes the type only when it is
 * set and writes each id under tag 2. On decode it keeps enum numbers that PickType lacks as
 * unknown fields rather than failing.
 */
package com.ss.android.lark.pb.chats;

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
 * Picked entities of one kind, by id.
 */
public final class PickEntities extends Message<PickEntities, PickEntities.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PickEntities> ADAPTER = new Adapter();

  /**
   * Null when unset. Such a message encodes with no field 1.
   */
  public final PickType type;

  public final List<String> ids;

  public PickEntities(PickType type, List<String> ids) {
    this(type, ids, ByteString.EMPTY);
  }

  public PickEntities(PickType type, List<String> ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // Stored as a read-only copy, so later changes to the builder's list do not reach this
    // message.
    this.ids = Internal.immutableCopyOf("ids", ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.ids = Internal.copyOf("ids", ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PickEntities)) return false;
    PickEntities o = (PickEntities) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(ids, o.ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An enum's hashCode is identity-based, so this hash stays stable within one process but can
      // differ across runs.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (ids != null ? ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PickEntities, Builder> {
    public PickType type;

    /**
     * Starts empty rather than null, so decode can append ids without a null check.
     */
    public List<String> ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder type(PickType type) {
      this.type = type;
      return this;
    }

    public Builder ids(List<String> ids) {
      // Throws on a null element before storing. The list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(ids);
      this.ids = ids;
      return this;
    }

    @Override
    public PickEntities build() {
      return new PickEntities(type, ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PickEntities> implements MessageAdapterContract<PickEntities> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PickEntities.class);
    }

    @Override
    public int encodedSize(PickEntities value) {
      // Size and encode both skip a null type. Keeping the two conditions matched keeps the length
      // prefix of an enclosing message equal to the bytes actually written.
      return (value.type != null ? PickType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PickEntities value) throws IOException {
      if (value.type != null) PickType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PickEntities decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A later tag-1 record overwrites the type set by an earlier one.
              builder.type = PickType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no PickType constant makes the enum adapter throw. The raw number is
              // kept as a varint unknown field so it survives re-encoding, and type keeps whatever
              // value it already had, null if none.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record carries one id. Ids are appended in wire order, and duplicates are
          // kept.
          case 2: builder.ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are stored with their peeked encoding and written back unchanged
            // by encode.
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
