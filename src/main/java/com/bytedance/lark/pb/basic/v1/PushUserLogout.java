/*
 * Carries a user id string and a numeric reason code as an immutable protobuf message, with
 * equality over both fields and the retained unknown bytes. A Builder collects the values and
 * build() freezes them. The private adapter decodes by calling the Builder setters for each tag,
 * and encodes only the non-null fields, in tag order, before the unknown bytes. Absent fields
 * therefore stay null through a decode and re-encode.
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
 * Pushed when the server logs a user out: which user, and why.
 */
public final class PushUserLogout extends Message<PushUserLogout, PushUserLogout.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushUserLogout> ADAPTER = new ProtoAdapter_PushUserLogout();

  /**
   * Same instance as ADAPTER under a second name.
   */
  public static final ProtoAdapter<PushUserLogout> RAW_TYPE_ADAPTER = ADAPTER;

  public final String user_id;

  public final Integer reason;

  public PushUserLogout(String user_id, Integer reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushUserLogout)) return false;
    PushUserLogout o = (PushUserLogout) other;
    // Unknown fields are compared first, and the declared fields go through Internal.equals, so
    // two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Uses the same inputs as equals, so equal messages hash equally. For example, user_id null
    // and reason 2 give 37 * (37 * u) + 2, where u is the unknown-field hash.
    int h = unknownFields().hashCode();
    h = h * 37 + (user_id != null ? user_id.hashCode() : 0);
    h = h * 37 + (reason != null ? reason.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<PushUserLogout, Builder> {
    public String user_id;

    public Integer reason;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder reason(Integer reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public PushUserLogout build() {
      return new PushUserLogout(user_id, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PushUserLogout extends ProtoAdapter<PushUserLogout> {

    ProtoAdapter_PushUserLogout() {
      super(FieldEncoding.LENGTH_DELIMITED, PushUserLogout.class);
    }

    @Override
    public int encodedSize(PushUserLogout value) {
      // A user id of 3 ASCII characters costs 5 bytes (tag, length, text) and a reason of 1 costs
      // 2. A null field costs nothing, matching the guarded writes in encode.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.reason != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushUserLogout value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.reason != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushUserLogout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Uses the setters, so a repeated tag simply overwrites the earlier value and the last
          // value read wins.
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.INT32.decode(reader)); break;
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
    public PushUserLogout redact(PushUserLogout value) {
      // Returns the input as is, with user_id and reason still visible.
      return value;
    }
  }
}
