/*
 * Holds one packet of a speech upload with eleven optional fields, from the upload id and sequence
 * number through locales, audio bytes, status, sample rate and format to the chat and root ids,
 * and converts it to and from protobuf bytes with the Wire library. Callers set fields on a
 * Builder and call build(); ADAPTER writes each non-null field under tags 1 to 11 in that order,
 * then the unknown fields. Decoding first fills every field with its proto default, so a decoded
 * packet has no null fields, whereas a hand-built one may. newBuilder copies every field back, so
 * a message is changed by rebuilding it.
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
 * One packet of speech to recognise: the upload, its place, languages, bytes, state (1 first, 0
 * middle, 2 last), format, and the chat.
 */
public final class SendSpeechRecognitionRequest extends Message<SendSpeechRecognitionRequest, SendSpeechRecognitionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter instance serves all messages of this type; the constructors hand it to the base
   * class.
   */
  public static final ProtoAdapter<SendSpeechRecognitionRequest> ADAPTER = new Adapter();

  public final String upload_id;

  public final Integer sequence_id;

  public final String device_locale;

  public final String locale;

  /**
   * Raw audio for this packet as an immutable okio ByteString, written as a length-prefixed bytes
   * field; a 3200-byte chunk costs 1 tag byte, 2 length bytes and the 3200 bytes.
   */
  public final ByteString data;

  /**
   * Any of the documented states takes 2 bytes on the wire: 1 tag byte and 1 varint byte.
   */
  public final Integer status;

  public final Integer sample_rate;

  public final String format;

  /**
   * Boxed, so there are three states: null leaves tag 9 out, while false and true are both
   * written.
   */
  public final Boolean need_result;

  public final String chat_id;

  public final String root_id;

  public SendSpeechRecognitionRequest(String upload_id, Integer sequence_id, String device_locale, String locale, ByteString data, Integer status, Integer sample_rate, String format, Boolean need_result, String chat_id, String root_id) {
    // Same as the full constructor with no unknown fields.
    this(upload_id, sequence_id, device_locale, locale, data, status, sample_rate, format, need_result, chat_id, root_id, ByteString.EMPTY);
  }

  public SendSpeechRecognitionRequest(String upload_id, Integer sequence_id, String device_locale, String locale, ByteString data, Integer status, Integer sample_rate, String format, Boolean need_result, String chat_id, String root_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.upload_id = upload_id;
    this.sequence_id = sequence_id;
    this.device_locale = device_locale;
    this.locale = locale;
    this.data = data;
    this.status = status;
    this.sample_rate = sample_rate;
    this.format = format;
    this.need_result = need_result;
    this.chat_id = chat_id;
    this.root_id = root_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.upload_id = upload_id;
    builder.sequence_id = sequence_id;
    builder.device_locale = device_locale;
    builder.locale = locale;
    builder.data = data;
    builder.status = status;
    builder.sample_rate = sample_rate;
    builder.format = format;
    builder.need_result = need_result;
    builder.chat_id = chat_id;
    builder.root_id = root_id;
    // Unknown fields are carried over, so a rebuilt packet re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<SendSpeechRecognitionRequest, Builder> {
    public String upload_id;

    public Integer sequence_id;

    public String device_locale;

    public String locale;

    public ByteString data;

    public Integer status;

    public Integer sample_rate;

    public String format;

    public Boolean need_result;

    public String chat_id;

    public String root_id;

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

    public Builder device_locale(String device_locale) {
      this.device_locale = device_locale;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder sample_rate(Integer sample_rate) {
      this.sample_rate = sample_rate;
      return this;
    }

    public Builder format(String format) {
      this.format = format;
      return this;
    }

    public Builder need_result(Boolean need_result) {
      this.need_result = need_result;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder root_id(String root_id) {
      this.root_id = root_id;
      return this;
    }

    @Override
    public SendSpeechRecognitionRequest build() {
      // build() validates nothing; null fields are simply left out on encoding.
      return new SendSpeechRecognitionRequest(upload_id, sequence_id, device_locale, locale, data, status, sample_rate, format, need_result, chat_id, root_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SendSpeechRecognitionRequest> implements MessageAdapterContract<SendSpeechRecognitionRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendSpeechRecognitionRequest.class);
    }

    @Override
    public int encodedSize(SendSpeechRecognitionRequest value) {
      // This has to stay in step with encode; for example upload_id "u1" (1 + 1 + 2 = 4),
      // sequence_id 3 (2), status 2 (2) and need_result true (2), with nothing else set, give 10
      // bytes.
      return (value.upload_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.upload_id) : 0)
          + (value.sequence_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.sequence_id) : 0)
          + (value.device_locale != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.device_locale) : 0)
          + (value.locale != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.locale) : 0)
          + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.data) : 0)
          + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.status) : 0)
          + (value.sample_rate != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.sample_rate) : 0)
          + (value.format != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.format) : 0)
          + (value.need_result != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.need_result) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.chat_id) : 0)
          + (value.root_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.root_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendSpeechRecognitionRequest value) throws IOException {
      // Tags are written in ascending order whatever the field order in the input, and default
      // values such as 0 or "" are still written when non-null.
      if (value.upload_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.upload_id);
      if (value.sequence_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.sequence_id);
      if (value.device_locale != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.device_locale);
      if (value.locale != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.locale);
      if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.data);
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.status);
      if (value.sample_rate != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sample_rate);
      if (value.format != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.format);
      if (value.need_result != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.need_result);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.chat_id);
      if (value.root_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.root_id);
      // Unknown fields follow all known ones, so a field from a newer schema moves to the end on
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendSpeechRecognitionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.upload_id = "";
      builder.sequence_id = 0;
      builder.device_locale = "";
      builder.locale = "";
      // data starts as the shared empty ByteString, so a packet with no audio decodes to a
      // zero-length value and re-encodes tag 5 as 2 bytes.
      builder.data = ByteString.EMPTY;
      builder.status = 0;
      builder.sample_rate = 0;
      builder.format = "";
      builder.need_result = false;
      builder.chat_id = "";
      builder.root_id = "";
      // Because every preset is non-null, re-encoding a packet decoded from empty input writes all
      // eleven fields at 2 bytes each, 22 bytes from zero.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag replaces the earlier value; the last one in the input wins.
          case 1: builder.upload_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.sequence_id = ProtoAdapter.INT32.decode(reader); break;
          case 3: builder.device_locale = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.locale = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.data = ProtoAdapter.BYTES.decode(reader); break;
          case 6: builder.status = ProtoAdapter.INT32.decode(reader); break;
          case 7: builder.sample_rate = ProtoAdapter.INT32.decode(reader); break;
          case 8: builder.format = ProtoAdapter.STRING.decode(reader); break;
          case 9: builder.need_result = ProtoAdapter.BOOL.decode(reader); break;
          case 10: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 11: builder.root_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any other tag is read by its wire type and stored, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token that beginMessage returned, once the loop has reached
      // the end of the message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
