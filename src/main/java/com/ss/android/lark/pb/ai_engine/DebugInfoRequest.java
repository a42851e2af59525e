/*
 * Carries two fields over the protobuf wire format with Wire: field 1, the string aiMessageId, and
 * field 2, the WorkMode enum. Builder gathers them, build creates the message with its final
 * fields, and newBuilder copies a message back into a builder. The Adapter computes the size,
 * encodes and decodes; tags it does not know are kept as unknown fields, so a message that is read
 * and written again keeps them.
 */
package com.ss.android.lark.pb.ai_engine;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the debug information of an AI reply.
 */
public final class DebugInfoRequest extends Message<DebugInfoRequest, DebugInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DebugInfoRequest> ADAPTER = new Adapter();

  public final String maiMessageId;

  public final WorkMode mworkMode;

  public DebugInfoRequest(String maiMessageId, WorkMode mworkMode) {
    // Starts with no unknown fields; ByteString.EMPTY adds nothing to the encoded size.
    this(maiMessageId, mworkMode, ByteString.EMPTY);
  }

  public DebugInfoRequest(String maiMessageId, WorkMode mworkMode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.maiMessageId = maiMessageId;
    this.mworkMode = mworkMode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.aiMessageId = maiMessageId;
    builder.workMode = mworkMode;
    // Copying the unknown fields too lets build() return a message that re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<DebugInfoRequest, Builder> {
    public String aiMessageId;

    public WorkMode workMode;

    public Builder() {
    }

    public Builder aiMessageId(String aiMessageId) {
      this.aiMessageId = aiMessageId;
      return this;
    }

    public Builder workMode(WorkMode workMode) {
      this.workMode = workMode;
      return this;
    }

    @Override
    public DebugInfoRequest build() {
      return new DebugInfoRequest(aiMessageId, workMode, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DebugInfoRequest> implements MessageAdapterContract<DebugInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DebugInfoRequest.class);
    }

    @Override
    public int encodedSize(DebugInfoRequest value) {
      // A null field costs zero bytes and encode skips it too, so the size and the output agree;
      // for example, an id of 5 ASCII characters adds 1 tag byte, 1 length byte and 5 data bytes,
      // 7 in all.
      return (value.maiMessageId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.maiMessageId) : 0)
          + (value.mworkMode != null ? WorkMode.ADAPTER.encodedSizeWithTag(2, value.mworkMode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DebugInfoRequest value) throws IOException {
      if (value.maiMessageId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.maiMessageId);
      if (value.mworkMode != null) WorkMode.ADAPTER.encodeWithTag(writer, 2, value.mworkMode);
      // Kept unknown fields go out after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DebugInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.aiMessageId = "";
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 at the end of this
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If the tag comes more than once, the last value read wins.
          case 1: builder.aiMessageId = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              builder.workMode = WorkMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read in its own encoding and kept, so newer fields survive a decode
            // and re-encode.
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
