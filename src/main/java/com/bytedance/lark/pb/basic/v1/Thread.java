/*
 * Represents a thread record as an immutable protobuf message holding two repeated string lists,
 * nested messages, scalars and a builder. Values move from the builder into the constructor, which
 * freezes the lists. newBuilder copies them back into mutable lists for editing. The adapter
 * handles tags 1 to 8 plus 20 and 21, writing the non-null singular fields, every list element and
 * then any unknown bytes. Decoding presets the scalars to zero values while the two nested
 * messages stay null when absent, so a decoded value and a built one can differ in which fields
 * are null.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * A thread of messages: its id, the channel it is in, its replies (count, ids, latest time, top repliers),
 * whether it shows, the position of its last message, whether it was started by replying in thread to a
 * chat message, and the URL preview that a My AI chat mode hangs on it.
 */
public final class Thread extends com.squareup.wire.Message<Thread, Thread.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Thread> ADAPTER = new Adapter();

  public final String id;

  public final Channel channel;

  public final Integer reply_count;

  public final Boolean is_visible;

  public final List<String> reply_ids;

  public final Long latest_reply_time;

  public final List<String> top_repliers;

  public final Integer last_message_position;

  public final Boolean is_reply_in_thread;

  public final PreviewHangPoint ai_chat_mode_url_preview_hang_point;

  public Thread(String id, Channel channel, Integer reply_count, Boolean is_visible, List<String> reply_ids, Long latest_reply_time, List<String> top_repliers, Integer last_message_position, Boolean is_reply_in_thread, PreviewHangPoint ai_chat_mode_url_preview_hang_point) {
    this(id, channel, reply_count, is_visible, reply_ids, latest_reply_time, top_repliers, last_message_position, is_reply_in_thread, ai_chat_mode_url_preview_hang_point, ByteString.EMPTY);
  }

  public Thread(String id, Channel channel, Integer reply_count, Boolean is_visible, List<String> reply_ids, Long latest_reply_time, List<String> top_repliers, Integer last_message_position, Boolean is_reply_in_thread, PreviewHangPoint ai_chat_mode_url_preview_hang_point, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.channel = channel;
    this.reply_count = reply_count;
    this.is_visible = is_visible;
    // Unmodifiable copies, so the caller's lists can change later without touching this message.
    // The library rejects null lists or elements.
    this.reply_ids = Internal.immutableCopyOf("reply_ids", reply_ids);
    this.latest_reply_time = latest_reply_time;
    this.top_repliers = Internal.immutableCopyOf("top_repliers", top_repliers);
    this.last_message_position = last_message_position;
    this.is_reply_in_thread = is_reply_in_thread;
    this.ai_chat_mode_url_preview_hang_point = ai_chat_mode_url_preview_hang_point;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.channel = channel;
    builder.reply_count = reply_count;
    builder.is_visible = is_visible;
    // Mutable copies for the builder; edits made there never reach this instance.
    builder.reply_ids = Internal.copyOf("reply_ids", reply_ids);
    builder.latest_reply_time = latest_reply_time;
    builder.top_repliers = Internal.copyOf("top_repliers", top_repliers);
    builder.last_message_position = last_message_position;
    builder.is_reply_in_thread = is_reply_in_thread;
    builder.ai_chat_mode_url_preview_hang_point = ai_chat_mode_url_preview_hang_point;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Thread, Builder> {
    public String id;

    public Channel channel;

    public Integer reply_count;

    public Boolean is_visible;

    /**
     * The lists start empty and mutable because decode appends one element per tag occurrence.
     */
    public List<String> reply_ids = Internal.newMutableList();

    public Long latest_reply_time;

    public List<String> top_repliers = Internal.newMutableList();

    public Integer last_message_position;

    public Boolean is_reply_in_thread;

    public PreviewHangPoint ai_chat_mode_url_preview_hang_point;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder channel(Channel channel) {
      this.channel = channel;
      return this;
    }

    public Builder reply_count(Integer reply_count) {
      this.reply_count = reply_count;
      return this;
    }

    public Builder is_visible(Boolean is_visible) {
      this.is_visible = is_visible;
      return this;
    }

    public Builder reply_ids(List<String> reply_ids) {
      // Checks each element for null, but keeps the caller's list itself until build copies it.
      Internal.checkElementsNotNull(reply_ids);
      this.reply_ids = reply_ids;
      return this;
    }

    public Builder latest_reply_time(Long latest_reply_time) {
      this.latest_reply_time = latest_reply_time;
      return this;
    }

    public Builder top_repliers(List<String> top_repliers) {
      Internal.checkElementsNotNull(top_repliers);
      this.top_repliers = top_repliers;
      return this;
    }

    public Builder last_message_position(Integer last_message_position) {
      this.last_message_position = last_message_position;
      return this;
    }

    public Builder is_reply_in_thread(Boolean is_reply_in_thread) {
      this.is_reply_in_thread = is_reply_in_thread;
      return this;
    }

    public Builder ai_chat_mode_url_preview_hang_point(PreviewHangPoint ai_chat_mode_url_preview_hang_point) {
      this.ai_chat_mode_url_preview_hang_point = ai_chat_mode_url_preview_hang_point;
      return this;
    }

    @Override
    public Thread build() {
      return new Thread(id, channel, reply_count, is_visible, reply_ids, latest_reply_time, top_repliers, last_message_position, is_reply_in_thread, ai_chat_mode_url_preview_hang_point, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<Thread> implements MessageAdapterContract<Thread> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Thread.class);
    }

    @Override
    public int encodedSize(Thread value) {
      // Singular fields add nothing when null. Lists add one key-plus-length entry per element and
      // nothing when empty. Tags 20 and 21 need two-byte keys because their key numbers, 160 and
      // 170, exceed 127. So a set is_reply_in_thread costs 3 bytes, where is_visible under tag 4
      // costs 2.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.channel != null ? Channel.ADAPTER.encodedSizeWithTag(2, value.channel) : 0)
          + (value.reply_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.reply_count) : 0)
          + (value.is_visible != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_visible) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.reply_ids)
          + (value.latest_reply_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.latest_reply_time) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.top_repliers)
          + (value.last_message_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.last_message_position) : 0)
          + (value.is_reply_in_thread != null ? ProtoAdapter.BOOL.encodedSizeWithTag(20, value.is_reply_in_thread) : 0)
          + (value.ai_chat_mode_url_preview_hang_point != null ? PreviewHangPoint.ADAPTER.encodedSizeWithTag(21, value.ai_chat_mode_url_preview_hang_point) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Thread value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.channel != null) Channel.ADAPTER.encodeWithTag(writer, 2, value.channel);
      if (value.reply_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.reply_count);
      if (value.is_visible != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_visible);
      // Strings are never packed, so each id goes out as its own tag 5 entry, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.reply_ids);
      if (value.latest_reply_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.latest_reply_time);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.top_repliers);
      if (value.last_message_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.last_message_position);
      if (value.is_reply_in_thread != null) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.is_reply_in_thread);
      if (value.ai_chat_mode_url_preview_hang_point != null) PreviewHangPoint.ADAPTER.encodeWithTag(writer, 21, value.ai_chat_mode_url_preview_hang_point);
      // Unknown bytes come last, after tag 21.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Thread decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      builder.reply_count = 0;
      builder.is_visible = false;
      builder.latest_reply_time = 0L;
      builder.last_message_position = 0;
      builder.is_reply_in_thread = false;
      // The token bounds this message; endMessage needs it back once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          // channel has no preset, so it stays null when tag 2 is absent; the same holds for tag
          // 21.
          case 2: builder.channel = Channel.ADAPTER.decode(reader); break;
          case 3: builder.reply_count = ProtoAdapter.INT32.decode(reader); break;
          case 4: builder.is_visible = ProtoAdapter.BOOL.decode(reader); break;
          // Each tag 5 appends, so ids keep their wire order and duplicates stay.
          case 5: builder.reply_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.latest_reply_time = ProtoAdapter.INT64.decode(reader); break;
          // Tag 7 works the same way for top_repliers.
          case 7: builder.top_repliers.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.last_message_position = ProtoAdapter.INT32.decode(reader); break;
          case 20: builder.is_reply_in_thread = ProtoAdapter.BOOL.decode(reader); break;
          case 21: builder.ai_chat_mode_url_preview_hang_point = PreviewHangPoint.ADAPTER.decode(reader); break;
          default: {
            // Any other tag, including 9 to 19, is kept raw and rewritten by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Given the presets, decoding empty input and re-encoding writes 13 bytes. The empty id and
      // the zeros under tags 3, 4, 6 and 8 cost 2 bytes each, and tag 20 costs 3.
      return builder.build();
    }
  }
}
