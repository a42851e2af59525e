/*
 * Holds a request that names files by token, plus a draft flag and a message id, and converts it
 * to and from protobuf bytes with Wire. The Builder collects the token list and fields. build()
 * copies the list into the immutable message, and newBuilder() copies it back out. The adapter
 * writes each token as its own tag-1 record, then tags 2 and 3 when they are set, then any unknown
 * fields kept from decoding.
 */
package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Deletes large attachments from the server, by their file tokens; is_draft when they are removed from a draft, with its message id.
 */
public final class MDeleteLargeAttachmentRequest extends com.squareup.wire.Message<MDeleteLargeAttachmentRequest, MDeleteLargeAttachmentRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MDeleteLargeAttachmentRequest> ADAPTER = new ProtoAdapter_MDeleteLargeAttachmentRequest();

  public final List<String> mfile_tokens;

  public final Boolean mis_draft;

  public final String mmessage_id;

  public MDeleteLargeAttachmentRequest(List<String> mfile_tokens, Boolean mis_draft, String mmessage_id) {
    this(mfile_tokens, mis_draft, mmessage_id, ByteString.EMPTY);
  }

  public MDeleteLargeAttachmentRequest(List<String> mfile_tokens, Boolean mis_draft, String mmessage_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Throws on a null list or a null element, and stores an unmodifiable copy so later changes to
    // the builder's list do not reach the message.
    this.mfile_tokens = Internal.immutableCopyOf("mfile_tokens", mfile_tokens);
    this.mis_draft = mis_draft;
    this.mmessage_id = mmessage_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.file_tokens = Internal.copyOf("mfile_tokens", mfile_tokens);
    builder.is_draft = mis_draft;
    builder.message_id = mmessage_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MDeleteLargeAttachmentRequest, Builder> {
    public List<String> file_tokens = Internal.newMutableList();

    /**
     * This starts false rather than null. A request built without calling is_draft still encodes
     * tag 2 as false, and a decoded request that lacks tag 2 reads as false.
     */
    public Boolean is_draft = false;

    public String message_id;

    public Builder() {
    }

    public Builder file_tokens(List<String> file_tokens) {
      // Null elements are rejected. The list is held by reference until build() copies it.
      Internal.checkElementsNotNull(file_tokens);
      this.file_tokens = file_tokens;
      return this;
    }

    public Builder is_draft(Boolean is_draft) {
      this.is_draft = is_draft;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public MDeleteLargeAttachmentRequest build() {
      return new MDeleteLargeAttachmentRequest(file_tokens, is_draft, message_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MDeleteLargeAttachmentRequest extends ProtoAdapter<MDeleteLargeAttachmentRequest> {
    ProtoAdapter_MDeleteLargeAttachmentRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MDeleteLargeAttachmentRequest.class);
    }

    @Override
    public int encodedSize(MDeleteLargeAttachmentRequest value) {
      // Repeated size is not packed: each token adds its own tag byte and length. So two
      // 3-character ASCII tokens cost 2 × (1 + 1 + 3) = 10 bytes, and an empty list adds 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.mfile_tokens)
          + (value.mis_draft != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.mis_draft) : 0)
          + (value.mmessage_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mmessage_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MDeleteLargeAttachmentRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.mfile_tokens);
      if (value.mis_draft != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.mis_draft);
      if (value.mmessage_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mmessage_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MDeleteLargeAttachmentRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Tokens are appended to the builder's list in input order, and duplicate tokens are
          // kept.
          case 1: builder.file_tokens.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.is_draft(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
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
  }
}
