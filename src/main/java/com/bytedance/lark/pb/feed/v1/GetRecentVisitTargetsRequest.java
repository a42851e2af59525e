/*
 * Describes a request listing which kinds of recent targets to return, as a list of IncludeItem
 * entries plus an int32 actual_require_count and a SyncDataStrategy, with Wire adapters for every
 * nested type. Each IncludeItem holds up to five sub-messages, one per kind of target: UserConfig,
 * GroupChatConfig and ThreadConfig narrow their kind through the condition enums declared at the
 * top level of this class, while BotConfig and MyAIConfig carry no fields and count only by being
 * present. Encoding runs top-down, each adapter sizing and writing its own tags and delegating
 * nested values to the child type's ADAPTER; decoding mirrors this, filling a Builder at each
 * level. Enum numbers a decoder does not recognise are kept as unknown varint fields instead of
 * failing the whole read.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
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
 * Asks for the chats, users, threads and bots the user visited lately, of the kinds asked for.
 */
public final class GetRecentVisitTargetsRequest extends Message<GetRecentVisitTargetsRequest, GetRecentVisitTargetsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter for the whole request; it delegates each IncludeItem to IncludeItem.ADAPTER.
   */
  public static final ProtoAdapter<GetRecentVisitTargetsRequest> ADAPTER = new Adapter();

  /**
   * Unmodifiable copy of the items, written one per tag 1 in list order; an empty list writes
   * nothing.
   */
  public final List<IncludeItem> include_collaboration_items;

  /**
   * Null means tag 2 is not written; decoding sets 0 when the tag is missing, so a decoded request
   * always re-encodes it.
   */
  public final Integer actual_require_count;

  /**
   * The only field decode can leave null: when tag 3 is missing or holds a number SyncDataStrategy
   * has no constant for.
   */
  public final SyncDataStrategy sync_strategy;

  public GetRecentVisitTargetsRequest(List<IncludeItem> include_collaboration_items, Integer actual_require_count, SyncDataStrategy sync_strategy) {
    this(include_collaboration_items, actual_require_count, sync_strategy, ByteString.EMPTY);
  }

  public GetRecentVisitTargetsRequest(List<IncludeItem> include_collaboration_items, Integer actual_require_count, SyncDataStrategy sync_strategy, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The item list is copied into unmodifiable form; the two singular fields are immutable and
    // stored as given.
    this.include_collaboration_items = Internal.immutableCopyOf("include_collaboration_items", include_collaboration_items);
    this.actual_require_count = actual_require_count;
    this.sync_strategy = sync_strategy;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's item list is a mutable copy, so editing it does not reach this request;
    // unknown fields are carried over so they survive a rebuild.
    builder.include_collaboration_items = Internal.copyOf("include_collaboration_items", include_collaboration_items);
    builder.actual_require_count = actual_require_count;
    builder.sync_strategy = sync_strategy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetRecentVisitTargetsRequest, Builder> {
    /**
     * Starts empty, not null, because decode appends each tag-1 item to it.
     */
    public List<IncludeItem> include_collaboration_items = Internal.newMutableList();

    public Integer actual_require_count;

    public SyncDataStrategy sync_strategy;

    public Builder() {
    }

    public Builder include_collaboration_items(List<IncludeItem> include_collaboration_items) {
      // Throws on a null element, then keeps the passed list itself; the copy happens only when
      // build() calls the constructor.
      Internal.checkElementsNotNull(include_collaboration_items);
      this.include_collaboration_items = include_collaboration_items;
      return this;
    }

    public Builder actual_require_count(Integer actual_require_count) {
      this.actual_require_count = actual_require_count;
      return this;
    }

    public Builder sync_strategy(SyncDataStrategy sync_strategy) {
      this.sync_strategy = sync_strategy;
      return this;
    }

    @Override
    public GetRecentVisitTargetsRequest build() {
      // Hands the list, the two singular fields and the collected unknown fields to the full
      // constructor.
      return new GetRecentVisitTargetsRequest(include_collaboration_items, actual_require_count, sync_strategy, super.buildUnknownFields());
    }
  }

  /**
   * One kind of target to include, with its conditions.
   */
  public static final class IncludeItem extends Message<IncludeItem, IncludeItem.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Adapter for one item; the request's adapter calls it once per element of
     * include_collaboration_items.
     */
    public static final ProtoAdapter<IncludeItem> ADAPTER = new Adapter();

    /**
     * Each of the five fields is an optional sub-message with its own tag; nothing here limits how
     * many are set, and the adapter writes every non-null one.
     */
    public final UserConfig chatter_config;

    public final GroupChatConfig chat_config;

    public final ThreadConfig thread_config;

    public final BotConfig bot_config;

    public final MyAIConfig myAIConfig;

    public IncludeItem(UserConfig chatter_config, GroupChatConfig chat_config, ThreadConfig thread_config, BotConfig bot_config, MyAIConfig myAIConfig) {
      this(chatter_config, chat_config, thread_config, bot_config, myAIConfig, ByteString.EMPTY);
    }

    /**
     * Sub-messages are stored by reference, with no copy taken.
     */
    public IncludeItem(UserConfig chatter_config, GroupChatConfig chat_config, ThreadConfig thread_config, BotConfig bot_config, MyAIConfig myAIConfig, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.chatter_config = chatter_config;
      this.chat_config = chat_config;
      this.thread_config = thread_config;
      this.bot_config = bot_config;
      this.myAIConfig = myAIConfig;
    }

    @Override
    public Builder newBuilder() {
      // The builder shares the same sub-message instances; to change one, build a new sub-message
      // and set it.
      Builder builder = new Builder();
      builder.chatter_config = chatter_config;
      builder.chat_config = chat_config;
      builder.thread_config = thread_config;
      builder.bot_config = bot_config;
      builder.myAIConfig = myAIConfig;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    /**
     * All fields start null, so an item built without setters encodes to nothing but its unknown
     * fields, 0 bytes when there are none.
     */
    public static final class Builder extends Message.Builder<IncludeItem, Builder> {
      public UserConfig chatter_config;

      public GroupChatConfig chat_config;

      public ThreadConfig thread_config;

      public BotConfig bot_config;

      public MyAIConfig myAIConfig;

      public Builder() {
      }

      public Builder chatter_config(UserConfig chatter_config) {
        this.chatter_config = chatter_config;
        return this;
      }

      public Builder chat_config(GroupChatConfig chat_config) {
        this.chat_config = chat_config;
        return this;
      }

      public Builder thread_config(ThreadConfig thread_config) {
        this.thread_config = thread_config;
        return this;
      }

      public Builder bot_config(BotConfig bot_config) {
        this.bot_config = bot_config;
        return this;
      }

      public Builder myAIConfig(MyAIConfig myAIConfig) {
        this.myAIConfig = myAIConfig;
        return this;
      }

      @Override
      public IncludeItem build() {
        // Passes the five sub-messages and the builder's unknown fields to the constructor.
        return new IncludeItem(chatter_config, chat_config, thread_config, bot_config, myAIConfig, super.buildUnknownFields());
      }
    }

    /**
     * Users: which ones.
     */
    public static final class UserConfig extends Message<UserConfig, UserConfig.Builder> {
      private static final long serialVersionUID = 0L;

      /**
       * Adapter through which IncludeItem's adapter sizes, writes and reads its tag 1.
       */
      public static final ProtoAdapter<UserConfig> ADAPTER = new Adapter();

      /**
       * The four conditions are nullable; null leaves the tag out, and this type's decode sets no
       * defaults, so a decoded UserConfig keeps null for any condition its bytes lacked.
       */
      public final TalkedStatusCondition talked_condition;

      public final WorkStatusCondition work_status_condition;

      /**
       * The same TenantCondition enum that GroupChatConfig and ThreadConfig use.
       */
      public final TenantCondition tenant_condition;

      public final UserTypeCondition user_type_condition;

      public UserConfig(TalkedStatusCondition talked_condition, WorkStatusCondition work_status_condition, TenantCondition tenant_condition, UserTypeCondition user_type_condition) {
        this(talked_condition, work_status_condition, tenant_condition, user_type_condition, ByteString.EMPTY);
      }

      /**
       * Plain assignment; enum constants need no copying.
       */
      public UserConfig(TalkedStatusCondition talked_condition, WorkStatusCondition work_status_condition, TenantCondition tenant_condition, UserTypeCondition user_type_condition, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.talked_condition = talked_condition;
        this.work_status_condition = work_status_condition;
        this.tenant_condition = tenant_condition;
        this.user_type_condition = user_type_condition;
      }

      @Override
      public Builder newBuilder() {
        // Copies the four conditions and the unknown fields into a new builder.
        Builder builder = new Builder();
        builder.talked_condition = talked_condition;
        builder.work_status_condition = work_status_condition;
        builder.tenant_condition = tenant_condition;
        builder.user_type_condition = user_type_condition;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        // Prints only the class name and identity hash, never the field values.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

      /**
       * Fields start null, matching the rule that null means not written.
       */
      public static final class Builder extends Message.Builder<UserConfig, Builder> {
        public TalkedStatusCondition talked_condition;

        public WorkStatusCondition work_status_condition;

        public TenantCondition tenant_condition;

        public UserTypeCondition user_type_condition;

        public Builder() {
        }

        /**
         * Each setter assigns and returns this, so calls chain, e.g. new
         * Builder().talked_condition(TalkedStatusCondition.TALKED).tenant_condition(TenantCondition.SAME_TENANT).build().
         */
        public Builder talked_condition(TalkedStatusCondition talked_condition) {
          this.talked_condition = talked_condition;
          return this;
        }

        public Builder work_status_condition(WorkStatusCondition work_status_condition) {
          this.work_status_condition = work_status_condition;
          return this;
        }

        public Builder tenant_condition(TenantCondition tenant_condition) {
          this.tenant_condition = tenant_condition;
          return this;
        }

        public Builder user_type_condition(UserTypeCondition user_type_condition) {
          this.user_type_condition = user_type_condition;
          return this;
        }

        @Override
        public UserConfig build() {
          // Wraps the four conditions and the builder's unknown fields in a new UserConfig.
          return new UserConfig(talked_condition, work_status_condition, tenant_condition, user_type_condition, super.buildUnknownFields());
        }
      }

      private static final class Adapter extends ProtoAdapter<UserConfig> implements MessageAdapterContract<UserConfig> {
        Adapter() {
          // LENGTH_DELIMITED because a UserConfig is written inside IncludeItem as a length
          // followed by its body.
          super(FieldEncoding.LENGTH_DELIMITED, UserConfig.class);
        }

        @Override
        public int encodedSize(UserConfig value) {
          // Each set condition costs 2 bytes: one key byte, since tags 1 to 4 give keys 8, 16, 24
          // and 32, and one varint byte, since every constant here is below 128. With all four
          // set, a UserConfig is 8 bytes plus its unknown fields.
          return (value.talked_condition != null ? TalkedStatusCondition.ADAPTER.encodedSizeWithTag(1, value.talked_condition) : 0)
              + (value.work_status_condition != null ? WorkStatusCondition.ADAPTER.encodedSizeWithTag(2, value.work_status_condition) : 0)
              + (value.tenant_condition != null ? TenantCondition.ADAPTER.encodedSizeWithTag(3, value.tenant_condition) : 0)
              + (value.user_type_condition != null ? UserTypeCondition.ADAPTER.encodedSizeWithTag(4, value.user_type_condition) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserConfig value) throws IOException {
          // Same order and null checks as encodedSize; changing one without the other would make
          // the declared size disagree with the bytes written.
          if (value.talked_condition != null) TalkedStatusCondition.ADAPTER.encodeWithTag(writer, 1, value.talked_condition);
          if (value.work_status_condition != null) WorkStatusCondition.ADAPTER.encodeWithTag(writer, 2, value.work_status_condition);
          if (value.tenant_condition != null) TenantCondition.ADAPTER.encodeWithTag(writer, 3, value.tenant_condition);
          if (value.user_type_condition != null) UserTypeCondition.ADAPTER.encodeWithTag(writer, 4, value.user_type_condition);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserConfig decode(ProtoReader reader) throws IOException {
          // No defaults are set here, unlike the request's own decoder, so missing conditions stay
          // null.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              case 1: {
                try {
                  // If TalkedStatusCondition has no constant for the number, the adapter throws
                  // before the assignment, so talked_condition keeps what an earlier tag 1 set, or
                  // null.
                  builder.talked_condition = TalkedStatusCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                try {
                  // Same handling for tag 2: a number WorkStatusCondition lacks leaves
                  // work_status_condition unchanged and is kept as an unknown field.
                  builder.work_status_condition = WorkStatusCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: {
                try {
                  builder.tenant_condition = TenantCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 4: {
                try {
                  builder.user_type_condition = UserTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Tags other than 1 to 4 are read by their wire type and kept, to be written back
                // after the known fields.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Closes this nested message using the token from beginMessage, returning the reader to
          // the enclosing IncludeItem.
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    /**
     * Group chats: which ones.
     */
    public static final class GroupChatConfig extends Message<GroupChatConfig, GroupChatConfig.Builder> {
      private static final long serialVersionUID = 0L;

      /**
       * Adapter for tag 2 of IncludeItem.
       */
      public static final ProtoAdapter<GroupChatConfig> ADAPTER = new Adapter();

      /**
       * The four conditions here are independent nullable enums; null leaves the tag out.
       */
      public final TenantCondition tenant_condition;

      public final ShieldTypeCondition shield_condition;

      public final GroupChatTypeCondition group_chat_condition;

      public final PublicTypeCondition public_condition;

      public GroupChatConfig(TenantCondition tenant_condition, ShieldTypeCondition shield_condition, GroupChatTypeCondition group_chat_condition, PublicTypeCondition public_condition) {
        this(tenant_condition, shield_condition, group_chat_condition, public_condition, ByteString.EMPTY);
      }

      public GroupChatConfig(TenantCondition tenant_condition, ShieldTypeCondition shield_condition, GroupChatTypeCondition group_chat_condition, PublicTypeCondition public_condition, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tenant_condition = tenant_condition;
        this.shield_condition = shield_condition;
        this.group_chat_condition = group_chat_condition;
        this.public_condition = public_condition;
      }

      @Override
      public Builder newBuilder() {
        // Copies fields and unknown fields so the builder starts as a copy of this config.
        Builder builder = new Builder();
        builder.tenant_condition = tenant_condition;
        builder.shield_condition = shield_condition;
        builder.group_chat_condition = group_chat_condition;
        builder.public_condition = public_condition;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        // Prints only the class name and identity hash, never the field values.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

      /**
       * Fields start null, so a bare build() yields a config that encodes to 0 bytes.
       */
      public static final class Builder extends Message.Builder<GroupChatConfig, Builder> {
        public TenantCondition tenant_condition;

        public ShieldTypeCondition shield_condition;

        public GroupChatTypeCondition group_chat_condition;

        public PublicTypeCondition public_condition;

        public Builder() {
        }

        public Builder tenant_condition(TenantCondition tenant_condition) {
          this.tenant_condition = tenant_condition;
          return this;
        }

        public Builder shield_condition(ShieldTypeCondition shield_condition) {
          this.shield_condition = shield_condition;
          return this;
        }

        public Builder group_chat_condition(GroupChatTypeCondition group_chat_condition) {
          this.group_chat_condition = group_chat_condition;
          return this;
        }

        public Builder public_condition(PublicTypeCondition public_condition) {
          this.public_condition = public_condition;
          return this;
        }

        @Override
        public GroupChatConfig build() {
          // Wraps the four conditions and the builder's unknown fields in a new GroupChatConfig.
          return new GroupChatConfig(tenant_condition, shield_condition, group_chat_condition, public_condition, super.buildUnknownFields());
        }
      }

      private static final class Adapter extends ProtoAdapter<GroupChatConfig> implements MessageAdapterContract<GroupChatConfig> {
        Adapter() {
          super(FieldEncoding.LENGTH_DELIMITED, GroupChatConfig.class);
        }

        @Override
        public int encodedSize(GroupChatConfig value) {
          // Every set field costs 2 bytes here too; for example public_condition = PRIVATE writes
          // key 32 and the varint 2.
          return (value.tenant_condition != null ? TenantCondition.ADAPTER.encodedSizeWithTag(1, value.tenant_condition) : 0)
              + (value.shield_condition != null ? ShieldTypeCondition.ADAPTER.encodedSizeWithTag(2, value.shield_condition) : 0)
              + (value.group_chat_condition != null ? GroupChatTypeCondition.ADAPTER.encodedSizeWithTag(3, value.group_chat_condition) : 0)
              + (value.public_condition != null ? PublicTypeCondition.ADAPTER.encodedSizeWithTag(4, value.public_condition) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GroupChatConfig value) throws IOException {
          // Writes in tag order, mirroring encodedSize.
          if (value.tenant_condition != null) TenantCondition.ADAPTER.encodeWithTag(writer, 1, value.tenant_condition);
          if (value.shield_condition != null) ShieldTypeCondition.ADAPTER.encodeWithTag(writer, 2, value.shield_condition);
          if (value.group_chat_condition != null) GroupChatTypeCondition.ADAPTER.encodeWithTag(writer, 3, value.group_chat_condition);
          if (value.public_condition != null) PublicTypeCondition.ADAPTER.encodeWithTag(writer, 4, value.public_condition);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public GroupChatConfig decode(ProtoReader reader) throws IOException {
          // Missing conditions stay null; no defaults are applied before the loop.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              case 1: {
                try {
                  builder.tenant_condition = TenantCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                try {
                  builder.shield_condition = ShieldTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: {
                try {
                  // A number GroupChatTypeCondition lacks leaves group_chat_condition as it was
                  // and is kept with the unknown fields.
                  builder.group_chat_condition = GroupChatTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 4: {
                try {
                  // PublicTypeCondition knows 0, 1 and 2; any other number takes the catch path
                  // and leaves public_condition unchanged.
                  builder.public_condition = PublicTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Unrecognised tags are kept by wire type for re-encoding.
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
     * Threads: which ones.
     */
    public static final class ThreadConfig extends Message<ThreadConfig, ThreadConfig.Builder> {
      private static final long serialVersionUID = 0L;

      /**
       * Adapter for tag 3 of IncludeItem.
       */
      public static final ProtoAdapter<ThreadConfig> ADAPTER = new Adapter();

      /**
       * Three nullable conditions; TenantCondition and PublicTypeCondition are the same enums
       * GroupChatConfig uses, here at tags 1 and 2 instead of 1 and 4.
       */
      public final TenantCondition tenant_condition;

      public final PublicTypeCondition public_condition;

      public final ThreadTypeCondition thread_type_condition;

      public ThreadConfig(TenantCondition tenant_condition, PublicTypeCondition public_condition, ThreadTypeCondition thread_type_condition) {
        this(tenant_condition, public_condition, thread_type_condition, ByteString.EMPTY);
      }

      public ThreadConfig(TenantCondition tenant_condition, PublicTypeCondition public_condition, ThreadTypeCondition thread_type_condition, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tenant_condition = tenant_condition;
        this.public_condition = public_condition;
        this.thread_type_condition = thread_type_condition;
      }

      @Override
      public Builder newBuilder() {
        // Copies the three conditions and the unknown fields into a new builder.
        Builder builder = new Builder();
        builder.tenant_condition = tenant_condition;
        builder.public_condition = public_condition;
        builder.thread_type_condition = thread_type_condition;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        // Prints only the class name and identity hash, never the field values.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

      /**
       * Fields start null, so nothing is written for a condition that is never set.
       */
      public static final class Builder extends Message.Builder<ThreadConfig, Builder> {
        public TenantCondition tenant_condition;

        public PublicTypeCondition public_condition;

        public ThreadTypeCondition thread_type_condition;

        public Builder() {
        }

        public Builder tenant_condition(TenantCondition tenant_condition) {
          this.tenant_condition = tenant_condition;
          return this;
        }

        public Builder public_condition(PublicTypeCondition public_condition) {
          this.public_condition = public_condition;
          return this;
        }

        public Builder thread_type_condition(ThreadTypeCondition thread_type_condition) {
          this.thread_type_condition = thread_type_condition;
          return this;
        }

        @Override
        public ThreadConfig build() {
          // Wraps the three conditions and the builder's unknown fields in a new ThreadConfig.
          return new ThreadConfig(tenant_condition, public_condition, thread_type_condition, super.buildUnknownFields());
        }
      }

      private static final class Adapter extends ProtoAdapter<ThreadConfig> implements MessageAdapterContract<ThreadConfig> {
        Adapter() {
          super(FieldEncoding.LENGTH_DELIMITED, ThreadConfig.class);
        }

        @Override
        public int encodedSize(ThreadConfig value) {
          // At most 6 bytes of known fields, 2 per set condition; for example
          // thread_type_condition = NORMAL_THREAD writes key 24 and the varint 1.
          return (value.tenant_condition != null ? TenantCondition.ADAPTER.encodedSizeWithTag(1, value.tenant_condition) : 0)
              + (value.public_condition != null ? PublicTypeCondition.ADAPTER.encodedSizeWithTag(2, value.public_condition) : 0)
              + (value.thread_type_condition != null ? ThreadTypeCondition.ADAPTER.encodedSizeWithTag(3, value.thread_type_condition) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ThreadConfig value) throws IOException {
          // Encode order and null checks match encodedSize one for one.
          if (value.tenant_condition != null) TenantCondition.ADAPTER.encodeWithTag(writer, 1, value.tenant_condition);
          if (value.public_condition != null) PublicTypeCondition.ADAPTER.encodeWithTag(writer, 2, value.public_condition);
          if (value.thread_type_condition != null) ThreadTypeCondition.ADAPTER.encodeWithTag(writer, 3, value.thread_type_condition);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public ThreadConfig decode(ProtoReader reader) throws IOException {
          // As with the other configs, missing conditions stay null after decoding.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              case 1: {
                try {
                  builder.tenant_condition = TenantCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: {
                try {
                  builder.public_condition = PublicTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 3: {
                try {
                  // A number ThreadTypeCondition lacks leaves thread_type_condition unchanged and
                  // is kept as an unknown varint field.
                  builder.thread_type_condition = ThreadTypeCondition.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  // An enum number this build does not know is kept as an unknown varint field.
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              default: {
                // Tags other than 1 to 3 are read by wire type and kept.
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
     * Bots.
     */
    public static final class BotConfig extends Message<BotConfig, BotConfig.Builder> {
      private static final long serialVersionUID = 0L;

      /**
       * Adapter for tag 4 of IncludeItem; it sizes, writes and reads only unknown fields.
       */
      public static final ProtoAdapter<BotConfig> ADAPTER = new Adapter();

      /**
       * BotConfig has no fields of its own; IncludeItem writes tag 4 whenever its bot_config is
       * non-null, so an instance takes effect by being present.
       */
      public BotConfig() {
        this(ByteString.EMPTY);
      }

      public BotConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
      }

      @Override
      public Builder newBuilder() {
        // Only the unknown fields can be carried into the builder, as there are no declared
        // fields.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        // Prints only the class name and identity hash, never the field values.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

      /**
       * Builder with nothing to set; build() wraps whatever unknown fields were added.
       */
      public static final class Builder extends Message.Builder<BotConfig, Builder> {
        public Builder() {
        }

        @Override
        public BotConfig build() {
          return new BotConfig(super.buildUnknownFields());
        }
      }

      private static final class Adapter extends ProtoAdapter<BotConfig> implements MessageAdapterContract<BotConfig> {
        Adapter() {
          super(FieldEncoding.LENGTH_DELIMITED, BotConfig.class);
        }

        @Override
        public int encodedSize(BotConfig value) {
          // An empty BotConfig sizes to 0; nested in IncludeItem it then costs 2 bytes, key 4 << 3
          // | 2 = 34 and a zero length byte.
          return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BotConfig value) throws IOException {
          // Writes the unknown-field bytes and nothing else.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public BotConfig decode(ProtoReader reader) throws IOException {
          // Every tag read goes to the builder's unknown fields, since none is declared.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              // With no declared fields, every tag lands here and becomes an unknown field, so a
              // BotConfig decoded from bytes that held fields still re-encodes them.
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Closes this nested message with the token from beginMessage.
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    /**
     * The user's AI assistant.
     */
    public static final class MyAIConfig extends Message<MyAIConfig, MyAIConfig.Builder> {
      private static final long serialVersionUID = 0L;

      /**
       * Adapter for tag 5 of IncludeItem; like BotConfig's, it handles only unknown fields.
       */
      public static final ProtoAdapter<MyAIConfig> ADAPTER = new Adapter();

      /**
       * No declared fields; a non-null myAIConfig in IncludeItem is what puts tag 5 on the wire.
       */
      public MyAIConfig() {
        this(ByteString.EMPTY);
      }

      public MyAIConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
      }

      @Override
      public Builder newBuilder() {
        // Carries only the unknown fields into the new builder.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public String toString() {
        // Prints only the class name and identity hash, never the field values.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

      /**
       * Nothing to set; build() wraps the unknown fields added so far.
       */
      public static final class Builder extends Message.Builder<MyAIConfig, Builder> {
        public Builder() {
        }

        @Override
        public MyAIConfig build() {
          return new MyAIConfig(super.buildUnknownFields());
        }
      }

      private static final class Adapter extends ProtoAdapter<MyAIConfig> implements MessageAdapterContract<MyAIConfig> {
        Adapter() {
          super(FieldEncoding.LENGTH_DELIMITED, MyAIConfig.class);
        }

        @Override
        public int encodedSize(MyAIConfig value) {
          // 0 for an empty instance; inside IncludeItem it costs 2 bytes, key 5 << 3 | 2 = 42 plus
          // a zero length.
          return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MyAIConfig value) throws IOException {
          // Writes the unknown-field bytes only.
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public MyAIConfig decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1; ) {
            switch (tag) {
              // Every tag becomes an unknown field of this message.
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Closes this nested message with the token from beginMessage.
          reader.endMessage(token);
          return builder.build();
        }
      }
    }

    private static final class Adapter extends ProtoAdapter<IncludeItem> implements MessageAdapterContract<IncludeItem> {
      Adapter() {
        // LENGTH_DELIMITED because IncludeItem is written inside the request as a length followed
        // by its body.
        super(FieldEncoding.LENGTH_DELIMITED, IncludeItem.class);
      }

      @Override
      public int encodedSize(IncludeItem value) {
        // Each set sub-message costs a key byte, a length varint and its own encoded size.
        // Example: bot_config alone gives 2 bytes; adding chatter_config with talked_condition =
        // TALKED gives 2 + (1 + 1 + 2) = 6.
        return (value.chatter_config != null ? UserConfig.ADAPTER.encodedSizeWithTag(1, value.chatter_config) : 0)
            + (value.chat_config != null ? GroupChatConfig.ADAPTER.encodedSizeWithTag(2, value.chat_config) : 0)
            + (value.thread_config != null ? ThreadConfig.ADAPTER.encodedSizeWithTag(3, value.thread_config) : 0)
            + (value.bot_config != null ? BotConfig.ADAPTER.encodedSizeWithTag(4, value.bot_config) : 0)
            + (value.myAIConfig != null ? MyAIConfig.ADAPTER.encodedSizeWithTag(5, value.myAIConfig) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, IncludeItem value) throws IOException {
        // Writes sub-messages in tag order, each only when non-null, exactly as encodedSize counts
        // them.
        if (value.chatter_config != null) UserConfig.ADAPTER.encodeWithTag(writer, 1, value.chatter_config);
        if (value.chat_config != null) GroupChatConfig.ADAPTER.encodeWithTag(writer, 2, value.chat_config);
        if (value.thread_config != null) ThreadConfig.ADAPTER.encodeWithTag(writer, 3, value.thread_config);
        if (value.bot_config != null) BotConfig.ADAPTER.encodeWithTag(writer, 4, value.bot_config);
        if (value.myAIConfig != null) MyAIConfig.ADAPTER.encodeWithTag(writer, 5, value.myAIConfig);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public IncludeItem decode(ProtoReader reader) throws IOException {
        // No defaults here, so sub-messages whose tags are missing stay null.
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // A sub-message tag read twice keeps only the later decode; the two are not merged.
            case 1: builder.chatter_config = UserConfig.ADAPTER.decode(reader); break;
            case 2: builder.chat_config = GroupChatConfig.ADAPTER.decode(reader); break;
            case 3: builder.thread_config = ThreadConfig.ADAPTER.decode(reader); break;
            case 4: builder.bot_config = BotConfig.ADAPTER.decode(reader); break;
            case 5: builder.myAIConfig = MyAIConfig.ADAPTER.decode(reader); break;
            default: {
              // Unrecognised tags are read by wire type and kept as unknown fields of the item.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Closes the item with the token from beginMessage so the request's loop resumes after it.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }

  /**
   * Whether the user has talked with them.
   */
  public enum TalkedStatusCondition implements WireEnum {
    /**
     * A varint of 0 decodes to this constant; every condition enum in this class gives 0 to its
     * ALL_ constant.
     */
    ALL_TALKED(0),
    TALKED(1);

    /**
     * newEnumAdapter writes getValue() as a varint and reads back through fromValue; a null from
     * fromValue surfaces as the EnumConstantNotFoundException the config decoders catch.
     */
    public static final ProtoAdapter<TalkedStatusCondition> ADAPTER = ProtoAdapter.newEnumAdapter(TalkedStatusCondition.class);

    private final int value;

    TalkedStatusCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TalkedStatusCondition fromValue(int value) {
      // Linear scan over values(): fromValue(1) returns TALKED, fromValue(2) returns null.
      for (TalkedStatusCondition constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant.
      return value;
    }
  }

  /**
   * Whether they still work at the tenant.
   */
  public enum WorkStatusCondition implements WireEnum {
    ALL_WORK_STATUS(0),
    NOT_RESIGNED(1);

    /**
     * Adapter the UserConfig decoder uses for tag 2.
     */
    public static final ProtoAdapter<WorkStatusCondition> ADAPTER = ProtoAdapter.newEnumAdapter(WorkStatusCondition.class);

    private final int value;

    WorkStatusCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static WorkStatusCondition fromValue(int value) {
      // fromValue(0) returns ALL_WORK_STATUS; any number other than 0 or 1 returns null.
      for (WorkStatusCondition constant : values()) {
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

  /**
   * Whose tenant they belong to.
   */
  public enum TenantCondition implements WireEnum {
    ALL_TENANT(0),
    SAME_TENANT(1),
    CROSS_TENANT(2);

    /**
     * Shared by UserConfig, GroupChatConfig and ThreadConfig, each at its tag 1.
     */
    public static final ProtoAdapter<TenantCondition> ADAPTER = ProtoAdapter.newEnumAdapter(TenantCondition.class);

    private final int value;

    TenantCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TenantCondition fromValue(int value) {
      // Three constants, so fromValue(2) returns CROSS_TENANT and fromValue(3) returns null.
      for (TenantCondition constant : values()) {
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

  /**
   * What kind of user.
   */
  public enum UserTypeCondition implements WireEnum {
    ALL_USER_TYPE(0),
    NORMAL_USER(1);

    /**
     * Adapter behind UserConfig's tag 4.
     */
    public static final ProtoAdapter<UserTypeCondition> ADAPTER = ProtoAdapter.newEnumAdapter(UserTypeCondition.class);

    private final int value;

    UserTypeCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static UserTypeCondition fromValue(int value) {
      // Scans values(); numbers other than 0 and 1 give null.
      for (UserTypeCondition constant : values()) {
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

  /**
   * Whether shielded chats are included.
   */
  public enum ShieldTypeCondition implements WireEnum {
    ALL_SHIELD(0),
    NOT_SHIELD(1);

    /**
     * Adapter behind GroupChatConfig's tag 2.
     */
    public static final ProtoAdapter<ShieldTypeCondition> ADAPTER = ProtoAdapter.newEnumAdapter(ShieldTypeCondition.class);

    private final int value;

    ShieldTypeCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ShieldTypeCondition fromValue(int value) {
      // fromValue(1) returns NOT_SHIELD; anything but 0 or 1 returns null.
      for (ShieldTypeCondition constant : values()) {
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

  /**
   * What kind of group chat.
   */
  public enum GroupChatTypeCondition implements WireEnum {
    ALL_GROUP_CHAT(0),
    NORMAL_GROUP_CHAT(1);

    /**
     * Adapter behind GroupChatConfig's tag 3.
     */
    public static final ProtoAdapter<GroupChatTypeCondition> ADAPTER = ProtoAdapter.newEnumAdapter(GroupChatTypeCondition.class);

    private final int value;

    GroupChatTypeCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static GroupChatTypeCondition fromValue(int value) {
      // Numbers 0 and 1 map to constants; every other number maps to null.
      for (GroupChatTypeCondition constant : values()) {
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

  /**
   * Whether public or private.
   */
  public enum PublicTypeCondition implements WireEnum {
    ALL_PUBLIC_TYPE(0),
    PUBLIC(1),
    PRIVATE(2);

    /**
     * Shared by GroupChatConfig at tag 4 and ThreadConfig at tag 2.
     */
    public static final ProtoAdapter<PublicTypeCondition> ADAPTER = ProtoAdapter.newEnumAdapter(PublicTypeCondition.class);

    private final int value;

    PublicTypeCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static PublicTypeCondition fromValue(int value) {
      // fromValue(2) returns PRIVATE and fromValue(-1) returns null.
      for (PublicTypeCondition constant : values()) {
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

  /**
   * What kind of thread.
   */
  public enum ThreadTypeCondition implements WireEnum {
    ALL_THREAD_TYPE(0),
    NORMAL_THREAD(1);

    /**
     * Adapter behind ThreadConfig's tag 3.
     */
    public static final ProtoAdapter<ThreadTypeCondition> ADAPTER = ProtoAdapter.newEnumAdapter(ThreadTypeCondition.class);

    private final int value;

    ThreadTypeCondition(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ThreadTypeCondition fromValue(int value) {
      // fromValue(1) returns NORMAL_THREAD; numbers other than 0 and 1 return null.
      for (ThreadTypeCondition constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<GetRecentVisitTargetsRequest> implements MessageAdapterContract<GetRecentVisitTargetsRequest> {
    Adapter() {
      // LENGTH_DELIMITED because a message is framed as a length followed by its body when nested.
      super(FieldEncoding.LENGTH_DELIMITED, GetRecentVisitTargetsRequest.class);
    }

    @Override
    public int encodedSize(GetRecentVisitTargetsRequest value) {
      // Each item adds key, length and body; actual_require_count = 20 adds 2 bytes, 200 adds 3
      // because it needs two varint bytes, and a negative count adds 11.
      return IncludeItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.include_collaboration_items)
          + (value.actual_require_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.actual_require_count) : 0)
          + (value.sync_strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(3, value.sync_strategy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRecentVisitTargetsRequest value) throws IOException {
      // Items go first, each under its own tag 1 in list order, then tags 2 and 3 when non-null,
      // then unknown fields.
      IncludeItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.include_collaboration_items);
      if (value.actual_require_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.actual_require_count);
      if (value.sync_strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 3, value.sync_strategy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRecentVisitTargetsRequest decode(ProtoReader reader) throws IOException {
      // The builder's item list starts empty, so the tag-1 appends below need no null check; the
      // default set just after makes a decoded request always carry tag 2 when re-encoded.
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.actual_require_count = 0;
      // The token bounds this message's bytes; endMessage below needs it once the loop ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence decodes one whole IncludeItem and appends it in arrival order.
          case 1: builder.include_collaboration_items.add(IncludeItem.ADAPTER.decode(reader)); break;
          case 2: builder.actual_require_count = ProtoAdapter.INT32.decode(reader); break;
          case 3: {
            try {
              // A number SyncDataStrategy lacks leaves sync_strategy null, or at an earlier tag
              // 3's value, and is kept as an unknown field.
              builder.sync_strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read by their wire type and kept, to be written back after the known
            // fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The builder's list is copied into unmodifiable form as build() calls the constructor.
      return builder.build();
    }
  }
}
