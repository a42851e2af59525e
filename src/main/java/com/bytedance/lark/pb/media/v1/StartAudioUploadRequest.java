/*
 * Wire protobuf message with four string fields, chat_id, file_name, locale and root_id, at tags 1
 * to 4, with a Builder and an Adapter for the wire format. A caller fills a Builder and calls
 * build, and the adapter writes each non-null field in tag order followed by any unknown fields
 * kept from an earlier decode. Decoding starts every field at the empty string, so a decoded
 * message has no null fields.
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
 * Starts uploading an audio message's file in packets, for a chat (and a thread in it).
 */
public final class StartAudioUploadRequest extends Message<StartAudioUploadRequest, StartAudioUploadRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<StartAudioUploadRequest> ADAPTER = new Adapter();

  public final String chat_id;

  public final String file_name;

  public final String locale;

  public final String root_id;

  /**
   * Starts with no unknown fields; the five-argument form carries bytes kept from a decode.
   */
  public StartAudioUploadRequest(String chat_id, String file_name, String locale, String root_id) {
    this(chat_id, file_name, locale, root_id, ByteString.EMPTY);
  }

  public StartAudioUploadRequest(String chat_id, String file_name, String locale, String root_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.file_name = file_name;
    this.locale = locale;
    this.root_id = root_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown fields, so building the returned Builder unchanged
    // gives a message with the same fields.
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.file_name = file_name;
    builder.locale = locale;
    builder.root_id = root_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<StartAudioUploadRequest, Builder> {
    public String chat_id;

    public String file_name;

    public String locale;

    public String root_id;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder file_name(String file_name) {
      this.file_name = file_name;
      return this;
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder root_id(String root_id) {
      this.root_id = root_id;
      return this;
    }

    @Override
    public StartAudioUploadRequest build() {
      return new StartAudioUploadRequest(chat_id, file_name, locale, root_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<StartAudioUploadRequest> implements MessageAdapterContract<StartAudioUploadRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, StartAudioUploadRequest.class);
    }

    @Override
    public int encodedSize(StartAudioUploadRequest value) {
      // Each null field adds nothing and is skipped by encode too; with chat_id "c1" and the rest
      // null the size is 1 + 1 + 2 = 4 bytes.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.file_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.file_name) : 0)
          + (value.locale != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.locale) : 0)
          + (value.root_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.root_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartAudioUploadRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.file_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.file_name);
      if (value.locale != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.locale);
      if (value.root_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.root_id);
      // Unknown fields go last, after the known tags, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartAudioUploadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      builder.file_name = "";
      builder.locale = "";
      builder.root_id = "";
      long token = reader.beginMessage();
      // Tags 1 to 4 overwrite the empty defaults and may come in any order; a repeated tag
      // replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.file_name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.locale = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.root_id = ProtoAdapter.STRING.decode(reader); break;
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
