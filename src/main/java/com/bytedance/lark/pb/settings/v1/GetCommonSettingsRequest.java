/*
 * Holds a settings query (a list of keys, a sync strategy enum, a boolean switch and an
 * environment message) and converts it to and from protobuf bytes under tags 1 to 4. Keys are a
 * repeated string field, while the other three are nullable and skipped on encode when null. The
 * Builder offers two setter names for each field, and each pair assigns the same slot. Decoding
 * pre-fills the boolean, turns unknown enum numbers into unknown fields and keeps any other
 * unrecognised tag for re-encoding.
 */
package com.bytedance.lark.pb.settings.v1;

import com.bytedance.lark.pb.basic.v1.InitSDKRequest;
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks for the settings that hold for every user of an environment (Command.GET_COMMON_SETTINGS).
 */
public final class GetCommonSettingsRequest extends Message<GetCommonSettingsRequest, GetCommonSettingsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetCommonSettingsRequest> ADAPTER = new Adapter();

  public final List<String> keys;

  public final SyncDataStrategy strategy;

  public final Boolean flag;

  public final InitSDKRequest.EnvV2 env;

  /**
   * Convenience form that starts with no unknown fields.
   */
  public GetCommonSettingsRequest(List<String> keys, SyncDataStrategy strategy, Boolean flag, InitSDKRequest.EnvV2 env) {
    this(keys, strategy, flag, env, ByteString.EMPTY);
  }

  public GetCommonSettingsRequest(List<String> keys, SyncDataStrategy strategy, Boolean flag, InitSDKRequest.EnvV2 env, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keys = Internal.immutableCopyOf("keys", keys);
    this.strategy = strategy;
    this.flag = flag;
    this.env = env;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keys = Internal.copyOf("keys", keys);
    builder.strategy = strategy;
    builder.flag = flag;
    builder.env = env;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetCommonSettingsRequest, Builder> {
    public List<String> keys = Internal.newMutableList();

    public SyncDataStrategy strategy;

    public Boolean flag;

    public InitSDKRequest.EnvV2 env;

    public Builder() {
    }

    /**
     * Stores the caller's list object itself rather than a copy, so changes made to that list
     * before build() are seen by build(); Internal.checkElementsNotNull runs on the list as it is
     * at this call.
     */
    public Builder keys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    /**
     * Same effect as keys(List); the last call to either name wins.
     */
    public Builder setting_keys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    public Builder strategy(SyncDataStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public Builder sync_strategy(SyncDataStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public Builder flag(Boolean flag) {
      this.flag = flag;
      return this;
    }

    /**
     * Sets the same field as flag(Boolean); the last call to either wins.
     */
    public Builder need_sync(Boolean flag) {
      this.flag = flag;
      return this;
    }

    public Builder env(InitSDKRequest.EnvV2 env) {
      this.env = env;
      return this;
    }

    public Builder env_v2(InitSDKRequest.EnvV2 env) {
      this.env = env;
      return this;
    }

    @Override
    public GetCommonSettingsRequest build() {
      return new GetCommonSettingsRequest(keys, strategy, flag, env, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetCommonSettingsRequest> implements MessageAdapterContract<GetCommonSettingsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCommonSettingsRequest.class);
    }

    @Override
    public int encodedSize(GetCommonSettingsRequest value) {
      // Repeated strings are never packed, so each key becomes its own tag-1 record. Example: keys
      // ["a", "bc"] cost (1+1+1)+(1+1+2) = 7 bytes, and an empty list costs 0 and writes nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + (value.strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(2, value.strategy) : 0)
          + (value.flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.flag) : 0)
          + (value.env != null ? InitSDKRequest.EnvV2.ADAPTER.encodedSizeWithTag(4, value.env) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCommonSettingsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      if (value.strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 2, value.strategy);
      if (value.flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.flag);
      if (value.env != null) InitSDKRequest.EnvV2.ADAPTER.encodeWithTag(writer, 4, value.env);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCommonSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.flag = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each occurrence appends, so the input's key order and any duplicates are kept.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // On an unknown enum number, strategy stays null (or keeps an earlier decoded value)
              // and the number is written again after the known fields on the next encode.
              builder.strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Overwrites the pre-filled false; because of that pre-fill, a decoded request never has
          // flag == null, so encoding it again writes tag 3 (2 bytes) even if the input had none.
          case 3: builder.flag = ProtoAdapter.BOOL.decode(reader); break;
          // A repeated tag 4 replaces the earlier environment rather than merging with it.
          case 4: builder.env = InitSDKRequest.EnvV2.ADAPTER.decode(reader); break;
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
