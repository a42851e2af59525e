/*
 * Wire protobuf message for one packet of an audio upload, with six fields: the upload id, a
 * 32-bit sequence number, the packet's bytes, two flags and a locale. A Builder gathers the fields
 * and build makes the immutable message; the Adapter sizes and writes each non-null field in tag
 * order and reads them back. Decoding starts each field at its proto default (empty string, 0,
 * empty bytes, false), so a decoded packet with no is_end tag reads as not the last one, and
 * encoding it again writes all six fields, defaults included.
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
 * One packet of an audio upload: the upload, the packet's place, its bytes, and whether it is the
 * last.
 */
public final class UploadAudioDataRequest extends Message<UploadAudioDataRequest, UploadAudioDataRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadAudioDataRequest> ADAPTER = new Adapter();

  public final String upload_id;

  /**
   * Boxed so null can mean unset; null is skipped on encode, while decode never leaves it null.
   */
  public final Integer sequence_id;

  public final ByteString data;

  /**
   * A non-null false is still written as field 4 with a one-byte value of 0; only null leaves the
   * tag out.
   */
  public final Boolean need_recognize;

  public final Boolean is_end;

  public final String locale;

  public UploadAudioDataRequest(String upload_id, Integer sequence_id, ByteString data, Boolean need_recognize, Boolean is_end, String locale) {
    this(upload_id, sequence_id, data, need_recognize, is_end, locale, ByteString.EMPTY);
  }

  public UploadAudioDataRequest(String upload_id, Integer sequence_id, ByteString data, Boolean need_recognize, Boolean is_end, String locale, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.upload_id = upload_id;
    this.sequence_id = sequence_id;
    this.data = data;
    this.need_recognize = need_recognize;
    this.is_end = is_end;
    this.locale = locale;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.upload_id = upload_id;
    builder.sequence_id = sequence_id;
    builder.data = data;
    builder.need_recognize = need_recognize;
    builder.is_end = is_end;
    builder.locale = locale;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UploadAudioDataRequest, Builder> {
    public String upload_id;

    public Integer sequence_id;

    public ByteString data;

    public Boolean need_recognize;

    public Boolean is_end;

    public String locale;

    public Builder() {
    }

    public Builder upload_id(String upload_id) {
      this.upload_id = upload_id;
      return this;
    }

    public Builder sequence_id(Integer sequence_id) {
      this.sequence_id = sequence_id;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder need_recognize(Boolean need_recognize) {
      this.need_recognize = need_recognize;
      return this;
    }

    public Builder is_end(Boolean is_end) {
      this.is_end = is_end;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public UploadAudioDataRequest build() {
      return new UploadAudioDataRequest(upload_id, sequence_id, data, need_recognize, is_end, locale, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UploadAudioDataRequest> implements MessageAdapterContract<UploadAudioDataRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAudioDataRequest.class);
    }

    @Override
    public int encodedSize(UploadAudioDataRequest value) {
      // Each non-null field adds its tag byte and payload: sequence_id 3 costs 2 bytes, each flag
      // 2 bytes, and 1024 bytes of data cost 1 + 2 + 1024 = 1027.
      return (value.upload_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.upload_id) : 0)
          + (value.sequence_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.sequence_id) : 0)
          + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.data) : 0)
          + (value.need_recognize != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_recognize) : 0)
          + (value.is_end != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_end) : 0)
          + (value.locale != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.locale) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAudioDataRequest value) throws IOException {
      if (value.upload_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.upload_id);
      // INT32 writes a negative sequence_id as a sign-extended 10-byte varint, so -1 costs 11
      // bytes with its tag.
      if (value.sequence_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.sequence_id);
      if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data);
      if (value.need_recognize != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_recognize);
      if (value.is_end != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_end);
      if (value.locale != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.locale);
      // Unknown fields follow the six known ones, so fields from a sender with more tags are
      // written back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAudioDataRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.upload_id = "";
      builder.sequence_id = 0;
      builder.data = ByteString.EMPTY;
      builder.need_recognize = false;
      builder.is_end = false;
      builder.locale = "";
      long token = reader.beginMessage();
      // Tags may come in any order; a repeated tag keeps the last value read, and tags above 6 are
      // kept raw as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.upload_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.sequence_id = ProtoAdapter.INT32.decode(reader); break;
          case 3: builder.data = ProtoAdapter.BYTES.decode(reader); break;
          case 4: builder.need_recognize = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.is_end = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.locale = ProtoAdapter.STRING.decode(reader); break;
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
