/*
 * Wire protobuf message with no declared fields, whose only content is unknown-field bytes kept
 * for re-encoding. It also nests an enum, Action, with a single constant, UNKNOWN, numbered 0. The
 * adapter writes only those unknown bytes and decodes every tag into them through the builder.
 * toString prints no content.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * How a document linked in a mail is shared with the mail's recipients.
 */
public final class DocsPermissionConfig extends com.squareup.wire.Message<DocsPermissionConfig, DocsPermissionConfig.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DocsPermissionConfig> ADAPTER = new ProtoAdapter_DocsPermissionConfig();

  public DocsPermissionConfig() {
    // Creates the message with no unknown fields.
    this(ByteString.EMPTY);
  }

  public DocsPermissionConfig(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Output is the class name, '@' and hashCode in hex.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * The permission a linked document grants.
   */
  public enum Action implements WireEnum {
    UNKNOWN(0),
    ;

    /**
     * Enum adapter created from the Action class. It encodes each constant by its integer value.
     */
    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    /**
     * Return the constant for {@code value} or null.
     */
    public static Action fromValue(int value) {
      // Only 0 maps to a constant; any other number returns null, so callers must check for null.
      switch (value) {
        case 0: return UNKNOWN;
        default: return null;
      }
    }

    /**
     * The number used on the wire for this constant, returned by getValue.
     */
    private final int value;

    Action(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<DocsPermissionConfig, Builder> {
    public Builder() {
    }

    @Override
    public DocsPermissionConfig build() {
      return new DocsPermissionConfig(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DocsPermissionConfig extends ProtoAdapter<DocsPermissionConfig> {
    ProtoAdapter_DocsPermissionConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, DocsPermissionConfig.class);
    }

    @Override
    public int encodedSize(DocsPermissionConfig value) {
      // Only unknown bytes are written, so the size is their length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DocsPermissionConfig value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DocsPermissionConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Every tag is unknown and goes to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // The wire type is read first so the raw adapter consumes exactly the field's bytes
            // before they are kept.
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
