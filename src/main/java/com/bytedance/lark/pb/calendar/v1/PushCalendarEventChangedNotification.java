/*
 * Defines an immutable Wire message holding a list of calendar id strings at tag 1, with every
 * other tag kept as unknown fields. newBuilder loads the list and unknown bytes into a Builder
 * whose build makes a fresh message. The nested Adapter serializes and parses it, with encodedSize
 * and encode kept in step.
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
 * Calendars whose events changed.
 */
public final class PushCalendarEventChangedNotification extends Message<PushCalendarEventChangedNotification, PushCalendarEventChangedNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushCalendarEventChangedNotification> ADAPTER = new Adapter();

  public final List<String> calendar_ids;

  public PushCalendarEventChangedNotification(List<String> calendar_ids) {
    this(calendar_ids, ByteString.EMPTY);
  }

  public PushCalendarEventChangedNotification(List<String> calendar_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder's growable list is wrapped by Internal.immutableCopyOf before it is stored.
    this.calendar_ids = Internal.immutableCopyOf("calendar_ids", calendar_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_ids = Internal.copyOf("calendar_ids", calendar_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushCalendarEventChangedNotification)) return false;
    PushCalendarEventChangedNotification o = (PushCalendarEventChangedNotification) other;
    // Equality needs the id lists in the same order and identical unknown-field bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_ids, o.calendar_ids);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 counts as not computed, so the hash is rebuilt until it comes out
    // nonzero; the result is unknown-field hash * 37 + list hash, with 0 used for a null list.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_ids != null ? calendar_ids.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PushCalendarEventChangedNotification, Builder> {
    public List<String> calendar_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder calendar_ids(List<String> calendar_ids) {
      // Only the elements are checked for null; the list itself is kept by reference.
      Internal.checkElementsNotNull(calendar_ids);
      this.calendar_ids = calendar_ids;
      return this;
    }

    @Override
    public PushCalendarEventChangedNotification build() {
      return new PushCalendarEventChangedNotification(calendar_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushCalendarEventChangedNotification> implements MessageAdapterContract<PushCalendarEventChangedNotification> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushCalendarEventChangedNotification.class);
    }

    @Override
    public int encodedSize(PushCalendarEventChangedNotification value) {
      // Each id becomes its own tag-1 length-delimited record. Example: one id of two ASCII
      // characters costs 1 key byte + 1 length byte + 2 = 4 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.calendar_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushCalendarEventChangedNotification value) throws IOException {
      // Ids are written before the unknown bytes; encodedSize counts the same two parts, and the
      // two methods must stay in step.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.calendar_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushCalendarEventChangedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag-1 record appends one id, so duplicates on the wire become duplicate list
          // entries.
          case 1: builder.calendar_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw and kept, so they survive a decode-then-encode
            // round trip.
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
