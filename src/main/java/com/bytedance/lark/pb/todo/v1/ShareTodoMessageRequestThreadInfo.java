package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ShareTodoMessageRequestThreadInfo extends Message<ShareTodoMessageRequestThreadInfo, ShareTodoMessageRequestThreadInfo.ShareTodoMessageRequestThreadInfoBuilder> {
  static {
    Covode.recordClassIndex(45921);
  }

  public static final ProtoAdapter<ShareTodoMessageRequestThreadInfo> ADAPTER = new ShareTodoMessageRequestThreadInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Matches the value decode seeds; the constructor does not apply it, so a null argument stays
   * null.
   */
  public static final Boolean DEFAULT_IS_REPLY_IN_THREAD = false;

  public final String thread_id;

  public final String chat_id;

  public final Boolean is_reply_in_thread;

  @Override
  public ShareTodoMessageRequestThreadInfoBuilder newBuilder() {
    ShareTodoMessageRequestThreadInfoBuilder builder = new ShareTodoMessageRequestThreadInfoBuilder();
    builder.thread_id = thread_id;
    builder.chat_id = chat_id;
    builder.is_reply_in_thread = is_reply_in_thread;
    // Unknown tags are copied into the builder so they are written again if the rebuilt message is
    // encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Each argument may be null; a null field is left out of the encoded output rather than sent as
   * a default.
   */
  public ShareTodoMessageRequestThreadInfo(String thread_id, String chat_id,
      Boolean is_reply_in_thread) {
    this(thread_id, chat_id, is_reply_in_thread, ByteString.EMPTY);
  }

  public ShareTodoMessageRequestThreadInfo(String thread_id, String chat_id,
      Boolean is_reply_in_thread, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.chat_id = chat_id;
    this.is_reply_in_thread = is_reply_in_thread;
  }

  private static final class ShareTodoMessageRequestThreadInfoAdapter extends ProtoAdapter<ShareTodoMessageRequestThreadInfo> {
    static {
      Covode.recordClassIndex(45923);
    }

    ShareTodoMessageRequestThreadInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ShareTodoMessageRequestThreadInfo.class);
    }

    @Override
    public ShareTodoMessageRequestThreadInfo decode(ProtoReader reader) throws IOException {
      ShareTodoMessageRequestThreadInfoBuilder builder = new ShareTodoMessageRequestThreadInfoBuilder();
      // Seeded empty values mean a decoded message never holds null here, and re-encoding it
      // writes these fields even when the input lacked them.
      builder.thread_id = "";
      builder.chat_id = "";
      builder.is_reply_in_thread = false;
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a repeated tag keeps the last
      // value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.thread_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.is_reply_in_thread = ProtoAdapter.BOOL.decode(reader); break;
          // Any tag besides 1 to 3 is kept as an unknown field with its wire type.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; skipping it would leave the reader positioned inside this
      // message.
      reader.endMessage(token);
      return builder.buildThreadInfo();
    }

    @Override
    public void encode(ProtoWriter writer, ShareTodoMessageRequestThreadInfo value) throws IOException {
      // Thread id "t1" takes 4 bytes: one key byte, one length byte and two characters.
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chat_id);
      // The flag costs 2 bytes whenever it is non-null, whether true or false.
      if (value.is_reply_in_thread != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_reply_in_thread);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ShareTodoMessageRequestThreadInfo value) {
      // Adds the same per-field sizes encode writes plus the unknown bytes, so it must change in
      // step with encode.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.chat_id) : 0)
          + (value.is_reply_in_thread != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_reply_in_thread) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class ShareTodoMessageRequestThreadInfoBuilder extends Message.Builder<ShareTodoMessageRequestThreadInfo, ShareTodoMessageRequestThreadInfoBuilder> {
    public String thread_id;

    public String chat_id;

    public Boolean is_reply_in_thread;

    static {
      Covode.recordClassIndex(45922);
    }

    public ShareTodoMessageRequestThreadInfoBuilder() {
    }

    /**
     * Combines the three fields with the unknown fields gathered by decode or newBuilder; build
     * delegates here.
     */
    public ShareTodoMessageRequestThreadInfo buildThreadInfo() {
      return new ShareTodoMessageRequestThreadInfo(thread_id, chat_id, is_reply_in_thread, super.buildUnknownFields());
    }

    @Override
    public ShareTodoMessageRequestThreadInfo build() {
      return buildThreadInfo();
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained before build.
     */
    public ShareTodoMessageRequestThreadInfoBuilder setIsReplyInThread(Boolean is_reply_in_thread) {
      this.is_reply_in_thread = is_reply_in_thread;
      return this;
    }

    public ShareTodoMessageRequestThreadInfoBuilder setChatId(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public ShareTodoMessageRequestThreadInfoBuilder setThreadId(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }
  }
}
