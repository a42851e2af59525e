/*
 * Holds the session id string returned for a new topic, and converts it to and from protobuf bytes
 * with Wire. The builder collects the id, build() makes the immutable message, and newBuilder()
 * copies it back out together with any unknown fields. Decoding presets the id, so a decoded
 * response never holds null, while one built from a fresh builder holds null until the id is set.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a new topic.
 */
public final class AIChatNewTopicResponse extends Message<AIChatNewTopicResponse, AIChatNewTopicResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatNewTopicResponse> ADAPTER = new Adapter();

  public final String session_id;

  public AIChatNewTopicResponse(String session_id) {
    this(session_id, ByteString.EMPTY);
  }

  public AIChatNewTopicResponse(String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null id is kept and means absent; encode() then leaves out tag 1.
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AIChatNewTopicResponse, Builder> {
    public String session_id;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public AIChatNewTopicResponse build() {
      return new AIChatNewTopicResponse(session_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatNewTopicResponse> implements MessageAdapterContract<AIChatNewTopicResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatNewTopicResponse.class);
    }

    @Override
    public int encodedSize(AIChatNewTopicResponse value) {
      // Tag 1 is counted whenever the id is non-null, the decoded preset included, so re-encoding
      // a decoded response always writes tag 1.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatNewTopicResponse value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatNewTopicResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.session_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 keeps the last value read.
          case 1: builder.session_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Other tags are kept by their wire type and written back after tag 1 by encode().
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message so the reader resumes at the next field of the enclosing data.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
