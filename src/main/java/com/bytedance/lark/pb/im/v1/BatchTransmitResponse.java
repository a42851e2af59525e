/*
 * Carries one optional boolean in a protobuf message and converts it to and from bytes through the
 * nested Adapter exposed as ADAPTER. A Builder collects the value, and build() freezes it together
 * with any unknown fields; newBuilder() copies both back for edits. On encode the boolean is
 * written as field 1 only when it is non-null, and unknown fields follow it.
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
 * The answer to BATCH_TRANSMIT: whether files may be had.
 */
public final class BatchTransmitResponse extends Message<BatchTransmitResponse, BatchTransmitResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BatchTransmitResponse> ADAPTER = new Adapter();

  /**
   * Null means unset and is skipped on encode. decode() never yields null here because it starts
   * from false.
   */
  public final Boolean file_perm_check;

  public BatchTransmitResponse(Boolean file_perm_check) {
    this(file_perm_check, ByteString.EMPTY);
  }

  public BatchTransmitResponse(Boolean file_perm_check, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.file_perm_check = file_perm_check;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields travel with the value, so a rebuilt message re-emits them.
    builder.file_perm_check = file_perm_check;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BatchTransmitResponse, Builder> {
    public Boolean file_perm_check;

    public Builder() {
    }

    public Builder file_perm_check(Boolean file_perm_check) {
      this.file_perm_check = file_perm_check;
      return this;
    }

    @Override
    public BatchTransmitResponse build() {
      return new BatchTransmitResponse(file_perm_check, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BatchTransmitResponse> implements MessageAdapterContract<BatchTransmitResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchTransmitResponse.class);
    }

    @Override
    public int encodedSize(BatchTransmitResponse value) {
      // For example, true or false costs 2 bytes (one key byte and one varint byte). Null costs 0,
      // leaving only the unknown-field bytes.
      return (value.file_perm_check != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.file_perm_check) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchTransmitResponse value) throws IOException {
      // Only null is skipped, so an explicit false is still written.
      if (value.file_perm_check != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.file_perm_check);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchTransmitResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.file_perm_check = false;
      // Starting at false makes an absent field and an explicit false look alike after decoding.
      // Re-encoding such a message emits 2 bytes where the input had none.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the later value overwrites the earlier one, so the last value read
          // wins.
          case 1: builder.file_perm_check = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is kept raw with its wire type and written back by encode().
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
