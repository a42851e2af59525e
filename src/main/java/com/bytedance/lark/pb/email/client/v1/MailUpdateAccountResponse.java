/*
 * Returns the account settings as one nested Setting message under tag 1, serialized with Wire
 * through Setting.ADAPTER. Callers make it with Builder or a constructor. The adapter writes the
 * setting only when it is non-null and keeps unknown tags, so they survive a decode-then-encode
 * pass.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The account settings after a change.
 */
public final class MailUpdateAccountResponse extends com.squareup.wire.Message<MailUpdateAccountResponse, MailUpdateAccountResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailUpdateAccountResponse> ADAPTER = new ProtoAdapter_MailUpdateAccountResponse();

  /**
   * Null when tag 1 was left out on the wire, so readers must check it before use.
   */
  public final Setting setting;

  public MailUpdateAccountResponse(Setting setting) {
    this(setting, ByteString.EMPTY);
  }

  public MailUpdateAccountResponse(Setting setting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.setting = setting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.setting = setting;
    // Unknown fields from a decoded message carry over, so build() on the copy writes them out
    // again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailUpdateAccountResponse, Builder> {
    public Setting setting;

    public Builder() {
    }

    public Builder setting(Setting setting) {
      this.setting = setting;
      return this;
    }

    @Override
    public MailUpdateAccountResponse build() {
      return new MailUpdateAccountResponse(setting, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailUpdateAccountResponse extends ProtoAdapter<MailUpdateAccountResponse> {
    ProtoAdapter_MailUpdateAccountResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailUpdateAccountResponse.class);
    }

    @Override
    public int encodedSize(MailUpdateAccountResponse value) {
      // Matches encode: the nested size plus tag and length when present, 0 when null, plus the
      // unknown bytes.
      return (value.setting != null ? Setting.ADAPTER.encodedSizeWithTag(1, value.setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailUpdateAccountResponse value) throws IOException {
      if (value.setting != null) Setting.ADAPTER.encodeWithTag(writer, 1, value.setting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailUpdateAccountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the Setting decoded last is the one kept.
          case 1: builder.setting(Setting.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must come after the loop so the reader returns to the enclosing message's bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
