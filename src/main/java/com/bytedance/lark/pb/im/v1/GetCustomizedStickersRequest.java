/*
 * Holds one optional enum, sync_data_strategy, as field 1 and converts it to and from protobuf
 * bytes with Wire. A Builder sets the value, and build() attaches unknown fields. newBuilder()
 * copies both back. The shared ADAPTER writes the enum as a varint of its number. On decode it
 * reads that number back, and an unrecognised number is stored as an unknown field instead of
 * failing.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the user's custom stickers.
 */
public final class GetCustomizedStickersRequest extends Message<GetCustomizedStickersRequest, GetCustomizedStickersRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetCustomizedStickersRequest> ADAPTER = new Adapter();

  /**
   * Null means the field is absent; unlike string fields elsewhere, decode gives it no default, so
   * a missing field stays null.
   */
  public final SyncDataStrategy sync_data_strategy;

  public GetCustomizedStickersRequest(SyncDataStrategy sync_data_strategy) {
    this(sync_data_strategy, ByteString.EMPTY);
  }

  public GetCustomizedStickersRequest(SyncDataStrategy sync_data_strategy, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sync_data_strategy = sync_data_strategy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sync_data_strategy = sync_data_strategy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetCustomizedStickersRequest, Builder> {
    public SyncDataStrategy sync_data_strategy;

    public Builder() {
    }

    public Builder sync_data_strategy(SyncDataStrategy sync_data_strategy) {
      this.sync_data_strategy = sync_data_strategy;
      return this;
    }

    @Override
    public GetCustomizedStickersRequest build() {
      return new GetCustomizedStickersRequest(sync_data_strategy, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetCustomizedStickersRequest> implements MessageAdapterContract<GetCustomizedStickersRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCustomizedStickersRequest.class);
    }

    @Override
    public int encodedSize(GetCustomizedStickersRequest value) {
      // An enum costs one key byte plus the varint of its number, so any number below 128 takes 2
      // bytes; null adds 0.
      return (value.sync_data_strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(1, value.sync_data_strategy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCustomizedStickersRequest value) throws IOException {
      // Only a non-null value is written; the unknown fields come after it.
      if (value.sync_data_strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 1, value.sync_data_strategy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCustomizedStickersRequest decode(ProtoReader reader) throws IOException {
      // No default is set before the loop, so an input without field 1 yields a request whose
      // strategy is null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.sync_data_strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // After an unknown number, sync_data_strategy stays null, so encode writes nothing for
            // it from the field. The kept unknown varint still replays the original number, so the
            // bytes survive a round trip.
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Other tags are read raw and kept, so they are written back after field 1 on encode.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If field 1 appeared twice with known values, the later one is the value that gets built.
      return builder.build();
    }
  }
}
