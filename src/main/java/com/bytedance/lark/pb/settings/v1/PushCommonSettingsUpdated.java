/*
 * Push message with one optional nested message, InitSDKRequest.EnvV2, at tag 1. The Builder
 * gathers it, and build() passes it to the constructor together with the unknown fields. The
 * hand-written Adapter writes the nested message only when it is non-null and otherwise emits only
 * the unknown fields. Decoding reads tag 1 through EnvV2's own adapter and keeps every other tag,
 * so it is written back on re-encode.
 */
package com.bytedance.lark.pb.settings.v1;

import com.bytedance.lark.pb.basic.v1.InitSDKRequest;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Pushed when the common settings of an environment changed (Command.PUSH_COMMON_SETTINGS_UPDATED).
 */
public final class PushCommonSettingsUpdated extends Message<PushCommonSettingsUpdated, PushCommonSettingsUpdated.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushCommonSettingsUpdated> ADAPTER = new Adapter();

  public final InitSDKRequest.EnvV2 env_v2;

  public PushCommonSettingsUpdated(InitSDKRequest.EnvV2 env_v2, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.env_v2 = env_v2;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.env_v2 = env_v2;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushCommonSettingsUpdated, Builder> {
    public InitSDKRequest.EnvV2 env_v2;

    public Builder() {
    }

    public Builder env_v2(InitSDKRequest.EnvV2 env_v2) {
      this.env_v2 = env_v2;
      return this;
    }

    @Override
    public PushCommonSettingsUpdated build() {
      return new PushCommonSettingsUpdated(env_v2, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushCommonSettingsUpdated> implements MessageAdapterContract<PushCommonSettingsUpdated> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushCommonSettingsUpdated.class);
    }

    @Override
    public int encodedSize(PushCommonSettingsUpdated value) {
      // A null env_v2 counts zero bytes, which matches encode skipping tag 1. A message with no
      // env and no unknown fields therefore encodes to zero bytes.
      return (value.env_v2 != null ? InitSDKRequest.EnvV2.ADAPTER.encodedSizeWithTag(1, value.env_v2) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushCommonSettingsUpdated value) throws IOException {
      if (value.env_v2 != null) InitSDKRequest.EnvV2.ADAPTER.encodeWithTag(writer, 1, value.env_v2);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushCommonSettingsUpdated decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first value; the two are not merged.
          case 1: builder.env_v2 = InitSDKRequest.EnvV2.ADAPTER.decode(reader); break;
          default: {
            // Unrecognised tags are read by their raw wire encoding and kept, so fields this class
            // does not declare pass through unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read that beginMessage opened, with the same token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
