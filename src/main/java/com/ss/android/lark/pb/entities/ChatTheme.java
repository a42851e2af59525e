/*
 * Bundles a theme record (id, background, scene, name, per-locale names and ThemeType) into one
 * protobuf message and converts it to and from bytes. The background is a nested
 * ChatBackgroundEntity whose own adapter reads and writes it inside tag 2, while Scene and
 * ThemeType are varint enums with their own adapters. The name map is stored unmodifiable on
 * construction and copied back to a mutable map by newBuilder(). Decoding sets defaults for id,
 * scene, name and type first, leaves the background null unless tag 2 arrives, and keeps unknown
 * enum numbers and unknown tags as unknown fields.
 */
package com.ss.android.lark.pb.entities;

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
 * A chat theme: its id, background, the scene it is for, its name (also by locale) and whether
 * it is a system or a custom theme.
 */
public final class ChatTheme extends Message<ChatTheme, ChatTheme.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatTheme> ADAPTER = new Adapter();

  /**
   * Boxed and sent as INT64; decode sets it to 0L when tag 1 is absent.
   */
  public final Long mid;

  public final ChatBackgroundEntity mbackground_entity;

  public final Scene mcomponent_scene;

  public final String mname;

  public final Map<String, String> mi18n_name;

  public final ThemeType mtheme_type;

  public ChatTheme(Long mid, ChatBackgroundEntity mbackground_entity, Scene mcomponent_scene, String mname, Map<String, String> mi18n_name, ThemeType mtheme_type) {
    this(mid, mbackground_entity, mcomponent_scene, mname, mi18n_name, mtheme_type, ByteString.EMPTY);
  }

  public ChatTheme(Long mid, ChatBackgroundEntity mbackground_entity, Scene mcomponent_scene, String mname, Map<String, String> mi18n_name, ThemeType mtheme_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mid = mid;
    this.mbackground_entity = mbackground_entity;
    this.mcomponent_scene = mcomponent_scene;
    this.mname = mname;
    // An unmodifiable copy, so the builder's map can change later without affecting this message.
    this.mi18n_name = Internal.immutableCopyOf("mi18n_name", mi18n_name);
    this.mtheme_type = mtheme_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mid = mid;
    builder.mbackground_entity = mbackground_entity;
    builder.mcomponent_scene = mcomponent_scene;
    builder.mname = mname;
    builder.mi18n_name = Internal.copyOf("mi18n_name", mi18n_name);
    builder.mtheme_type = mtheme_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatTheme, Builder> {
    public Long mid;

    public ChatBackgroundEntity mbackground_entity;

    public Scene mcomponent_scene;

    public String mname;

    /**
     * Starts empty, so build() never receives a null map from a fresh builder.
     */
    public Map<String, String> mi18n_name = Internal.newMutableMap();

    public ThemeType mtheme_type;

    public Builder() {
    }

    public Builder id(Long mid) {
      this.mid = mid;
      return this;
    }

    public Builder background_entity(ChatBackgroundEntity mbackground_entity) {
      this.mbackground_entity = mbackground_entity;
      return this;
    }

    public Builder component_scene(Scene mcomponent_scene) {
      this.mcomponent_scene = mcomponent_scene;
      return this;
    }

    public Builder name(String mname) {
      this.mname = mname;
      return this;
    }

    public Builder i18n_name(Map<String, String> mi18n_name) {
      // Stores the map by reference with no element check; build() makes the copy.
      this.mi18n_name = mi18n_name;
      return this;
    }

    public Builder theme_type(ThemeType mtheme_type) {
      this.mtheme_type = mtheme_type;
      return this;
    }

    @Override
    public ChatTheme build() {
      return new ChatTheme(mid, mbackground_entity, mcomponent_scene, mname, mi18n_name, mtheme_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatTheme> implements MessageAdapterContract<ChatTheme> {
    /**
     * The map adapter for mi18n_name, used alike by sizing, encoding and decoding; each entry is
     * its own tag-5 record.
     */
    private final ProtoAdapter<Map<String, String>> mi18n_nameAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatTheme.class);
    }

    @Override
    public int encodedSize(ChatTheme value) {
      // Sums the tagged sizes of non-null fields, and an empty map adds 0; e.g. a theme decoded
      // from empty input sizes to 2 (id 0) + 2 (scene) + 2 (empty name) + 2 (type) = 8.
      return (value.mid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.mid) : 0)
          + (value.mbackground_entity != null ? ChatBackgroundEntity.ADAPTER.encodedSizeWithTag(2, value.mbackground_entity) : 0)
          + (value.mcomponent_scene != null ? Scene.ADAPTER.encodedSizeWithTag(3, value.mcomponent_scene) : 0)
          + (value.mname != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mname) : 0)
          + mi18n_nameAdapter.encodedSizeWithTag(5, value.mi18n_name)
          + (value.mtheme_type != null ? ThemeType.ADAPTER.encodedSizeWithTag(6, value.mtheme_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatTheme value) throws IOException {
      if (value.mid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mid);
      // The background is written as a length-delimited tag-2 field through its own adapter.
      if (value.mbackground_entity != null) ChatBackgroundEntity.ADAPTER.encodeWithTag(writer, 2, value.mbackground_entity);
      if (value.mcomponent_scene != null) Scene.ADAPTER.encodeWithTag(writer, 3, value.mcomponent_scene);
      if (value.mname != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mname);
      mi18n_nameAdapter.encodeWithTag(writer, 5, value.mi18n_name);
      if (value.mtheme_type != null) ThemeType.ADAPTER.encodeWithTag(writer, 6, value.mtheme_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatTheme decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mid = 0L;
      builder.mcomponent_scene = Scene.UNKNOWN;
      builder.mname = "";
      builder.mtheme_type = ThemeType.UNKNOWN;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mid = ProtoAdapter.INT64.decode(reader); break;
          // The nested background is read with its own defaults applied; a second tag 2 replaces
          // the first rather than merging with it.
          case 2: builder.mbackground_entity = ChatBackgroundEntity.ADAPTER.decode(reader); break;
          case 3: {
            try {
              // An unrecognised scene number is kept as a tag-3 varint unknown field, and
              // mcomponent_scene keeps its earlier value.
              builder.mcomponent_scene = Scene.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.mname = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-5 record adds one entry, so a locale key sent twice keeps its last name.
          case 5: builder.mi18n_name.putAll(mi18n_nameAdapter.decode(reader)); break;
          case 6: {
            try {
              // Handled the same way as the scene, under tag 6.
              builder.mtheme_type = ThemeType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
   * Where the theme is used.
   */
  public enum Scene implements WireEnum {
    UNKNOWN(0),
    CHAT(1),
    THREAD(2),
    MY_AI(3);

    /**
     * A varint adapter over getValue(); numbers with no constant throw during decode, and the
     * Adapter catches that.
     */
    public static final ProtoAdapter<Scene> ADAPTER = ProtoAdapter.newEnumAdapter(Scene.class);

    private final int value;

    Scene(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Scene fromValue(int value) {
      // fromValue(3) gives MY_AI; any number outside 0 to 3 gives null.
      for (Scene constant : values()) {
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
   * Whether the theme is the system's or the user's own.
   */
  public enum ThemeType implements WireEnum {
    UNKNOWN(0),
    SYSTEM(1),
    CUSTOM(2);

    public static final ProtoAdapter<ThemeType> ADAPTER = ProtoAdapter.newEnumAdapter(ThemeType.class);

    private final int value;

    ThemeType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ThemeType fromValue(int value) {
      // fromValue(2) gives CUSTOM; numbers other than 0, 1 and 2 give null.
      for (ThemeType constant : values()) {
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
