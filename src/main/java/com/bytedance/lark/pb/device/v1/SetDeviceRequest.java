/*
 * Describes the device to the receiving side as eight optional strings and a nested
 * InitSDKRequest, tagged 1 through 9. Callers fill a Builder through its snake_case setters or
 * camelCase aliases and call build. The adapter writes each non-null field in tag order, then any
 * unknown fields, and decode walks the tags back into a Builder. Null means absent and is never
 * written, while an empty string is written; equals and hashCode cover all nine fields plus
 * unknown bytes.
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
 * Tells the SDK who the device is: its ids, system, model, app and init info.
 */
public final class SetDeviceRequest extends Message<SetDeviceRequest, SetDeviceRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single shared adapter handles encode, decode and size for every instance; RAW_TYPE_ADAPTER
   * below points at the same object.
   */
  public static final ProtoAdapter<SetDeviceRequest> ADAPTER = new ProtoAdapter_SetDeviceRequest();

  public static final ProtoAdapter<SetDeviceRequest> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * All fields are final and set once in the constructor; any may be null, meaning the tag was
   * absent on decode or never set on the Builder.
   */
  public final String device_id;

  public final String os_version;

  public final String model;

  public final String app_name;

  public final String channel;

  public final String install_id;

  public final String device_name;

  public final String client_info;

  public final com.bytedance.lark.pb.basic.v1.InitSDKRequest init_info;

  /**
   * Takes fields in tag order 1 to 9 followed by unknown bytes; no argument is checked, so nulls
   * pass straight through.
   */
  public SetDeviceRequest(String device_id, String os_version, String model, String app_name, String channel, String install_id, String device_name, String client_info, com.bytedance.lark.pb.basic.v1.InitSDKRequest init_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
    this.os_version = os_version;
    this.model = model;
    this.app_name = app_name;
    this.channel = channel;
    this.install_id = install_id;
    this.device_name = device_name;
    this.client_info = client_info;
    this.init_info = init_info;
  }

  /**
   * Copies each field and the unknown bytes, so a builder from an existing message rebuilds an
   * equal one unless changed.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.os_version = os_version;
    builder.model = model;
    builder.app_name = app_name;
    builder.channel = channel;
    builder.install_id = install_id;
    builder.device_name = device_name;
    builder.client_info = client_info;
    builder.init_info = init_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Requires unknown bytes and every field to match; Internal.equals treats two nulls as equal, so
   * an absent device_id equals another absent one but not an empty string.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceRequest)) return false;
    SetDeviceRequest o = (SetDeviceRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(model, o.model)
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(channel, o.channel)
        && Internal.equals(install_id, o.install_id)
        && Internal.equals(device_name, o.device_name)
        && Internal.equals(client_info, o.client_info)
        && Internal.equals(init_info, o.init_info);
  }

  /**
   * Each of the nine fields is folded in with factor 37, null adding 0, so with every field null
   * the result is the unknown hash times 37 to the ninth power, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    h = h * 37 + (device_id != null ? device_id.hashCode() : 0);
    h = h * 37 + (os_version != null ? os_version.hashCode() : 0);
    h = h * 37 + (model != null ? model.hashCode() : 0);
    h = h * 37 + (app_name != null ? app_name.hashCode() : 0);
    h = h * 37 + (channel != null ? channel.hashCode() : 0);
    h = h * 37 + (install_id != null ? install_id.hashCode() : 0);
    h = h * 37 + (device_name != null ? device_name.hashCode() : 0);
    h = h * 37 + (client_info != null ? client_info.hashCode() : 0);
    h = h * 37 + (init_info != null ? init_info.hashCode() : 0);
    return h;
  }

  /**
   * Mutable holder whose public fields can also be set directly; build reads them as they stand,
   * with no required field.
   */
  public static final class Builder extends Message.Builder<SetDeviceRequest, Builder> {
    public String device_id;

    public String os_version;

    public String model;

    public String app_name;

    public String channel;

    public String install_id;

    public String device_name;

    public String client_info;

    public com.bytedance.lark.pb.basic.v1.InitSDKRequest init_info;

    public Builder() {
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder install_id(String install_id) {
      this.install_id = install_id;
      return this;
    }

    public Builder device_name(String device_name) {
      this.device_name = device_name;
      return this;
    }

    public Builder client_info(String client_info) {
      this.client_info = client_info;
      return this;
    }

    public Builder init_info(com.bytedance.lark.pb.basic.v1.InitSDKRequest init_info) {
      this.init_info = init_info;
      return this;
    }

    /**
     * The camelCase methods forward to the snake_case setters, so both spellings write the same
     * field and the later call wins.
     */
    public Builder deviceId(String value) {
      return device_id(value);
    }

    public Builder osVersion(String value) {
      return os_version(value);
    }

    /**
     * deviceModel sets the model field; channel has no camelCase alias, so only channel(...) sets
     * it.
     */
    public Builder deviceModel(String value) {
      return model(value);
    }

    public Builder appName(String value) {
      return app_name(value);
    }

    public Builder installId(String value) {
      return install_id(value);
    }

    public Builder deviceName(String value) {
      return device_name(value);
    }

    public Builder clientInfo(String value) {
      return client_info(value);
    }

    public Builder initInfo(com.bytedance.lark.pb.basic.v1.InitSDKRequest value) {
      return init_info(value);
    }

    @Override
    public SetDeviceRequest build() {
      return new SetDeviceRequest(device_id, os_version, model, app_name, channel, install_id, device_name, client_info, init_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceRequest extends ProtoAdapter<SetDeviceRequest> {

    ProtoAdapter_SetDeviceRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceRequest.class);
    }

    /**
     * Sums encodedSizeWithTag for each non-null field, which counts tag, length prefix and
     * payload: device_id "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all,
     * plus unknown bytes.
     */
    @Override
    public int encodedSize(SetDeviceRequest value) {
      return (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id) : 0)
          + (value.os_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.os_version) : 0)
          + (value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.model) : 0)
          + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_name) : 0)
          + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.channel) : 0)
          + (value.install_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.install_id) : 0)
          + (value.device_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.device_name) : 0)
          + (value.client_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.client_info) : 0)
          + (value.init_info != null ? com.bytedance.lark.pb.basic.v1.InitSDKRequest.ADAPTER.encodedSizeWithTag(9, value.init_info) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and appends unknown bytes last, matching encodedSize
     * term by term; an unknown field thus moves after the known ones on re-encode.
     */
    @Override
    public void encode(ProtoWriter writer, SetDeviceRequest value) throws IOException {
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      if (value.os_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.os_version);
      if (value.model != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.model);
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_name);
      if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.channel);
      if (value.install_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.install_id);
      if (value.device_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.device_name);
      if (value.client_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.client_info);
      // The nested InitSDKRequest is sized and written by its own ADAPTER, so its contents need no
      // handling here.
      if (value.init_info != null) com.bytedance.lark.pb.basic.v1.InitSDKRequest.ADAPTER.encodeWithTag(writer, 9, value.init_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag seen twice keeps the last value, because each case just calls the setter again.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.os_version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.model(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.install_id(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.device_name(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.client_info(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.init_info(com.bytedance.lark.pb.basic.v1.InitSDKRequest.ADAPTER.decode(reader)); break;
          // Unlisted tags are read by their wire type and kept as unknown fields, to be written
          // back by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and closes this message's scope before build.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns the value unchanged; no field here is stripped.
     */
    @Override
    public SetDeviceRequest redact(SetDeviceRequest value) {
      return value;
    }
  }
}
