/*
 * Carries a feed card id (tag 1) and a repeated list of MessageMeta entries (tag 2). Each
 * MessageMeta holds one mail message's string id, two boolean flags and an int64 creation time.
 * Both message types are immutable and follow the same pattern: newBuilder copies the fields and
 * unknown bytes into a Builder, and build() makes a new instance. Each adapter writes the non-null
 * known fields by tag, then the preserved unknown bytes. On decode, missing scalar fields are
 * preset to "", false or 0 rather than left null.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class MailFromChangeResponse extends Message<MailFromChangeResponse, MailFromChangeResponse.Builder> {
  static {
    Covode.recordClassIndex(39395);
  }

  public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

  public static final ProtoAdapter<MailFromChangeResponse> ADAPTER = RAW_TYPE_ADAPTER;

  private static final long serialVersionUID = 0L;

  /**
   * Written as tag 1 only when non-null. After decode it is "" when tag 1 is absent.
   */
  public final String feed_card_id;

  /**
   * Repeated tag 2. Each element is written as a separate length-delimited MessageMeta record.
   */
  public final List<MessageMeta> message_metas;

  public MailFromChangeResponse(String feedCardId, List<MessageMeta> messageMetas) {
    this(feedCardId, messageMetas, ByteString.EMPTY);
  }

  public MailFromChangeResponse(String feedCardId, List<MessageMeta> messageMetas,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_card_id = feedCardId;
    // Stored as an unmodifiable list, so edits to the caller's list or a builder's list do not
    // reach this message.
    this.message_metas = Internal.immutableCopyOf("message_metas", messageMetas);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feedCardId = feed_card_id;
    // A mutable copy, so adding metas through the builder leaves this message unchanged.
    builder.messageMetas = Internal.copyOf("message_metas", message_metas);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MailFromChangeResponse, Builder> {
    static {
      Covode.recordClassIndex(39399);
    }

    public String feedCardId;

    public List<MessageMeta> messageMetas;

    public Builder() {
      // Created up front so decode's tag-2 case can append without a null check.
      messageMetas = Internal.newMutableList();
    }

    @Override
    public MailFromChangeResponse build() {
      return new MailFromChangeResponse(feedCardId, messageMetas,
          super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MailFromChangeResponse> implements MessageAdapterContract<MailFromChangeResponse> {
    static {
      Covode.recordClassIndex(39400);
    }

    public Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MailFromChangeResponse.class);
    }

    @Override
    public int encodedSize(MailFromChangeResponse value) {
      // Mirrors encode field for field: tag 1 counts only when non-null, and an empty meta list
      // contributes 0.
      return (value.feed_card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_card_id) : 0)
          + MessageMeta.ADAPTER.asRepeated().encodedSizeWithTag(2, value.message_metas)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailFromChangeResponse value) throws IOException {
      if (value.feed_card_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_card_id);
      MessageMeta.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.message_metas);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailFromChangeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset so an absent tag 1 decodes to "" rather than null.
      builder.feedCardId = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.feedCardId = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-2 record appends one MessageMeta, preserving wire order. A repeated tag 1
          // instead overwrites the id, so the last one wins.
          case 2: builder.messageMetas.add(MessageMeta.ADAPTER.decode(reader)); break;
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

  public static final class MessageMeta extends Message<MessageMeta, MessageMeta.Builder> {
    static {
      Covode.recordClassIndex(39396);
    }

    public static final ProtoAdapter<MessageMeta> ADAPTER = new ProtoAdapter_MessageMeta();

    private static final long serialVersionUID = 0L;

    /**
     * These three values match what decode presets for missing is_new_message, is_read and
     * created_time.
     */
    public static final Boolean DEFAULT_IS_NEW_MESSAGE = false;

    public static final Boolean DEFAULT_IS_READ = false;

    public static final Long DEFAULT_CREATED_TIME = 0L;

    /**
     * 邮件ID
     */
    public final String message_id;

    /**
     * 是否是新邮件
     */
    public final Boolean is_new_message;

    /**
     * 是否已读
     */
    public final Boolean is_read;

    /**
     * 邮件创建时间
     */
    public final Long created_time;

    public MessageMeta(String messageId, Boolean isNewMessage, Boolean isRead, Long createdTime) {
      // Same as the full constructor, but with no unknown fields.
      this(messageId, isNewMessage, isRead, createdTime, ByteString.EMPTY);
    }

    public MessageMeta(String messageId, Boolean isNewMessage, Boolean isRead, Long createdTime,
        ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.message_id = messageId;
      this.is_new_message = isNewMessage;
      this.is_read = isRead;
      this.created_time = createdTime;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.messageId = message_id;
      builder.isNewMessage = is_new_message;
      builder.isRead = is_read;
      builder.createdTime = created_time;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<MessageMeta, Builder> {
      static {
        Covode.recordClassIndex(39397);
      }

      public String messageId;

      public Boolean isNewMessage;

      public Boolean isRead;

      public Long createdTime;

      @Override
      public MessageMeta build() {
        return new MessageMeta(messageId, isNewMessage, isRead, createdTime,
            super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_MessageMeta extends ProtoAdapter<MessageMeta> {
      static {
        Covode.recordClassIndex(39398);
      }

      public ProtoAdapter_MessageMeta() {
        super(FieldEncoding.LENGTH_DELIMITED, MessageMeta.class);
      }

      @Override
      public int encodedSize(MessageMeta value) {
        // Each field is counted only when non-null, matching the checks in encode.
        return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
            + (value.is_new_message != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_new_message) : 0)
            + (value.is_read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_read) : 0)
            + (value.created_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.created_time) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MessageMeta value) throws IOException {
        if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
        if (value.is_new_message != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_new_message);
        if (value.is_read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_read);
        // INT64 is a varint, so a created_time of 0 takes one byte after the key, while any
        // negative value takes ten.
        if (value.created_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.created_time);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MessageMeta decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Presetting every field means a decoded MessageMeta never has nulls. For example,
        // decoding empty input gives "", false, false and 0, and re-encoding that writes all four
        // tags for 8 bytes: each is a key byte plus an empty length, a bool byte or a zero varint.
        builder.messageId = "";
        builder.isNewMessage = false;
        builder.isRead = false;
        builder.createdTime = 0L;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          // A repeated tag overwrites the earlier value, so the last one wins.
          switch (tag) {
            case 1: builder.messageId = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.isNewMessage = ProtoAdapter.BOOL.decode(reader); break;
            case 3: builder.isRead = ProtoAdapter.BOOL.decode(reader); break;
            case 4: builder.createdTime = ProtoAdapter.INT64.decode(reader); break;
            default: {
              // An unrecognised tag is read in its raw wire form and kept, so encode can write it
              // back.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the bounds opened by beginMessage before the builder is turned into an immutable
        // MessageMeta.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }
}
