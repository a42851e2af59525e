/*
 * Protobuf message with an optional SyncDataStrategy enum at field 1 and repeated string
 * extension_ids at field 2, plus a Builder and a Wire Adapter. Encoding writes the enum if
 * non-null, then each id, then the unknown bytes. Decoding appends ids to the Builder's initial
 * list. An enum number SyncDataStrategy does not define is kept as an unknown field rather than
 * failing the decode, so it survives re-encoding, and sync_strategy is not set from it.
 */
package com.bytedance.lark.pb.im.v1;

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
 * Asks for MyAI extensions by id.
 */
public final class MGetMyAIExtensionBasicInfoRequest extends Message<MGetMyAIExtensionBasicInfoRequest, MGetMyAIExtensionBasicInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetMyAIExtensionBasicInfoRequest> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent or carried only numbers the enum does not define.
   */
  public final SyncDataStrategy sync_strategy;

  public final List<String> extension_ids;

  public MGetMyAIExtensionBasicInfoRequest(SyncDataStrategy sync_strategy, List<String> extension_ids) {
    this(sync_strategy, extension_ids, ByteString.EMPTY);
  }

  public MGetMyAIExtensionBasicInfoRequest(SyncDataStrategy sync_strategy, List<String> extension_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sync_strategy = sync_strategy;
    this.extension_ids = Internal.immutableCopyOf("extension_ids", extension_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sync_strategy = sync_strategy;
    builder.extension_ids = Internal.copyOf("extension_ids", extension_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetMyAIExtensionBasicInfoRequest, Builder> {
    public SyncDataStrategy sync_strategy;

    /**
     * Created when the Builder is initialized, so a fresh Builder always has an empty list for
     * decode to append to.
     */
    public List<String> extension_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder sync_strategy(SyncDataStrategy sync_strategy) {
      this.sync_strategy = sync_strategy;
      return this;
    }

    public Builder extension_ids(List<String> extension_ids) {
      Internal.checkElementsNotNull(extension_ids);
      this.extension_ids = extension_ids;
      return this;
    }

    @Override
    public MGetMyAIExtensionBasicInfoRequest build() {
      return new MGetMyAIExtensionBasicInfoRequest(sync_strategy, extension_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetMyAIExtensionBasicInfoRequest> implements MessageAdapterContract<MGetMyAIExtensionBasicInfoRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetMyAIExtensionBasicInfoRequest.class);
    }

    @Override
    public int encodedSize(MGetMyAIExtensionBasicInfoRequest value) {
      // The enum costs one key byte plus its number as a varint, so a value numbered 2 costs 2
      // bytes; each id adds key, length and bytes, and a null enum adds 0.
      return (value.sync_strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(1, value.sync_strategy) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.extension_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetMyAIExtensionBasicInfoRequest value) throws IOException {
      if (value.sync_strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 1, value.sync_strategy);
      // Ids follow the enum and precede the unknown bytes, in the same order encodedSize counts
      // them.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.extension_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetMyAIExtensionBasicInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // A valid value overwrites any earlier one, while an unknown number leaves the
              // previous value in place.
              builder.sync_strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // Both paths end the case here; for example, an unknown number 7 is kept as 7L under
            // tag 1 and written back after the known fields by encode.
            break;
          }
          // Each field-2 record appends one id in wire order.
          case 2: builder.extension_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is stored as an unknown field, read through the raw adapter for its
            // encoding.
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
