/*
 * Returns a list of Material entries, each with four optional strings: scene, reach point id,
 * title and content. GetMaterialsBySceneResponse and the nested Material are both immutable
 * protobuf messages with their own Builder and Wire Adapter. The outer adapter encodes and decodes
 * each list entry through Material.ADAPTER as one length-delimited field 1. The outer decode
 * appends Materials in arrival order, and Material's decode sets each string from its tag and
 * keeps unrecognized tags as unknown fields. Unknown fields at either level are written back after
 * the known fields.
 */
package com.ss.android.lark.pb.ug.retention;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The materials to show, each in the reach point that shows it.
 */
public final class GetMaterialsBySceneResponse extends Message<GetMaterialsBySceneResponse, GetMaterialsBySceneResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMaterialsBySceneResponse> ADAPTER = new Adapter();

  /**
   * Holds what Internal.immutableCopyOf returns for the list given to the constructor. Entries
   * keep wire order and may repeat.
   */
  public final List<Material> materials;

  public GetMaterialsBySceneResponse(List<Material> materials) {
    this(materials, ByteString.EMPTY);
  }

  public GetMaterialsBySceneResponse(List<Material> materials, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.materials = Internal.immutableCopyOf("materials", materials);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Internal.copyOf gives the builder a list to edit instead of this message's immutable field.
    builder.materials = Internal.copyOf("materials", materials);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMaterialsBySceneResponse, Builder> {
    public List<Material> materials;

    public Builder() {
      // The empty list lets decode append entries without calling the setter. A Builder left as is
      // builds a response with no materials.
      materials = Internal.newMutableList();
    }

    public Builder materials(List<Material> materials) {
      // Stores the caller's list itself after checking its elements. The message's own list is
      // made only when build() calls the constructor.
      Internal.checkElementsNotNull(materials);
      this.materials = materials;
      return this;
    }

    @Override
    public GetMaterialsBySceneResponse build() {
      return new GetMaterialsBySceneResponse(materials, super.buildUnknownFields());
    }
  }

  public static final class Material extends Message<Material, Material.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Material> ADAPTER = new Adapter();

    /**
     * Unlike the strings in the sibling response types, these are not preset before decoding, so
     * any field missing on the wire stays null.
     */
    public final String scene;

    public final String reach_point_id;

    public final String title;

    public final String content;

    /**
     * Any of the four strings may be null. encode and encodedSize skip the null ones.
     */
    public Material(String scene, String reach_point_id, String title, String content) {
      this(scene, reach_point_id, title, content, ByteString.EMPTY);
    }

    public Material(String scene, String reach_point_id, String title, String content, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.scene = scene;
      this.reach_point_id = reach_point_id;
      this.title = title;
      this.content = content;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.scene = scene;
      builder.reach_point_id = reach_point_id;
      builder.title = title;
      builder.content = content;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Material, Builder> {
      public String scene;

      public String reach_point_id;

      public String title;

      public String content;

      public Builder() {
      }

      public Builder scene(String scene) {
        this.scene = scene;
        return this;
      }

      public Builder reach_point_id(String reach_point_id) {
        this.reach_point_id = reach_point_id;
        return this;
      }

      public Builder title(String title) {
        this.title = title;
        return this;
      }

      public Builder content(String content) {
        this.content = content;
        return this;
      }

      @Override
      public Material build() {
        return new Material(scene, reach_point_id, title, content, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Material> implements MessageAdapterContract<Material> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Material.class);
      }

      @Override
      public int encodedSize(Material value) {
        // Example: scene "s", reach_point_id "rp", and title and content null give
        // (1+1+1)+(1+1+2)=7 bytes before unknown fields.
        return (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.scene) : 0)
            + (value.reach_point_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reach_point_id) : 0)
            + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
            + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Material value) throws IOException {
        // Tags 1 to 4 are written in order, each with a length-delimited key, and unknown fields
        // follow them.
        if (value.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.scene);
        if (value.reach_point_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reach_point_id);
        if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
        if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Material decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Setters and direct field writes have the same effect here. A repeated tag replaces
            // the earlier string.
            case 1: builder.scene(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.reach_point_id(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
            case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
            default: {
              // Tags beyond 4 are read with their own encoding and kept, so their values pass
              // through a decode and re-encode.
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

  private static final class Adapter extends ProtoAdapter<GetMaterialsBySceneResponse> implements MessageAdapterContract<GetMaterialsBySceneResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMaterialsBySceneResponse.class);
    }

    @Override
    public int encodedSize(GetMaterialsBySceneResponse value) {
      // Each Material counts as a field 1 key, a length prefix and its own encodedSize. For one
      // Material of 7 bytes that is 1+1+7=9.
      return Material.ADAPTER.asRepeated().encodedSizeWithTag(1, value.materials)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMaterialsBySceneResponse value) throws IOException {
      // An empty list writes nothing, so it decodes back to an empty list rather than null.
      Material.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.materials);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMaterialsBySceneResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field 1 slice is handed to Material.ADAPTER, which reads only within that slice,
          // and the result is appended.
          case 1: builder.materials.add(Material.ADAPTER.decode(reader)); break;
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
}
