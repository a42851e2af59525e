/*
 * Holds a protobuf response with a repeated list of pins, an optional pins meta, two string-keyed
 * preview maps, an entity and an announcement, and converts it to and from wire bytes with the
 * Wire runtime. Values are made either through the constructors or through Builder, whose mutable
 * collections become read-only copies inside the message. The nested Adapter reads fields by tag
 * into a Builder, writes them back in tag order, and reports the exact encoded size. Tags it does
 * not recognise travel along as unknown fields.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.basic.v1.Chat;
import com.bytedance.lark.pb.basic.v1.Entity;
import com.bytedance.lark.pb.basic.v1.URLPreviewTemplate;
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity;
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

public final class CreateAnnouncementChatPinResponse extends Message<CreateAnnouncementChatPinResponse, CreateAnnouncementChatPinResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Same instance as ADAPTER, but typed as the concrete Adapter; the static block assigns it first
   * and then copies it to ADAPTER.
   */
  public static final Adapter RAW_TYPE_ADAPTER;

  public final List<UniversalChatPin> pins;

  public final UniversalChatPinsMeta meta;

  public final Map<String, UrlPreviewEntity> preview_entities;

  public final Map<String, URLPreviewTemplate> preview_templates;

  public final Entity entity;

  public final Chat.Announcement announcement;

  public static final ProtoAdapter<CreateAnnouncementChatPinResponse> ADAPTER;

  static {
    Covode.recordClassIndex(41043);
    // Order matters here: ADAPTER is copied from RAW_TYPE_ADAPTER, so swapping these two lines
    // would leave ADAPTER null for every constructor's super call.
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public CreateAnnouncementChatPinResponse(List<UniversalChatPin> pins, UniversalChatPinsMeta meta,
      Map<String, UrlPreviewEntity> preview_entities,
      Map<String, URLPreviewTemplate> preview_templates, Entity entity,
      Chat.Announcement announcement) {
    // Starts with no unknown fields, which suits values built in code rather than decoded.
    this(pins, meta, preview_entities, preview_templates, entity, announcement, ByteString.EMPTY);
  }

  public CreateAnnouncementChatPinResponse(List<UniversalChatPin> pins, UniversalChatPinsMeta meta,
      Map<String, UrlPreviewEntity> preview_entities,
      Map<String, URLPreviewTemplate> preview_templates, Entity entity,
      Chat.Announcement announcement, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Collections are stored as unmodifiable copies, so later edits to the caller's list or maps,
    // or to a Builder, do not reach this message.
    this.pins = Internal.immutableCopyOf("pins", pins);
    this.meta = meta;
    this.preview_entities = Internal.immutableCopyOf("preview_entities", preview_entities);
    this.preview_templates = Internal.immutableCopyOf("preview_templates", preview_templates);
    this.entity = entity;
    this.announcement = announcement;
  }

  @Override
  public Builder newBuilder() {
    // Gives the builder its own mutable copies, so adding pins or map entries there leaves this
    // message untouched; unknown fields carry over so a rebuilt message re-encodes them.
    Builder builder = new Builder();
    builder.pins = Internal.copyOf("pins", pins);
    builder.meta = meta;
    builder.preview_entities = Internal.copyOf("preview_entities", preview_entities);
    builder.preview_templates = Internal.copyOf("preview_templates", preview_templates);
    builder.entity = entity;
    builder.announcement = announcement;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and hash code, never field values, so logs show no pin or preview
    // content.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateAnnouncementChatPinResponse, Builder> {
    public List<UniversalChatPin> pins;

    public UniversalChatPinsMeta meta;

    public Map<String, UrlPreviewEntity> preview_entities;

    public Map<String, URLPreviewTemplate> preview_templates;

    public Entity entity;

    public Chat.Announcement announcement;

    static {
      Covode.recordClassIndex(41044);
    }

    /**
     * Collections start empty rather than null, which readMessage relies on when it calls add and
     * putAll without checks.
     */
    public Builder() {
      pins = Internal.newMutableList();
      preview_entities = Internal.newMutableMap();
      preview_templates = Internal.newMutableMap();
    }

    @Override
    public CreateAnnouncementChatPinResponse build() {
      return new CreateAnnouncementChatPinResponse(pins, meta, preview_entities, preview_templates, entity, announcement, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateAnnouncementChatPinResponse> implements MessageAdapterContract<CreateAnnouncementChatPinResponse> {
    /**
     * Map adapters are built once per Adapter and reused for sizing and writing tags 3 and 4,
     * where each map entry is encoded as its own tagged record.
     */
    private final ProtoAdapter<Map<String, UrlPreviewEntity>> previewEntitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UrlPreviewEntity.ADAPTER);

    private final ProtoAdapter<Map<String, URLPreviewTemplate>> previewTemplatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, URLPreviewTemplate.ADAPTER);

    static {
      Covode.recordClassIndex(41045);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateAnnouncementChatPinResponse.class);
    }

    public int computeSize(CreateAnnouncementChatPinResponse value) {
      // Must match writeMessage field for field, with the same tags and null checks, or a length
      // prefix written for an enclosing message would not fit the bytes. Empty repeated and map
      // fields add nothing, and so does each null optional message.
      return UniversalChatPin.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pins)
      + (value.meta != null ? UniversalChatPinsMeta.ADAPTER.encodedSizeWithTag(2, value.meta) : 0)
      + previewEntitiesAdapter.encodedSizeWithTag(3, value.preview_entities)
      + previewTemplatesAdapter.encodedSizeWithTag(4, value.preview_templates)
      + (value.entity != null ? Entity.ADAPTER.encodedSizeWithTag(5, value.entity) : 0)
      + (value.announcement != null ? Chat.Announcement.ADAPTER.encodedSizeWithTag(6, value.announcement) : 0)
      + value.unknownFields().size();
    }

    public CreateAnnouncementChatPinResponse readMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();;

      // nextTag returns -1 at the end of this message; tag 1 appends one pin per occurrence, tags
      // 3 and 4 merge entries so a later duplicate key replaces an earlier one, and tags 2, 5 and
      // 6 keep the last value seen.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.pins.add(UniversalChatPin.ADAPTER.decode(reader)); break;
          case 2: builder.meta = UniversalChatPinsMeta.ADAPTER.decode(reader); break;
          case 3: builder.preview_entities.putAll(previewEntitiesAdapter.decode(reader)); break;
          case 4: builder.preview_templates.putAll(previewTemplatesAdapter.decode(reader)); break;
          case 5: builder.entity = Entity.ADAPTER.decode(reader); break;
          case 6: builder.announcement = Chat.Announcement.ADAPTER.decode(reader); break;
          // Unrecognised tags are decoded raw by their wire type and kept, so fields this class
          // does not declare survive a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; the token pairs the two calls for nested reads.
      reader.endMessage(token);
      return builder.build();
    }

    public void writeMessage(ProtoWriter writer, CreateAnnouncementChatPinResponse value) throws IOException {
      UniversalChatPin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pins);
      if (value.meta != null) {        UniversalChatPinsMeta.ADAPTER.encodeWithTag(writer, 2, value.meta);
      }
      previewEntitiesAdapter.encodeWithTag(writer, 3, value.preview_entities);
      previewTemplatesAdapter.encodeWithTag(writer, 4, value.preview_templates);
      if (value.entity != null) {        Entity.ADAPTER.encodeWithTag(writer, 5, value.entity);
      }
      if (value.announcement != null) {        Chat.Announcement.ADAPTER.encodeWithTag(writer, 6, value.announcement);
      }
      // Unknown fields are written after all known ones, so a round trip can change field order
      // but not content.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateAnnouncementChatPinResponse decode(ProtoReader reader) throws IOException {
      return readMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, CreateAnnouncementChatPinResponse value) throws IOException {
      writeMessage(writer, value);
    }

    @Override
    public int encodedSize(CreateAnnouncementChatPinResponse value) {
      return computeSize(value);
    }
  }
}
