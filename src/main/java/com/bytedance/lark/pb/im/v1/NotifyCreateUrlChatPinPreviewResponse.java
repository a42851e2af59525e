/*
 * Returns the preview data for a URL about to be pinned as an immutable protobuf message on the
 * Wire runtime: a list of preview infos plus two string-keyed maps of preview entities and
 * templates. The constructor freezes copies of all three, and newBuilder() gives mutable copies
 * for editing. The nested Adapter writes list elements as repeated field-1 records and each map
 * entry as its own field-2 or field-3 record through per-field map codecs. Decoding appends list
 * elements in order and merges map entries, so a repeated key keeps its last value. With no scalar
 * fields, decode presets nothing.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.bytedance.lark.pb.basic.v1.URLPreviewTemplate;
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity;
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

/**
 * The previews of a URL about to be pinned: its hang points, and the preview entities and templates by id.
 */
public final class NotifyCreateUrlChatPinPreviewResponse extends Message<NotifyCreateUrlChatPinPreviewResponse, NotifyCreateUrlChatPinPreviewResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NotifyCreateUrlChatPinPreviewResponse> ADAPTER = new Adapter();

  /**
   * Field 1; elements keep the order of their records on the wire.
   */
  public final List<UrlChatPinPreviewInfo> preview_infos;

  /**
   * Field 2, keyed by string; values are decoded with UrlPreviewEntity's own adapter.
   */
  public final Map<String, UrlPreviewEntity> preview_entities;

  public final Map<String, URLPreviewTemplate> preview_templates;

  public NotifyCreateUrlChatPinPreviewResponse(List<UrlChatPinPreviewInfo> preview_infos, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates) {
    this(preview_infos, preview_entities, preview_templates, ByteString.EMPTY);
  }

  public NotifyCreateUrlChatPinPreviewResponse(List<UrlChatPinPreviewInfo> preview_infos, Map<String, UrlPreviewEntity> preview_entities, Map<String, URLPreviewTemplate> preview_templates, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each collection becomes an unmodifiable copy, so the message cannot change after
    // construction.
    this.preview_infos = Internal.immutableCopyOf("preview_infos", preview_infos);
    this.preview_entities = Internal.immutableCopyOf("preview_entities", preview_entities);
    this.preview_templates = Internal.immutableCopyOf("preview_templates", preview_templates);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies detach the builder from this message.
    builder.preview_infos = Internal.copyOf("preview_infos", preview_infos);
    builder.preview_entities = Internal.copyOf("preview_entities", preview_entities);
    builder.preview_templates = Internal.copyOf("preview_templates", preview_templates);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<NotifyCreateUrlChatPinPreviewResponse, Builder> {
    /**
     * Collections start empty so decode can add into them directly.
     */
    public List<UrlChatPinPreviewInfo> preview_infos = Internal.newMutableList();

    public Map<String, UrlPreviewEntity> preview_entities = Internal.newMutableMap();

    public Map<String, URLPreviewTemplate> preview_templates = Internal.newMutableMap();

    public Builder() {
    }

    public Builder preview_infos(List<UrlChatPinPreviewInfo> preview_infos) {
      Internal.checkElementsNotNull(preview_infos);
      this.preview_infos = preview_infos;
      return this;
    }

    public Builder preview_entities(Map<String, UrlPreviewEntity> preview_entities) {
      // Stored by reference, so changes to the caller's map before build() are picked up by the
      // copy that build() makes.
      this.preview_entities = preview_entities;
      return this;
    }

    public Builder preview_templates(Map<String, URLPreviewTemplate> preview_templates) {
      this.preview_templates = preview_templates;
      return this;
    }

    @Override
    public NotifyCreateUrlChatPinPreviewResponse build() {
      return new NotifyCreateUrlChatPinPreviewResponse(preview_infos, preview_entities, preview_templates, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NotifyCreateUrlChatPinPreviewResponse> implements MessageAdapterContract<NotifyCreateUrlChatPinPreviewResponse> {
    /**
     * Built once per Adapter; each map entry is encoded as a nested key/value message.
     */
    private final ProtoAdapter<Map<String, UrlPreviewEntity>> preview_entitiesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, UrlPreviewEntity.ADAPTER);

    private final ProtoAdapter<Map<String, URLPreviewTemplate>> preview_templatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, URLPreviewTemplate.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotifyCreateUrlChatPinPreviewResponse.class);
    }

    @Override
    public int encodedSize(NotifyCreateUrlChatPinPreviewResponse value) {
      // Must match encode(): each list element and each map entry is its own tagged record, and
      // empty collections contribute 0.
      return UrlChatPinPreviewInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.preview_infos)
          + preview_entitiesAdapter.encodedSizeWithTag(2, value.preview_entities)
          + preview_templatesAdapter.encodedSizeWithTag(3, value.preview_templates)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotifyCreateUrlChatPinPreviewResponse value) throws IOException {
      // Fields are written in the order 1, 2, 3, followed by unknown fields.
      UrlChatPinPreviewInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.preview_infos);
      preview_entitiesAdapter.encodeWithTag(writer, 2, value.preview_entities);
      preview_templatesAdapter.encodeWithTag(writer, 3, value.preview_templates);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotifyCreateUrlChatPinPreviewResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field-1 record is one element, appended in arrival order.
          case 1: builder.preview_infos.add(UrlChatPinPreviewInfo.ADAPTER.decode(reader)); break;
          // Each record carries one entry; putAll merges it, so a later record with the same key
          // replaces the earlier value.
          case 2: builder.preview_entities.putAll(preview_entitiesAdapter.decode(reader)); break;
          case 3: builder.preview_templates.putAll(preview_templatesAdapter.decode(reader)); break;
          default: {
            // An unknown tag is read in its own wire encoding so the reader advances, then kept
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage token so an enclosing reader resumes correctly.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
