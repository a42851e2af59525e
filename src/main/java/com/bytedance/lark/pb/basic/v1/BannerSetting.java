/*
 * Two optional int32 positions, fields 1 and 2, and a string-to-string map of names, field 3, form
 * this immutable protobuf message. The Builder starts with an empty mutable map, so decode can
 * merge entries into it and callers can put into it directly. The Adapter holds one map adapter
 * for field 3 and uses it for sizing, writing and reading alike. It sets both positions to 0
 * before decoding, so they are never null afterwards.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Where a chat shows its banner, in the message list and in threads, and its name by locale.
 */
public final class BannerSetting extends Message<BannerSetting, BannerSetting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BannerSetting> ADAPTER = new Adapter();

  /**
   * Null on a built message means field 1 is not written.
   */
  public final Integer chat_message_position;

  public final Integer chat_thread_position;

  public final Map<String, String> i18n_names;

  public BannerSetting(Integer chat_message_position, Integer chat_thread_position, Map<String, String> i18n_names) {
    this(chat_message_position, chat_thread_position, i18n_names, ByteString.EMPTY);
  }

  /**
   * This four-argument constructor is the one build uses, passing in the builder's unknown fields.
   */
  public BannerSetting(Integer chat_message_position, Integer chat_thread_position, Map<String, String> i18n_names, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_message_position = chat_message_position;
    this.chat_thread_position = chat_thread_position;
    this.i18n_names = Internal.immutableCopyOf("i18n_names", i18n_names);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_message_position = chat_message_position;
    builder.chat_thread_position = chat_thread_position;
    builder.i18n_names = Internal.copyOf("i18n_names", i18n_names);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<BannerSetting, Builder> {
    public Integer chat_message_position;

    public Integer chat_thread_position;

    /**
     * Starts empty rather than null, because decode calls putAll on it without a check.
     */
    public Map<String, String> i18n_names = Internal.newMutableMap();

    public Builder() {
    }

    public Builder chat_message_position(Integer chat_message_position) {
      this.chat_message_position = chat_message_position;
      return this;
    }

    public Builder chat_thread_position(Integer chat_thread_position) {
      this.chat_thread_position = chat_thread_position;
      return this;
    }

    public Builder i18n_names(Map<String, String> i18n_names) {
      this.i18n_names = i18n_names;
      return this;
    }

    @Override
    public BannerSetting build() {
      return new BannerSetting(chat_message_position, chat_thread_position, i18n_names, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<BannerSetting> implements MessageAdapterContract<BannerSetting> {
    /**
     * Built once per adapter and reused for every message.
     */
    private final ProtoAdapter<Map<String, String>> i18n_namesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BannerSetting.class);
    }

    @Override
    public int encodedSize(BannerSetting value) {
      // Each position costs a tag byte plus an int32 varint. A value of 5 costs 2 bytes, but -1
      // costs 11, because negative int32 values are sign-extended to ten varint bytes.
      return (value.chat_message_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.chat_message_position) : 0)
          + (value.chat_thread_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.chat_thread_position) : 0)
          + i18n_namesAdapter.encodedSizeWithTag(3, value.i18n_names)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerSetting value) throws IOException {
      if (value.chat_message_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.chat_message_position);
      if (value.chat_thread_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.chat_thread_position);
      // Each map pair goes out as its own tag-3 entry, so an empty map writes nothing.
      i18n_namesAdapter.encodeWithTag(writer, 3, value.i18n_names);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerSetting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_message_position = 0;
      builder.chat_thread_position = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated tags overwrite, so the last position read wins.
          case 1: builder.chat_message_position = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.chat_thread_position = ProtoAdapter.INT32.decode(reader); break;
          // Each tag-3 entry decodes to a one-pair map that is merged in; a key seen twice keeps
          // its later value.
          case 3: builder.i18n_names.putAll(i18n_namesAdapter.decode(reader)); break;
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
