/*
 * Carries one feed card preview, a map from int32 keys to Action values, and an is_removed flag,
 * and converts them to and from protobuf through ADAPTER. The map is encoded under tag 2 as one
 * entry record per key, using a map adapter built inside Adapter from the int32 adapter and
 * Action.ADAPTER. The constructor keeps a read-only copy of the map and newBuilder returns a
 * mutable copy, so a builder and a built message never share it. Unrecognized tags are kept as
 * unknown fields and written back last.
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
import java.util.Map;

import okio.ByteString;

/**
 * One pushed feed card and what each filter does with it.
 */
public final class FeedCardPushInfo extends Message<FeedCardPushInfo, FeedCardPushInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FeedCardPushInfo> ADAPTER = new Adapter();

  public final FeedEntityPreview preview;

  /**
   * Read-only, with one Action per int32 key; an empty map encodes to nothing.
   */
  public final Map<Integer, FeedCardPushInfo.Action> filter_actions;

  public final Boolean is_removed;

  public FeedCardPushInfo(FeedEntityPreview preview, Map<Integer, FeedCardPushInfo.Action> filter_actions, Boolean is_removed) {
    this(preview, filter_actions, is_removed, ByteString.EMPTY);
  }

  public FeedCardPushInfo(FeedEntityPreview preview, Map<Integer, FeedCardPushInfo.Action> filter_actions, Boolean is_removed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.preview = preview;
    this.filter_actions = Internal.immutableCopyOf("filter_actions", filter_actions);
    this.is_removed = is_removed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.preview = preview;
    builder.filter_actions = Internal.copyOf("filter_actions", filter_actions);
    builder.is_removed = is_removed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedCardPushInfo, Builder> {
    public FeedEntityPreview preview;

    public Map<Integer, FeedCardPushInfo.Action> filter_actions;

    public Boolean is_removed;

    public Builder() {
      // Starts with an empty mutable map so that decode can merge entries into it with putAll.
      filter_actions = Internal.newMutableMap();
    }

    public Builder preview(FeedEntityPreview preview) {
      this.preview = preview;
      return this;
    }

    public Builder filter_actions(Map<Integer, FeedCardPushInfo.Action> filter_actions) {
      // Rejects a map with any null key or value before storing it; the map is stored as given and
      // copied only when build() runs the constructor.
      Internal.checkElementsNotNull(filter_actions);
      this.filter_actions = filter_actions;
      return this;
    }

    public Builder is_removed(Boolean is_removed) {
      this.is_removed = is_removed;
      return this;
    }

    @Override
    public FeedCardPushInfo build() {
      return new FeedCardPushInfo(preview, filter_actions, is_removed, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FeedCardPushInfo> implements MessageAdapterContract<FeedCardPushInfo> {
    /**
     * Built once per Adapter and reused for every message; it writes each map entry as a nested
     * record holding the key and the value under their own tags.
     */
    private final ProtoAdapter<Map<Integer, FeedCardPushInfo.Action>> filter_actions = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, FeedCardPushInfo.Action.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCardPushInfo.class);
    }

    @Override
    public int encodedSize(FeedCardPushInfo value) {
      // The map term needs no null test: an empty map contributes 0 bytes, and each entry adds its
      // own tag-2 record.
      return (value.preview != null ? FeedEntityPreview.ADAPTER.encodedSizeWithTag(1, value.preview) : 0)
          + filter_actions.encodedSizeWithTag(2, value.filter_actions)
          + (value.is_removed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_removed) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedCardPushInfo value) throws IOException {
      if (value.preview != null) FeedEntityPreview.ADAPTER.encodeWithTag(writer, 1, value.preview);
      filter_actions.encodeWithTag(writer, 2, value.filter_actions);
      if (value.is_removed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_removed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCardPushInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later tag 1 replaces the earlier preview outright; the two are not merged.
          case 1: builder.preview = FeedEntityPreview.ADAPTER.decode(reader); break;
          // Each tag-2 record decodes to a one-entry map that is merged in, so a key seen twice
          // keeps its last value: entries {3: Update} then {3: Remove} leave {3: Remove}.
          case 2: builder.filter_actions.putAll(filter_actions.decode(reader)); break;
          case 3: builder.is_removed = ProtoAdapter.BOOL.decode(reader); break;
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

  public enum Action implements WireEnum {
    Unknown(0),
    Update(1),
    UpdateCanTemp(2),
    TempOrRemove(3),
    Remove(4);

    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Action fromValue(int value) {
      // Scans all five constants; any number outside 0 to 4 returns null.
      for (Action constant : values()) {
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
