/*
 * Defines an immutable Wire protocol-buffer message with twenty nullable fields under tags 1 to
 * 20, two of which are the nested messages AppFeedCardData and OpenAppData declared further down.
 * Instances come from a Builder or from the private Adapter. The Adapter's decode reads each
 * tagged field into a fresh Builder and then calls build(), while newBuilder() runs the other way,
 * copying every field and the unknown bytes into a Builder for editing. encodedSize and encode
 * skip any null field, write known fields in ascending tag order and then append unknownFields, so
 * tags this code does not recognise survive a decode-then-encode round trip.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The preview of one feed entry.
 */
public final class FeedEntityPreview extends Message<FeedEntityPreview, FeedEntityPreview.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single codec instance for this message type; each constructor hands it to Message along with
   * the unknown bytes, and the Adapter class below is what it runs.
   */
  public static final ProtoAdapter<FeedEntityPreview> ADAPTER = new Adapter();

  /**
   * Nested message under tag 1; null means absent, and then encodedSize and encode contribute
   * nothing for this tag.
   */
  public final AppFeedCardData app_feed_card_data;

  /**
   * Nested message under tag 2, sized and written through OpenAppData.ADAPTER only when non-null.
   */
  public final OpenAppData open_app_data;

  public final String feed_id;

  /**
   * Enum from the basic package under tag 4; when a decoded number has no constant in this build,
   * this stays null and the number is kept in unknownFields instead.
   */
  public final com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type;

  /**
   * Enum under tag 5, decoded with the same fallback as entity_type.
   */
  public final com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

  public final String name;

  public final String avatar_key;

  /**
   * Written as an INT32 varint under tag 8; a negative value is sign-extended to ten bytes, so -1
   * costs 11 bytes with the key, while 5 costs 2.
   */
  public final Integer unread_count;

  /**
   * INT64 varint under tag 9; for example 300 takes two varint bytes plus one key byte, 3 bytes in
   * all.
   */
  public final Long rank_time;

  public final Long update_time;

  /**
   * Boolean rather than boolean so absence can be represented: null is omitted from the wire,
   * while Boolean.FALSE is still written as key plus one byte, letting a reader tell false from
   * not set.
   */
  public final Boolean is_remind;

  public final Boolean is_flag;

  public final String parent_card_id;

  public final Long display_time;

  public final String digest;

  /**
   * First field at tag 16 or above, where the key (16 << 3) | 0 = 128 no longer fits in one varint
   * byte, so this and every later field pays a two-byte key; true here therefore costs 3 bytes.
   */
  public final Boolean is_shortcut;

  public final String chat_id;

  /**
   * INT32 under tag 18, with the same ten-byte cost for negative values as unread_count.
   */
  public final Integer last_message_position;

  public final Boolean is_secret;

  /**
   * Last known field, tag 20; any higher tag in incoming data goes to unknownFields.
   */
  public final String draft;

  /**
   * For building in code: ByteString.EMPTY means encode writes only the known fields.
   */
  public FeedEntityPreview(AppFeedCardData app_feed_card_data, OpenAppData open_app_data, String feed_id, com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type, com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, String name, String avatar_key, Integer unread_count, Long rank_time, Long update_time, Boolean is_remind, Boolean is_flag, String parent_card_id, Long display_time, String digest, Boolean is_shortcut, String chat_id, Integer last_message_position, Boolean is_secret, String draft) {
    this(app_feed_card_data, open_app_data, feed_id, entity_type, feed_type, name, avatar_key, unread_count, rank_time, update_time, is_remind, is_flag, parent_card_id, display_time, digest, is_shortcut, chat_id, last_message_position, is_secret, draft, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given with no null check or default, so a null argument stays null and
   * means absent; unknownFields goes to Message and is written after the known fields by encode.
   */
  public FeedEntityPreview(AppFeedCardData app_feed_card_data, OpenAppData open_app_data, String feed_id, com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type, com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type, String name, String avatar_key, Integer unread_count, Long rank_time, Long update_time, Boolean is_remind, Boolean is_flag, String parent_card_id, Long display_time, String digest, Boolean is_shortcut, String chat_id, Integer last_message_position, Boolean is_secret, String draft, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_feed_card_data = app_feed_card_data;
    this.open_app_data = open_app_data;
    this.feed_id = feed_id;
    this.entity_type = entity_type;
    this.feed_type = feed_type;
    this.name = name;
    this.avatar_key = avatar_key;
    this.unread_count = unread_count;
    this.rank_time = rank_time;
    this.update_time = update_time;
    this.is_remind = is_remind;
    this.is_flag = is_flag;
    this.parent_card_id = parent_card_id;
    this.display_time = display_time;
    this.digest = digest;
    this.is_shortcut = is_shortcut;
    this.chat_id = chat_id;
    this.last_message_position = last_message_position;
    this.is_secret = is_secret;
    this.draft = draft;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a fresh Builder, so edits made there never reach this instance,
    // whose fields are final.
    Builder builder = new Builder();
    builder.app_feed_card_data = app_feed_card_data;
    builder.open_app_data = open_app_data;
    builder.feed_id = feed_id;
    builder.entity_type = entity_type;
    builder.feed_type = feed_type;
    builder.name = name;
    builder.avatar_key = avatar_key;
    builder.unread_count = unread_count;
    builder.rank_time = rank_time;
    builder.update_time = update_time;
    builder.is_remind = is_remind;
    builder.is_flag = is_flag;
    builder.parent_card_id = parent_card_id;
    builder.display_time = display_time;
    builder.digest = digest;
    builder.is_shortcut = is_shortcut;
    builder.chat_id = chat_id;
    builder.last_message_position = last_message_position;
    builder.is_secret = is_secret;
    builder.draft = draft;
    // Without this, newBuilder().build() would drop tags that this build keeps only as raw bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable counterpart with public fields and chaining setters; nothing is checked, so build()
   * works with every field null and yields a message that encodes to just its unknown bytes.
   */
  public static final class Builder extends Message.Builder<FeedEntityPreview, Builder> {
    public AppFeedCardData app_feed_card_data;

    public OpenAppData open_app_data;

    public String feed_id;

    public com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type;

    public com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type;

    public String name;

    public String avatar_key;

    public Integer unread_count;

    public Long rank_time;

    public Long update_time;

    public Boolean is_remind;

    public Boolean is_flag;

    public String parent_card_id;

    public Long display_time;

    public String digest;

    public Boolean is_shortcut;

    public String chat_id;

    public Integer last_message_position;

    public Boolean is_secret;

    public String draft;

    public Builder() {
    }

    /**
     * Each setter below assigns one field and returns this; passing null clears the field so it is
     * left out on encode.
     */
    public Builder app_feed_card_data(AppFeedCardData app_feed_card_data) {
      this.app_feed_card_data = app_feed_card_data;
      return this;
    }

    public Builder open_app_data(OpenAppData open_app_data) {
      this.open_app_data = open_app_data;
      return this;
    }

    public Builder feed_id(String feed_id) {
      this.feed_id = feed_id;
      return this;
    }

    public Builder entity_type(com.bytedance.lark.pb.basic.v1.FeedCard.EntityType entity_type) {
      this.entity_type = entity_type;
      return this;
    }

    public Builder feed_type(com.bytedance.lark.pb.basic.v1.FeedCard.FeedType feed_type) {
      this.feed_type = feed_type;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder avatar_key(String avatar_key) {
      this.avatar_key = avatar_key;
      return this;
    }

    public Builder unread_count(Integer unread_count) {
      this.unread_count = unread_count;
      return this;
    }

    public Builder rank_time(Long rank_time) {
      this.rank_time = rank_time;
      return this;
    }

    public Builder update_time(Long update_time) {
      this.update_time = update_time;
      return this;
    }

    public Builder is_remind(Boolean is_remind) {
      this.is_remind = is_remind;
      return this;
    }

    public Builder is_flag(Boolean is_flag) {
      this.is_flag = is_flag;
      return this;
    }

    public Builder parent_card_id(String parent_card_id) {
      this.parent_card_id = parent_card_id;
      return this;
    }

    public Builder display_time(Long display_time) {
      this.display_time = display_time;
      return this;
    }

    public Builder digest(String digest) {
      this.digest = digest;
      return this;
    }

    public Builder is_shortcut(Boolean is_shortcut) {
      this.is_shortcut = is_shortcut;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder last_message_position(Integer last_message_position) {
      this.last_message_position = last_message_position;
      return this;
    }

    public Builder is_secret(Boolean is_secret) {
      this.is_secret = is_secret;
      return this;
    }

    public Builder draft(String draft) {
      this.draft = draft;
      return this;
    }

    @Override
    public FeedEntityPreview build() {
      // super.buildUnknownFields() turns whatever addUnknownField or addUnknownFields collected,
      // in decode or newBuilder, into the bytes the new message carries.
      return new FeedEntityPreview(app_feed_card_data, open_app_data, feed_id, entity_type, feed_type, name, avatar_key, unread_count, rank_time, update_time, is_remind, is_flag, parent_card_id, display_time, digest, is_shortcut, chat_id, last_message_position, is_secret, draft, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because, as a field of another message, this one is written as a length
   * prefix followed by its bytes.
   */
  private static final class Adapter extends ProtoAdapter<FeedEntityPreview> implements MessageAdapterContract<FeedEntityPreview> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedEntityPreview.class);
    }

    @Override
    public int encodedSize(FeedEntityPreview value) {
      // Sums the same per-field sizes that encode writes, with the same null checks and tags; the
      // two must stay in step, since the length prefix for a nested message is taken from this
      // size. Example: feed_id "abc" adds key 1 + length 1 + 3 bytes = 5, and is_shortcut true
      // adds 2 key bytes + 1 = 3.
      return (value.app_feed_card_data != null ? AppFeedCardData.ADAPTER.encodedSizeWithTag(1, value.app_feed_card_data) : 0)
          + (value.open_app_data != null ? OpenAppData.ADAPTER.encodedSizeWithTag(2, value.open_app_data) : 0)
          + (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.feed_id) : 0)
          + (value.entity_type != null ? com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.encodedSizeWithTag(4, value.entity_type) : 0)
          + (value.feed_type != null ? com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodedSizeWithTag(5, value.feed_type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.name) : 0)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.avatar_key) : 0)
          + (value.unread_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.unread_count) : 0)
          + (value.rank_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.rank_time) : 0)
          + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.update_time) : 0)
          + (value.is_remind != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_remind) : 0)
          + (value.is_flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_flag) : 0)
          + (value.parent_card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.parent_card_id) : 0)
          + (value.display_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(14, value.display_time) : 0)
          + (value.digest != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.digest) : 0)
          + (value.is_shortcut != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_shortcut) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.chat_id) : 0)
          + (value.last_message_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.last_message_position) : 0)
          + (value.is_secret != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.is_secret) : 0)
          + (value.draft != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.draft) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedEntityPreview value) throws IOException {
      // Writes known fields in ascending tag order, each only if non-null; decode accepts them in
      // any order.
      if (value.app_feed_card_data != null) AppFeedCardData.ADAPTER.encodeWithTag(writer, 1, value.app_feed_card_data);
      if (value.open_app_data != null) OpenAppData.ADAPTER.encodeWithTag(writer, 2, value.open_app_data);
      if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.feed_id);
      if (value.entity_type != null) com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.encodeWithTag(writer, 4, value.entity_type);
      if (value.feed_type != null) com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.encodeWithTag(writer, 5, value.feed_type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.name);
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.avatar_key);
      if (value.unread_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.unread_count);
      if (value.rank_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.rank_time);
      if (value.update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.update_time);
      if (value.is_remind != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_remind);
      if (value.is_flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_flag);
      if (value.parent_card_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.parent_card_id);
      if (value.display_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.display_time);
      if (value.digest != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.digest);
      if (value.is_shortcut != null) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_shortcut);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.chat_id);
      if (value.last_message_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.last_message_position);
      if (value.is_secret != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_secret);
      if (value.draft != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.draft);
      // Unknown fields go out last and verbatim, so their content is kept but not their original
      // position among the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedEntityPreview decode(ProtoReader reader) throws IOException {
      // A fresh Builder means any tag absent from the input leaves its field null.
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage; nextTag returns -1 once
      // this message's bytes are used up, which ends the loop.
      long token = reader.beginMessage();
      // Every known tag is a plain assignment, so if a tag repeats, the later value replaces the
      // earlier one, and that holds for the nested messages at tags 1 and 2 as well.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.app_feed_card_data = AppFeedCardData.ADAPTER.decode(reader); break;
          case 2: builder.open_app_data = OpenAppData.ADAPTER.decode(reader); break;
          case 3: builder.feed_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: {
            try {
              // Example: a tag-4 varint of 99 with no EntityType constant leaves entity_type null
              // and stores tag 4, VARINT, 99 among the unknown fields, which encode then writes
              // back after the known fields.
              builder.entity_type = com.bytedance.lark.pb.basic.v1.FeedCard.EntityType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.feed_type = com.bytedance.lark.pb.basic.v1.FeedCard.FeedType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.unread_count = ProtoAdapter.INT32.decode(reader); break;
          case 9: builder.rank_time = ProtoAdapter.INT64.decode(reader); break;
          case 10: builder.update_time = ProtoAdapter.INT64.decode(reader); break;
          case 11: builder.is_remind = ProtoAdapter.BOOL.decode(reader); break;
          case 12: builder.is_flag = ProtoAdapter.BOOL.decode(reader); break;
          case 13: builder.parent_card_id = ProtoAdapter.STRING.decode(reader); break;
          case 14: builder.display_time = ProtoAdapter.INT64.decode(reader); break;
          case 15: builder.digest = ProtoAdapter.STRING.decode(reader); break;
          case 16: builder.is_shortcut = ProtoAdapter.BOOL.decode(reader); break;
          case 17: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 18: builder.last_message_position = ProtoAdapter.INT32.decode(reader); break;
          case 19: builder.is_secret = ProtoAdapter.BOOL.decode(reader); break;
          case 20: builder.draft = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // The wire type must be peeked before reading an unrecognised tag; the raw adapter for
            // that type consumes exactly the field's bytes, so the next nextTag starts on a field
            // boundary, and keeping the tag and encoding lets encode reproduce the field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, restoring the reader's limit for any enclosing
      // message.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * Set for app feed cards.
   */
  public static final class AppFeedCardData extends Message<AppFeedCardData, AppFeedCardData.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Codec for this nested message; FeedEntityPreview's Adapter uses it for tag 1.
     */
    public static final ProtoAdapter<AppFeedCardData> ADAPTER = new Adapter();

    /**
     * Enum under tag 1, decoded with the same null-plus-unknown-field fallback as the outer enums.
     */
    public final AppFeedCardType type;

    public final CalendarSubtitle calendar_subtitle;

    public final String link;

    public final String status_label;

    /**
     * LabelType under tag 5; numbers 0 to 3 map to constants, and any other number is kept as an
     * unknown field.
     */
    public final AppFeedCardData.LabelType status_label_type;

    /**
     * Repeated field under tag 6: each element is its own tag-6 entry on the wire, and an empty
     * list writes nothing.
     */
    public final List<com.bytedance.lark.pb.basic.v1.AppFeedCardButton> buttons;

    public AppFeedCardData(AppFeedCardType type, CalendarSubtitle calendar_subtitle, String link, String status_label, AppFeedCardData.LabelType status_label_type, List<com.bytedance.lark.pb.basic.v1.AppFeedCardButton> buttons) {
      this(type, calendar_subtitle, link, status_label, status_label_type, buttons, ByteString.EMPTY);
    }

    public AppFeedCardData(AppFeedCardType type, CalendarSubtitle calendar_subtitle, String link, String status_label, AppFeedCardData.LabelType status_label_type, List<com.bytedance.lark.pb.basic.v1.AppFeedCardButton> buttons, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.calendar_subtitle = calendar_subtitle;
      this.link = link;
      this.status_label = status_label;
      this.status_label_type = status_label_type;
      // Internal.immutableCopyOf stores an unmodifiable copy, so neither the caller's list nor the
      // Builder's list can change this message afterwards.
      this.buttons = Internal.immutableCopyOf("buttons", buttons);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.calendar_subtitle = calendar_subtitle;
      builder.link = link;
      builder.status_label = status_label;
      builder.status_label_type = status_label_type;
      // Internal.copyOf gives the Builder a mutable copy, so adding to builder.buttons leaves this
      // message's list untouched.
      builder.buttons = Internal.copyOf("buttons", buttons);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<AppFeedCardData, Builder> {
      public AppFeedCardType type;

      public CalendarSubtitle calendar_subtitle;

      public String link;

      public String status_label;

      public AppFeedCardData.LabelType status_label_type;

      public List<com.bytedance.lark.pb.basic.v1.AppFeedCardButton> buttons;

      public Builder() {
        // Starts as an empty mutable list because decode calls buttons.add once per tag-6 entry.
        buttons = Internal.newMutableList();
      }

      public Builder type(AppFeedCardType type) {
        this.type = type;
        return this;
      }

      public Builder calendar_subtitle(CalendarSubtitle calendar_subtitle) {
        this.calendar_subtitle = calendar_subtitle;
        return this;
      }

      public Builder link(String link) {
        this.link = link;
        return this;
      }

      public Builder status_label(String status_label) {
        this.status_label = status_label;
        return this;
      }

      public Builder status_label_type(AppFeedCardData.LabelType status_label_type) {
        this.status_label_type = status_label_type;
        return this;
      }

      public Builder buttons(List<com.bytedance.lark.pb.basic.v1.AppFeedCardButton> buttons) {
        // Rejects a list containing a null element before storing it; the list is then kept by
        // reference, so the caller's later changes still show up until build() copies it.
        Internal.checkElementsNotNull(buttons);
        this.buttons = buttons;
        return this;
      }

      @Override
      public AppFeedCardData build() {
        return new AppFeedCardData(type, calendar_subtitle, link, status_label, status_label_type, buttons, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<AppFeedCardData> implements MessageAdapterContract<AppFeedCardData> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, AppFeedCardData.class);
      }

      @Override
      public int encodedSize(AppFeedCardData value) {
        // Example: two buttons add two tag-6 entries, each a key byte, a length varint and that
        // button's own size; an empty buttons list adds 0.
        return (value.type != null ? AppFeedCardType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.calendar_subtitle != null ? CalendarSubtitle.ADAPTER.encodedSizeWithTag(2, value.calendar_subtitle) : 0)
            + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.link) : 0)
            + (value.status_label != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.status_label) : 0)
            + (value.status_label_type != null ? AppFeedCardData.LabelType.ADAPTER.encodedSizeWithTag(5, value.status_label_type) : 0)
            + com.bytedance.lark.pb.basic.v1.AppFeedCardButton.ADAPTER.asRepeated().encodedSizeWithTag(6, value.buttons)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AppFeedCardData value) throws IOException {
        if (value.type != null) AppFeedCardType.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.calendar_subtitle != null) CalendarSubtitle.ADAPTER.encodeWithTag(writer, 2, value.calendar_subtitle);
        if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link);
        if (value.status_label != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status_label);
        if (value.status_label_type != null) AppFeedCardData.LabelType.ADAPTER.encodeWithTag(writer, 5, value.status_label_type);
        // Writes one tag-6 entry per element, in list order.
        com.bytedance.lark.pb.basic.v1.AppFeedCardButton.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.buttons);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AppFeedCardData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: {
              try {
                builder.type = AppFeedCardType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.calendar_subtitle = CalendarSubtitle.ADAPTER.decode(reader); break;
            case 3: builder.link = ProtoAdapter.STRING.decode(reader); break;
            case 4: builder.status_label = ProtoAdapter.STRING.decode(reader); break;
            case 5: {
              try {
                builder.status_label_type = AppFeedCardData.LabelType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Each tag-6 entry is appended, so buttons come back in the order they were written,
            // unlike the single fields, where the last occurrence wins.
            case 6: builder.buttons.add(com.bytedance.lark.pb.basic.v1.AppFeedCardButton.ADAPTER.decode(reader)); break;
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

    /**
     * Wire enum whose getValue() is the number written on encode; 0 is UNKNOWN_LABEL.
     */
    public enum LabelType implements WireEnum {
      UNKNOWN_LABEL(0),
      BLUE(1),
      INDIGO(2),
      GREEN(3);

      /**
       * Runtime enum adapter built from this class; on decode, a number with no constant makes it
       * throw EnumConstantNotFoundException, which AppFeedCardData's decode catches for tag 5.
       */
      public static final ProtoAdapter<LabelType> ADAPTER = ProtoAdapter.newEnumAdapter(LabelType.class);

      private final int value;

      LabelType(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static LabelType fromValue(int value) {
        // Linear scan over the four constants: fromValue(2) returns INDIGO, and fromValue(7)
        // returns null.
        for (LabelType constant : values()) {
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
  }

  /**
   * Set for open-app feed entries.
   */
  public static final class OpenAppData extends Message<OpenAppData, OpenAppData.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Codec used by FeedEntityPreview's Adapter for tag 2.
     */
    public static final ProtoAdapter<OpenAppData> ADAPTER = new Adapter();

    /**
     * Only known field, a string under tag 1; null omits it.
     */
    public final String app_id;

    public OpenAppData(String app_id) {
      this(app_id, ByteString.EMPTY);
    }

    public OpenAppData(String app_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.app_id = app_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.app_id = app_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<OpenAppData, Builder> {
      public String app_id;

      public Builder() {
      }

      public Builder app_id(String app_id) {
        this.app_id = app_id;
        return this;
      }

      @Override
      public OpenAppData build() {
        return new OpenAppData(app_id, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<OpenAppData> implements MessageAdapterContract<OpenAppData> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, OpenAppData.class);
      }

      @Override
      public int encodedSize(OpenAppData value) {
        // Example: app_id "ab" costs key 1 + length 1 + 2 bytes = 4; null costs nothing beyond the
        // unknown bytes.
        return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, OpenAppData value) throws IOException {
        if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public OpenAppData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.app_id = ProtoAdapter.STRING.decode(reader); break;
            // Any tag other than 1 is kept raw among the unknown fields and written back after
            // app_id.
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
}
