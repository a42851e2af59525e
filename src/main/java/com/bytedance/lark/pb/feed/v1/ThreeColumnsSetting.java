/*
 * Holds three optional values and converts them to and from protobuf bytes with Wire: a show flag
 * (field 1), a TriggerScene (field 2) and a new-user flag (field 3). A null field means "not set"
 * and is left out of the encoding, while a set false is still written. Decode fills a Builder tag
 * by tag. An enum number outside TriggerScene, like any unknown tag, is stored as an unknown field
 * so it is written back on re-encode. TriggerScene maps its constants to wire numbers 0 to 2 and
 * is encoded through its own enum adapter.
 */
package com.bytedance.lark.pb.feed.v1;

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
 * Whether the feed shows its filters as a third column.
 */
public final class ThreeColumnsSetting extends Message<ThreeColumnsSetting, ThreeColumnsSetting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ThreeColumnsSetting> ADAPTER = new Adapter();

  /**
   * Null when field 1 was absent. Boolean rather than boolean, so absence can be told apart from
   * false.
   */
  public final Boolean show_mobile_three_columns;

  /**
   * Null both when field 2 was absent and when it held a number that TriggerScene has no constant
   * for.
   */
  public final ThreeColumnsSetting.TriggerScene trigger_scene;

  public final Boolean mobile_three_columns_new_user;

  public ThreeColumnsSetting(Boolean show_mobile_three_columns, ThreeColumnsSetting.TriggerScene trigger_scene, Boolean mobile_three_columns_new_user) {
    this(show_mobile_three_columns, trigger_scene, mobile_three_columns_new_user, ByteString.EMPTY);
  }

  public ThreeColumnsSetting(Boolean show_mobile_three_columns, ThreeColumnsSetting.TriggerScene trigger_scene, Boolean mobile_three_columns_new_user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.show_mobile_three_columns = show_mobile_three_columns;
    this.trigger_scene = trigger_scene;
    this.mobile_three_columns_new_user = mobile_three_columns_new_user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.show_mobile_three_columns = show_mobile_three_columns;
    builder.trigger_scene = trigger_scene;
    builder.mobile_three_columns_new_user = mobile_three_columns_new_user;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ThreeColumnsSetting, Builder> {
    public Boolean show_mobile_three_columns;

    public ThreeColumnsSetting.TriggerScene trigger_scene;

    public Boolean mobile_three_columns_new_user;

    public Builder() {
    }

    /**
     * Each setter returns this so calls can be chained before build, and none checks its argument.
     */
    public Builder show_mobile_three_columns(Boolean show_mobile_three_columns) {
      this.show_mobile_three_columns = show_mobile_three_columns;
      return this;
    }

    public Builder trigger_scene(ThreeColumnsSetting.TriggerScene trigger_scene) {
      this.trigger_scene = trigger_scene;
      return this;
    }

    public Builder mobile_three_columns_new_user(Boolean mobile_three_columns_new_user) {
      this.mobile_three_columns_new_user = mobile_three_columns_new_user;
      return this;
    }

    @Override
    public ThreeColumnsSetting build() {
      // Fields left unset stay null in the built message, since nothing here fills in defaults.
      return new ThreeColumnsSetting(show_mobile_three_columns, trigger_scene, mobile_three_columns_new_user, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ThreeColumnsSetting> implements MessageAdapterContract<ThreeColumnsSetting> {
    Adapter() {
      // LENGTH_DELIMITED: when nested, as in SetThreeColumnsSettingRequest and
      // SetThreeColumnsSettingResponse, this message is written with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, ThreeColumnsSetting.class);
    }

    @Override
    public int encodedSize(ThreeColumnsSetting value) {
      // Example: all three fields set, trigger_scene USER_SETTING and no unknown fields. Each
      // field costs one key byte plus one value byte, so the total is 2 + 2 + 2 = 6 bytes.
      return (value.show_mobile_three_columns != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show_mobile_three_columns) : 0)
          + (value.trigger_scene != null ? ThreeColumnsSetting.TriggerScene.ADAPTER.encodedSizeWithTag(2, value.trigger_scene) : 0)
          + (value.mobile_three_columns_new_user != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.mobile_three_columns_new_user) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ThreeColumnsSetting value) throws IOException {
      // Fields are written in tag order 1, 2, 3, then the unknown-field bytes.
      if (value.show_mobile_three_columns != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show_mobile_three_columns);
      if (value.trigger_scene != null) ThreeColumnsSetting.TriggerScene.ADAPTER.encodeWithTag(writer, 2, value.trigger_scene);
      if (value.mobile_three_columns_new_user != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.mobile_three_columns_new_user);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThreeColumnsSetting decode(ProtoReader reader) throws IOException {
      // Each case assigns into the builder, so a tag seen twice keeps its last value.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.show_mobile_three_columns = ProtoAdapter.BOOL.decode(reader); break;
          case 2: {
            try {
              builder.trigger_scene = ThreeColumnsSetting.TriggerScene.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.mobile_three_columns_new_user = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage fails with an IOException if reading did not stop exactly at the message's end.
      reader.endMessage(token);
      return builder.build();
    }
  }

  public enum TriggerScene implements WireEnum {
    UNKNOWN_SCENE(0),
    ENOUGH_UNREAD_FEEDS(1),
    USER_SETTING(2);

    /**
     * newEnumAdapter writes getValue() as a varint. On decode it throws
     * EnumConstantNotFoundException for numbers with no constant, which the decode method above
     * catches.
     */
    public static final ProtoAdapter<TriggerScene> ADAPTER = ProtoAdapter.newEnumAdapter(TriggerScene.class);

    private final int value;

    TriggerScene(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TriggerScene fromValue(int value) {
      // Scans the three constants in order: fromValue(2) returns USER_SETTING, and fromValue(7)
      // returns null.
      for (TriggerScene constant : values()) {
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
