/*
 * Wraps one optional string, upload_id, at protobuf tag 1, and provides a Builder and an adapter
 * to turn it into bytes and back. The adapter's decode sets upload_id to the empty string,
 * overwrites it if tag 1 is present, and keeps every other tag as unknown fields. encode then
 * writes those unknown fields after tag 1. A decoded request never has a null upload_id; one built
 * by hand may, and it then encodes to only its unknown bytes.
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
 * Stops an audio upload.
 */
public final class CancelAudioUploadRequest extends Message<CancelAudioUploadRequest, CancelAudioUploadRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CancelAudioUploadRequest> ADAPTER = new Adapter();

  public final String upload_id;

  public CancelAudioUploadRequest(String upload_id) {
    this(upload_id, ByteString.EMPTY);
  }

  public CancelAudioUploadRequest(String upload_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.upload_id = upload_id;
  }

  @Override
  public Builder newBuilder() {
    // Carries the unknown bytes along, so a request changed through the builder still re-emits
    // tags this class does not know.
    Builder builder = new Builder();
    builder.upload_id = upload_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CancelAudioUploadRequest, Builder> {
    public String upload_id;

    public Builder() {
    }

    public Builder upload_id(String upload_id) {
      this.upload_id = upload_id;
      return this;
    }

    @Override
    public CancelAudioUploadRequest build() {
      // An upload_id never set on the builder reaches the message as null.
      return new CancelAudioUploadRequest(upload_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CancelAudioUploadRequest> implements MessageAdapterContract<CancelAudioUploadRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CancelAudioUploadRequest.class);
    }

    @Override
    public int encodedSize(CancelAudioUploadRequest value) {
      // An upload_id of 36 ASCII characters adds 1 + 1 + 36 = 38 bytes; null adds 0.
      return (value.upload_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.upload_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CancelAudioUploadRequest value) throws IOException {
      if (value.upload_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.upload_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CancelAudioUploadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.upload_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first.
          case 1: builder.upload_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the read begun by beginMessage; the loop above stops when nextTag returns -1 at this
      // message's end.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
