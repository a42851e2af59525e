/*
 * Wire message for one navigation entry: nine optional strings, a Boolean, and two enum fields,
 * AppType under tag 4 and OpenMode under tag 5. Callers fill a Builder or call the constructor,
 * and newBuilder carries every field and the unknown fields back into a Builder. The Adapter
 * writes each non-null field in tag order from 1 to 11, followed by the unknown fields. decode
 * leaves absent fields null and keeps enum numbers that neither enum lists as unknown fields under
 * the same tag, so they survive a decode and encode round trip. A new field must be added to the
 * constructors, newBuilder, the Builder, encodedSize, encode and decode alike.
 */
package com.bytedance.lark.pb.basic.v1.navigation;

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
 * One app of the main navigation: its key, name, kind, how it opens, its icons and URL.
 */
public final class NavigationAppInfo extends Message<NavigationAppInfo, NavigationAppInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NavigationAppInfo> ADAPTER = new Adapter();

  public final String key;

  public final String name;

  public final String unique_id;

  public final AppType app_type;

  public final OpenMode open_mode;

  public final String primary_color_png;

  public final String selected_png;

  public final String remote_png;

  public final String url;

  public final String app_id;

  public final Boolean user_source;

  /**
   * Short form that passes empty unknown fields to the full constructor.
   */
  public NavigationAppInfo(String key, String name, String unique_id, AppType app_type, OpenMode open_mode, String primary_color_png, String selected_png, String remote_png, String url, String app_id, Boolean user_source) {
    this(key, name, unique_id, app_type, open_mode, primary_color_png, selected_png, remote_png, url, app_id, user_source, ByteString.EMPTY);
  }

  public NavigationAppInfo(String key, String name, String unique_id, AppType app_type, OpenMode open_mode, String primary_color_png, String selected_png, String remote_png, String url, String app_id, Boolean user_source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.name = name;
    this.unique_id = unique_id;
    this.app_type = app_type;
    this.open_mode = open_mode;
    this.primary_color_png = primary_color_png;
    this.selected_png = selected_png;
    this.remote_png = remote_png;
    this.url = url;
    this.app_id = app_id;
    this.user_source = user_source;
  }

  @Override
  public Builder newBuilder() {
    // Every field and the unknown fields are copied, so building the result unchanged gives a
    // message with the same content.
    Builder builder = new Builder();
    builder.key = key;
    builder.name = name;
    builder.unique_id = unique_id;
    builder.app_type = app_type;
    builder.open_mode = open_mode;
    builder.primary_color_png = primary_color_png;
    builder.selected_png = selected_png;
    builder.remote_png = remote_png;
    builder.url = url;
    builder.app_id = app_id;
    builder.user_source = user_source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Public mutable fields plus chaining setters. decode assigns enums straight to the fields and
   * other values through the setters, with the same effect.
   */
  public static final class Builder extends Message.Builder<NavigationAppInfo, Builder> {
    public String key;

    public String name;

    public String unique_id;

    public AppType app_type;

    public OpenMode open_mode;

    public String primary_color_png;

    public String selected_png;

    public String remote_png;

    public String url;

    public String app_id;

    public Boolean user_source;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder unique_id(String unique_id) {
      this.unique_id = unique_id;
      return this;
    }

    public Builder app_type(AppType app_type) {
      this.app_type = app_type;
      return this;
    }

    public Builder open_mode(OpenMode open_mode) {
      this.open_mode = open_mode;
      return this;
    }

    public Builder primary_color_png(String primary_color_png) {
      this.primary_color_png = primary_color_png;
      return this;
    }

    public Builder selected_png(String selected_png) {
      this.selected_png = selected_png;
      return this;
    }

    public Builder remote_png(String remote_png) {
      this.remote_png = remote_png;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder app_id(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder user_source(Boolean user_source) {
      this.user_source = user_source;
      return this;
    }

    @Override
    public NavigationAppInfo build() {
      return new NavigationAppInfo(key, name, unique_id, app_type, open_mode, primary_color_png, selected_png, remote_png, url, app_id, user_source, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers of the app kinds; the numbers, not the constant order, are what go on the wire.
   */
  public enum AppType implements WireEnum {
    APP_TYPE_LARK_NATIVE(0),
    APP_TYPE_WEB(1),
    APP_TYPE_MINI(2),
    APP_TYPE_USER_OPEN_APP(3),
    APP_TYPE_USER_URL(4),
    APP_TYPE_CUSTOM_NATIVE(5);

    /**
     * Encodes a constant as its getValue number in a varint. A number with no constant makes
     * decoding throw EnumConstantNotFoundException, which the message's decode catches.
     */
    public static final ProtoAdapter<AppType> ADAPTER = ProtoAdapter.newEnumAdapter(AppType.class);

    private final int value;

    AppType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static AppType fromValue(int value) {
      // Linear scan over all constants; a number with no constant, such as 6, gives null instead
      // of an exception.
      for (AppType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      // Returns the number used on the wire and matched by fromValue.
      return value;
    }
  }

  /**
   * Two ways the entry can open, numbered 0 and 1 on the wire.
   */
  public enum OpenMode implements WireEnum {
    SWITCH_MODE(0),
    PUSH_MODE(1);

    public static final ProtoAdapter<OpenMode> ADAPTER = ProtoAdapter.newEnumAdapter(OpenMode.class);

    private final int value;

    OpenMode(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static OpenMode fromValue(int value) {
      // Same scan as AppType.fromValue; any number other than 0 or 1 gives null.
      for (OpenMode constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<NavigationAppInfo> implements MessageAdapterContract<NavigationAppInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NavigationAppInfo.class);
    }

    @Override
    public int encodedSize(NavigationAppInfo value) {
      // Enum fields count their number as a varint, so even SWITCH_MODE, value 0, costs 2 bytes
      // when set (key 40 then 0). Only null fields add nothing, and the sum must match encode.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.unique_id) : 0)
          + (value.app_type != null ? AppType.ADAPTER.encodedSizeWithTag(4, value.app_type) : 0)
          + (value.open_mode != null ? OpenMode.ADAPTER.encodedSizeWithTag(5, value.open_mode) : 0)
          + (value.primary_color_png != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.primary_color_png) : 0)
          + (value.selected_png != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.selected_png) : 0)
          + (value.remote_png != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.remote_png) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.url) : 0)
          + (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.app_id) : 0)
          + (value.user_source != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.user_source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NavigationAppInfo value) throws IOException {
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unique_id);
      // Enums are written by number, so APP_TYPE_WEB goes out as key 32 and value 1.
      if (value.app_type != null) AppType.ADAPTER.encodeWithTag(writer, 4, value.app_type);
      if (value.open_mode != null) OpenMode.ADAPTER.encodeWithTag(writer, 5, value.open_mode);
      if (value.primary_color_png != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.primary_color_png);
      if (value.selected_png != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.selected_png);
      if (value.remote_png != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.remote_png);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.url);
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.app_id);
      if (value.user_source != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.user_source);
      // Unknown fields, including enum numbers decode could not map, go last, after tag 11.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NavigationAppInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Fields absent from the input stay null; a tag seen twice keeps its last value.
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            // An app_type number outside the enum, say 9, throws. The field then stays null, and
            // tag 4 with varint 9 is kept as an unknown field, so encode writes 9 back.
            try {
              builder.app_type = AppType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is widened to long and tagged VARINT, the wire type it was read with.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              // OpenMode gets the same handling: a number such as 2 leaves open_mode null and is
              // kept under tag 5.
              builder.open_mode = OpenMode.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.primary_color_png(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.selected_png(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.remote_png(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
          // user_source is set only when tag 11 appears; otherwise it stays null.
          case 11: builder.user_source(ProtoAdapter.BOOL.decode(reader)); break;
          // Tags not listed above are read by wire type and kept as unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
