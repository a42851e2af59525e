/*
 * Defines the wire form of a message link and the nested messages it carries, on the Wire protobuf
 * runtime. A MessageLink holds a string token, an ordered list of Long ids, and maps from Long to
 * LinkEntity and from String to Chatter, Chat, UrlPreviewEntity and URLPreviewTemplate, plus a
 * MetaInfo and a ChatInfo. Each LinkEntity nests a Message, a Thread or a MessageThread, so
 * encoding a link walks down through those adapters in turn. Builders collect values and build()
 * passes them to the full constructor. Each Adapter maps fields to tags and keeps unknown tags and
 * unmapped enum numbers in unknownFields.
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
 * A link to messages: its token, the linked entity ids in order, the entities, where it was made, the chat it
 * points into, and the chatters, chats and URL previews the messages need.
 */
public final class MessageLink extends com.squareup.wire.Message<MessageLink, MessageLink.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter. Its map sub-adapters are built once along with it and reused for every size,
   * encode and decode call.
   */
  public static final ProtoAdapter<MessageLink> ADAPTER = new Adapter();

  /**
   * Tag 1 string. It is the empty string after decoding a link that lacks the tag.
   */
  public final String token;

  /**
   * Tag 2, repeated int64, kept in the order read. Each occurrence of the tag on the wire appends
   * one id.
   */
  public final List<Long> entity_ids;

  /**
   * Tag 3, a map from Long key to LinkEntity. Each entry is its own tag-3 record on the wire, and
   * decode merges them, so a repeated key replaces the earlier entry.
   */
  public final Map<Long, LinkEntity> entities;

  /**
   * Tag 4. It is null when absent, since decode sets no default.
   */
  public final MetaInfo meta_info;

  /**
   * Tag 5. It is null when absent, since decode sets no default.
   */
  public final ChatInfo chat_info;

  /**
   * Tags 6 to 9 are String-keyed maps, encoded and decoded the same way as entities.
   */
  public final Map<String, Chatter> chatters;

  public final Map<String, Chat> chats;

  public final Map<String, UrlPreviewEntity> preview_entities;

  public final Map<String, URLPreviewTemplate> preview_templates;

  public MessageLink(String token, List<Long> entity_ids, Map<Long, LinkEntity> entities, MetaInfo meta_info, ChatInfo chat_info, Map<String, Chatter> chatters, Map<String, Chat> chats, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates) {
    this(token, entity_ids, entities, meta_info, chat_info, chatters, chats, preview_entities, preview_templates, ByteString.EMPTY);
  }

  /**
   * Collection arguments pass through Internal.immutableCopyOf under their field names before they
   * are stored. Singular fields are stored as given.
   */
  public MessageLink(String token, List<Long> entity_ids, Map<Long, LinkEntity> entities, MetaInfo meta_info, ChatInfo chat_info, Map<String, Chatter> chatters, Map<String, Chat> chats, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
    this.entity_ids = Internal.immutableCopyOf("entity_ids", entity_ids);
    this.entities = Internal.immutableCopyOf("entities", entities);
    this.meta_info = meta_info;
    this.chat_info = chat_info;
    this.chatters = Internal.immutableCopyOf("chatters", chatters);
    this.chats = Internal.immutableCopyOf("chats", chats);
    this.preview_entities = Internal.immutableCopyOf("preview_entities", preview_entities);
    this.preview_templates = Internal.immutableCopyOf("preview_templates", preview_templates);
  }

  /**
   * Each collection goes through Internal.copyOf before the builder takes it, and unknown fields
   * are carried over, so build() on an unchanged builder gives an equal link.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token = token;
    builder.entity_ids = Internal.copyOf("entity_ids", entity_ids);
    builder.entities = Internal.copyOf("entities", entities);
    builder.meta_info = meta_info;
    builder.chat_info = chat_info;
    builder.chatters = Internal.copyOf("chatters", chatters);
    builder.chats = Internal.copyOf("chats", chats);
    builder.preview_entities = Internal.copyOf("preview_entities", preview_entities);
    builder.preview_templates = Internal.copyOf("preview_templates", preview_templates);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Collection fields start as empty mutable collections, which decode appends to and puts into
   * directly. The setters replace the whole collection.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MessageLink, Builder> {
    public String token;

    public List<Long> entity_ids = Internal.newMutableList();

    public Map<Long, LinkEntity> entities = Internal.newMutableMap();

    public MetaInfo meta_info;

    public ChatInfo chat_info;

    public Map<String, Chatter> chatters = Internal.newMutableMap();

    public Map<String, Chat> chats = Internal.newMutableMap();

    public Map<String, UrlPreviewEntity> preview_entities = Internal.newMutableMap();

    public Map<String, URLPreviewTemplate> preview_templates = Internal.newMutableMap();

    public Builder() {
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * Elements are checked with Internal.checkElementsNotNull. The caller's list object itself is
     * stored, so later changes the caller makes to it show up in the builder.
     */
    public Builder entity_ids(List<Long> entity_ids) {
      Internal.checkElementsNotNull(entity_ids);
      this.entity_ids = entity_ids;
      return this;
    }

    /**
     * Same check and storing as entity_ids, applied to the map.
     */
    public Builder entities(Map<Long, LinkEntity> entities) {
      Internal.checkElementsNotNull(entities);
      this.entities = entities;
      return this;
    }

    public Builder meta_info(MetaInfo meta_info) {
      this.meta_info = meta_info;
      return this;
    }

    public Builder chat_info(ChatInfo chat_info) {
      this.chat_info = chat_info;
      return this;
    }

    /**
     * The setters for tags 6 to 9 follow the same pattern: they check the elements, then store the
     * caller's map.
     */
    public Builder chatters(Map<String, Chatter> chatters) {
      Internal.checkElementsNotNull(chatters);
      this.chatters = chatters;
      return this;
    }

    public Builder chats(Map<String, Chat> chats) {
      Internal.checkElementsNotNull(chats);
      this.chats = chats;
      return this;
    }

    public Builder preview_entities(Map<String, UrlPreviewEntity> preview_entities) {
      Internal.checkElementsNotNull(preview_entities);
      this.preview_entities = preview_entities;
      return this;
    }

    public Builder preview_templates(Map<String, URLPreviewTemplate> preview_templates) {
      Internal.checkElementsNotNull(preview_templates);
      this.preview_templates = preview_templates;
      return this;
    }

    @Override
    public MessageLink build() {
      // All nine fields and the gathered unknown fields go to the full constructor in declaration
      // order.
      return new MessageLink(token, entity_ids, entities, meta_info, chat_info, chatters, chats, preview_entities, preview_templates, super.buildUnknownFields());
    }
  }

  /**
   * One linked entity: a message, a thread, or the thread of a message.
   */
  public static final class LinkEntity extends com.squareup.wire.Message<LinkEntity, LinkEntity.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Adapter for one entity, used as the value adapter of MessageLink's entitiesAdapter.
     */
    public static final ProtoAdapter<LinkEntity> ADAPTER = new Adapter();

    /**
     * Tag 1, written by Message.ADAPTER; null when absent.
     */
    public final Message message;

    /**
     * Tag 2, written by Thread.ADAPTER; null when absent.
     */
    public final Thread thread;

    /**
     * Tag 3, the MessageThread defined below; null when absent.
     */
    public final MessageThread message_thread;

    public LinkEntity(Message message, Thread thread, MessageThread message_thread) {
      this(message, thread, message_thread, ByteString.EMPTY);
    }

    public LinkEntity(Message message, Thread thread, MessageThread message_thread, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.message = message;
      this.thread = thread;
      this.message_thread = message_thread;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.message = message;
      builder.thread = thread;
      builder.message_thread = message_thread;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LinkEntity, Builder> {
      public Message message;

      public Thread thread;

      public MessageThread message_thread;

      public Builder() {
      }

      public Builder message(Message message) {
        this.message = message;
        return this;
      }

      public Builder thread(Thread thread) {
        this.thread = thread;
        return this;
      }

      public Builder message_thread(MessageThread message_thread) {
        this.message_thread = message_thread;
        return this;
      }

      @Override
      public LinkEntity build() {
        return new LinkEntity(message, thread, message_thread, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<LinkEntity> implements MessageAdapterContract<LinkEntity> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, LinkEntity.class);
      }

      @Override
      public int encodedSize(LinkEntity value) {
        // None of the three is required. An entity with all three null sizes to just its unknown
        // fields, possibly zero bytes.
        return (value.message != null ? Message.ADAPTER.encodedSizeWithTag(1, value.message) : 0)
            + (value.thread != null ? Thread.ADAPTER.encodedSizeWithTag(2, value.thread) : 0)
            + (value.message_thread != null ? MessageThread.ADAPTER.encodedSizeWithTag(3, value.message_thread) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LinkEntity value) throws IOException {
        if (value.message != null) Message.ADAPTER.encodeWithTag(writer, 1, value.message);
        if (value.thread != null) Thread.ADAPTER.encodeWithTag(writer, 2, value.thread);
        if (value.message_thread != null) MessageThread.ADAPTER.encodeWithTag(writer, 3, value.message_thread);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LinkEntity decode(ProtoReader reader) throws IOException {
        // Unlike MessageLink.decode, this sets no defaults: all three fields are messages and stay
        // null when their tags are missing.
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A repeated tag replaces the earlier nested message rather than merging into it.
            case 1: builder.message = Message.ADAPTER.decode(reader); break;
            case 2: builder.thread = Thread.ADAPTER.decode(reader); break;
            case 3: builder.message_thread = MessageThread.ADAPTER.decode(reader); break;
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
  /**
   * The thread of a message as a link carries it: its id, reply count and reply ids, latest reply time
   * and top repliers.
   */
  public static final class MessageThread extends com.squareup.wire.Message<MessageThread, MessageThread.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MessageThread> ADAPTER = new Adapter();

    /**
     * Tag 1 int64. It is 0 after decoding when absent.
     */
    public final Long id;

    /**
     * Tag 2 int32. It is 0 after decoding when absent.
     */
    public final Integer reply_count;

    /**
     * Tag 3, repeated int64, kept in the order read.
     */
    public final List<Long> reply_entity_ids;

    /**
     * Tag 4 int64. It is 0 after decoding when absent.
     */
    public final Long latest_reply_time;

    /**
     * Tag 5, repeated strings, kept in the order read.
     */
    public final List<String> top_repliers;

    public MessageThread(Long id, Integer reply_count, List<Long> reply_entity_ids, Long latest_reply_time, List<String> top_repliers) {
      this(id, reply_count, reply_entity_ids, latest_reply_time, top_repliers, ByteString.EMPTY);
    }

    public MessageThread(Long id, Integer reply_count, List<Long> reply_entity_ids, Long latest_reply_time, List<String> top_repliers, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.id = id;
      this.reply_count = reply_count;
      this.reply_entity_ids = Internal.immutableCopyOf("reply_entity_ids", reply_entity_ids);
      this.latest_reply_time = latest_reply_time;
      this.top_repliers = Internal.immutableCopyOf("top_repliers", top_repliers);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.id = id;
      builder.reply_count = reply_count;
      builder.reply_entity_ids = Internal.copyOf("reply_entity_ids", reply_entity_ids);
      builder.latest_reply_time = latest_reply_time;
      builder.top_repliers = Internal.copyOf("top_repliers", top_repliers);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MessageThread, Builder> {
      public Long id;

      public Integer reply_count;

      public List<Long> reply_entity_ids = Internal.newMutableList();

      public Long latest_reply_time;

      public List<String> top_repliers = Internal.newMutableList();

      public Builder() {
      }

      public Builder id(Long id) {
        this.id = id;
        return this;
      }

      public Builder reply_count(Integer reply_count) {
        this.reply_count = reply_count;
        return this;
      }

      public Builder reply_entity_ids(List<Long> reply_entity_ids) {
        Internal.checkElementsNotNull(reply_entity_ids);
        this.reply_entity_ids = reply_entity_ids;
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

      @Override
      public MessageThread build() {
        return new MessageThread(id, reply_count, reply_entity_ids, latest_reply_time, top_repliers, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<MessageThread> implements MessageAdapterContract<MessageThread> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, MessageThread.class);
      }

      @Override
      public int encodedSize(MessageThread value) {
        // Repeated fields need no null check, since the builder starts them empty and an empty
        // list adds nothing. Example: reply_entity_ids [5, 7] adds 4 bytes, a one-byte key (3 << 3
        // = 24) and a one-byte varint for each element.
        return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
            + (value.reply_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.reply_count) : 0)
            + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.reply_entity_ids)
            + (value.latest_reply_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.latest_reply_time) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.top_repliers)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MessageThread value) throws IOException {
        if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
        if (value.reply_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.reply_count);
        ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.reply_entity_ids);
        if (value.latest_reply_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.latest_reply_time);
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.top_repliers);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MessageThread decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.id = 0L;
        builder.reply_count = 0;
        builder.latest_reply_time = 0L;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.id = ProtoAdapter.INT64.decode(reader); break;
            case 2: builder.reply_count = ProtoAdapter.INT32.decode(reader); break;
            // Each tag-3 value is appended, so [5, 7] written as two tagged values reads back as
            // [5, 7].
            case 3: builder.reply_entity_ids.add(ProtoAdapter.INT64.decode(reader)); break;
            case 4: builder.latest_reply_time = ProtoAdapter.INT64.decode(reader); break;
            case 5: builder.top_repliers.add(ProtoAdapter.STRING.decode(reader)); break;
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
  /**
   * Where the link was made: the chat it came from.
   */
  public static final class MetaInfo extends com.squareup.wire.Message<MetaInfo, MetaInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<MetaInfo> ADAPTER = new Adapter();

    /**
     * Tag 1 int64. It is 0 after decoding when absent; it is null only when a caller sets it so.
     */
    public final Long from_chat_id;

    public MetaInfo(Long from_chat_id) {
      this(from_chat_id, ByteString.EMPTY);
    }

    public MetaInfo(Long from_chat_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.from_chat_id = from_chat_id;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.from_chat_id = from_chat_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MetaInfo, Builder> {
      public Long from_chat_id;

      public Builder() {
      }

      public Builder from_chat_id(Long from_chat_id) {
        this.from_chat_id = from_chat_id;
        return this;
      }

      @Override
      public MetaInfo build() {
        return new MetaInfo(from_chat_id, super.buildUnknownFields());
      }
    }

    /**
     * Single-field adapter. Both encodedSize and encode skip a null from_chat_id.
     */
    private static final class Adapter extends ProtoAdapter<MetaInfo> implements MessageAdapterContract<MetaInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, MetaInfo.class);
      }

      @Override
      public int encodedSize(MetaInfo value) {
        return (value.from_chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.from_chat_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, MetaInfo value) throws IOException {
        if (value.from_chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.from_chat_id);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public MetaInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.from_chat_id = 0L;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.from_chat_id = ProtoAdapter.INT64.decode(reader); break;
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
  /**
   * The chat a link points into: its name and type, whether it is a chat with a bot, and whether
   * the user may see it.
   */
  public static final class ChatInfo extends com.squareup.wire.Message<ChatInfo, ChatInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChatInfo> ADAPTER = new Adapter();

    /**
     * Tag 1 string. It is empty after decoding when absent.
     */
    public final String name;

    /**
     * Tag 2, a Chat.Type. Unlike the other three fields it gets no decode default, so it stays
     * null when absent or unmapped.
     */
    public final Chat.Type type;

    /**
     * Tag 3 bool. It is false after decoding when absent.
     */
    public final Boolean is_p2p_bot;

    /**
     * Tag 4 bool. It is false after decoding when absent.
     */
    public final Boolean is_auth;

    public ChatInfo(String name, Chat.Type type, Boolean is_p2p_bot, Boolean is_auth) {
      this(name, type, is_p2p_bot, is_auth, ByteString.EMPTY);
    }

    public ChatInfo(String name, Chat.Type type, Boolean is_p2p_bot, Boolean is_auth, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.name = name;
      this.type = type;
      this.is_p2p_bot = is_p2p_bot;
      this.is_auth = is_auth;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.name = name;
      builder.type = type;
      builder.is_p2p_bot = is_p2p_bot;
      builder.is_auth = is_auth;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatInfo, Builder> {
      public String name;

      public Chat.Type type;

      public Boolean is_p2p_bot;

      public Boolean is_auth;

      public Builder() {
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder type(Chat.Type type) {
        this.type = type;
        return this;
      }

      public Builder is_p2p_bot(Boolean is_p2p_bot) {
        this.is_p2p_bot = is_p2p_bot;
        return this;
      }

      public Builder is_auth(Boolean is_auth) {
        this.is_auth = is_auth;
        return this;
      }

      @Override
      public ChatInfo build() {
        return new ChatInfo(name, type, is_p2p_bot, is_auth, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ChatInfo> implements MessageAdapterContract<ChatInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatInfo.class);
      }

      @Override
      public int encodedSize(ChatInfo value) {
        // A Boolean false is still written when non-null. A decoded ChatInfo whose flags were
        // absent therefore re-encodes them as explicit false values, each taking 2 bytes: a key
        // byte and a one-byte varint.
        return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
            + (value.type != null ? Chat.Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
            + (value.is_p2p_bot != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_p2p_bot) : 0)
            + (value.is_auth != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_auth) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChatInfo value) throws IOException {
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
        if (value.type != null) Chat.Type.ADAPTER.encodeWithTag(writer, 2, value.type);
        if (value.is_p2p_bot != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_p2p_bot);
        if (value.is_auth != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_auth);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.name = "";
        builder.is_p2p_bot = false;
        builder.is_auth = false;
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.name = ProtoAdapter.STRING.decode(reader); break;
            case 2: {
              try {
                builder.type = Chat.Type.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An unmapped Chat.Type number is kept as a varint unknown field under tag 2, so
                // re-encoding writes it back after the known fields.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 3: builder.is_p2p_bot = ProtoAdapter.BOOL.decode(reader); break;
            case 4: builder.is_auth = ProtoAdapter.BOOL.decode(reader); break;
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

  /**
   * Map adapters are fields, so each is built once per adapter instance. Each map entry travels as
   * its own record under the map's tag, with the key and value as fields of that record.
   */
  private static final class Adapter extends ProtoAdapter<MessageLink> implements MessageAdapterContract<MessageLink> {
    private final ProtoAdapter<Map<Long, LinkEntity>> entitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, LinkEntity.ADAPTER);

    private final ProtoAdapter<Map<String, Chatter>> chattersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chatter.ADAPTER);

    private final ProtoAdapter<Map<String, Chat>> chatsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chat.ADAPTER);

    private final ProtoAdapter<Map<String, UrlPreviewEntity>> preview_entitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UrlPreviewEntity.ADAPTER);

    private final ProtoAdapter<Map<String, URLPreviewTemplate>> preview_templatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, URLPreviewTemplate.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageLink.class);
    }

    @Override
    public int encodedSize(MessageLink value) {
      // Map and repeated fields need no null check, since the builder starts them empty and an
      // empty collection adds no bytes. Singular fields count only when non-null, which matches
      // encode.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.entity_ids)
          + entitiesAdapter.encodedSizeWithTag(3, value.entities)
          + (value.meta_info != null ? MetaInfo.ADAPTER.encodedSizeWithTag(4, value.meta_info) : 0)
          + (value.chat_info != null ? ChatInfo.ADAPTER.encodedSizeWithTag(5, value.chat_info) : 0)
          + chattersAdapter.encodedSizeWithTag(6, value.chatters)
          + chatsAdapter.encodedSizeWithTag(7, value.chats)
          + preview_entitiesAdapter.encodedSizeWithTag(8, value.preview_entities)
          + preview_templatesAdapter.encodedSizeWithTag(9, value.preview_templates)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageLink value) throws IOException {
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      // Writes follow tag order, and unknown fields come last.
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.entity_ids);
      entitiesAdapter.encodeWithTag(writer, 3, value.entities);
      if (value.meta_info != null) MetaInfo.ADAPTER.encodeWithTag(writer, 4, value.meta_info);
      if (value.chat_info != null) ChatInfo.ADAPTER.encodeWithTag(writer, 5, value.chat_info);
      chattersAdapter.encodeWithTag(writer, 6, value.chatters);
      chatsAdapter.encodeWithTag(writer, 7, value.chats);
      preview_entitiesAdapter.encodeWithTag(writer, 8, value.preview_entities);
      preview_templatesAdapter.encodeWithTag(writer, 9, value.preview_templates);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageLink decode(ProtoReader reader) throws IOException {
      // Only token gets a default. Meta_info and chat_info stay null when absent, and the
      // collections start empty from the builder.
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.token = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.token = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.entity_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-3 record decodes to a one-entry map that is merged with putAll. If key 9
          // arrives first with entity A and then with entity B, the map ends with 9 mapped to B.
          case 3: builder.entities.putAll(entitiesAdapter.decode(reader)); break;
          case 4: builder.meta_info = MetaInfo.ADAPTER.decode(reader); break;
          case 5: builder.chat_info = ChatInfo.ADAPTER.decode(reader); break;
          // Tags 6 to 9 merge the same way, so a later entry replaces an earlier one with the same
          // key.
          case 6: builder.chatters.putAll(chattersAdapter.decode(reader)); break;
          case 7: builder.chats.putAll(chatsAdapter.decode(reader)); break;
          case 8: builder.preview_entities.putAll(preview_entitiesAdapter.decode(reader)); break;
          case 9: builder.preview_templates.putAll(preview_templatesAdapter.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire encoding and kept, so encode writes them back
            // after tag 9.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() sends the collections through the constructor's Internal.immutableCopyOf before
      // the link is returned.
      return builder.build();
    }
  }
}
