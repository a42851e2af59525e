/*
 * Defines a protocol-buffer message holding one Boolean per setting, using the same eight field
 * names and tag numbers as CalendarTenantSetting, though every field here, calendar_bot_id
 * included, is encoded as a bool. The static ADAPTER does all serialization. Its encodedSize and
 * encode write each non-null flag under its tag in order 1 to 8, then append any unknown fields.
 * Its decode starts a builder with every flag false before overwriting the flags the input
 * carries. newBuilder and the builder let a row be copied and single flags changed, and build()
 * turns the builder back into an immutable row.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CalendarTenantSettingsRow extends Message<CalendarTenantSettingsRow, CalendarTenantSettingsRow.CalendarTenantSettingsRowBuilder> {
  static {
    Covode.recordClassIndex(36993);
  }

  /**
   * Single shared adapter passed to every instance's superclass, so each row serializes through
   * it.
   */
  public static final ProtoAdapter<CalendarTenantSettingsRow> ADAPTER = new CalendarTenantSettingsRowAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * All eight defaults are false, and decode is their only user; a row from the constructor or
   * builder keeps null for any flag not given.
   */
  public static final Boolean DEFAULT_RESOURCE_DISPLAY_TYPE = false;

  public static final Boolean DEFAULT_ENABLE_MULTI_SELECTION = false;

  public static final Boolean DEFAULT_RESOURCE_SUBSCRIBE_CONDITION = false;

  public static final Boolean DEFAULT_ATTENDEE_NUMBER_CONTROL_CONFIG = false;

  public static final Boolean DEFAULT_DISABLE_ENCRYPT = false;

  public static final Boolean DEFAULT_CALENDAR_BOT_ID = false;

  public static final Boolean DEFAULT_CALENDAR_ADMIN_ACCESS_CONFIG = false;

  public static final Boolean DEFAULT_CALENDAR_EVENT_EDIT_SETTING = false;

  /**
   * Unlike the same-named fields of CalendarTenantSetting, each of these is a Boolean, including
   * calendar_bot_id and resource_display_type.
   */
  public final Boolean resource_display_type;

  public final Boolean enable_multi_selection;

  public final Boolean resource_subscribe_condition;

  public final Boolean attendee_number_control_config;

  public final Boolean disable_encrypt;

  public final Boolean calendar_bot_id;

  public final Boolean calendar_admin_access_config;

  public final Boolean calendar_event_edit_setting;

  public CalendarTenantSettingsRow(Boolean resource_display_type, Boolean enable_multi_selection, Boolean resource_subscribe_condition, Boolean attendee_number_control_config, Boolean disable_encrypt, Boolean calendar_bot_id, Boolean calendar_admin_access_config, Boolean calendar_event_edit_setting) {
    // Uses ByteString.EMPTY, so such a row starts with no unknown fields.
    this(resource_display_type, enable_multi_selection, resource_subscribe_condition, attendee_number_control_config, disable_encrypt, calendar_bot_id, calendar_admin_access_config, calendar_event_edit_setting, ByteString.EMPTY);
  }

  public CalendarTenantSettingsRow(Boolean resource_display_type, Boolean enable_multi_selection, Boolean resource_subscribe_condition, Boolean attendee_number_control_config, Boolean disable_encrypt, Boolean calendar_bot_id, Boolean calendar_admin_access_config, Boolean calendar_event_edit_setting, ByteString unknownFields) {
    // No defaulting happens here, so null stays null and is later omitted from the encoding.
    super(ADAPTER, unknownFields);
    this.resource_display_type = resource_display_type;
    this.enable_multi_selection = enable_multi_selection;
    this.resource_subscribe_condition = resource_subscribe_condition;
    this.attendee_number_control_config = attendee_number_control_config;
    this.disable_encrypt = disable_encrypt;
    this.calendar_bot_id = calendar_bot_id;
    this.calendar_admin_access_config = calendar_admin_access_config;
    this.calendar_event_edit_setting = calendar_event_edit_setting;
  }

  @Override
  public CalendarTenantSettingsRowBuilder newBuilder() {
    CalendarTenantSettingsRowBuilder builder = new CalendarTenantSettingsRowBuilder();
    builder.resourceDisplayType = resource_display_type;
    builder.enableMultiSelection = enable_multi_selection;
    builder.resourceSubscribeCondition = resource_subscribe_condition;
    builder.attendeeNumberControlConfig = attendee_number_control_config;
    builder.disableEncrypt = disable_encrypt;
    builder.calendarBotId = calendar_bot_id;
    builder.calendarAdminAccessConfig = calendar_admin_access_config;
    builder.calendarEventEditSetting = calendar_event_edit_setting;
    // Carries unknown fields into the builder so a rebuilt row keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hex hash appear; no flag values are printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Public fields let decode and callers assign flags directly; each setter returns the builder
   * for chaining.
   */
  public static final class CalendarTenantSettingsRowBuilder extends Message.Builder<CalendarTenantSettingsRow, CalendarTenantSettingsRowBuilder> {
    static {
      Covode.recordClassIndex(36994);
    }

    public Boolean resourceDisplayType;

    public Boolean enableMultiSelection;

    public Boolean resourceSubscribeCondition;

    public Boolean attendeeNumberControlConfig;

    public Boolean disableEncrypt;

    public Boolean calendarBotId;

    public Boolean calendarAdminAccessConfig;

    public Boolean calendarEventEditSetting;

    public CalendarTenantSettingsRowBuilder() {
    }

    public CalendarTenantSettingsRowBuilder setResourceDisplayType(Boolean resourceDisplayType) {
      this.resourceDisplayType = resourceDisplayType;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setEnableMultiSelection(Boolean enableMultiSelection) {
      this.enableMultiSelection = enableMultiSelection;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setResourceSubscribeCondition(Boolean resourceSubscribeCondition) {
      this.resourceSubscribeCondition = resourceSubscribeCondition;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setAttendeeNumberControlConfig(Boolean attendeeNumberControlConfig) {
      this.attendeeNumberControlConfig = attendeeNumberControlConfig;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setDisableEncrypt(Boolean disableEncrypt) {
      this.disableEncrypt = disableEncrypt;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setCalendarBotId(Boolean calendarBotId) {
      this.calendarBotId = calendarBotId;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setCalendarAdminAccessConfig(Boolean calendarAdminAccessConfig) {
      this.calendarAdminAccessConfig = calendarAdminAccessConfig;
      return this;
    }

    public CalendarTenantSettingsRowBuilder setCalendarEventEditSetting(Boolean calendarEventEditSetting) {
      this.calendarEventEditSetting = calendarEventEditSetting;
      return this;
    }

    @Override
    public CalendarTenantSettingsRow build() {
      // Builds without checks, passing along whatever unknown fields were added.
      return new CalendarTenantSettingsRow(resourceDisplayType, enableMultiSelection, resourceSubscribeCondition, attendeeNumberControlConfig, disableEncrypt, calendarBotId, calendarAdminAccessConfig, calendarEventEditSetting, super.buildUnknownFields());
    }
  }

  private static final class CalendarTenantSettingsRowAdapter extends ProtoAdapter<CalendarTenantSettingsRow> {
    static {
      Covode.recordClassIndex(36995);
    }

    CalendarTenantSettingsRowAdapter() {
      // LENGTH_DELIMITED because a row nested inside another message is written as a
      // length-prefixed byte string.
      super(FieldEncoding.LENGTH_DELIMITED, CalendarTenantSettingsRow.class);
    }

    @Override
    public int encodedSize(CalendarTenantSettingsRow value) {
      // Every present flag costs two bytes: one key byte, since tags 1 to 8 fit in a single
      // varint, plus one byte for the bool. A row with all eight flags set, true or false, is 8 ×
      // 2 = 16 bytes plus its unknown fields, while a row built with all nulls is just its unknown
      // fields. This sum must stay in step with encode.
      return (value.resource_display_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.resource_display_type) : 0)
          + (value.enable_multi_selection != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enable_multi_selection) : 0)
          + (value.resource_subscribe_condition != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.resource_subscribe_condition) : 0)
          + (value.attendee_number_control_config != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.attendee_number_control_config) : 0)
          + (value.disable_encrypt != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.disable_encrypt) : 0)
          + (value.calendar_bot_id != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.calendar_bot_id) : 0)
          + (value.calendar_admin_access_config != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.calendar_admin_access_config) : 0)
          + (value.calendar_event_edit_setting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.calendar_event_edit_setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarTenantSettingsRow value) throws IOException {
      // Writes in ascending tag order and skips nulls, making the same checks as encodedSize, so
      // an explicitly false flag is still written while a null one is not.
      if (value.resource_display_type != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.resource_display_type);
      if (value.enable_multi_selection != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enable_multi_selection);
      if (value.resource_subscribe_condition != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.resource_subscribe_condition);
      if (value.attendee_number_control_config != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.attendee_number_control_config);
      if (value.disable_encrypt != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.disable_encrypt);
      if (value.calendar_bot_id != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.calendar_bot_id);
      if (value.calendar_admin_access_config != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.calendar_admin_access_config);
      if (value.calendar_event_edit_setting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.calendar_event_edit_setting);
      // Unknown fields go last, as their raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarTenantSettingsRow decode(ProtoReader reader) throws IOException {
      CalendarTenantSettingsRowBuilder builder = new CalendarTenantSettingsRowBuilder();
      // Every flag is preset to false, so a decoded row never has a null field. Worked through:
      // the bytes from an all-null row are empty, decoding them gives eight false flags, and
      // re-encoding that row yields 16 bytes, not the 0 it came from.
      builder.resourceDisplayType = DEFAULT_RESOURCE_DISPLAY_TYPE;
      builder.enableMultiSelection = DEFAULT_ENABLE_MULTI_SELECTION;
      builder.resourceSubscribeCondition = DEFAULT_RESOURCE_SUBSCRIBE_CONDITION;
      builder.attendeeNumberControlConfig = DEFAULT_ATTENDEE_NUMBER_CONTROL_CONFIG;
      builder.disableEncrypt = DEFAULT_DISABLE_ENCRYPT;
      builder.calendarBotId = DEFAULT_CALENDAR_BOT_ID;
      builder.calendarAdminAccessConfig = DEFAULT_CALENDAR_ADMIN_ACCESS_CONFIG;
      builder.calendarEventEditSetting = DEFAULT_CALENDAR_EVENT_EDIT_SETTING;
      // The token from beginMessage limits reading to this message and must be returned to
      // endMessage once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case overwrites its builder field, so if a tag repeats, the last value read is
          // kept.
          case 1: builder.resourceDisplayType = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.enableMultiSelection = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.resourceSubscribeCondition = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.attendeeNumberControlConfig = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.disableEncrypt = ProtoAdapter.BOOL.decode(reader); break;
          // Tag 6 is read as a bool here, whereas CalendarTenantSetting reads the same tag as an
          // INT64 bot id.
          case 6: builder.calendarBotId = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.calendarAdminAccessConfig = ProtoAdapter.BOOL.decode(reader); break;
          case 8: builder.calendarEventEditSetting = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unrecognized tags are decoded with the raw adapter for their wire type and stored as
            // unknown fields, so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the collected unknown fields to the new row.
      return builder.build();
    }
  }
}
