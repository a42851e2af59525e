/*
 * Carries an app id and an on/off flag as a protobuf request that the nested Wire adapter encodes
 * and decodes. Callers fill a Builder, where several setter names write the same two fields, and
 * build an immutable message. The adapter writes tag 1 as a string and tag 2 as a bool, skips any
 * that are null and appends the unknown fields kept from an earlier decode. newBuilder reverses
 * build by copying both fields and the unknown fields back out.
 */
package com.bytedance.lark.pb.openplatform.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Turns an app's notifications on or off.
 */
public final class SetAppNotificationSwitchRequest extends Message<SetAppNotificationSwitchRequest, SetAppNotificationSwitchRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetAppNotificationSwitchRequest> ADAPTER = new Adapter();

  public final String app_id;

  public final Boolean enabled;

  public SetAppNotificationSwitchRequest(String app_id, Boolean enabled) {
    this(app_id, enabled, ByteString.EMPTY);
  }

  /**
   * All paths end here; decode reaches it through build with the unknown fields the Builder
   * collected.
   */
  public SetAppNotificationSwitchRequest(String app_id, Boolean enabled, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.enabled = enabled;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.enabled = enabled;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SetAppNotificationSwitchRequest, Builder> {
    public String app_id;

    public Boolean enabled;

    public Builder() {
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    /**
     * Same effect as app_id and appId; whichever of the three runs last wins, so
     * appId("a").id("b") leaves app_id as "b".
     */
    public Builder id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder appId(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Same effect as enabled; calling enable(true) then enabled(false) leaves false.
     */
    public Builder enable(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    @Override
    public SetAppNotificationSwitchRequest build() {
      return new SetAppNotificationSwitchRequest(app_id, enabled, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SetAppNotificationSwitchRequest> implements MessageAdapterContract<SetAppNotificationSwitchRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SetAppNotificationSwitchRequest.class);
    }

    @Override
    public int encodedSize(SetAppNotificationSwitchRequest value) {
      // A null field adds no bytes, but enabled of either value adds 2 bytes, one tag byte and one
      // varint byte, so an explicit false is still sent.
      return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
          + (value.enabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enabled) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetAppNotificationSwitchRequest value) throws IOException {
      // Field order here must match the terms in encodedSize, with unknown fields written last.
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      if (value.enabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enabled);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetAppNotificationSwitchRequest decode(ProtoReader reader) throws IOException {
      // Nothing is preset before the loop, so input lacking tag 1 or tag 2 builds a message whose
      // app_id or enabled is null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated tags overwrite, so the last value read for each field wins.
          case 1: builder.app_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.enabled = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage and must run after the loop, which ends when
      // nextTag returns -1 at this message's limit.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
