/*
 * Holds three optional boolean flags and converts them to and from protobuf bytes through the Wire
 * library. A Builder can be set through either the snake_case setters or the camelCase ones that
 * forward to them, and build() turns it into an immutable message. newBuilder() copies a message
 * back into a Builder for edits. ADAPTER writes tags 1 to 3 in order, skips null flags and appends
 * unknown fields. Decode reads the tags back into a Builder and keeps any it does not recognise.
 */
package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Whether the phone still gets notified of mentions and special focus while the desktop is active, and whether phone notifications are off.
 */
public final class DeviceNotifySetting extends Message<DeviceNotifySetting, DeviceNotifySetting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DeviceNotifySetting> ADAPTER = new ProtoAdapter_DeviceNotifySetting();

  public static final ProtoAdapter<DeviceNotifySetting> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Each flag is tri-state: null means the field was absent on the wire, which is different from
   * false.
   */
  public final Boolean still_notify_at;

  public final Boolean disable_mobile_notify;

  public final Boolean still_notify_special_focus;

  public DeviceNotifySetting(Boolean still_notify_at, Boolean disable_mobile_notify, Boolean still_notify_special_focus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.still_notify_at = still_notify_at;
    this.disable_mobile_notify = disable_mobile_notify;
    this.still_notify_special_focus = still_notify_special_focus;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.still_notify_at = still_notify_at;
    builder.disable_mobile_notify = disable_mobile_notify;
    builder.still_notify_special_focus = still_notify_special_focus;
    // Copies unknown fields so that editing and rebuilding keeps tags this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceNotifySetting)) return false;
    DeviceNotifySetting o = (DeviceNotifySetting) other;
    // Unknown fields take part in equality, so equal flags with different extra tags compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(still_notify_at, o.still_notify_at)
        && Internal.equals(disable_mobile_notify, o.disable_mobile_notify)
        && Internal.equals(still_notify_special_focus, o.still_notify_special_focus);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // Uses factor-37 mixing, with null counting as 0. For example, if only disable_mobile_notify
    // is true, the result is ((h0*37 + 0)*37 + 1231)*37 + 0, where h0 is the unknown-field hash.
    h = h * 37 + (still_notify_at != null ? still_notify_at.hashCode() : 0);
    h = h * 37 + (disable_mobile_notify != null ? disable_mobile_notify.hashCode() : 0);
    h = h * 37 + (still_notify_special_focus != null ? still_notify_special_focus.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<DeviceNotifySetting, Builder> {
    public Boolean still_notify_at;

    public Boolean disable_mobile_notify;

    public Boolean still_notify_special_focus;

    public Builder() {
    }

    public Builder still_notify_at(Boolean still_notify_at) {
      this.still_notify_at = still_notify_at;
      return this;
    }

    public Builder disable_mobile_notify(Boolean disable_mobile_notify) {
      this.disable_mobile_notify = disable_mobile_notify;
      return this;
    }

    public Builder still_notify_special_focus(Boolean still_notify_special_focus) {
      this.still_notify_special_focus = still_notify_special_focus;
      return this;
    }

    /**
     * Forwards to still_notify_at, so both spellings set the same field; the next two aliases work
     * the same way.
     */
    public Builder stillNotifyAt(Boolean value) {
      return still_notify_at(value);
    }

    public Builder disableMobileNotify(Boolean value) {
      return disable_mobile_notify(value);
    }

    public Builder stillNotifySpecialFocus(Boolean value) {
      return still_notify_special_focus(value);
    }

    @Override
    public DeviceNotifySetting build() {
      // Uses whatever the setters left, including null for any flag that was never set.
      return new DeviceNotifySetting(still_notify_at, disable_mobile_notify, still_notify_special_focus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceNotifySetting extends ProtoAdapter<DeviceNotifySetting> {

    ProtoAdapter_DeviceNotifySetting() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceNotifySetting.class);
    }

    @Override
    public int encodedSize(DeviceNotifySetting value) {
      // Must agree with encode. Each non-null flag adds 2 bytes, one for the tag and one for the
      // value, so all three flags set with no unknown fields gives 6.
      return (value.still_notify_at != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.still_notify_at) : 0)
          + (value.disable_mobile_notify != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.disable_mobile_notify) : 0)
          + (value.still_notify_special_focus != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.still_notify_special_focus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceNotifySetting value) throws IOException {
      // Writes tag 1, then 2, then 3, then the unknown fields; a null flag produces no bytes.
      if (value.still_notify_at != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.still_notify_at);
      if (value.disable_mobile_notify != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.disable_mobile_notify);
      if (value.still_notify_special_focus != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.still_notify_special_focus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceNotifySetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message's bytes. nextTag returns -1 at the end, and
      // endMessage then closes the message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag is seen twice, the later value is kept because each setter overwrites.
          case 1: builder.still_notify_at(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.disable_mobile_notify(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.still_notify_special_focus(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Tags above 3 are read raw according to their wire type and stored, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DeviceNotifySetting redact(DeviceNotifySetting value) {
      // Returns the same instance unchanged.
      return value;
    }
  }
}
