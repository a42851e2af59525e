/*
 * Wraps a protobuf message with no known fields. Every field received is kept as an unknown field
 * and written back unchanged. The Builder only carries those unknown fields into build, newBuilder
 * copies them out, and Adapter's size and encode both reduce to the retained unknown-field bytes.
 */
package com.ss.android.lark.pb.collaboration;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The tenant's collaboration invite QR code. Callers read no field of it yet.
 */
public final class PullCollaborationInviteQrCodeResponse extends Message<PullCollaborationInviteQrCodeResponse, PullCollaborationInviteQrCodeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullCollaborationInviteQrCodeResponse> ADAPTER = new Adapter();

  public PullCollaborationInviteQrCodeResponse() {
    this(ByteString.EMPTY);
  }

  public PullCollaborationInviteQrCodeResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Only unknown fields exist to copy, so the builder rebuilds an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullCollaborationInviteQrCodeResponse, Builder> {
    public Builder() {
    }

    @Override
    public PullCollaborationInviteQrCodeResponse build() {
      return new PullCollaborationInviteQrCodeResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullCollaborationInviteQrCodeResponse> implements MessageAdapterContract<PullCollaborationInviteQrCodeResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullCollaborationInviteQrCodeResponse.class);
    }

    @Override
    public int encodedSize(PullCollaborationInviteQrCodeResponse value) {
      // With no known fields the size is just the retained unknown bytes, so an empty instance
      // encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullCollaborationInviteQrCodeResponse value) throws IOException {
      // Writes the retained bytes as they are. This must agree with encodedSize, which counts
      // exactly these bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullCollaborationInviteQrCodeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The switch has only a default branch, so every tag, whatever its number, becomes an
          // unknown field under the encoding peeked from the wire.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
