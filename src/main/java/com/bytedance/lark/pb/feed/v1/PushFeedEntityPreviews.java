package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Feed cards that changed, by feed id, with the filters' unread counts.
 */
public final class PushFeedEntityPreviews extends Message<PushFeedEntityPreviews, PushFeedEntityPreviews.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushFeedEntityPreviews> ADAPTER = new Adapter();

  public final Map<String, FeedCardPushInfo> updated_feeds;

  public final String filter_display_feed_rule_md5;

  public final Map<Integer, PushFeedEntityPreviews.FilterInfo> filters_info;

  public PushFeedEntityPreviews(Map<String, FeedCardPushInfo> updated_feeds, String filter_display_feed_rule_md5, Map<Integer, PushFeedEntityPreviews.FilterInfo> filters_info) {
    this(updated_feeds, filter_display_feed_rule_md5, filters_info, ByteString.EMPTY);
  }

  public PushFeedEntityPreviews(Map<String, FeedCardPushInfo> updated_feeds, String filter_display_feed_rule_md5, Map<Integer, PushFeedEntityPreviews.FilterInfo> filters_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.updated_feeds = Internal.immutableCopyOf("updated_feeds", updated_feeds);
    this.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
    this.filters_info = Internal.immutableCopyOf("filters_info", filters_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.updated_feeds = Internal.copyOf("updated_feeds", updated_feeds);
    builder.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
    builder.filters_info = Internal.copyOf("filters_info", filters_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushFeedEntityPreviews, Builder> {
    public Map<String, FeedCardPushInfo> updated_feeds;

    public String filter_display_feed_rule_md5;

    public Map<Integer, PushFeedEntityPreviews.FilterInfo> filters_info;

    public Builder() {
      updated_feeds = Internal.newMutableMap();
      filter_display_feed_rule_md5 = "";
      filters_info = Internal.newMutableMap();
    }

    public Builder updated_feeds(Map<String, FeedCardPushInfo> updated_feeds) {
      Internal.checkElementsNotNull(updated_feeds);
      this.updated_feeds = updated_feeds;
      return this;
    }

    public Builder filter_display_feed_rule_md5(String filter_display_feed_rule_md5) {
      this.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
      return this;
    }

    public Builder filters_info(Map<Integer, PushFeedEntityPreviews.FilterInfo> filters_info) {
      Internal.checkElementsNotNull(filters_info);
      this.filters_info = filters_info;
      return this;
    }

    @Override
    public PushFeedEntityPreviews build() {
      return new PushFeedEntityPreviews(updated_feeds, filter_display_feed_rule_md5, filters_info, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushFeedEntityPreviews> implements MessageAdapterContract<PushFeedEntityPreviews> {
    private final ProtoAdapter<Map<String, FeedCardPushInfo>> updated_feeds = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, FeedCardPushInfo.ADAPTER);

    private final ProtoAdapter<Map<Integer, PushFeedEntityPreviews.FilterInfo>> filters_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, PushFeedEntityPreviews.FilterInfo.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushFeedEntityPreviews.class);
    }

    @Override
    public int encodedSize(PushFeedEntityPreviews value) {
      return updated_feeds.encodedSizeWithTag(1, value.updated_feeds)
          + (value.filter_display_feed_rule_md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.filter_display_feed_rule_md5) : 0)
          + filters_info.encodedSizeWithTag(3, value.filters_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushFeedEntityPreviews value) throws IOException {
      updated_feeds.encodeWithTag(writer, 1, value.updated_feeds);
      if (value.filter_display_feed_rule_md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filter_display_feed_rule_md5);
      filters_info.encodeWithTag(writer, 3, value.filters_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushFeedEntityPreviews decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.updated_feeds.putAll(updated_feeds.decode(reader)); break;
          case 2: builder.filter_display_feed_rule_md5 = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.filters_info.putAll(filters_info.decode(reader)); break;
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

  public static final class FilterInfo extends Message<FilterInfo, FilterInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<FilterInfo> ADAPTER = new Adapter();

    public final Integer unread;

    public final Integer mute_unread;

    public FilterInfo(Integer unread, Integer mute_unread) {
      this(unread, mute_unread, ByteString.EMPTY);
    }

    public FilterInfo(Integer unread, Integer mute_unread, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.unread = unread;
      this.mute_unread = mute_unread;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.unread = unread;
      builder.mute_unread = mute_unread;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<FilterInfo, Builder> {
      public Integer unread;

      public Integer mute_unread;

      public Builder() {
      }

      public Builder unread(Integer unread) {
        this.unread = unread;
        return this;
      }

      public Builder mute_unread(Integer mute_unread) {
        this.mute_unread = mute_unread;
        return this;
      }

      @Override
      public FilterInfo build() {
        return new FilterInfo(unread, mute_unread, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<FilterInfo> implements MessageAdapterContract<FilterInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, FilterInfo.class);
      }

      @Override
      public int encodedSize(FilterInfo value) {
        return (value.unread != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.unread) : 0)
            + (value.mute_unread != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.mute_unread) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FilterInfo value) throws IOException {
        if (value.unread != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.unread);
        if (value.mute_unread != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mute_unread);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FilterInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.unread = ProtoAdapter.INT32.decode(reader); break;
            case 2: builder.mute_unread = ProtoAdapter.INT32.decode(reader); break;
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
