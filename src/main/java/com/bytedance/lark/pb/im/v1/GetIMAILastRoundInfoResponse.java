/*
 * Holds three optional fields: a nested AIRoundInfo as field 1, an ExtensionMode enum as field 2
 * and a nested AISessionInfo as field 3. It converts them to and from protobuf bytes with Wire. A
 * Builder sets them, and build() adds unknown fields. newBuilder() puts the same field values back
 * into a fresh Builder. The shared ADAPTER delegates each nested field to that type's own ADAPTER
 * and writes the enum as a varint. Decode sets no defaults, so any field missing from the input
 * stays null.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The last round of a My AI chat, its extension mode and its session.
 */
public final class GetIMAILastRoundInfoResponse extends Message<GetIMAILastRoundInfoResponse, GetIMAILastRoundInfoResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetIMAILastRoundInfoResponse> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent, as decode gives nested messages no default.
   */
  public final AIRoundInfo ai_last_round_info;

  /**
   * Null when field 2 was absent or carried a number the enum does not know.
   */
  public final com.bytedance.lark.pb.basic.v1.ExtensionMode mode;

  public final AISessionInfo ai_session_info;

  public GetIMAILastRoundInfoResponse(AIRoundInfo ai_last_round_info, com.bytedance.lark.pb.basic.v1.ExtensionMode mode, AISessionInfo ai_session_info) {
    this(ai_last_round_info, mode, ai_session_info, ByteString.EMPTY);
  }

  public GetIMAILastRoundInfoResponse(AIRoundInfo ai_last_round_info, com.bytedance.lark.pb.basic.v1.ExtensionMode mode, AISessionInfo ai_session_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ai_last_round_info = ai_last_round_info;
    this.mode = mode;
    this.ai_session_info = ai_session_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested values are assigned by reference, not copied, so the builder and this message
    // refer to the same instances.
    builder.ai_last_round_info = ai_last_round_info;
    builder.mode = mode;
    builder.ai_session_info = ai_session_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetIMAILastRoundInfoResponse, Builder> {
    public AIRoundInfo ai_last_round_info;

    public com.bytedance.lark.pb.basic.v1.ExtensionMode mode;

    public AISessionInfo ai_session_info;

    public Builder() {
    }

    public Builder ai_last_round_info(AIRoundInfo ai_last_round_info) {
      this.ai_last_round_info = ai_last_round_info;
      return this;
    }

    public Builder mode(com.bytedance.lark.pb.basic.v1.ExtensionMode mode) {
      this.mode = mode;
      return this;
    }

    public Builder ai_session_info(AISessionInfo ai_session_info) {
      this.ai_session_info = ai_session_info;
      return this;
    }

    @Override
    public GetIMAILastRoundInfoResponse build() {
      return new GetIMAILastRoundInfoResponse(ai_last_round_info, mode, ai_session_info, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetIMAILastRoundInfoResponse> implements MessageAdapterContract<GetIMAILastRoundInfoResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetIMAILastRoundInfoResponse.class);
    }

    @Override
    public int encodedSize(GetIMAILastRoundInfoResponse value) {
      // A nested message costs a key byte, a length varint and the size its own adapter reports. A
      // nested body of 10 bytes gives 1 + 1 + 10 = 12. Each null field adds 0.
      return (value.ai_last_round_info != null ? AIRoundInfo.ADAPTER.encodedSizeWithTag(1, value.ai_last_round_info) : 0)
          + (value.mode != null ? com.bytedance.lark.pb.basic.v1.ExtensionMode.ADAPTER.encodedSizeWithTag(2, value.mode) : 0)
          + (value.ai_session_info != null ? AISessionInfo.ADAPTER.encodedSizeWithTag(3, value.ai_session_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetIMAILastRoundInfoResponse value) throws IOException {
      // Only non-null fields are written, in tag order, with each nested message length-prefixed
      // by its adapter.
      if (value.ai_last_round_info != null) AIRoundInfo.ADAPTER.encodeWithTag(writer, 1, value.ai_last_round_info);
      if (value.mode != null) com.bytedance.lark.pb.basic.v1.ExtensionMode.ADAPTER.encodeWithTag(writer, 2, value.mode);
      if (value.ai_session_info != null) AISessionInfo.ADAPTER.encodeWithTag(writer, 3, value.ai_session_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetIMAILastRoundInfoResponse decode(ProtoReader reader) throws IOException {
      // Unlike the request, no defaults are assigned before the loop, so callers must handle null
      // in all three fields.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second field-1 record replaces the first rather than being merged into it.
          case 1: builder.ai_last_round_info = AIRoundInfo.ADAPTER.decode(reader); break;
          case 2: {
            try {
              builder.mode = com.bytedance.lark.pb.basic.v1.ExtensionMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // After an unknown enum number, mode stays null, and the original number survives only
            // as an unknown field.
            break;
          }
          // Like field 1, a repeated field-3 record replaces the earlier value.
          case 3: builder.ai_session_info = AISessionInfo.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown tags are kept raw and written back after field 3.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
