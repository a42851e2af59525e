/*
 * Defines an immutable Wire protocol-buffer message whose only declared field is a list of
 * ChangedActiveEvent messages at tag 1, with any other tags read from the wire kept as unknown
 * fields. To change one, call newBuilder, which loads the list and unknown bytes into a Builder,
 * then build, which makes a new message. The nested Adapter converts between bytes and messages:
 * encodedSize and encode must agree byte for byte, and decode fills a Builder tag by tag before
 * building.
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
 * Events whose active state changed.
 */
public final class PushActiveEventChangedNotification extends Message<PushActiveEventChangedNotification, PushActiveEventChangedNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushActiveEventChangedNotification> ADAPTER = new Adapter();

  public final List<ChangedActiveEvent> changed_events;

  public PushActiveEventChangedNotification(List<ChangedActiveEvent> changed_events) {
    this(changed_events, ByteString.EMPTY);
  }

  public PushActiveEventChangedNotification(List<ChangedActiveEvent> changed_events, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder hands over its own growable list, which is passed through
    // Internal.immutableCopyOf before it lands in the final field.
    this.changed_events = Internal.immutableCopyOf("changed_events", changed_events);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.changed_events = Internal.copyOf("changed_events", changed_events);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushActiveEventChangedNotification)) return false;
    PushActiveEventChangedNotification o = (PushActiveEventChangedNotification) other;
    // Unknown fields take part in equality, so two messages with the same events but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(changed_events, o.changed_events);
  }

  @Override
  public int hashCode() {
    // super.hashCode serves as a cache where 0 means not yet computed, so a hash that truly is 0
    // is recomputed on every call. Example: an unknown-field hash of 2 and a list hash of 5 give 2
    // * 37 + 5 = 79.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (changed_events != null ? changed_events.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PushActiveEventChangedNotification, Builder> {
    public List<ChangedActiveEvent> changed_events = Internal.newMutableList();

    public Builder() {
    }

    /**
     * Rejects null elements but keeps the caller's list object, so changes the caller makes to
     * that list before build are still seen.
     */
    public Builder changed_events(List<ChangedActiveEvent> changed_events) {
      Internal.checkElementsNotNull(changed_events);
      this.changed_events = changed_events;
      return this;
    }

    @Override
    public PushActiveEventChangedNotification build() {
      return new PushActiveEventChangedNotification(changed_events, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushActiveEventChangedNotification> implements MessageAdapterContract<PushActiveEventChangedNotification> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushActiveEventChangedNotification.class);
    }

    @Override
    public int encodedSize(PushActiveEventChangedNotification value) {
      // Must match exactly what encode writes: the tagged, length-prefixed size of every element
      // plus the raw unknown-field byte count.
      return ChangedActiveEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.changed_events)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushActiveEventChangedNotification value) throws IOException {
      ChangedActiveEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.changed_events);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushActiveEventChangedNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Field 1 is repeated, so each occurrence is appended; three tag-1 records decode to a
          // three-element list in wire order.
          case 1: builder.changed_events.add(ChangedActiveEvent.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read in its own wire format and stored as an unknown field, which
            // encode writes back after the known ones.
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
