/*
 * Carries a snapshot of feed filter settings as an immutable Wire protobuf message: two repeated
 * FeedFilterInfo lists, several optional scalars and an int-to-FilterRealAction map. The private
 * Adapter moves it to and from the wire. encodedSize and encode walk fields 1 to 8 in tag order
 * and then append the preserved unknown bytes, while decode fills a Builder tag by tag and
 * finishes with build. The Builder is the only mutable stage. newBuilder turns a message back into
 * one for edits, and build hands the collections to the constructor, which stores them through
 * Internal.immutableCopyOf.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * The user's feed filter settings.
 */
public final class PushFeedFilterSettings extends Message<PushFeedFilterSettings, PushFeedFilterSettings.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this message; it is also passed to super by the constructor, and static
   * initialization runs before any instance can be created, so it is in place by then.
   */
  public static final ProtoAdapter<PushFeedFilterSettings> ADAPTER = new Adapter();

  public final List<FeedFilterInfo> used_filter_infos;

  public final List<FeedFilterInfo> commonly_used_filters;

  /**
   * Null means the field was absent and encode skips it; Boolean.FALSE is written explicitly as
   * tag 3 plus one byte, so the two stay distinguishable after a round trip.
   */
  public final Boolean filter_enable;

  public final Boolean show_at_all_in_at_filter;

  /**
   * INT64 does not zigzag, so a negative version is written as a 10-byte varint: -1 takes 11 bytes
   * with its tag, while 1 takes 2.
   */
  public final Long version;

  /**
   * Each entry travels as its own tag-6 record with an INT32 key, and decode merges them, so a
   * decoded map holds one value per key.
   */
  public final Map<Integer, FilterRealAction> commonly_used_filter_action;

  public final Integer flag_sorting_rule;

  public final String filter_display_feed_rule_md5;

  public PushFeedFilterSettings(List<FeedFilterInfo> used_filter_infos, List<FeedFilterInfo> commonly_used_filters, Boolean filter_enable, Boolean show_at_all_in_at_filter, Long version, Map<Integer, FilterRealAction> commonly_used_filter_action, Integer flag_sorting_rule, String filter_display_feed_rule_md5) {
    this(used_filter_infos, commonly_used_filters, filter_enable, show_at_all_in_at_filter, version, commonly_used_filter_action, flag_sorting_rule, filter_display_feed_rule_md5, ByteString.EMPTY);
  }

  /**
   * Main constructor, reached by build and by decode; the field name given to immutableCopyOf
   * labels any error it raises, and scalar fields are stored as passed, null included.
   */
  public PushFeedFilterSettings(List<FeedFilterInfo> used_filter_infos, List<FeedFilterInfo> commonly_used_filters, Boolean filter_enable, Boolean show_at_all_in_at_filter, Long version, Map<Integer, FilterRealAction> commonly_used_filter_action, Integer flag_sorting_rule, String filter_display_feed_rule_md5, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.used_filter_infos = Internal.immutableCopyOf("used_filter_infos", used_filter_infos);
    this.commonly_used_filters = Internal.immutableCopyOf("commonly_used_filters", commonly_used_filters);
    this.filter_enable = filter_enable;
    this.show_at_all_in_at_filter = show_at_all_in_at_filter;
    this.version = version;
    this.commonly_used_filter_action = Internal.immutableCopyOf("commonly_used_filter_action", commonly_used_filter_action);
    this.flag_sorting_rule = flag_sorting_rule;
    this.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
  }

  @Override
  public Builder newBuilder() {
    // Collections go through Internal.copyOf rather than being handed over as-is, and unknown
    // fields are carried across so that editing and rebuilding keeps bytes this build did not
    // recognize.
    Builder builder = new Builder();
    builder.used_filter_infos = Internal.copyOf("used_filter_infos", used_filter_infos);
    builder.commonly_used_filters = Internal.copyOf("commonly_used_filters", commonly_used_filters);
    builder.filter_enable = filter_enable;
    builder.show_at_all_in_at_filter = show_at_all_in_at_filter;
    builder.version = version;
    builder.commonly_used_filter_action = Internal.copyOf("commonly_used_filter_action", commonly_used_filter_action);
    builder.flag_sorting_rule = flag_sorting_rule;
    builder.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable staging area used by decode and by callers; the fields are public, so writing them
   * directly skips the checkElementsNotNull calls that the setters make.
   */
  public static final class Builder extends Message.Builder<PushFeedFilterSettings, Builder> {
    public List<FeedFilterInfo> used_filter_infos;

    public List<FeedFilterInfo> commonly_used_filters;

    public Boolean filter_enable;

    public Boolean show_at_all_in_at_filter;

    public Long version;

    public Map<Integer, FilterRealAction> commonly_used_filter_action;

    public Integer flag_sorting_rule;

    public String filter_display_feed_rule_md5;

    /**
     * Starts with empty mutable collections, which decode relies on when it calls add and putAll;
     * a Builder whose collections are never set still builds with empty ones.
     */
    public Builder() {
      used_filter_infos = Internal.newMutableList();
      commonly_used_filters = Internal.newMutableList();
      commonly_used_filter_action = Internal.newMutableMap();
    }

    /**
     * Stores the caller's list itself after the element check, so changes made to that list before
     * build show up in the built message.
     */
    public Builder used_filter_infos(List<FeedFilterInfo> used_filter_infos) {
      Internal.checkElementsNotNull(used_filter_infos);
      this.used_filter_infos = used_filter_infos;
      return this;
    }

    public Builder commonly_used_filters(List<FeedFilterInfo> commonly_used_filters) {
      Internal.checkElementsNotNull(commonly_used_filters);
      this.commonly_used_filters = commonly_used_filters;
      return this;
    }

    public Builder filter_enable(Boolean filter_enable) {
      this.filter_enable = filter_enable;
      return this;
    }

    public Builder show_at_all_in_at_filter(Boolean show_at_all_in_at_filter) {
      this.show_at_all_in_at_filter = show_at_all_in_at_filter;
      return this;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    public Builder commonly_used_filter_action(Map<Integer, FilterRealAction> commonly_used_filter_action) {
      Internal.checkElementsNotNull(commonly_used_filter_action);
      this.commonly_used_filter_action = commonly_used_filter_action;
      return this;
    }

    public Builder flag_sorting_rule(Integer flag_sorting_rule) {
      this.flag_sorting_rule = flag_sorting_rule;
      return this;
    }

    public Builder filter_display_feed_rule_md5(String filter_display_feed_rule_md5) {
      this.filter_display_feed_rule_md5 = filter_display_feed_rule_md5;
      return this;
    }

    @Override
    public PushFeedFilterSettings build() {
      // Unknown fields gathered by addUnknownField in decode, or carried over by newBuilder,
      // become the message's unknownFields here.
      return new PushFeedFilterSettings(used_filter_infos, commonly_used_filters, filter_enable, show_at_all_in_at_filter, version, commonly_used_filter_action, flag_sorting_rule, filter_display_feed_rule_md5, super.buildUnknownFields());
    }
  }

  /**
   * Wire codec for this message. encodedSize and encode must visit the same fields with the same
   * tags and null checks, or the size reported for an enclosing length prefix would disagree with
   * the bytes written.
   */
  private static final class Adapter extends ProtoAdapter<PushFeedFilterSettings> implements MessageAdapterContract<PushFeedFilterSettings> {
    /**
     * Map codec for field 6, named like the message field: inside this class a bare
     * commonly_used_filter_action is this adapter, while value.commonly_used_filter_action is the
     * data.
     */
    private final ProtoAdapter<Map<Integer, FilterRealAction>> commonly_used_filter_action = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, FilterRealAction.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushFeedFilterSettings.class);
    }

    @Override
    public int encodedSize(PushFeedFilterSettings value) {
      // Sums each field's tagged size; empty lists and maps add nothing, and neither do null
      // scalars. Example: with only filter_enable=true and flag_sorting_rule=3 set, the result is
      // 2 + 2 = 4 bytes, one tag byte and one varint byte each.
      return FeedFilterInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.used_filter_infos)
          + FeedFilterInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.commonly_used_filters)
          + (value.filter_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.filter_enable) : 0)
          + (value.show_at_all_in_at_filter != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.show_at_all_in_at_filter) : 0)
          + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.version) : 0)
          + commonly_used_filter_action.encodedSizeWithTag(6, value.commonly_used_filter_action)
          + (value.flag_sorting_rule != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.flag_sorting_rule) : 0)
          + (value.filter_display_feed_rule_md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.filter_display_feed_rule_md5) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushFeedFilterSettings value) throws IOException {
      // Fields go out in tag order; each list element becomes its own tag-1 or tag-2 record, which
      // keeps list order on the wire.
      FeedFilterInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.used_filter_infos);
      FeedFilterInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.commonly_used_filters);
      if (value.filter_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.filter_enable);
      if (value.show_at_all_in_at_filter != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.show_at_all_in_at_filter);
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.version);
      // Every map entry is written as a separate tag-6 record, and an empty map writes nothing.
      commonly_used_filter_action.encodeWithTag(writer, 6, value.commonly_used_filter_action);
      if (value.flag_sorting_rule != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.flag_sorting_rule);
      if (value.filter_display_feed_rule_md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.filter_display_feed_rule_md5);
      // Unknown fields are appended raw after all known ones, so a message that is decoded and
      // re-encoded keeps them but may place them differently than they first arrived.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushFeedFilterSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage opens the length-delimited scope and nextTag returns -1 at its end; the token
      // must be handed back to endMessage to close that scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated fields accumulate: each tag-1 record appends one FeedFilterInfo in wire
          // order.
          case 1: builder.used_filter_infos.add(FeedFilterInfo.ADAPTER.decode(reader)); break;
          case 2: builder.commonly_used_filters.add(FeedFilterInfo.ADAPTER.decode(reader)); break;
          // Scalar cases overwrite, so a scalar tag seen twice keeps its last value.
          case 3: builder.filter_enable = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.show_at_all_in_at_filter = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.version = ProtoAdapter.INT64.decode(reader); break;
          // Each tag-6 record decodes to a small map that putAll merges in, so a key seen twice
          // keeps the later value.
          case 6: builder.commonly_used_filter_action.putAll(commonly_used_filter_action.decode(reader)); break;
          case 7: builder.flag_sorting_rule = ProtoAdapter.INT32.decode(reader); break;
          case 8: builder.filter_display_feed_rule_md5 = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Tags other than 1 to 8 are read raw according to their wire encoding and stored,
            // which is what lets encode write them back.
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
