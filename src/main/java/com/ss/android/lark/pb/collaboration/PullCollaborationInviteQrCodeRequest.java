/*
 * Holds two optional scalars as a Wire protobuf message: an int32 connect_type at tag 1 and a bool
 * reset at tag 2. The Builder gathers them, build passes them to the constructor with the unknown
 * fields, and newBuilder copies them back. Adapter omits a field while it is null, both when
 * sizing and when writing. decode assigns fields as their tags arrive, so a field repeated on the
 * wire keeps its last value. equals and hashCode are not overridden here and come from the Message
 * base class.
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
 * Asks for the QR code that invites another tenant to connect (Command.PULL_COLLABORATION_INVITE_QR_CODE):
 * for a connect type, and whether the old code is reset.
 */
public final class PullCollaborationInviteQrCodeRequest extends Message<PullCollaborationInviteQrCodeRequest, PullCollaborationInviteQrCodeRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullCollaborationInviteQrCodeRequest> ADAPTER = new Adapter();

  /**
   * Null means unset, and then nothing is written for tag 1. A value of 0 that has been set is
   * still written.
   */
  public final Integer connect_type;

  /**
   * Null means unset. false and true are both written when set.
   */
  public final Boolean reset;

  public PullCollaborationInviteQrCodeRequest(Integer connect_type, Boolean reset) {
    this(connect_type, reset, ByteString.EMPTY);
  }

  public PullCollaborationInviteQrCodeRequest(Integer connect_type, Boolean reset, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.connect_type = connect_type;
    this.reset = reset;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.connect_type = connect_type;
    builder.reset = reset;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullCollaborationInviteQrCodeRequest, Builder> {
    public Integer connect_type;

    public Boolean reset;

    public Builder() {
    }

    public Builder connect_type(Integer connect_type) {
      this.connect_type = connect_type;
      return this;
    }

    public Builder reset(Boolean reset) {
      this.reset = reset;
      return this;
    }

    @Override
    public PullCollaborationInviteQrCodeRequest build() {
      return new PullCollaborationInviteQrCodeRequest(connect_type, reset, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullCollaborationInviteQrCodeRequest> implements MessageAdapterContract<PullCollaborationInviteQrCodeRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullCollaborationInviteQrCodeRequest.class);
    }

    @Override
    public int encodedSize(PullCollaborationInviteQrCodeRequest value) {
      // int32 uses a plain varint, so a negative connect_type costs ten value bytes: -1 costs 11
      // bytes with its tag, while 1 costs 2.
      return (value.connect_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.connect_type) : 0)
          + (value.reset != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.reset) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullCollaborationInviteQrCodeRequest value) throws IOException {
      // Tag 1, then tag 2, then unknown fields, under the same null checks as encodedSize, so the
      // size computed in advance matches the bytes written.
      if (value.connect_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.connect_type);
      if (value.reset != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.reset);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullCollaborationInviteQrCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later tag-1 record overwrites an earlier one. The same holds for tag 2 on the next
          // line.
          case 1: builder.connect_type = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.reset = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Tags other than 1 and 2 are kept as unknown fields under their peeked encoding and
            // re-emitted by encode.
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
