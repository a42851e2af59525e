/*
 * Sends a platform enum and a list of scene strings, held in an immutable protobuf message built
 * through Builder and serialized by a Wire Adapter. The constructor wraps scene with
 * Internal.immutableCopyOf. newBuilder() gives the builder a list from Internal.copyOf together
 * with the platform and unknown fields. Adapter writes platform as field 1 only when non-null,
 * then each scene string as a separate field 2, then unknown fields. decode reverses this,
 * appending scene strings in order.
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
 * Asks for the growth materials (guides, tips) to show in the scenes.
 */
public final class GetMaterialsBySceneRequest extends Message<GetMaterialsBySceneRequest, GetMaterialsBySceneRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMaterialsBySceneRequest> ADAPTER = new Adapter();

  /**
   * Null when absent after decoding, unlike the list field, which comes back empty rather than
   * null.
   */
  public final com.ss.android.lark.pb.entities.PlatformType platform;

  public final List<String> scene;

  public GetMaterialsBySceneRequest(com.ss.android.lark.pb.entities.PlatformType platform, List<String> scene) {
    this(platform, scene, ByteString.EMPTY);
  }

  public GetMaterialsBySceneRequest(com.ss.android.lark.pb.entities.PlatformType platform, List<String> scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.platform = platform;
    this.scene = Internal.immutableCopyOf("scene", scene);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.platform = platform;
    builder.scene = Internal.copyOf("scene", scene);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMaterialsBySceneRequest, Builder> {
    public com.ss.android.lark.pb.entities.PlatformType platform;

    public List<String> scene;

    /**
     * Creating the list here lets decode add scenes straight to the field.
     */
    public Builder() {
      scene = Internal.newMutableList();
    }

    public Builder platform(com.ss.android.lark.pb.entities.PlatformType platform) {
      this.platform = platform;
      return this;
    }

    /**
     * Keeps the caller's list as is after the element check, so later changes by the caller show
     * up in the next build().
     */
    public Builder scene(List<String> scene) {
      Internal.checkElementsNotNull(scene);
      this.scene = scene;
      return this;
    }

    @Override
    public GetMaterialsBySceneRequest build() {
      return new GetMaterialsBySceneRequest(platform, scene, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMaterialsBySceneRequest> implements MessageAdapterContract<GetMaterialsBySceneRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMaterialsBySceneRequest.class);
    }

    @Override
    public int encodedSize(GetMaterialsBySceneRequest value) {
      // Example: a scene list ["a", "bc"] with a null platform adds (1+1+1)+(1+1+2)=7 bytes. An
      // empty list adds nothing.
      return (value.platform != null ? com.ss.android.lark.pb.entities.PlatformType.ADAPTER.encodedSizeWithTag(1, value.platform) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.scene)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMaterialsBySceneRequest value) throws IOException {
      if (value.platform != null) com.ss.android.lark.pb.entities.PlatformType.ADAPTER.encodeWithTag(writer, 1, value.platform);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMaterialsBySceneRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              // An unmatched platform number becomes unknown field 1 as a varint, so re-encoding
              // keeps it. platform stays null unless an earlier tag 1 set it.
              builder.platform = com.ss.android.lark.pb.entities.PlatformType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag 2 carries one string. Duplicates and empty strings are kept in arrival order.
          case 2: builder.scene.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Skipping by encoding keeps tags this class doesn't handle, so a re-encode still
            // sends them.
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
