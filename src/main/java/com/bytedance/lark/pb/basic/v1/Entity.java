/*
 * Bundles eight maps keyed by string ids into one message and serializes them through the Wire
 * library. The constructor freezes each map into an unmodifiable copy, newBuilder() hands back
 * mutable copies, and build() freezes them again. The Adapter builds one map adapter per field
 * once and uses tags 1 to 8 for both encode and decode. Each map entry travels as its own field,
 * so decode merges entries with putAll. ChatChatter is a nested single-map message that serves as
 * the value type of chat_chatters.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import com.ss.android.lark.pb.entities.ChatTheme;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * The entities that a response refers to, each map keyed by id.
 */
public final class Entity extends com.squareup.wire.Message<Entity, Entity.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Entity> ADAPTER = new Adapter();

  /**
   * Message here is this package's own type, not the Wire base class. That is why the class
   * declaration, and later the Builder, name com.squareup.wire.Message in full.
   */
  public final Map<String, Message> messages;

  public final Map<String, Chat> chats;

  public final Map<String, ChatChatter> chat_chatters;

  /**
   * Thread resolves to this package's Thread type, whose ADAPTER the Adapter uses, not to
   * java.lang.Thread.
   */
  public final Map<String, Thread> threads;

  public final Map<String, Tenant> tenants;

  public final Map<String, UrlPreviewEntity> preview_entities;

  public final Map<String, URLPreviewTemplate> preview_templates;

  public final Map<String, ChatTheme> chat_themes;

  public Entity(Map<String, Message> messages, Map<String, Chat> chats, Map<String, ChatChatter> chat_chatters, Map<String, Thread> threads, Map<String, Tenant> tenants, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates, Map<String, ChatTheme> chat_themes) {
    // This overload attaches no unknown fields.
    this(messages, chats, chat_chatters, threads, tenants, preview_entities, preview_templates, chat_themes, ByteString.EMPTY);
  }

  public Entity(Map<String, Message> messages, Map<String, Chat> chats, Map<String, ChatChatter> chat_chatters, Map<String, Thread> threads, Map<String, Tenant> tenants, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates, Map<String, ChatTheme> chat_themes, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each map is copied into an unmodifiable map, and a null map throws NullPointerException
    // naming the field. So all eight fields are non-null once construction succeeds.
    this.messages = Internal.immutableCopyOf("messages", messages);
    this.chats = Internal.immutableCopyOf("chats", chats);
    this.chat_chatters = Internal.immutableCopyOf("chat_chatters", chat_chatters);
    this.threads = Internal.immutableCopyOf("threads", threads);
    this.tenants = Internal.immutableCopyOf("tenants", tenants);
    this.preview_entities = Internal.immutableCopyOf("preview_entities", preview_entities);
    this.preview_templates = Internal.immutableCopyOf("preview_templates", preview_templates);
    this.chat_themes = Internal.immutableCopyOf("chat_themes", chat_themes);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder mutable copies, so changes made through it never reach this message.
    builder.messages = Internal.copyOf("messages", messages);
    builder.chats = Internal.copyOf("chats", chats);
    builder.chat_chatters = Internal.copyOf("chat_chatters", chat_chatters);
    builder.threads = Internal.copyOf("threads", threads);
    builder.tenants = Internal.copyOf("tenants", tenants);
    builder.preview_entities = Internal.copyOf("preview_entities", preview_entities);
    builder.preview_templates = Internal.copyOf("preview_templates", preview_templates);
    builder.chat_themes = Internal.copyOf("chat_themes", chat_themes);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Entity, Builder> {
    /**
     * Each map starts empty and mutable so decode can merge entries into it with putAll.
     */
    public Map<String, Message> messages = Internal.newMutableMap();

    public Map<String, Chat> chats = Internal.newMutableMap();

    public Map<String, ChatChatter> chat_chatters = Internal.newMutableMap();

    public Map<String, Thread> threads = Internal.newMutableMap();

    public Map<String, Tenant> tenants = Internal.newMutableMap();

    public Map<String, UrlPreviewEntity> preview_entities = Internal.newMutableMap();

    public Map<String, URLPreviewTemplate> preview_templates = Internal.newMutableMap();

    public Map<String, ChatTheme> chat_themes = Internal.newMutableMap();

    public Builder() {
    }

    /**
     * Throws NullPointerException if any key or value is null. Otherwise it keeps the caller's map
     * itself, not a copy; build() makes the copy. The other seven setters follow the same rule.
     */
    public Builder messages(Map<String, Message> messages) {
      Internal.checkElementsNotNull(messages);
      this.messages = messages;
      return this;
    }

    public Builder chats(Map<String, Chat> chats) {
      Internal.checkElementsNotNull(chats);
      this.chats = chats;
      return this;
    }

    public Builder chat_chatters(Map<String, ChatChatter> chat_chatters) {
      Internal.checkElementsNotNull(chat_chatters);
      this.chat_chatters = chat_chatters;
      return this;
    }

    public Builder threads(Map<String, Thread> threads) {
      Internal.checkElementsNotNull(threads);
      this.threads = threads;
      return this;
    }

    public Builder tenants(Map<String, Tenant> tenants) {
      Internal.checkElementsNotNull(tenants);
      this.tenants = tenants;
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

    public Builder chat_themes(Map<String, ChatTheme> chat_themes) {
      Internal.checkElementsNotNull(chat_themes);
      this.chat_themes = chat_themes;
      return this;
    }

    @Override
    public Entity build() {
      // Every map is copied, including an untouched empty one; empty maps encode to no bytes.
      return new Entity(messages, chats, chat_chatters, threads, tenants, preview_entities, preview_templates, chat_themes, super.buildUnknownFields());
    }
  }

  /**
   * The chatters of one chat, keyed by chatter id.
   */
  public static final class ChatChatter extends com.squareup.wire.Message<ChatChatter, ChatChatter.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ChatChatter> ADAPTER = new Adapter();

    public final Map<String, Chatter> chatters;

    /**
     * This convenience overload attaches no unknown fields.
     */
    public ChatChatter(Map<String, Chatter> chatters) {
      this(chatters, ByteString.EMPTY);
    }

    public ChatChatter(Map<String, Chatter> chatters, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Follows the same freezing rule as Entity: a null map is rejected, and the contents are
      // copied into an unmodifiable map.
      this.chatters = Internal.immutableCopyOf("chatters", chatters);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Gives the builder a mutable copy, independent of this message's map.
      builder.chatters = Internal.copyOf("chatters", chatters);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ChatChatter, Builder> {
      public Map<String, Chatter> chatters = Internal.newMutableMap();

      public Builder() {
      }

      /**
       * Rejects null keys or values, then keeps the given map until build() copies it.
       */
      public Builder chatters(Map<String, Chatter> chatters) {
        Internal.checkElementsNotNull(chatters);
        this.chatters = chatters;
        return this;
      }

      @Override
      public ChatChatter build() {
        return new ChatChatter(chatters, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<ChatChatter> implements MessageAdapterContract<ChatChatter> {
      /**
       * Built once per adapter and reused. It writes each entry as a tag-1 field holding a string
       * key and a Chatter value.
       */
      private final ProtoAdapter<Map<String, Chatter>> chattersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chatter.ADAPTER);

      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, ChatChatter.class);
      }

      @Override
      public int encodedSize(ChatChatter value) {
        // Covers one tag-1 field per entry plus the unknown bytes; an empty map adds 0.
        return chattersAdapter.encodedSizeWithTag(1, value.chatters)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ChatChatter value) throws IOException {
        chattersAdapter.encodeWithTag(writer, 1, value.chatters);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ChatChatter decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Each tag-1 field decodes to a single entry, so putAll accumulates them. If a key
            // repeats, the later value replaces the earlier one.
            case 1: builder.chatters.putAll(chattersAdapter.decode(reader)); break;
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

  private static final class Adapter extends ProtoAdapter<Entity> implements MessageAdapterContract<Entity> {
    /**
     * One map adapter per field, created together with the Adapter and reused for every size,
     * encode and decode call.
     */
    private final ProtoAdapter<Map<String, Message>> messagesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Message.ADAPTER);

    private final ProtoAdapter<Map<String, Chat>> chatsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chat.ADAPTER);

    private final ProtoAdapter<Map<String, ChatChatter>> chat_chattersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ChatChatter.ADAPTER);

    private final ProtoAdapter<Map<String, Thread>> threadsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Thread.ADAPTER);

    private final ProtoAdapter<Map<String, Tenant>> tenantsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Tenant.ADAPTER);

    private final ProtoAdapter<Map<String, UrlPreviewEntity>> preview_entitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UrlPreviewEntity.ADAPTER);

    private final ProtoAdapter<Map<String, URLPreviewTemplate>> preview_templatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, URLPreviewTemplate.ADAPTER);

    /**
     * ChatTheme is the only value type here imported from another package; the other seven resolve
     * within this package.
     */
    private final ProtoAdapter<Map<String, ChatTheme>> chat_themesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ChatTheme.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Entity.class);
    }

    @Override
    public int encodedSize(Entity value) {
      // Must match encode: the eight map sizes in tag order, then the unknown fields. A message
      // whose maps are all empty has only its unknown bytes as its size.
      return messagesAdapter.encodedSizeWithTag(1, value.messages)
          + chatsAdapter.encodedSizeWithTag(2, value.chats)
          + chat_chattersAdapter.encodedSizeWithTag(3, value.chat_chatters)
          + threadsAdapter.encodedSizeWithTag(4, value.threads)
          + tenantsAdapter.encodedSizeWithTag(5, value.tenants)
          + preview_entitiesAdapter.encodedSizeWithTag(6, value.preview_entities)
          + preview_templatesAdapter.encodedSizeWithTag(7, value.preview_templates)
          + chat_themesAdapter.encodedSizeWithTag(8, value.chat_themes)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Entity value) throws IOException {
      // Writes the fields in tag order 1 to 8, each map entry as a separate field under its tag,
      // and then the unknown fields.
      messagesAdapter.encodeWithTag(writer, 1, value.messages);
      chatsAdapter.encodeWithTag(writer, 2, value.chats);
      chat_chattersAdapter.encodeWithTag(writer, 3, value.chat_chatters);
      threadsAdapter.encodeWithTag(writer, 4, value.threads);
      tenantsAdapter.encodeWithTag(writer, 5, value.tenants);
      preview_entitiesAdapter.encodeWithTag(writer, 6, value.preview_entities);
      preview_templatesAdapter.encodeWithTag(writer, 7, value.preview_templates);
      chat_themesAdapter.encodeWithTag(writer, 8, value.chat_themes);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Entity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound the read, and nextTag returns -1 once this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Entries for one map may be spread across many fields and interleaved with other tags.
          // putAll gathers them, with later keys overwriting earlier ones. For example, key "a"
          // seen twice under tag 1 leaves only the second value.
          case 1: builder.messages.putAll(messagesAdapter.decode(reader)); break;
          case 2: builder.chats.putAll(chatsAdapter.decode(reader)); break;
          case 3: builder.chat_chatters.putAll(chat_chattersAdapter.decode(reader)); break;
          case 4: builder.threads.putAll(threadsAdapter.decode(reader)); break;
          case 5: builder.tenants.putAll(tenantsAdapter.decode(reader)); break;
          case 6: builder.preview_entities.putAll(preview_entitiesAdapter.decode(reader)); break;
          case 7: builder.preview_templates.putAll(preview_templatesAdapter.decode(reader)); break;
          case 8: builder.chat_themes.putAll(chat_themesAdapter.decode(reader)); break;
          default: {
            // Unrecognised tags are kept as unknown fields, so re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() freezes the merged maps into a new Entity.
      return builder.build();
    }
  }
}
