/*
 * Carries a thread status, an optional Thread and an optional read position, and converts them to
 * and from protobuf wire bytes through the Wire library. The status is the nested enum
 * ChatModeThreadStatus, encoded as a varint by its own enum adapter. The thread goes through
 * Thread.ADAPTER and the position is written as an int32. Builder and newBuilder move all three
 * values and the unknown fields in and out of the immutable message. Unlike the string messages,
 * decode presets nothing, so each absent tag leaves its field null, and an enum number with no
 * constant is kept as an unknown field.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.lark.pb.basic.v1.Thread;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * The state of a chat mode's thread, the thread itself and how far the user has read in it.
 */
public final class PullChatModeThreadResponse extends Message<PullChatModeThreadResponse, PullChatModeThreadResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullChatModeThreadResponse> ADAPTER = new Adapter();

  public final ChatModeThreadStatus mstatus;

  public final Thread mthread;

  /**
   * Boxed so that null means absent: 0 is written as tag 3, while null is not written.
   */
  public final Integer mread_position;

  public PullChatModeThreadResponse(ChatModeThreadStatus mstatus) {
    this(mstatus, ByteString.EMPTY);
  }

  /**
   * Leaves the thread and read position null, so encode writes only the status.
   */
  public PullChatModeThreadResponse(ChatModeThreadStatus mstatus, ByteString unknownFields) {
    this(mstatus, null, null, unknownFields);
  }

  public PullChatModeThreadResponse(ChatModeThreadStatus mstatus, Thread mthread, Integer mread_position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mstatus = mstatus;
    this.mthread = mthread;
    this.mread_position = mread_position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mstatus = mstatus;
    builder.mthread = mthread;
    builder.mread_position = mread_position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PullChatModeThreadResponse, Builder> {
    public ChatModeThreadStatus mstatus;

    public Thread mthread;

    public Integer mread_position;

    public Builder() {
    }

    public Builder mstatus(ChatModeThreadStatus mstatus) {
      this.mstatus = mstatus;
      return this;
    }

    public Builder mthread(Thread mthread) {
      this.mthread = mthread;
      return this;
    }

    public Builder mread_position(Integer mread_position) {
      this.mread_position = mread_position;
      return this;
    }

    @Override
    public PullChatModeThreadResponse build() {
      return new PullChatModeThreadResponse(mstatus, mthread, mread_position, super.buildUnknownFields());
    }
  }

  public enum ChatModeThreadStatus implements WireEnum {
    UNKNOWN(0),
    OPEN(1),
    CLOSED(2);

    /**
     * Maps each constant to and from its number on the wire. An unmatched number makes decode
     * throw EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<ChatModeThreadStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ChatModeThreadStatus.class);

    private final int value;

    ChatModeThreadStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ChatModeThreadStatus fromValue(int value) {
      // Scans the three constants in order; for example, 2 returns CLOSED and 3 returns null.
      for (ChatModeThreadStatus constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<PullChatModeThreadResponse> implements MessageAdapterContract<PullChatModeThreadResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullChatModeThreadResponse.class);
    }

    @Override
    public int encodedSize(PullChatModeThreadResponse value) {
      // A status costs a key byte and a one-byte varint, so OPEN adds 2 bytes. A negative read
      // position takes the 10-byte varint form of int32, plus its key.
      return (value.mstatus != null ? ChatModeThreadStatus.ADAPTER.encodedSizeWithTag(1, value.mstatus) : 0)
          + (value.mthread != null ? Thread.ADAPTER.encodedSizeWithTag(2, value.mthread) : 0)
          + (value.mread_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.mread_position) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullChatModeThreadResponse value) throws IOException {
      // Only null is skipped, so UNKNOWN is still written as tag 1 with value 0.
      if (value.mstatus != null) ChatModeThreadStatus.ADAPTER.encodeWithTag(writer, 1, value.mstatus);
      if (value.mthread != null) Thread.ADAPTER.encodeWithTag(writer, 2, value.mthread);
      if (value.mread_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mread_position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullChatModeThreadResponse decode(ProtoReader reader) throws IOException {
      // No presets here: status, thread and position stay null unless their tags appear.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // If the number has no constant, mstatus keeps its prior value, which is null unless
            // an earlier tag 1 decoded.
            try {
              builder.mstatus = ChatModeThreadStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.mthread = Thread.ADAPTER.decode(reader); break;
          // A repeated tag overwrites, so the last read position wins.
          case 3: builder.mread_position = ProtoAdapter.INT32.decode(reader); break;
          default: {
            // Other tags are read by wire type and kept raw for re-encoding.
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
