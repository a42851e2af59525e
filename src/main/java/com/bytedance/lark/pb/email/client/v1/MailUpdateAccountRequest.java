/*
 * Carries a nested Setting message (tag 1) and an integer update mask (tag 2), serialized with
 * Wire. The Setting goes through Setting.ADAPTER, which sizes and encodes its own fields, and it
 * is nested here as a length-delimited field. Null fields are left off the wire, unknown tags are
 * kept, and build() gathers everything into the final message.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Changes account settings; the mask names the setting field that changes.
 */
public final class MailUpdateAccountRequest extends com.squareup.wire.Message<MailUpdateAccountRequest, MailUpdateAccountRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateAccountRequest> ADAPTER = new ProtoAdapter_MailUpdateAccountRequest();

  public final Setting setting;

  /**
   * Boxed so that null marks it absent. The code here places no range on the value and only passes
   * it through.
   */
  public final Integer update_mask;

  public MailUpdateAccountRequest(Setting setting, Integer update_mask) {
    this(setting, update_mask, ByteString.EMPTY);
  }

  public MailUpdateAccountRequest(Setting setting, Integer update_mask, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.setting = setting;
    this.update_mask = update_mask;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets this same Setting object, and newBuilder does not rebuild it.
    builder.setting = setting;
    builder.update_mask = update_mask;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateAccountRequest, Builder> {
    public Setting setting;

    public Integer update_mask;

    public Builder() {
    }

    public Builder setting(Setting setting) {
      this.setting = setting;
      return this;
    }

    public Builder update_mask(Integer update_mask) {
      this.update_mask = update_mask;
      return this;
    }

    @Override
    public MailUpdateAccountRequest build() {
      return new MailUpdateAccountRequest(setting, update_mask, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateAccountRequest extends ProtoAdapter<MailUpdateAccountRequest> {
    ProtoAdapter_MailUpdateAccountRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateAccountRequest.class);
    }

    @Override
    public int encodedSize(MailUpdateAccountRequest value) {
      // A present Setting counts its own encoded size plus tag and length through Setting.ADAPTER,
      // and a null one counts 0, matching encode.
      return (value.setting != null ? Setting.ADAPTER.encodedSizeWithTag(1, value.setting) : 0)
          + (value.update_mask != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.update_mask) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateAccountRequest value) throws IOException {
      if (value.setting != null) Setting.ADAPTER.encodeWithTag(writer, 1, value.setting);
      if (value.update_mask != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.update_mask);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateAccountRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first Setting through the setter rather than merging the
          // two.
          case 1: builder.setting(Setting.ADAPTER.decode(reader)); break;
          case 2: builder.update_mask(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message with its token before build assembles it.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
