/*
 * Carries an account's mail settings and converts them to and from protobuf bytes: six Boolean
 * switches, two nested enums, an AutoCCAction value and a SlideAction message. Every field is
 * nullable, and null means the setting was absent. Encode skips null fields and decode leaves them
 * null, so a missing Boolean is not the same as false. Decode fills a Builder tag by tag and keeps
 * unlisted tags, and enum numbers with no constant, as unknown fields. Encode writes the known
 * fields in tag order 1 to 10 before those kept bytes.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * The mail settings of an account.
 */
public final class Setting extends com.squareup.wire.Message<Setting, Setting.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Setting> ADAPTER = new ProtoAdapter_Setting();

  /**
   * Boxed so that null (absent) stays distinct from false; a reader of these Booleans sees three
   * states.
   */
  public final Boolean enable_conversation_mode;

  public final Boolean enable_conversation_spam_report;

  public final Boolean delete_conversation_to_chat;

  /**
   * An onboard_status number with no OnboardStatus constant is kept in the unknown fields, and
   * this field stays null.
   */
  public final OnboardStatus onboard_status;

  public final Boolean calendar_invite_disabled;

  public final AttachmentLocation attachment_location;

  public final AutoCCAction auto_cc_action;

  public final Boolean external_images_allowed;

  public final Boolean enable_stranger_mail;

  /**
   * A nested message of the package's SlideAction type, written length-delimited under tag 10.
   */
  public final SlideAction slide_action;

  public Setting(Boolean enable_conversation_mode, Boolean enable_conversation_spam_report, Boolean delete_conversation_to_chat, OnboardStatus onboard_status, Boolean calendar_invite_disabled, AttachmentLocation attachment_location, AutoCCAction auto_cc_action, Boolean external_images_allowed, Boolean enable_stranger_mail, SlideAction slide_action) {
    // A convenience constructor that starts with no unknown fields.
    this(enable_conversation_mode, enable_conversation_spam_report, delete_conversation_to_chat, onboard_status, calendar_invite_disabled, attachment_location, auto_cc_action, external_images_allowed, enable_stranger_mail, slide_action, ByteString.EMPTY);
  }

  public Setting(Boolean enable_conversation_mode, Boolean enable_conversation_spam_report, Boolean delete_conversation_to_chat, OnboardStatus onboard_status, Boolean calendar_invite_disabled, AttachmentLocation attachment_location, AutoCCAction auto_cc_action, Boolean external_images_allowed, Boolean enable_stranger_mail, SlideAction slide_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.enable_conversation_mode = enable_conversation_mode;
    this.enable_conversation_spam_report = enable_conversation_spam_report;
    this.delete_conversation_to_chat = delete_conversation_to_chat;
    this.onboard_status = onboard_status;
    this.calendar_invite_disabled = calendar_invite_disabled;
    this.attachment_location = attachment_location;
    this.auto_cc_action = auto_cc_action;
    this.external_images_allowed = external_images_allowed;
    this.enable_stranger_mail = enable_stranger_mail;
    this.slide_action = slide_action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.enable_conversation_mode = enable_conversation_mode;
    builder.enable_conversation_spam_report = enable_conversation_spam_report;
    builder.delete_conversation_to_chat = delete_conversation_to_chat;
    builder.onboard_status = onboard_status;
    builder.calendar_invite_disabled = calendar_invite_disabled;
    builder.attachment_location = attachment_location;
    builder.auto_cc_action = auto_cc_action;
    builder.external_images_allowed = external_images_allowed;
    builder.enable_stranger_mail = enable_stranger_mail;
    builder.slide_action = slide_action;
    // Unknown fields are handed to the builder too, so editing one setting and rebuilding keeps
    // the tags this class does not read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hex hash, so the setting values never appear.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<Setting, Builder> {
    public Boolean enable_conversation_mode;

    public Boolean enable_conversation_spam_report;

    public Boolean delete_conversation_to_chat;

    public OnboardStatus onboard_status;

    public Boolean calendar_invite_disabled;

    public AttachmentLocation attachment_location;

    public AutoCCAction auto_cc_action;

    public Boolean external_images_allowed;

    public Boolean enable_stranger_mail;

    public SlideAction slide_action;

    public Builder() {
    }

    public Builder enable_conversation_mode(Boolean enable_conversation_mode) {
      this.enable_conversation_mode = enable_conversation_mode;
      return this;
    }

    public Builder enable_conversation_spam_report(Boolean enable_conversation_spam_report) {
      this.enable_conversation_spam_report = enable_conversation_spam_report;
      return this;
    }

    public Builder delete_conversation_to_chat(Boolean delete_conversation_to_chat) {
      this.delete_conversation_to_chat = delete_conversation_to_chat;
      return this;
    }

    public Builder onboard_status(OnboardStatus onboard_status) {
      this.onboard_status = onboard_status;
      return this;
    }

    public Builder calendar_invite_disabled(Boolean calendar_invite_disabled) {
      this.calendar_invite_disabled = calendar_invite_disabled;
      return this;
    }

    public Builder attachment_location(AttachmentLocation attachment_location) {
      this.attachment_location = attachment_location;
      return this;
    }

    public Builder auto_cc_action(AutoCCAction auto_cc_action) {
      this.auto_cc_action = auto_cc_action;
      return this;
    }

    public Builder external_images_allowed(Boolean external_images_allowed) {
      this.external_images_allowed = external_images_allowed;
      return this;
    }

    public Builder enable_stranger_mail(Boolean enable_stranger_mail) {
      this.enable_stranger_mail = enable_stranger_mail;
      return this;
    }

    public Builder slide_action(SlideAction slide_action) {
      this.slide_action = slide_action;
      return this;
    }

    @Override
    public Setting build() {
      // Reads the builder's public fields as they stand at this call; any field left unset is
      // null.
      return new Setting(enable_conversation_mode, enable_conversation_spam_report, delete_conversation_to_chat, onboard_status, calendar_invite_disabled, attachment_location, auto_cc_action, external_images_allowed, enable_stranger_mail, slide_action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Setting extends ProtoAdapter<Setting> {
    ProtoAdapter_Setting() {
      super(FieldEncoding.LENGTH_DELIMITED, Setting.class);
    }

    @Override
    public int encodedSize(Setting value) {
      // Example: with only enable_conversation_mode true and calendar_invite_disabled false set,
      // each BOOL with a one-byte tag is 2 bytes, so 4 in total plus the unknown bytes. A set
      // slide_action adds a tag, a varint length and that message's own encodedSize.
      return (value.enable_conversation_mode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable_conversation_mode) : 0)
          + (value.enable_conversation_spam_report != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enable_conversation_spam_report) : 0)
          + (value.delete_conversation_to_chat != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.delete_conversation_to_chat) : 0)
          + (value.onboard_status != null ? OnboardStatus.ADAPTER.encodedSizeWithTag(4, value.onboard_status) : 0)
          + (value.calendar_invite_disabled != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.calendar_invite_disabled) : 0)
          + (value.attachment_location != null ? AttachmentLocation.ADAPTER.encodedSizeWithTag(6, value.attachment_location) : 0)
          + (value.auto_cc_action != null ? AutoCCAction.ADAPTER.encodedSizeWithTag(7, value.auto_cc_action) : 0)
          + (value.external_images_allowed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.external_images_allowed) : 0)
          + (value.enable_stranger_mail != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.enable_stranger_mail) : 0)
          + (value.slide_action != null ? SlideAction.ADAPTER.encodedSizeWithTag(10, value.slide_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Setting value) throws IOException {
      // Writes in tag order 1 to 10, and the byte count written here must equal the size
      // encodedSize returns.
      if (value.enable_conversation_mode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable_conversation_mode);
      if (value.enable_conversation_spam_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enable_conversation_spam_report);
      if (value.delete_conversation_to_chat != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.delete_conversation_to_chat);
      if (value.onboard_status != null) OnboardStatus.ADAPTER.encodeWithTag(writer, 4, value.onboard_status);
      if (value.calendar_invite_disabled != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.calendar_invite_disabled);
      if (value.attachment_location != null) AttachmentLocation.ADAPTER.encodeWithTag(writer, 6, value.attachment_location);
      if (value.auto_cc_action != null) AutoCCAction.ADAPTER.encodeWithTag(writer, 7, value.auto_cc_action);
      if (value.external_images_allowed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.external_images_allowed);
      if (value.enable_stranger_mail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.enable_stranger_mail);
      if (value.slide_action != null) SlideAction.ADAPTER.encodeWithTag(writer, 10, value.slide_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Setting decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each loop step reads one field, and nextTag returns -1 when the message's length is used
      // up. A repeated tag overwrites the earlier value, including tag 10, where a second
      // SlideAction replaces the first rather than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.enable_conversation_mode(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.enable_conversation_spam_report(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.delete_conversation_to_chat(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: {
            try {
              builder.onboard_status(OnboardStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: onboard_status 7 leaves the field null and stores tag 4 with varint 7 as
              // unknown, so a re-encode still sends the 7.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.calendar_invite_disabled(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: {
            try {
              builder.attachment_location(AttachmentLocation.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same applies to attachment_location, which only has BOTTOM (0) and TOP (1).
              // For example, a 2 is kept as unknown and the field stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Unlike tags 4 and 6, no EnumConstantNotFoundException is caught here, so whatever
          // AutoCCAction.ADAPTER throws leaves decode.
          case 7: builder.auto_cc_action(AutoCCAction.ADAPTER.decode(reader)); break;
          case 8: builder.external_images_allowed(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.enable_stranger_mail(ProtoAdapter.BOOL.decode(reader)); break;
          // Reads a whole nested SlideAction through its own adapter, which keeps that message's
          // unmatched values in its own unknown fields.
          case 10: builder.slide_action(SlideAction.ADAPTER.decode(reader)); break;
          default: {
            // Unlisted tags are read raw by wire type and kept, and encode writes them after the
            // known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Gives back the token from beginMessage so that the reader returns to the enclosing bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * Where attachments are placed in a mail being written.
   */
  public enum AttachmentLocation implements WireEnum {
    BOTTOM(0),
    TOP(1),
    ;

    public static final ProtoAdapter<AttachmentLocation> ADAPTER = ProtoAdapter.newEnumAdapter(AttachmentLocation.class);

    private final int value;

    AttachmentLocation(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static AttachmentLocation fromValue(int value) {
      // This is a linear scan in which only 0 and 1 match; other numbers return null.
      for (AttachmentLocation constant : values()) {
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
   * How far the user has got in setting up mail.
   */
  public enum OnboardStatus implements WireEnum {
    UNKNOWN_STATUS(0),
    ACTIVE(1),
    SOFT_INPUT(2),
    INACTIVE(3),
    ;

    public static final ProtoAdapter<OnboardStatus> ADAPTER = ProtoAdapter.newEnumAdapter(OnboardStatus.class);

    private final int value;

    OnboardStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static OnboardStatus fromValue(int value) {
      // This is a linear scan over the four constants, and numbers outside 0–3 return null.
      for (OnboardStatus constant : values()) {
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
