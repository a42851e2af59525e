package com.bytedance.lark.pb.calendar.v1;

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
 * An attendee of an event; callers use only its status enum.
 */
public final class CalendarEventAttendee extends Message<CalendarEventAttendee, CalendarEventAttendee.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarEventAttendee> ADAPTER = new Adapter();

  public CalendarEventAttendee() {
    this(ByteString.EMPTY);
  }

  public CalendarEventAttendee(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarEventAttendee)) return false;
    CalendarEventAttendee o = (CalendarEventAttendee) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarEventAttendee, Builder> {
    public Builder() {
    }

    @Override
    public CalendarEventAttendee build() {
      return new CalendarEventAttendee(super.buildUnknownFields());
    }
  }

  /**
   * How the attendee answered.
   */
  public enum Status implements WireEnum {
    NEEDS_ACTION(1),
    ACCEPT(2),
    TENTATIVE(3),
    DECLINE(4);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      for (Status constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<CalendarEventAttendee> implements MessageAdapterContract<CalendarEventAttendee> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarEventAttendee.class);
    }

    @Override
    public int encodedSize(CalendarEventAttendee value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarEventAttendee value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarEventAttendee decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
