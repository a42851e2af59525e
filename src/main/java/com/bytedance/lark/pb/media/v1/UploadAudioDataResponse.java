/*
 * Wire protobuf message answering one audio packet, holding a 64-bit sequence number, a token
 * string and the text recognised from the audio, at tags 1 to 3. The Builder and newBuilder move
 * these fields and any unknown fields between mutable and immutable form, and the Adapter sizes,
 * writes and reads them in the wire format. The sequence number here is an INT64 Long while the
 * request packet sends an INT32 Integer, and Integer.equals(Long) is always false in Java, so
 * matching a reply to its packet needs the number widened first.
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
 * The answer to one packet of an audio upload: its place, the audio's token, and the text
 * recognised so far.
 */
public final class UploadAudioDataResponse extends Message<UploadAudioDataResponse, UploadAudioDataResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadAudioDataResponse> ADAPTER = new Adapter();

  /**
   * Boxed so null can mean unset; decode sets 0 when tag 1 is absent.
   */
  public final Long sequence_id;

  public final String token;

  public final String audio2text;

  public UploadAudioDataResponse(Long sequence_id, String token, String audio2text) {
    this(sequence_id, token, audio2text, ByteString.EMPTY);
  }

  public UploadAudioDataResponse(Long sequence_id, String token, String audio2text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sequence_id = sequence_id;
    this.token = token;
    this.audio2text = audio2text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sequence_id = sequence_id;
    builder.token = token;
    builder.audio2text = audio2text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UploadAudioDataResponse, Builder> {
    public Long sequence_id;

    public String token;

    public String audio2text;

    public Builder() {
    }

    public Builder sequence_id(Long sequence_id) {
      this.sequence_id = sequence_id;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder audio2text(String audio2text) {
      this.audio2text = audio2text;
      return this;
    }

    @Override
    public UploadAudioDataResponse build() {
      return new UploadAudioDataResponse(sequence_id, token, audio2text, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UploadAudioDataResponse> implements MessageAdapterContract<UploadAudioDataResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAudioDataResponse.class);
    }

    @Override
    public int encodedSize(UploadAudioDataResponse value) {
      // Each term is zero for a null field; sequence_id 300 takes one tag byte and a two-byte
      // varint, 3 bytes, and empty but non-null text still costs 2 bytes.
      return (value.sequence_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.sequence_id) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + (value.audio2text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.audio2text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAudioDataResponse value) throws IOException {
      if (value.sequence_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.sequence_id);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      if (value.audio2text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.audio2text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAudioDataResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.sequence_id = 0L;
      builder.token = "";
      builder.audio2text = "";
      // This local token is the reader's message token, not the token field, which is held in
      // builder.token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.sequence_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.token = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.audio2text = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown tags keep their raw value and encoding so encode can write them back after
            // field 3.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
