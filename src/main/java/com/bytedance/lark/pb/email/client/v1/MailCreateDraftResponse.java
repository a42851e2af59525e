/*
 * Holds the id returned for a created draft and converts it to and from protobuf bytes through
 * Wire. Its one optional string sits under tag 1. Any other tags met while decoding are kept as
 * unknown fields and written back after it. newBuilder copies the id and the unknown fields into a
 * Builder, and build returns a fresh immutable message.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The draft that was created.
 */
public final class MailCreateDraftResponse extends com.squareup.wire.Message<MailCreateDraftResponse, MailCreateDraftResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailCreateDraftResponse> ADAPTER = new ProtoAdapter_MailCreateDraftResponse();

  /**
   * Null when the peer sent no tag 1. An empty string is different: it is encoded as a tag with a
   * zero length byte.
   */
  public final String draft_id;

  public MailCreateDraftResponse(String draft_id) {
    this(draft_id, ByteString.EMPTY);
  }

  public MailCreateDraftResponse(String draft_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.draft_id = draft_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.draft_id = draft_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Field values are left out, so the id never shows up in the printed text.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailCreateDraftResponse, Builder> {
    public String draft_id;

    public Builder() {
    }

    public Builder draft_id(String draft_id) {
      this.draft_id = draft_id;
      return this;
    }

    @Override
    public MailCreateDraftResponse build() {
      return new MailCreateDraftResponse(draft_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailCreateDraftResponse extends ProtoAdapter<MailCreateDraftResponse> {
    ProtoAdapter_MailCreateDraftResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailCreateDraftResponse.class);
    }

    @Override
    public int encodedSize(MailCreateDraftResponse value) {
      // Example: draft_id "d1" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all. A null
      // id costs nothing.
      return (value.draft_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.draft_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailCreateDraftResponse value) throws IOException {
      if (value.draft_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.draft_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailCreateDraftResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 arrives more than once, the last string read replaces the earlier ones.
          case 1: builder.draft_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognized tags are kept raw, so fields added by a newer sender survive being
            // decoded and re-encoded here.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
