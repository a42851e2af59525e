/*
 * Names a thread, a message and an action (the Scene enum) for a request, and converts it to and
 * from protobuf bytes with Wire. The fields are read-only; changes go through newBuilder, the
 * chaining setters and build. The adapter writes only non-null fields. On reading, it keeps
 * unrecognized tags, and any scene number that matches no constant, as unknown fields so that
 * re-encoding reproduces them.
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
 * Asks what an action from outside mail may do with a message.
 */
public final class MailGetMessageSuitableInfoRequest extends com.squareup.wire.Message<MailGetMessageSuitableInfoRequest, MailGetMessageSuitableInfoRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by all instances, handed to the superclass by the constructors.
   */
  public static final ProtoAdapter<MailGetMessageSuitableInfoRequest> ADAPTER = new ProtoAdapter_MailGetMessageSuitableInfoRequest();

  public final String thread_id;

  public final String message_id;

  /**
   * Field 3. Null is not sent. A number that matches no constant here decodes to null, with the
   * number kept as an unknown field.
   */
  public final Scene scene;

  public MailGetMessageSuitableInfoRequest(String thread_id, String message_id, Scene scene) {
    this(thread_id, message_id, scene, ByteString.EMPTY);
  }

  public MailGetMessageSuitableInfoRequest(String thread_id, String message_id, Scene scene, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.thread_id = thread_id;
    this.message_id = message_id;
    this.scene = scene;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.thread_id = thread_id;
    builder.message_id = message_id;
    builder.scene = scene;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex; ids and scene are not printed.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable holder with no locking. build copies the three fields and the unknown fields into a
   * new request.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageSuitableInfoRequest, Builder> {
    public String thread_id;

    public String message_id;

    public Scene scene;

    public Builder() {
    }

    public Builder thread_id(String thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder scene(Scene scene) {
      this.scene = scene;
      return this;
    }

    @Override
    public MailGetMessageSuitableInfoRequest build() {
      return new MailGetMessageSuitableInfoRequest(thread_id, message_id, scene, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageSuitableInfoRequest extends ProtoAdapter<MailGetMessageSuitableInfoRequest> {
    ProtoAdapter_MailGetMessageSuitableInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageSuitableInfoRequest.class);
    }

    @Override
    public int encodedSize(MailGetMessageSuitableInfoRequest value) {
      // Only null is skipped, so an explicit Unknown(0) is still written. Delete takes 1 + 1 = 2
      // bytes with its tag.
      return (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.thread_id) : 0)
          + (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id) : 0)
          + (value.scene != null ? Scene.ADAPTER.encodedSizeWithTag(3, value.scene) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageSuitableInfoRequest value) throws IOException {
      if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.thread_id);
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      if (value.scene != null) Scene.ADAPTER.encodeWithTag(writer, 3, value.scene);
      // Unknown fields, including kept unknown scene numbers, are written after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageSuitableInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              // If tag 3 repeats, the later scene overwrites the earlier one.
              builder.scene(Scene.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For a number with no constant, for example 9, the enum adapter throws. The number
              // is saved as a varint unknown field under tag 3 and scene stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read by their wire type and kept raw for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * The action asked about.
   */
  public enum Scene implements WireEnum {
    /**
     * The numbers in parentheses are the wire values. Changing one changes how bytes already
     * written decode.
     */
    Unknown(0),
    Report(1),
    Delete(2),
    ReadMessage(3),
    ;

    /**
     * Maps wire numbers to constants through getValue. The message adapter catches its exception
     * for numbers it does not know.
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
      // Linear scan: fromValue(1) gives Report and fromValue(4) gives null.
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
