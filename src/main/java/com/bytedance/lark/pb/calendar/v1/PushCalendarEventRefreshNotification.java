/*
 * Defines an immutable Wire message carrying a list of CalendarSyncInfo messages at tag 1 and
 * preserving any other tags as unknown fields. The Adapter reads it by opening the message with
 * beginMessage, looping over tags until nextTag returns -1, and closing it with endMessage on the
 * same token. Encoding writes each list element as a nested length-delimited record, followed by
 * the unknown bytes. Edits go through newBuilder and build.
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
 * Calendars whose events should be loaded again.
 */
public final class PushCalendarEventRefreshNotification extends Message<PushCalendarEventRefreshNotification, PushCalendarEventRefreshNotification.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushCalendarEventRefreshNotification> ADAPTER = new Adapter();

  public final List<CalendarSyncInfo> calendar_sync_infos;

  public PushCalendarEventRefreshNotification(List<CalendarSyncInfo> calendar_sync_infos) {
    this(calendar_sync_infos, ByteString.EMPTY);
  }

  public PushCalendarEventRefreshNotification(List<CalendarSyncInfo> calendar_sync_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Builder passes its mutable list, and Internal.immutableCopyOf is applied before the
    // final field is set.
    this.calendar_sync_infos = Internal.immutableCopyOf("calendar_sync_infos", calendar_sync_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The list goes through Internal.copyOf rather than being shared directly, since Builder
    // callers and decode add to this list.
    builder.calendar_sync_infos = Internal.copyOf("calendar_sync_infos", calendar_sync_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushCalendarEventRefreshNotification)) return false;
    PushCalendarEventRefreshNotification o = (PushCalendarEventRefreshNotification) other;
    // Compares unknown bytes first and the info lists second; both must match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_sync_infos, o.calendar_sync_infos);
  }

  @Override
  public int hashCode() {
    // Uses super.hashCode as a lazy cache. Example: an unknown-field hash of 1 and a list hash of
    // 3 give 1 * 37 + 3 = 40, which is stored so later calls return it directly.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_sync_infos != null ? calendar_sync_infos.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PushCalendarEventRefreshNotification, Builder> {
    public List<CalendarSyncInfo> calendar_sync_infos = Internal.newMutableList();

    public Builder() {
    }

    public Builder calendar_sync_infos(List<CalendarSyncInfo> calendar_sync_infos) {
      // Checks each element for null; the accepted list is stored by reference.
      Internal.checkElementsNotNull(calendar_sync_infos);
      this.calendar_sync_infos = calendar_sync_infos;
      return this;
    }

    @Override
    public PushCalendarEventRefreshNotification build() {
      return new PushCalendarEventRefreshNotification(calendar_sync_infos, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushCalendarEventRefreshNotification> implements MessageAdapterContract<PushCalendarEventRefreshNotification> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushCalendarEventRefreshNotification.class);
    }

    @Override
    public int encodedSize(PushCalendarEventRefreshNotification value) {
      // Each CalendarSyncInfo adds its key, its length prefix and its own encoded size; an empty
      // list adds nothing.
      return CalendarSyncInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.calendar_sync_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushCalendarEventRefreshNotification value) throws IOException {
      CalendarSyncInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.calendar_sync_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushCalendarEventRefreshNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this message's bounds to the reader and must be handed back to endMessage
      // once the loop has consumed every tag.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record is decoded by the element adapter and appended in wire order.
          case 1: builder.calendar_sync_infos.add(CalendarSyncInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept raw as unknown fields instead of being dropped.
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
