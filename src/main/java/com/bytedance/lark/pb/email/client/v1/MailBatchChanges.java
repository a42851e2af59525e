/*
 * Describes a batch change with a Scene enum, a session id string and a nested task response, and
 * converts it to and from protobuf bytes through ADAPTER. Values go from a Builder or the
 * constructor into final fields. encode writes the three fields as tags 1 to 3 when non-null, then
 * the unknown fields, and decode rebuilds a Builder from those tags. The nested task is encoded
 * and decoded by MailGetLongRunningTaskResponse.ADAPTER, so its format is defined there.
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
 * The progress of a batch change that runs on the server.
 */
public final class MailBatchChanges extends com.squareup.wire.Message<MailBatchChanges, MailBatchChanges.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailBatchChanges> ADAPTER = new ProtoAdapter_MailBatchChanges();

  public final Scene scene;

  public final String session_id;

  /**
   * Nested message, written as a length-prefixed sub-message under tag 3.
   */
  public final MailGetLongRunningTaskResponse task;

  public MailBatchChanges(Scene scene, String session_id, MailGetLongRunningTaskResponse task) {
    this(scene, session_id, task, ByteString.EMPTY);
  }

  public MailBatchChanges(Scene scene, String session_id, MailGetLongRunningTaskResponse task, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene = scene;
    this.session_id = session_id;
    this.task = task;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.scene = scene;
    builder.session_id = session_id;
    // The task reference is handed to the builder as is, not copied.
    builder.task = task;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailBatchChanges, Builder> {
    public Scene scene;

    public String session_id;

    public MailGetLongRunningTaskResponse task;

    public Builder() {
    }

    public Builder scene(Scene scene) {
      this.scene = scene;
      return this;
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder task(MailGetLongRunningTaskResponse task) {
      this.task = task;
      return this;
    }

    @Override
    public MailBatchChanges build() {
      return new MailBatchChanges(scene, session_id, task, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailBatchChanges extends ProtoAdapter<MailBatchChanges> {
    ProtoAdapter_MailBatchChanges() {
      super(FieldEncoding.LENGTH_DELIMITED, MailBatchChanges.class);
    }

    @Override
    public int encodedSize(MailBatchChanges value) {
      // Each non-null field adds its tag and value; UNKNOWN_SCENE is number 0 but is still counted
      // when set, since only null is left out. Example: scene STRANGER takes 1 tag byte and 1
      // varint byte, 2 bytes in all.
      return (value.scene != null ? Scene.ADAPTER.encodedSizeWithTag(1, value.scene) : 0)
          + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id) : 0)
          + (value.task != null ? MailGetLongRunningTaskResponse.ADAPTER.encodedSizeWithTag(3, value.task) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailBatchChanges value) throws IOException {
      if (value.scene != null) Scene.ADAPTER.encodeWithTag(writer, 1, value.scene);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id);
      // The writer puts the task's encoded size in front of its bytes, so that size has to match
      // what the task adapter actually writes.
      if (value.task != null) MailGetLongRunningTaskResponse.ADAPTER.encodeWithTag(writer, 3, value.task);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailBatchChanges decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            try {
              builder.scene(Scene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A scene number with no constant leaves scene null and keeps the number as a varint
              // unknown field under tag 1, so re-encoding does not lose it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.task(MailGetLongRunningTaskResponse.ADAPTER.decode(reader)); break;
          default: {
            // Undeclared tags are read by wire type and kept raw for the same round-trip reason.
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
   * What a batch change is about.
   */
  public enum Scene implements WireEnum {
    UNKNOWN_SCENE(0),
    STRANGER(1),
    ;

    /**
     * Maps constants to their numbers; decoding any number other than 0 or 1 throws
     * EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<Scene> ADAPTER = ProtoAdapter.newEnumAdapter(Scene.class);

    private final int value;

    Scene(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Scene fromValue(int value) {
      // Returns null for any number besides 0 and 1, e.g. 5.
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
}
