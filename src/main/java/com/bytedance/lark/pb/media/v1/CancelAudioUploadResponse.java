/*
 * Defines a protobuf message with no declared fields, along with its Builder and adapter. Every
 * tag decode meets is stored as an unknown field, build() passes those bytes to the message, and
 * encode writes them back unchanged. Both the size and the output therefore equal the kept bytes,
 * and an empty input decodes to a message whose encoding is zero bytes.
 */
package com.bytedance.lark.pb.media.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to CANCEL_AUDIO_UPLOAD. Callers read no field of it.
 */
public final class CancelAudioUploadResponse extends Message<CancelAudioUploadResponse, CancelAudioUploadResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CancelAudioUploadResponse> ADAPTER = new Adapter();

  /**
   * No-argument form for an empty message, whose encoded size is 0.
   */
  public CancelAudioUploadResponse() {
    this(ByteString.EMPTY);
  }

  public CancelAudioUploadResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Without this step, the unknown bytes would be lost when a copy is built from the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CancelAudioUploadResponse, Builder> {
    public Builder() {
    }

    @Override
    public CancelAudioUploadResponse build() {
      return new CancelAudioUploadResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CancelAudioUploadResponse> implements MessageAdapterContract<CancelAudioUploadResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CancelAudioUploadResponse.class);
    }

    @Override
    public int encodedSize(CancelAudioUploadResponse value) {
      // Returns the same count encode writes, since nothing else is emitted; for 7 kept bytes it
      // returns 7.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CancelAudioUploadResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CancelAudioUploadResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the message end, so an empty payload skips the loop and builds an
      // empty message.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
