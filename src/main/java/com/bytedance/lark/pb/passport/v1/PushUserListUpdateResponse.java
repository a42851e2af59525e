/*
 * Models an empty push message whose only content is its unknown fields, with equality, hashing
 * and encoding all based on those bytes. The Builder and decode both end in the single
 * constructor. decode keeps every tag as unknown, encode writes the kept bytes back unchanged, and
 * redact returns the message as it is, since there is no declared field to strip.
 */
package com.bytedance.lark.pb.passport.v1;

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
 * Pushed when the device's user list changed; it carries nothing.
 */
public final class PushUserListUpdateResponse extends Message<PushUserListUpdateResponse, PushUserListUpdateResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushUserListUpdateResponse> ADAPTER = new ProtoAdapter_PushUserListUpdateResponse();

  /**
   * Same adapter instance under a second name, so both references behave identically.
   */
  public static final ProtoAdapter<PushUserListUpdateResponse> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * The only constructor, so a caller without bytes passes ByteString.EMPTY or goes through
   * Builder.
   */
  public PushUserListUpdateResponse(ByteString unknownFields) {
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
    if (!(other instanceof PushUserListUpdateResponse)) return false;
    PushUserListUpdateResponse o = (PushUserListUpdateResponse) other;
    // Two pushes are equal exactly when their unknown bytes match, so two freshly built ones are
    // equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // Consistent with equals, since equal unknown bytes give equal hashes.
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<PushUserListUpdateResponse, Builder> {
    public Builder() {
    }

    @Override
    public PushUserListUpdateResponse build() {
      return new PushUserListUpdateResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PushUserListUpdateResponse extends ProtoAdapter<PushUserListUpdateResponse> {

    ProtoAdapter_PushUserListUpdateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PushUserListUpdateResponse.class);
    }

    @Override
    public int encodedSize(PushUserListUpdateResponse value) {
      // 0 for a push built with empty unknown fields.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushUserListUpdateResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushUserListUpdateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // Every tag falls to default and is kept whole as an unknown field.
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

    @Override
    public PushUserListUpdateResponse redact(PushUserListUpdateResponse value) {
      // Returns the same instance, since no declared field could need removing.
      return value;
    }
  }
}
