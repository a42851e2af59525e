/*
 * Defines an immutable protobuf response holding a repeated list of UniversalChatPin (tag 1), an
 * optional UniversalChatPinsMeta (tag 2), two string-keyed maps of preview entities and templates
 * (tags 11 and 12) and an optional Entity (tag 13). The builder starts with empty mutable
 * collections, which decodeMessage fills as tags arrive. buildResponse passes them to the
 * constructor, which stores immutable copies. The private adapter, exposed as ADAPTER, writes
 * fields in tag order followed by the preserved unknown bytes and sizes them the same way, so
 * computeSize and encodeMessage must be changed together.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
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

public final class CreateMessageChatPinResponse extends Message {
  static {
    Covode.recordClassIndex(41094);
  }

  public static final CreateMessageChatPinResponseAdapter RAW_TYPE_ADAPTER = new CreateMessageChatPinResponseAdapter();

  public static final ProtoAdapter<CreateMessageChatPinResponse> ADAPTER = RAW_TYPE_ADAPTER;

  private static final long serialVersionUID = 0L;

  public final List<UniversalChatPin> pins;

  public final UniversalChatPinsMeta meta;

  public final Map<String, UrlPreviewEntity> preview_entities;

  public final Map<String, URLPreviewTemplate> preview_templates;

  public final Entity entity;

  public CreateMessageChatPinResponse(List<UniversalChatPin> pins,
      UniversalChatPinsMeta meta, Map<String, UrlPreviewEntity> preview_entities,
      Map<String, URLPreviewTemplate> preview_templates, Entity entity) {
    this(pins, meta, preview_entities, preview_templates, entity, ByteString.EMPTY);
  }

  public CreateMessageChatPinResponse(List<UniversalChatPin> pins,
      UniversalChatPinsMeta meta, Map<String, UrlPreviewEntity> preview_entities,
      Map<String, URLPreviewTemplate> preview_templates, Entity entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores immutable copies, so later changes to the builder's list or maps do not
    // reach it.
    this.pins = Internal.immutableCopyOf("pins", pins);
    this.meta = meta;
    this.preview_entities = Internal.immutableCopyOf("preview_entities", preview_entities);
    this.preview_templates = Internal.immutableCopyOf("preview_templates", preview_templates);
    this.entity = entity;
  }

  /**
   * Mutable copies let callers edit the builder's collections without affecting this message; meta
   * and entity are shared as-is.
   */
  public CreateMessageChatPinResponseBuilder newBuilder() {
    CreateMessageChatPinResponseBuilder builder = new CreateMessageChatPinResponseBuilder();
    builder.pins = Internal.copyOf("pins", pins);
    builder.meta = meta;
    builder.previewEntities = Internal.copyOf("preview_entities", preview_entities);
    builder.previewTemplates = Internal.copyOf("preview_templates", preview_templates);
    builder.entity = entity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Shows only the class name and the hexadecimal hashCode, so no pins, previews or entity data
   * appear in the output.
   */
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class CreateMessageChatPinResponseBuilder extends Message.Builder {
    static {
      Covode.recordClassIndex(41095);
    }

    public List<UniversalChatPin> pins;

    public UniversalChatPinsMeta meta;

    public Map<String, UrlPreviewEntity> previewEntities;

    public Map<String, URLPreviewTemplate> previewTemplates;

    public Entity entity;

    /**
     * The collections start empty rather than null so decodeMessage can call add and putAll
     * without checks, while meta and entity stay null until they are set.
     */
    public CreateMessageChatPinResponseBuilder() {
      pins = Internal.newMutableList();
      previewEntities = Internal.newMutableMap();
      previewTemplates = Internal.newMutableMap();
    }

    public CreateMessageChatPinResponse buildResponse() {
      return new CreateMessageChatPinResponse(pins, meta, previewEntities, previewTemplates, entity, super.buildUnknownFields());
    }

    @Override
    public Message build() {
      return buildResponse();
    }
  }

  private static final class CreateMessageChatPinResponseAdapter extends ProtoAdapter implements MessageAdapterContract<CreateMessageChatPinResponse> {
    static {
      Covode.recordClassIndex(41096);
    }

    /**
     * Built once per adapter instance. On the wire each map entry is a separate tag-11 or tag-12
     * record, and this adapter reads each record as a one-entry map.
     */
    private final ProtoAdapter<Map<String, UrlPreviewEntity>> previewEntitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UrlPreviewEntity.ADAPTER);

    private final ProtoAdapter<Map<String, URLPreviewTemplate>> previewTemplatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, URLPreviewTemplate.ADAPTER);

    CreateMessageChatPinResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateMessageChatPinResponse.class);
    }

    public int computeSize(CreateMessageChatPinResponse value) {
      // An empty pins list or empty map adds 0 bytes because each element or entry is sized with
      // its own tag. Worked example: two pins and no other fields cost two tagged records plus the
      // unknown-field size. meta and entity are counted only when non-null.
      return UniversalChatPin.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pins) + (value.meta != null ? UniversalChatPinsMeta.ADAPTER.encodedSizeWithTag(2, value.meta) : 0) + previewEntitiesAdapter.encodedSizeWithTag(11, value.preview_entities) + previewTemplatesAdapter.encodedSizeWithTag(12, value.preview_templates) + (value.entity != null ? Entity.ADAPTER.encodedSizeWithTag(13, value.entity) : 0) + value.unknownFields().size();
    }

    public CreateMessageChatPinResponse decodeMessage(ProtoReader reader) throws IOException {
      CreateMessageChatPinResponseBuilder builder = new CreateMessageChatPinResponseBuilder();
      long token = reader.beginMessage();
      int tag;
      while((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:
            // Each tag-1 record holds one pin, so pins accumulate in the order they appear on the
            // wire.
            builder.pins.add(UniversalChatPin.ADAPTER.decode(reader));
            break;
          case 2:
            // If tag 2 or tag 13 repeats, the later value replaces the earlier one rather than
            // being merged with it.
            builder.meta = UniversalChatPinsMeta.ADAPTER.decode(reader);
            break;
          case 11:
            // putAll merges entries across records, so when a key repeats the later entry wins.
            builder.previewEntities.putAll(previewEntitiesAdapter.decode(reader));
            break;
          case 12:
            builder.previewTemplates.putAll(previewTemplatesAdapter.decode(reader));
            break;
          case 13:
            builder.entity = Entity.ADAPTER.decode(reader);
            break;
          // Tags 3 to 10 and any other unhandled number are kept as raw unknown fields and written
          // out again on encode.
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    public void encodeMessage(ProtoWriter writer, CreateMessageChatPinResponse value) throws IOException {
      UniversalChatPin.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pins);
      if (value.meta != null) {
        UniversalChatPinsMeta.ADAPTER.encodeWithTag(writer, 2, value.meta);
      }

      previewEntitiesAdapter.encodeWithTag(writer, 11, value.preview_entities);
      previewTemplatesAdapter.encodeWithTag(writer, 12, value.preview_templates);
      if (value.entity != null) {
        Entity.ADAPTER.encodeWithTag(writer, 13, value.entity);
      }

      // Unknown fields are appended last, after every known field.
      writer.writeBytes(value.unknownFields());
    }

    // Raw adapter entry points delegate to the typed implementations above.
    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      // The cast is unchecked, so passing any other type throws ClassCastException.
      encodeMessage(writer, (CreateMessageChatPinResponse) value);
    }

    @Override
    public int encodedSize(Object value) {
      return computeSize((CreateMessageChatPinResponse) value);
    }
  }
}
