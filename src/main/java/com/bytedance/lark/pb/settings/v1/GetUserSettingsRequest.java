/*
 * Request message with three fields: a repeated string list at tag 1, an optional SyncDataStrategy
 * enum at tag 2 and an optional Boolean at tag 3. The Builder collects values, and build() hands
 * them to the constructor, which takes an immutable copy of the list. The hand-written Adapter
 * writes the list, then each non-null optional, then the unknown fields byte for byte, and
 * encodedSize adds up the same parts so that the two agree. Decoding fills a Builder tag by tag
 * and keeps every unrecognised tag as an unknown field.
 */
package com.bytedance.lark.pb.settings.v1;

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
 * Asks for the settings of the signed-in user (Command.GET_USER_SETTINGS).
 */
public final class GetUserSettingsRequest extends Message<GetUserSettingsRequest, GetUserSettingsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserSettingsRequest> ADAPTER = new Adapter();

  public final List<String> keys;

  public final SyncDataStrategy strategy;

  public final Boolean flag;

  public GetUserSettingsRequest(List<String> keys, SyncDataStrategy strategy, Boolean flag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own immutable copy, so later changes to the builder's or the caller's
    // list do not change it.
    this.keys = Internal.immutableCopyOf("keys", keys);
    this.strategy = strategy;
    this.flag = flag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the Builder a mutable copy, so keys added through it leave this message unchanged.
    builder.keys = Internal.copyOf("keys", keys);
    builder.strategy = strategy;
    builder.flag = flag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserSettingsRequest, Builder> {
    public List<String> keys = Internal.newMutableList();

    public SyncDataStrategy strategy;

    public Boolean flag;

    public Builder() {
    }

    public Builder keys(List<String> keys) {
      // Rejects a null element. The list itself is then kept by reference, so changes the caller
      // makes to it before build() appear in the request.
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    public Builder strategy(SyncDataStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    public Builder flag(Boolean flag) {
      this.flag = flag;
      return this;
    }

    @Override
    public GetUserSettingsRequest build() {
      return new GetUserSettingsRequest(keys, strategy, flag, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUserSettingsRequest> implements MessageAdapterContract<GetUserSettingsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserSettingsRequest.class);
    }

    @Override
    public int encodedSize(GetUserSettingsRequest value) {
      // Each term mirrors one write in encode: the keys, which cost zero bytes when the list is
      // empty, the enum and the Boolean only when non-null, and the unknown bytes. For example,
      // keys ["a","b"] cost 3 bytes each (tag byte, length byte, one character), 6 in all.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + (value.strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(2, value.strategy) : 0)
          + (value.flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.flag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserSettingsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      if (value.strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 2, value.strategy);
      if (value.flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.flag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Set before any tag is read, so a message without tag 3 decodes with flag false rather than
      // null, and a tag 3 overwrites it. strategy gets no such default and stays null when absent.
      builder.flag = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record adds one key, so the keys keep their wire order.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // An enum number that SyncDataStrategy does not define is not dropped. It is stored as
            // an unknown varint under tag 2, so re-encoding writes it back, and strategy keeps its
            // earlier value, null if none was set.
            try {
              builder.strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.flag = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept as an unknown field, so
            // fields from a wider schema survive a decode followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage, so the reader checks that this message's bytes
      // were fully read and returns to the enclosing bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
