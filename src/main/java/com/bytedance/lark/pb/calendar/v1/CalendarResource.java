package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A meeting room; callers read no field of it yet.
 */
public final class CalendarResource extends Message<CalendarResource, CalendarResource.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarResource> ADAPTER = new Adapter();

  public CalendarResource() {
    this(ByteString.EMPTY);
  }

  public CalendarResource(ByteString unknownFields) {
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
    if (!(other instanceof CalendarResource)) return false;
    CalendarResource o = (CalendarResource) other;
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

  public static final class Builder extends Message.Builder<CalendarResource, Builder> {
    public Builder() {
    }

    @Override
    public CalendarResource build() {
      return new CalendarResource(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarResource> implements MessageAdapterContract<CalendarResource> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarResource.class);
    }

    @Override
    public int encodedSize(CalendarResource value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarResource value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarResource decode(ProtoReader reader) throws IOException {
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
