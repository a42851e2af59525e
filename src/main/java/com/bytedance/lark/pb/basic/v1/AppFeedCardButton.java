/*
 * Five optional fields make up this immutable protobuf message: id, text and url strings as fields
 * 1 to 3, and two nested enums, the action kind as field 4 and the visual style as field 5. A
 * Builder assembles it, and newBuilder turns it back into one with unknown fields attached. The
 * Adapter skips null fields when sizing and writing, and decode sets no defaults, so every absent
 * field stays null. The nested ActionType is a separate enum from the package-level ActionType,
 * and the class prefix keeps the two apart.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * A button at the bottom of an app feed card: opens its URL or calls the app back.
 */
public final class AppFeedCardButton extends Message<AppFeedCardButton, AppFeedCardButton.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AppFeedCardButton> ADAPTER = new Adapter();

  public final String id;

  public final String text;

  public final String url;

  /**
   * Null when the input carried no field 4, or carried a number the nested enum lacks.
   */
  public final AppFeedCardButton.ActionType actionType;

  public final AppFeedCardButton.ButtonType buttonType;

  /**
   * The short constructor builds with no unknown fields.
   */
  public AppFeedCardButton(String id, String text, String url, AppFeedCardButton.ActionType actionType, AppFeedCardButton.ButtonType buttonType) {
    this(id, text, url, actionType, buttonType, ByteString.EMPTY);
  }

  public AppFeedCardButton(String id, String text, String url, AppFeedCardButton.ActionType actionType, AppFeedCardButton.ButtonType buttonType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.text = text;
    this.url = url;
    this.actionType = actionType;
    this.buttonType = buttonType;
  }

  /**
   * Carries every field and the unknown fields, so newBuilder().build() gives a message with the
   * same fields and unknown bytes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.text = text;
    builder.url = url;
    builder.actionType = actionType;
    builder.buttonType = buttonType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AppFeedCardButton, Builder> {
    public String id;

    public String text;

    public String url;

    public AppFeedCardButton.ActionType actionType;

    public AppFeedCardButton.ButtonType buttonType;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder actionType(AppFeedCardButton.ActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder buttonType(AppFeedCardButton.ButtonType buttonType) {
      this.buttonType = buttonType;
      return this;
    }

    @Override
    public AppFeedCardButton build() {
      return new AppFeedCardButton(id, text, url, actionType, buttonType, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AppFeedCardButton> implements MessageAdapterContract<AppFeedCardButton> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AppFeedCardButton.class);
    }

    @Override
    public int encodedSize(AppFeedCardButton value) {
      // Each enum field costs a tag byte plus the varint of getValue, so WEBHOOK adds 2 bytes.
      // DEFAULT also adds 2, because a non-null constant is written even when its number is 0.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.actionType != null ? AppFeedCardButton.ActionType.ADAPTER.encodedSizeWithTag(4, value.actionType) : 0)
          + (value.buttonType != null ? AppFeedCardButton.ButtonType.ADAPTER.encodedSizeWithTag(5, value.buttonType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppFeedCardButton value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.actionType != null) AppFeedCardButton.ActionType.ADAPTER.encodeWithTag(writer, 4, value.actionType);
      if (value.buttonType != null) AppFeedCardButton.ButtonType.ADAPTER.encodeWithTag(writer, 5, value.buttonType);
      // Unknown fields, including any preserved enum numbers, are written after field 5.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppFeedCardButton decode(ProtoReader reader) throws IOException {
      // No defaults are set before reading, so a field missing from the input stays null.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.text = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.url = ProtoAdapter.STRING.decode(reader); break;
          // Suppose field 4 arrives as 7: actionType stays null, 7 is stored under tag 4 among the
          // unknown fields, and encode writes it back unchanged.
          case 4: {
            try {
              builder.actionType = AppFeedCardButton.ActionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.buttonType = AppFeedCardButton.ButtonType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read by its peeked wire encoding and kept as an unknown field.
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
   * Kind of action a button performs; getValue is the number on the wire, and fromValue maps a
   * number back.
   */
  public enum ActionType implements WireEnum {
    UNKNOWN_ACTION(0),
    URL_PAGE(1),
    WEBHOOK(2);

    public static final ProtoAdapter<ActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ActionType.class);

    private final int value;

    ActionType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ActionType fromValue(int value) {
      for (ActionType constant : values()) {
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
   * Style the button is drawn in, numbered 0 to 2 on the wire.
   */
  public enum ButtonType implements WireEnum {
    DEFAULT(0),
    PRIMARY(1),
    SUCCESS(2);

    public static final ProtoAdapter<ButtonType> ADAPTER = ProtoAdapter.newEnumAdapter(ButtonType.class);

    private final int value;

    ButtonType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static ButtonType fromValue(int value) {
      for (ButtonType constant : values()) {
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
