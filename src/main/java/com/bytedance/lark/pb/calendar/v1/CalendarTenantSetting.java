/*
 * Defines an immutable protocol-buffer message of eight optional tenant-level calendar settings,
 * serialized with the Wire library. Instances come from the constructors, from the builder (which
 * newBuilder prefills from an existing message), or from the nested adapter decoding bytes. The
 * single static ADAPTER is handed to every instance's superclass and does all wire work. Its
 * encodedSize and encode walk tags 1 to 8 in the same order and skip null fields, while decode
 * fills a builder tag by tag. Bytes for tags it does not know are kept as unknown fields and
 * written back after the known ones, so they survive a decode and re-encode round trip.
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

public final class CalendarTenantSetting extends Message<CalendarTenantSetting, CalendarTenantSetting.CalendarTenantSettingBuilder> {
  static {
    Covode.recordClassIndex(36990);
  }

  /**
   * Shared by all instances; the constructor passes it to Message so the superclass can serialize
   * this type. It is declared before the DEFAULT_ constants, which does no harm because the
   * adapter's constructor reads none of them.
   */
  public static final ProtoAdapter<CalendarTenantSetting> ADAPTER = new CalendarTenantSettingAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are applied only in decode. The constructors and builder leave an unset
   * field null, so a built message and a decoded one can differ on the same absent field.
   */
  public static final ResourceDisplayType DEFAULT_RESOURCE_DISPLAY_TYPE = ResourceDisplayType.RESOURCE_DISPLAY_UNSPECIFIED;

  public static final Boolean DEFAULT_ENABLE_MULTI_SELECTION = false;

  public static final Boolean DEFAULT_DISABLE_ENCRYPT = false;

  public static final Long DEFAULT_CALENDAR_BOT_ID = 0L;

  /**
   * Each field is null when absent; no field is required, and encode simply omits a null one.
   */
  public final ResourceDisplayType resource_display_type;

  /**
   * // 启用多选功能
   */
  public final Boolean enable_multi_selection;

  /**
   * // 资源订阅的范围
   */
  public final ResourceSubscribeCondition resource_subscribe_condition;

  public final AttendeeNumberControlConfig attendee_number_control_config;

  public final Boolean disable_encrypt;

  /**
   * 日历机器人ID
   */
  public final Long calendar_bot_id;

  /**
   * 企业日历管理员权限控制
   */
  public final CalendarAdminAccessConfig calendar_admin_access_config;

  public final CalendarEventEditSetting calendar_event_edit_setting;

  public CalendarTenantSetting(ResourceDisplayType resource_display_type, Boolean enable_multi_selection, ResourceSubscribeCondition resource_subscribe_condition, AttendeeNumberControlConfig attendee_number_control_config, Boolean disable_encrypt, Long calendar_bot_id, CalendarAdminAccessConfig calendar_admin_access_config, CalendarEventEditSetting calendar_event_edit_setting) {
    // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(resource_display_type, enable_multi_selection, resource_subscribe_condition, attendee_number_control_config, disable_encrypt, calendar_bot_id, calendar_admin_access_config, calendar_event_edit_setting, ByteString.EMPTY);
  }

  public CalendarTenantSetting(ResourceDisplayType resource_display_type, Boolean enable_multi_selection, ResourceSubscribeCondition resource_subscribe_condition, AttendeeNumberControlConfig attendee_number_control_config, Boolean disable_encrypt, Long calendar_bot_id, CalendarAdminAccessConfig calendar_admin_access_config, CalendarEventEditSetting calendar_event_edit_setting, ByteString unknownFields) {
    // Stores values as given, nulls included; nothing is checked or defaulted here.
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
  public CalendarTenantSettingBuilder newBuilder() {
    CalendarTenantSettingBuilder builder = new CalendarTenantSettingBuilder();
    builder.resourceDisplayType = resource_display_type;
    builder.enableMultiSelection = enable_multi_selection;
    builder.resourceSubscribeCondition = resource_subscribe_condition;
    builder.attendeeNumberControlConfig = attendee_number_control_config;
    builder.disableEncrypt = disable_encrypt;
    builder.calendarBotId = calendar_bot_id;
    builder.calendarAdminAccessConfig = calendar_admin_access_config;
    builder.calendarEventEditSetting = calendar_event_edit_setting;
    // Copying unknownFields keeps tags this class cannot read, so build() on an untouched builder
    // yields a message that encodes to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and the hash in hex, not field values, so output from it never
    // shows the settings themselves.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable counterpart used by newBuilder and decode. Its fields are public, so callers and the
   * adapter may assign them directly instead of through the setters.
   */
  public static final class CalendarTenantSettingBuilder extends Message.Builder<CalendarTenantSetting, CalendarTenantSettingBuilder> {
    static {
      Covode.recordClassIndex(36991);
    }

    public ResourceDisplayType resourceDisplayType;

    public Boolean enableMultiSelection;

    public ResourceSubscribeCondition resourceSubscribeCondition;

    public AttendeeNumberControlConfig attendeeNumberControlConfig;

    public Boolean disableEncrypt;

    public Long calendarBotId;

    public CalendarAdminAccessConfig calendarAdminAccessConfig;

    public CalendarEventEditSetting calendarEventEditSetting;

    public CalendarTenantSettingBuilder() {
    }

    public CalendarTenantSettingBuilder setResourceDisplayType(ResourceDisplayType resourceDisplayType) {
      this.resourceDisplayType = resourceDisplayType;
      return this;
    }

    /**
     * // 启用多选功能
     */
    public CalendarTenantSettingBuilder setEnableMultiSelection(Boolean enableMultiSelection) {
      this.enableMultiSelection = enableMultiSelection;
      return this;
    }

    /**
     * // 资源订阅的范围
     */
    public CalendarTenantSettingBuilder setResourceSubscribeCondition(ResourceSubscribeCondition resourceSubscribeCondition) {
      this.resourceSubscribeCondition = resourceSubscribeCondition;
      return this;
    }

    public CalendarTenantSettingBuilder setAttendeeNumberControlConfig(AttendeeNumberControlConfig attendeeNumberControlConfig) {
      this.attendeeNumberControlConfig = attendeeNumberControlConfig;
      return this;
    }

    public CalendarTenantSettingBuilder setDisableEncrypt(Boolean disableEncrypt) {
      this.disableEncrypt = disableEncrypt;
      return this;
    }

    /**
     * 日历机器人ID
     */
    public CalendarTenantSettingBuilder setCalendarBotId(Long calendarBotId) {
      this.calendarBotId = calendarBotId;
      return this;
    }

    /**
     * 企业日历管理员权限控制
     */
    public CalendarTenantSettingBuilder setCalendarAdminAccessConfig(CalendarAdminAccessConfig calendarAdminAccessConfig) {
      this.calendarAdminAccessConfig = calendarAdminAccessConfig;
      return this;
    }

    @Override
    public CalendarTenantSetting build() {
      // No validation: any field still null is null in the message, and buildUnknownFields
      // supplies whatever addUnknownField or addUnknownFields collected.
      return new CalendarTenantSetting(resourceDisplayType, enableMultiSelection, resourceSubscribeCondition, attendeeNumberControlConfig, disableEncrypt, calendarBotId, calendarAdminAccessConfig, calendarEventEditSetting, super.buildUnknownFields());
    }
  }

  private static final class CalendarTenantSettingAdapter extends ProtoAdapter<CalendarTenantSetting> {
    static {
      Covode.recordClassIndex(36992);
    }

    CalendarTenantSettingAdapter() {
      // LENGTH_DELIMITED is the encoding used when this message is nested as a field of another
      // message: its bytes are prefixed by their length.
      super(FieldEncoding.LENGTH_DELIMITED, CalendarTenantSetting.class);
    }

    @Override
    public int encodedSize(CalendarTenantSetting value) {
      // Must mirror encode exactly, or the length prefix written for a nested message would not
      // match its bytes. Each non-null field costs one key byte (tags 1 to 8 all fit in one) plus
      // its value. For example, enable_multi_selection = true adds 1 + 1 = 2 bytes and
      // calendar_bot_id = 0L adds 1 + 1 = 2, while a negative bot id as INT64 takes a ten-byte
      // varint, so 11.
      return (value.resource_display_type != null ? ResourceDisplayType.ADAPTER.encodedSizeWithTag(1, value.resource_display_type) : 0)
          + (value.enable_multi_selection != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enable_multi_selection) : 0)
          + (value.resource_subscribe_condition != null ? ResourceSubscribeCondition.ADAPTER.encodedSizeWithTag(3, value.resource_subscribe_condition) : 0)
          + (value.attendee_number_control_config != null ? AttendeeNumberControlConfig.ADAPTER.encodedSizeWithTag(4, value.attendee_number_control_config) : 0)
          + (value.disable_encrypt != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.disable_encrypt) : 0)
          + (value.calendar_bot_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.calendar_bot_id) : 0)
          + (value.calendar_admin_access_config != null ? CalendarAdminAccessConfig.ADAPTER.encodedSizeWithTag(7, value.calendar_admin_access_config) : 0)
          + (value.calendar_event_edit_setting != null ? CalendarEventEditSetting.ADAPTER.encodedSizeWithTag(8, value.calendar_event_edit_setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarTenantSetting value) throws IOException {
      // Fields go out in ascending tag order; a null field writes nothing, so absence survives
      // encoding.
      if (value.resource_display_type != null) ResourceDisplayType.ADAPTER.encodeWithTag(writer, 1, value.resource_display_type);
      if (value.enable_multi_selection != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enable_multi_selection);
      if (value.resource_subscribe_condition != null) ResourceSubscribeCondition.ADAPTER.encodeWithTag(writer, 3, value.resource_subscribe_condition);
      if (value.attendee_number_control_config != null) AttendeeNumberControlConfig.ADAPTER.encodeWithTag(writer, 4, value.attendee_number_control_config);
      if (value.disable_encrypt != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.disable_encrypt);
      if (value.calendar_bot_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.calendar_bot_id);
      if (value.calendar_admin_access_config != null) CalendarAdminAccessConfig.ADAPTER.encodeWithTag(writer, 7, value.calendar_admin_access_config);
      if (value.calendar_event_edit_setting != null) CalendarEventEditSetting.ADAPTER.encodeWithTag(writer, 8, value.calendar_event_edit_setting);
      // Unknown fields are raw, already-encoded bytes and are appended after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarTenantSetting decode(ProtoReader reader) throws IOException {
      CalendarTenantSettingBuilder builder = new CalendarTenantSettingBuilder();
      // Presets the four scalar fields, so after decode they are never null even when absent from
      // the input; the four nested-message fields stay null unless their tag appears. As a result,
      // decoding empty input and re-encoding it writes tags 1, 2, 5 and 6 with their defaults
      // rather than zero bytes.
      builder.resourceDisplayType = DEFAULT_RESOURCE_DISPLAY_TYPE;
      builder.enableMultiSelection = DEFAULT_ENABLE_MULTI_SELECTION;
      builder.disableEncrypt = DEFAULT_DISABLE_ENCRYPT;
      builder.calendarBotId = DEFAULT_CALENDAR_BOT_ID;
      // beginMessage bounds reading to this message's bytes; the token must be passed back to
      // endMessage after the loop.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A tag that occurs twice simply overwrites
      // the builder field, so the last value wins; for the nested-message tags, the later message
      // replaces the earlier one whole.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.resourceDisplayType = ResourceDisplayType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.enableMultiSelection = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.resourceSubscribeCondition = ResourceSubscribeCondition.ADAPTER.decode(reader); break;
          case 4: builder.attendeeNumberControlConfig = AttendeeNumberControlConfig.ADAPTER.decode(reader); break;
          case 5: builder.disableEncrypt = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.calendarBotId = ProtoAdapter.INT64.decode(reader); break;
          case 7: builder.calendarAdminAccessConfig = CalendarAdminAccessConfig.ADAPTER.decode(reader); break;
          case 8: builder.calendarEventEditSetting = CalendarEventEditSetting.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field, which encode later writes back.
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
