/*
 * Carries a pushed notice with a draft id and a thread id, and serializes it as protobuf through
 * Wire. Tags 1 and 2 hold the two optional strings, written only when non-null and followed by any
 * unknown fields. Decoding reads tags until the message ends, fills a Builder and builds an
 * immutable push. Its bytes are laid out the same as MailDraftChangePush, so the two cannot be
 * told apart by content alone.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A draft was synced with the server.
 */
public final class MailDraftSyncPush extends com.squareup.wire.Message<MailDraftSyncPush, MailDraftSyncPush.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Created at class initialization and passed to the superclass by every constructor.
   */
  public static final ProtoAdapter<MailDraftSyncPush> ADAPTER = new ProtoAdapter_MailDraftSyncPush();

  public final String draft_id;

  /**
   * Null when tag 2 was not sent. Build and the constructors accept that.
   */
  public final String thread_id;

  public MailDraftSyncPush(String draft_id, String thread_id) {
    this(draft_id, thread_id, ByteString.EMPTY);
  }

  public MailDraftSyncPush(String draft_id, String thread_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.draft_id = draft_id;
    this.thread_id = thread_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.draft_id = draft_id;
    builder.thread_id = thread_id;
    // Keeps received fields this class does not model, so a message rebuilt from this builder
    // still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailDraftSyncPush, Builder> {
    public String draft_id;

    public String thread_id;

    public Builder() {
    }

    public Builder draft_id(String draft_id) {
      this.draft_id = draft_id;
      return this;
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    @Override
    public MailDraftSyncPush build() {
      // Any id left unset on the builder arrives as null in the built push.
      return new MailDraftSyncPush(draft_id, thread_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailDraftSyncPush extends ProtoAdapter<MailDraftSyncPush> {
    ProtoAdapter_MailDraftSyncPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailDraftSyncPush.class);
    }

    @Override
    public int encodedSize(MailDraftSyncPush value) {
      // Example: draft_id "abc" (1+1+3 = 5 bytes) and thread_id null give 5, plus the size of any
      // unknown fields.
      return (value.draft_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.draft_id) : 0)
          + (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thread_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailDraftSyncPush value) throws IOException {
      if (value.draft_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.draft_id);
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thread_id);
      // Writes the stored unknown bytes after tags 1 and 2, so the output length matches
      // encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailDraftSyncPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The reader stops at -1 once this message's bytes are used up. Later copies of a tag
      // replace earlier ones.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.draft_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The raw value is saved with its tag and wire type, to be written back by encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
