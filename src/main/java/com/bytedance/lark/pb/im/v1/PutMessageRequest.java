/*
 * Carries the fields of a chat message send request as a Wire protobuf message: nine optional
 * fields on tags 1 to 9, seven strings and two nested messages. Constructors fill absent fields
 * with null, which encode skips, while the Adapter's decode fills absent strings with the empty
 * string. So a value built with a null chat_id, then encoded and decoded, comes back with chat_id
 * equal to "". Tags the Adapter does not know are kept as unknown fields and written after the
 * known ones, so a re-encoded message may order them differently from its input. newBuilder() and
 * build() copy field for field in both directions.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.AIInfoContext;
import com.bytedance.lark.pb.basic.v1.QuickActionInfo;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Sends a message into a chat: its text, image or audio (by its upload), and where it replies; a
 * message to My AI also carries the quick action it runs and its AI context.
 */
public final class PutMessageRequest extends Message<PutMessageRequest, PutMessageRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec shared by all instances; the full constructor hands it to the base class.
   */
  public static final ProtoAdapter<PutMessageRequest> ADAPTER = new Adapter();

  /**
   * Tag 1 on the wire; null means the field is left out when encoding.
   */
  public final String chat_id;

  public final String root_id;

  public final String parent_id;

  public final String thread_id;

  public final String text;

  public final String image_key;

  public final String audio_upload_id;

  /**
   * Tag 8, encoded as a nested message by its own adapter; unlike the strings, it stays null after
   * decode when absent.
   */
  public final QuickActionInfo quick_action_info;

  public final AIInfoContext ai_info_context;

  /**
   * Shorthand for a text or image message: audio_upload_id and both nested fields become null and
   * unknown fields empty, so tags 7 to 9 are not written.
   */
  public PutMessageRequest(String chat_id, String root_id, String parent_id, String thread_id, String text, String image_key) {
    this(chat_id, root_id, parent_id, thread_id, text, image_key, null, ByteString.EMPTY);
  }

  /**
   * Same as above but keeps the given unknown fields; audio_upload_id, quick_action_info and
   * ai_info_context are null.
   */
  public PutMessageRequest(String chat_id, String root_id, String parent_id, String thread_id, String text, String image_key, ByteString unknownFields) {
    this(chat_id, root_id, parent_id, thread_id, text, image_key, null, unknownFields);
  }

  /**
   * Delegates to the full constructor with null quick_action_info and ai_info_context, so tags 8
   * and 9 are omitted on encode.
   */
  public PutMessageRequest(String chat_id, String root_id, String parent_id, String thread_id, String text, String image_key, String audio_upload_id, ByteString unknownFields) {
    this(chat_id, root_id, parent_id, thread_id, text, image_key, audio_upload_id, null, null, unknownFields);
  }

  public PutMessageRequest(String chat_id, String root_id, String parent_id, String thread_id, String text, String image_key, String audio_upload_id,
      QuickActionInfo quick_action_info, AIInfoContext ai_info_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.root_id = root_id;
    this.parent_id = parent_id;
    this.thread_id = thread_id;
    this.text = text;
    this.image_key = image_key;
    this.audio_upload_id = audio_upload_id;
    this.quick_action_info = quick_action_info;
    this.ai_info_context = ai_info_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.root_id = root_id;
    builder.parent_id = parent_id;
    builder.thread_id = thread_id;
    builder.text = text;
    builder.image_key = image_key;
    builder.audio_upload_id = audio_upload_id;
    builder.quick_action_info = quick_action_info;
    builder.ai_info_context = ai_info_context;
    // Carries the unknown fields over, so a message rebuilt from this builder still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutMessageRequest, Builder> {
    public String chat_id;

    public String root_id;

    public String parent_id;

    public String thread_id;

    public String text;

    public String image_key;

    public String audio_upload_id;

    public QuickActionInfo quick_action_info;

    public AIInfoContext ai_info_context;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder root_id(String root_id) {
      this.root_id = root_id;
      return this;
    }

    public Builder parent_id(String parent_id) {
      this.parent_id = parent_id;
      return this;
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder image_key(String image_key) {
      this.image_key = image_key;
      return this;
    }

    public Builder audio_upload_id(String audio_upload_id) {
      this.audio_upload_id = audio_upload_id;
      return this;
    }

    public Builder quick_action_info(QuickActionInfo quick_action_info) {
      this.quick_action_info = quick_action_info;
      return this;
    }

    public Builder ai_info_context(AIInfoContext ai_info_context) {
      this.ai_info_context = ai_info_context;
      return this;
    }

    @Override
    public PutMessageRequest build() {
      // Field values pass through as they are, null included; there is no required-field check
      // here.
      return new PutMessageRequest(chat_id, root_id, parent_id, thread_id, text, image_key, audio_upload_id, quick_action_info, ai_info_context,
          super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutMessageRequest> implements MessageAdapterContract<PutMessageRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutMessageRequest.class);
    }

    @Override
    public int encodedSize(PutMessageRequest value) {
      // Each non-null field adds its key plus its payload. A string on tags 1 to 9 has a one-byte
      // key, so chat_id "abc" costs 1 key + 1 length + 3 bytes = 5. This sum must match encode
      // exactly, because an enclosing writer uses it as the length prefix.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.root_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.root_id) : 0)
          + (value.parent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.parent_id) : 0)
          + (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.thread_id) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text) : 0)
          + (value.image_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.image_key) : 0)
          + (value.audio_upload_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.audio_upload_id) : 0)
          + (value.quick_action_info != null ? QuickActionInfo.ADAPTER.encodedSizeWithTag(8, value.quick_action_info) : 0)
          + (value.ai_info_context != null ? AIInfoContext.ADAPTER.encodedSizeWithTag(9, value.ai_info_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutMessageRequest value) throws IOException {
      // Fields are written in tag order and only when non-null, so an empty string is still
      // written while null is not.
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.root_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.root_id);
      if (value.parent_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.parent_id);
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thread_id);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text);
      if (value.image_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.image_key);
      if (value.audio_upload_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.audio_upload_id);
      if (value.quick_action_info != null) QuickActionInfo.ADAPTER.encodeWithTag(writer, 8, value.quick_action_info);
      if (value.ai_info_context != null) AIInfoContext.ADAPTER.encodeWithTag(writer, 9, value.ai_info_context);
      // Unknown fields captured during decode are appended unchanged after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutMessageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      builder.root_id = "";
      builder.parent_id = "";
      builder.thread_id = "";
      builder.text = "";
      builder.image_key = "";
      builder.audio_upload_id = "";
      // beginMessage returns a token that endMessage must get back; together they bound the loop
      // to this message's bytes when it is nested in another.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; for the string tags, the last occurrence
      // wins if a tag repeats.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.root_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.parent_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.thread_id = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.text = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.image_key = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.audio_upload_id = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.quick_action_info = QuickActionInfo.ADAPTER.decode(reader); break;
          case 9: builder.ai_info_context = AIInfoContext.ADAPTER.decode(reader); break;
          // Any tag other than 1 to 9 is read with the raw adapter for its wire encoding and kept
          // as an unknown field rather than dropped.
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
