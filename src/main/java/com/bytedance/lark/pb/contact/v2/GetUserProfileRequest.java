/*
 * Defines an immutable protobuf request naming a user id (tag 1), a SyncDataStrategy from the
 * basic v1 package (tag 2) and a Scene enum (tag 3), with a builder, the Scene enum and a Wire
 * adapter. Each builder field has two setters, one in field-name style and one in set-prefix
 * style, that assign the same field, so callers may use either. decode passes each tag to its
 * field's adapter, fills a Builder and calls build(); both enum fields move numbers they cannot
 * map into unknown fields instead of failing the parse. encode writes only the non-null fields,
 * then the unknown-field bytes.
 */
package com.bytedance.lark.pb.contact.v2;

import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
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
 * Asks for a user's profile, from the local store first or from the server.
 */
public final class GetUserProfileRequest extends Message<GetUserProfileRequest, GetUserProfileRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserProfileRequest> ADAPTER = new Adapter();

  public final String user_id;

  public final SyncDataStrategy sync_data_strategy;

  public final Scene scene;

  public GetUserProfileRequest(String user_id, SyncDataStrategy sync_data_strategy, Scene scene) {
    // Convenience form with empty unknown fields.
    this(user_id, sync_data_strategy, scene, ByteString.EMPTY);
  }

  public GetUserProfileRequest(String user_id, SyncDataStrategy sync_data_strategy, Scene scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.sync_data_strategy = sync_data_strategy;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.sync_data_strategy = sync_data_strategy;
    builder.scene = scene;
    // Carries the unknown fields over, including enum numbers decode could not map, so a rebuilt
    // request still writes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserProfileRequest, Builder> {
    public String user_id;

    public SyncDataStrategy sync_data_strategy;

    public Scene scene;

    public Builder() {
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * Same effect as user_id(String); if both are called, the later value stays.
     */
    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder sync_data_strategy(SyncDataStrategy sync_data_strategy) {
      this.sync_data_strategy = sync_data_strategy;
      return this;
    }

    /**
     * Same effect as sync_data_strategy(SyncDataStrategy); the two setters share one field.
     */
    public Builder setSyncDataStrategy(SyncDataStrategy sync_data_strategy) {
      this.sync_data_strategy = sync_data_strategy;
      return this;
    }

    public Builder scene(Scene scene) {
      this.scene = scene;
      return this;
    }

    /**
     * Same effect as scene(Scene); the two setters share one field.
     */
    public Builder setScene(Scene scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public GetUserProfileRequest build() {
      return new GetUserProfileRequest(user_id, sync_data_strategy, scene, super.buildUnknownFields());
    }
  }

  /**
   * Only the numbers 0 and 1 map to constants; UNKNOWN_SCENE is the one for 0.
   */
  public enum Scene implements WireEnum {
    UNKNOWN_SCENE(0),
    BY_USER_ID(1);

    public static final ProtoAdapter<Scene> ADAPTER = ProtoAdapter.newEnumAdapter(Scene.class);

    private final int value;

    Scene(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Scene fromValue(int value) {
      // fromValue(0) gives UNKNOWN_SCENE and fromValue(7) gives null; the enum adapter turns that
      // null into the EnumConstantNotFoundException caught in decode.
      for (Scene constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<GetUserProfileRequest> implements MessageAdapterContract<GetUserProfileRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserProfileRequest.class);
    }

    @Override
    public int encodedSize(GetUserProfileRequest value) {
      // Because decode presets user_id to "", re-encoding a decoded request always includes tag 1,
      // at 2 bytes when the id is empty; each enum is counted only when non-null.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.sync_data_strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(2, value.sync_data_strategy) : 0)
          + (value.scene != null ? Scene.ADAPTER.encodedSizeWithTag(3, value.scene) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserProfileRequest value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.sync_data_strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 2, value.sync_data_strategy);
      // A scene number decode could not map is not held here but in the unknown fields written
      // next, so it still reaches the output, after the known fields.
      if (value.scene != null) Scene.ADAPTER.encodeWithTag(writer, 3, value.scene);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.user_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the last value wins.
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // An unmapped strategy number raises EnumConstantNotFoundException, as the catch
              // below shows, and then lands in unknown fields while this field keeps its earlier
              // value.
              builder.sync_data_strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              // An unmapped scene number leaves scene as it was; for example 5 in a single tag 3
              // leaves scene null and stores varint 5 under tag 3 in unknown fields.
              builder.scene = Scene.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
