/*
 * Carries one repeated string field, conflict_calendar_ids, as a protobuf message. The nested
 * Adapter encodes it as one tag-1 record per id and decodes it by appending each record to a
 * Builder list. newBuilder and build move the list and the unknown fields between message and
 * Builder. encode appends the unknown fields after the ids, so unrecognised tags survive a round
 * trip.
 */
package com.bytedance.lark.pb.calendar.v1;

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
 * The meeting rooms that are booked.
 */
public final class CheckResourcesConflictResponse extends Message<CheckResourcesConflictResponse, CheckResourcesConflictResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CheckResourcesConflictResponse> ADAPTER = new Adapter();

  /**
   * Tag 1, with one record per id. An empty list encodes to no bytes, and equals holds only when
   * both lists match element by element, in order.
   */
  public final List<String> conflict_calendar_ids;

  public CheckResourcesConflictResponse(List<String> conflict_calendar_ids) {
    this(conflict_calendar_ids, ByteString.EMPTY);
  }

  public CheckResourcesConflictResponse(List<String> conflict_calendar_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored through Internal.immutableCopyOf, while the Builder hands over its own mutable list.
    this.conflict_calendar_ids = Internal.immutableCopyOf("conflict_calendar_ids", conflict_calendar_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conflict_calendar_ids = Internal.copyOf("conflict_calendar_ids", conflict_calendar_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckResourcesConflictResponse)) return false;
    CheckResourcesConflictResponse o = (CheckResourcesConflictResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(conflict_calendar_ids, o.conflict_calendar_ids);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For ids ["x"], the hash is u * 37 + ["x"].hashCode(), where u is the unknown-fields hash.
      // A 0 in the cached field means the hash is not yet computed.
      result = result * 37 + (conflict_calendar_ids != null ? conflict_calendar_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CheckResourcesConflictResponse, Builder> {
    /**
     * Starts mutable so decode can append ids with add, without the setter.
     */
    public List<String> conflict_calendar_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder conflict_calendar_ids(List<String> conflict_calendar_ids) {
      // Checks for null elements, then keeps the passed list itself rather than a new one.
      Internal.checkElementsNotNull(conflict_calendar_ids);
      this.conflict_calendar_ids = conflict_calendar_ids;
      return this;
    }

    @Override
    public CheckResourcesConflictResponse build() {
      return new CheckResourcesConflictResponse(conflict_calendar_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CheckResourcesConflictResponse> implements MessageAdapterContract<CheckResourcesConflictResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckResourcesConflictResponse.class);
    }

    @Override
    public int encodedSize(CheckResourcesConflictResponse value) {
      // Three ids of 10 characters each add 3 × (1 + 1 + 10) = 36 bytes, since each record repeats
      // the tag and length byte.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.conflict_calendar_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckResourcesConflictResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.conflict_calendar_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckResourcesConflictResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends once per record, so ids keep their wire order and duplicates stay as separate
          // entries.
          case 1: builder.conflict_calendar_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The raw adapter for the peeked wire type consumes the field, and addUnknownField
            // keeps it so encode writes it back.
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
