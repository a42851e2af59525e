/*
 * Carries a notification-setting update: an enum Type selecting which part to change and a nested
 * DeviceNotifySetting message holding the values. Both fields are optional and may be null, and
 * the adapter writes only non-null ones, under tags 1 and 2, followed by any unknown fields. On
 * decode, a Type number this enum does not list is kept as an unknown varint under tag 1, so it is
 * written again on re-encode. The Builder gathers fields for build, and newBuilder copies them
 * back out.
 */
package com.bytedance.lark.pb.device.v1;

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
 * Sets the part of the device's notification setting that type names.
 */
public final class SetDeviceNotifySettingRequest extends Message<SetDeviceNotifySettingRequest, SetDeviceNotifySettingRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetDeviceNotifySettingRequest> ADAPTER = new ProtoAdapter_SetDeviceNotifySettingRequest();

  public static final ProtoAdapter<SetDeviceNotifySettingRequest> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Null when tag 1 was absent or held a number not in Type.
   */
  public final Type type;

  public final com.bytedance.lark.pb.basic.v1.DeviceNotifySetting setting;

  public SetDeviceNotifySettingRequest(Type type, com.bytedance.lark.pb.basic.v1.DeviceNotifySetting setting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.setting = setting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.setting = setting;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceNotifySettingRequest)) return false;
    SetDeviceNotifySettingRequest o = (SetDeviceNotifySettingRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(setting, o.setting);
  }

  /**
   * Folds each field into the unknown-field hash with factor 37, null counting as 0; with both
   * fields null the result is the unknown hash times 37 times 37.
   */
  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    h = h * 37 + (type != null ? type.hashCode() : 0);
    h = h * 37 + (setting != null ? setting.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<SetDeviceNotifySettingRequest, Builder> {
    public Type type;

    public com.bytedance.lark.pb.basic.v1.DeviceNotifySetting setting;

    public Builder() {
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder setting(com.bytedance.lark.pb.basic.v1.DeviceNotifySetting setting) {
      this.setting = setting;
      return this;
    }

    @Override
    public SetDeviceNotifySettingRequest build() {
      return new SetDeviceNotifySettingRequest(type, setting, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceNotifySettingRequest extends ProtoAdapter<SetDeviceNotifySettingRequest> {

    ProtoAdapter_SetDeviceNotifySettingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceNotifySettingRequest.class);
    }

    /**
     * Each present field adds its tag and payload size through encodedSizeWithTag; this total must
     * match what encode writes.
     */
    @Override
    public int encodedSize(SetDeviceNotifySettingRequest value) {
      return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.setting != null ? com.bytedance.lark.pb.basic.v1.DeviceNotifySetting.ADAPTER.encodedSizeWithTag(2, value.setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceNotifySettingRequest value) throws IOException {
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.setting != null) com.bytedance.lark.pb.basic.v1.DeviceNotifySetting.ADAPTER.encodeWithTag(writer, 2, value.setting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceNotifySettingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // An unrecognized Type number, say 7, makes the enum adapter throw; the catch stores 7
          // as a tag-1 varint unknown field and leaves type as it was, null if unset.
          case 1: {
            try {
              builder.type(Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 replaces the earlier setting rather than merging into it, since the
          // setter just assigns.
          case 2: builder.setting(com.bytedance.lark.pb.basic.v1.DeviceNotifySetting.ADAPTER.decode(reader)); break;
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

    @Override
    public SetDeviceNotifySettingRequest redact(SetDeviceNotifySettingRequest value) {
      return value;
    }
  }

  /**
   * Each constant's number, not its ordinal, is what goes on the wire, although here the two
   * coincide for 0 to 3.
   */
  public enum Type implements WireEnum {
    ALL(0),
    STILL_NOTIFY_AT(1),
    DISABLE_MOBILE_NOTIFY(2),
    STILL_NOTIFY_SPECIAL_NOTICE(3);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Scans the constants in declaration order for a matching number; an unlisted one such as 4
     * yields null rather than an exception.
     */
    public static Type fromValue(int value) {
      for (Type item : values()) {
        if (item.value == value) {
          return item;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

}
