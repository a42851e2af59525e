package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A thread of messages; whether it was started by replying in thread to a chat message.
 */
public final class Thread extends Message<Thread, Thread.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Thread> ADAPTER = new Adapter();

  public final Boolean is_reply_in_thread;

  public Thread(Boolean is_reply_in_thread) {
    this(is_reply_in_thread, ByteString.EMPTY);
  }

  public Thread(Boolean is_reply_in_thread, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_reply_in_thread = is_reply_in_thread;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_reply_in_thread = is_reply_in_thread;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Thread, Builder> {
    public Boolean is_reply_in_thread;

    public Builder() {
    }

    public Builder is_reply_in_thread(Boolean is_reply_in_thread) {
      this.is_reply_in_thread = is_reply_in_thread;
      return this;
    }

    @Override
    public Thread build() {
      return new Thread(is_reply_in_thread, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Thread> implements MessageAdapterContract<Thread> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Thread.class);
    }

    @Override
    public int encodedSize(Thread value) {
      return (value.is_reply_in_thread != null ? ProtoAdapter.BOOL.encodedSizeWithTag(20, value.is_reply_in_thread) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Thread value) throws IOException {
      if (value.is_reply_in_thread != null) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.is_reply_in_thread);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Thread decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.is_reply_in_thread = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 20: builder.is_reply_in_thread = ProtoAdapter.BOOL.decode(reader); break;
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
