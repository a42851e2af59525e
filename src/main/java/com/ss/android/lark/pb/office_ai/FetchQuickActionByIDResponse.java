/*
 * Carries one optional quick action and converts it to and from protobuf wire bytes through the
 * Wire library. Instances are immutable: newBuilder copies the action and the raw unknown fields
 * into a Builder for edits, and build makes a new message from it. ADAPTER measures and writes
 * field 1 only when the action is non-null, then appends the unknown-field bytes. Its decode reads
 * tags into a Builder and builds the result.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The quick action asked for, if it exists.
 */
public final class FetchQuickActionByIDResponse extends Message<FetchQuickActionByIDResponse, FetchQuickActionByIDResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FetchQuickActionByIDResponse> ADAPTER = new Adapter();

  public final QuickAction mquick_action;

  public FetchQuickActionByIDResponse(QuickAction mquick_action) {
    this(mquick_action, ByteString.EMPTY);
  }

  public FetchQuickActionByIDResponse(QuickAction mquick_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mquick_action = mquick_action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.quick_action = mquick_action;
    // Copying the unknown fields keeps data from tags this class does not know when a message is
    // edited and rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FetchQuickActionByIDResponse, Builder> {
    public QuickAction quick_action;

    public Builder() {
    }

    public Builder quick_action(QuickAction quick_action) {
      this.quick_action = quick_action;
      return this;
    }

    @Override
    public FetchQuickActionByIDResponse build() {
      return new FetchQuickActionByIDResponse(quick_action, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FetchQuickActionByIDResponse> implements MessageAdapterContract<FetchQuickActionByIDResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FetchQuickActionByIDResponse.class);
    }

    @Override
    public int encodedSize(FetchQuickActionByIDResponse value) {
      // This must agree byte for byte with encode. A null action adds 0; otherwise it adds the
      // tag, the length prefix and the nested size. The unknown fields add their raw length.
      return (value.mquick_action != null ? QuickAction.ADAPTER.encodedSizeWithTag(1, value.mquick_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FetchQuickActionByIDResponse value) throws IOException {
      if (value.mquick_action != null) QuickAction.ADAPTER.encodeWithTag(writer, 1, value.mquick_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FetchQuickActionByIDResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Nothing is preset for this message field, so when tag 1 is absent mquick_action stays
          // null. If tag 1 repeats, the last one wins.
          case 1: builder.quick_action = QuickAction.ADAPTER.decode(reader); break;
          default: {
            // Other tags are read by their wire type and kept raw, so encode can write them back.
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
