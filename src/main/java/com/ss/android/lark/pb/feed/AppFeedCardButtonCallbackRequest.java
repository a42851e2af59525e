/*
 * Wire protobuf message that carries one button id as string field 1. Messages are immutable:
 * newBuilder copies the field and the unknown fields into a Builder, and build creates a new
 * message from it. The nested Adapter sizes, writes and reads the wire form, and keeps
 * unrecognised tags as unknown fields so they survive a decode then encode round trip.
 */
package com.ss.android.lark.pb.feed;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Calls back the app of a feed card's webhook button.
 */
public final class AppFeedCardButtonCallbackRequest extends Message<AppFeedCardButtonCallbackRequest, AppFeedCardButtonCallbackRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AppFeedCardButtonCallbackRequest> ADAPTER = new Adapter();

  public final String mbutton_id;

  public AppFeedCardButtonCallbackRequest(String mbutton_id) {
    this(mbutton_id, ByteString.EMPTY);
  }

  public AppFeedCardButtonCallbackRequest(String mbutton_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mbutton_id = mbutton_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mbutton_id = mbutton_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AppFeedCardButtonCallbackRequest, Builder> {
    public String mbutton_id;

    public Builder() {
    }

    public Builder mbutton_id(String mbutton_id) {
      this.mbutton_id = mbutton_id;
      return this;
    }

    /**
     * Alias of mbutton_id(). Both set the same builder field, so whichever is called last wins.
     */
    public Builder button_id(String mbutton_id) {
      this.mbutton_id = mbutton_id;
      return this;
    }

    @Override
    public AppFeedCardButtonCallbackRequest build() {
      return new AppFeedCardButtonCallbackRequest(mbutton_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AppFeedCardButtonCallbackRequest> implements MessageAdapterContract<AppFeedCardButtonCallbackRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AppFeedCardButtonCallbackRequest.class);
    }

    @Override
    public int encodedSize(AppFeedCardButtonCallbackRequest value) {
      // A null id adds nothing, which matches encode skipping it. The unknown bytes are counted as
      // stored, so this size must stay in step with what encode writes.
      return (value.mbutton_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mbutton_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppFeedCardButtonCallbackRequest value) throws IOException {
      if (value.mbutton_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mbutton_id);
      // Unknown fields go out after the known ones, as raw bytes that already carry their tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppFeedCardButtonCallbackRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until this message ends. A repeated tag 1 overwrites the id, so the last one
      // read wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.mbutton_id = ProtoAdapter.STRING.decode(reader); break;
          // Any other tag is read by its own wire encoding and kept, so re-encoding this message
          // writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message that beginMessage opened, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
