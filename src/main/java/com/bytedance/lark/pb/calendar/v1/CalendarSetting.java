/*
 * Holds a skin type and a past-events-mask flag as an immutable message and converts it to and
 * from the protobuf wire format. The Builder gathers values and build makes the message. The
 * nested Adapter writes skin_type under tag 1 and the flag under tag 2, skipping nulls, before the
 * unknown-field bytes. Decoding keeps an unrecognized skin-type number as an unknown field instead
 * of failing.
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

import okio.ByteString;

/**
 * The user's calendar settings, with the defaults of the skin and past-event mask.
 */
public final class CalendarSetting extends Message<CalendarSetting, CalendarSetting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarSetting> ADAPTER = new Adapter();

  /**
   * Nothing in this class applies these defaults: build and decode leave an unset field null, so
   * readers that want LIGHT or false for an absent field substitute it themselves.
   */
  public static final SkinSetting.SkinType DEFAULT_SKIN_TYPE = SkinSetting.SkinType.LIGHT;

  public static final Boolean DEFAULT_SHOW_PAST_EVENTS_MASK = false;

  public final SkinSetting.SkinType skin_type;

  public final Boolean show_past_events_mask;

  public CalendarSetting(SkinSetting.SkinType skin_type, Boolean show_past_events_mask) {
    this(skin_type, show_past_events_mask, ByteString.EMPTY);
  }

  public CalendarSetting(SkinSetting.SkinType skin_type, Boolean show_past_events_mask, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.skin_type = skin_type;
    this.show_past_events_mask = show_past_events_mask;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.skin_type = skin_type;
    builder.show_past_events_mask = show_past_events_mask;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarSetting)) return false;
    CalendarSetting o = (CalendarSetting) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(skin_type, o.skin_type)
        && Internal.equals(show_past_events_mask, o.show_past_events_mask);
  }

  @Override
  public int hashCode() {
    // Take unknown fields hashing to u, skin_type hashing to s and the flag false, where
    // Boolean.FALSE hashes to 1237. The result is then (u*37 + s)*37 + 1237. It is cached in
    // super.hashCode unless it works out to 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (skin_type != null ? skin_type.hashCode() : 0);
      result = result * 37 + (show_past_events_mask != null ? show_past_events_mask.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarSetting, Builder> {
    public SkinSetting.SkinType skin_type;

    public Boolean show_past_events_mask;

    public Builder() {
    }

    public Builder skin_type(SkinSetting.SkinType skin_type) {
      this.skin_type = skin_type;
      return this;
    }

    public Builder show_past_events_mask(Boolean show_past_events_mask) {
      this.show_past_events_mask = show_past_events_mask;
      return this;
    }

    @Override
    public CalendarSetting build() {
      return new CalendarSetting(skin_type, show_past_events_mask, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarSetting> implements MessageAdapterContract<CalendarSetting> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarSetting.class);
    }

    @Override
    public int encodedSize(CalendarSetting value) {
      // Both fields use one-byte keys with varint values. For an enum number from 0 to 127,
      // skin_type and the flag each take 2 bytes, so a message with both set and no unknown fields
      // is 4 bytes.
      return (value.skin_type != null ? SkinSetting.SkinType.ADAPTER.encodedSizeWithTag(1, value.skin_type) : 0)
          + (value.show_past_events_mask != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.show_past_events_mask) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarSetting value) throws IOException {
      if (value.skin_type != null) SkinSetting.SkinType.ADAPTER.encodeWithTag(writer, 1, value.skin_type);
      if (value.show_past_events_mask != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_past_events_mask);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarSetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // An enum number SkinType does not know throws EnumConstantNotFoundException. The number
          // is kept under tag 1 as a VARINT unknown field, skin_type stays null, and re-encoding
          // writes the number back after the flag.
          case 1: {
            try {
              builder.skin_type(SkinSetting.SkinType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.show_past_events_mask(ProtoAdapter.BOOL.decode(reader)); break;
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
