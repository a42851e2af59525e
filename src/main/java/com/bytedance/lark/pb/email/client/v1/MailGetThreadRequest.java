/*
 * Names one thread by id, with an optional label id, as string fields 1 and 2 that the nested
 * adapter converts to and from protobuf. Either field may be null, which leaves it out of the
 * encoding. Decode fills a builder tag by tag and builds the immutable message at the end.
 * Unrecognised tags are kept as raw bytes and written back after the known fields.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for a thread with its messages.
 */
public final class MailGetThreadRequest extends com.squareup.wire.Message<MailGetThreadRequest, MailGetThreadRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetThreadRequest> ADAPTER = new ProtoAdapter_MailGetThreadRequest();

  public final String thread_id;

  public final String label_id;

  public MailGetThreadRequest(String thread_id, String label_id) {
    this(thread_id, label_id, ByteString.EMPTY);
  }

  public MailGetThreadRequest(String thread_id, String label_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.label_id = label_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.label_id = label_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, not the ids.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetThreadRequest, Builder> {
    public String thread_id;

    public String label_id;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder label_id(String label_id) {
      this.label_id = label_id;
      return this;
    }

    @Override
    public MailGetThreadRequest build() {
      return new MailGetThreadRequest(thread_id, label_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetThreadRequest extends ProtoAdapter<MailGetThreadRequest> {
    ProtoAdapter_MailGetThreadRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetThreadRequest.class);
    }

    @Override
    public int encodedSize(MailGetThreadRequest value) {
      // For a thread_id of "t1", one key byte, one length byte and two content bytes give 4; the
      // sum must match encode exactly, because an enclosing message uses it as this message's
      // length prefix.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.label_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetThreadRequest value) throws IOException {
      // An empty string is still written, since only null skips a field.
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.label_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetThreadRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first thread_id, and the same goes for label_id.
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.label_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the nested scope with the token from beginMessage; a mismatched token would corrupt
      // reading of the outer data.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
