/*
 * Defines an empty protobuf response message for the Wire runtime, with its adapter and builder.
 * Because it declares no fields, the adapter stores every incoming tag as unknown-field bytes and
 * writes those bytes back unchanged, so a decoded response re-encodes its payload without
 * interpreting it.
 */
package com.bytedance.lark.pb.openplatform.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SaveOpenAppBadgeNodeResponse extends Message<SaveOpenAppBadgeNodeResponse, SaveOpenAppBadgeNodeResponse.SaveOpenAppBadgeNodeResponseBuilder> {
  public static final SaveOpenAppBadgeNodeResponseAdapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<SaveOpenAppBadgeNodeResponse> ADAPTER;

  private static final long serialVersionUID = 0L;

  public SaveOpenAppBadgeNodeResponse() {
    this(ByteString.EMPTY);
  }

  public SaveOpenAppBadgeNodeResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public SaveOpenAppBadgeNodeResponseBuilder newBuilder() {
    // Carries the unknown bytes into the builder so a rebuilt response still encodes what was
    // decoded.
    SaveOpenAppBadgeNodeResponseBuilder builder = new SaveOpenAppBadgeNodeResponseBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
  }

  static {
    Covode.recordClassIndex(43852);
    // ADAPTER must be assigned before any instance is created, since both constructors pass it to
    // the base class.
    RAW_TYPE_ADAPTER = new SaveOpenAppBadgeNodeResponseAdapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  private static final class SaveOpenAppBadgeNodeResponseAdapter extends ProtoAdapter implements MessageAdapterContract<SaveOpenAppBadgeNodeResponse>{
    static {
      Covode.recordClassIndex(43854);
    }

    SaveOpenAppBadgeNodeResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveOpenAppBadgeNodeResponse.class);
    }

    /**
     * Size is just the preserved unknown bytes, matching writeMessage; an instance built with
     * ByteString.EMPTY sizes to 0.
     */
    public int sizeOf(SaveOpenAppBadgeNodeResponse value) {
      return value.unknownFields().size();
    }

    public SaveOpenAppBadgeNodeResponse readMessage(ProtoReader reader) throws IOException {
      SaveOpenAppBadgeNodeResponseBuilder builder = new SaveOpenAppBadgeNodeResponseBuilder();
      long token = reader.beginMessage();
      // With no case labels every tag reaches default, so any payload is kept raw; nextTag returns
      // -1 when this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildSaveOpenAppBadgeNodeResponse();
    }

    public void writeMessage(ProtoWriter writer, SaveOpenAppBadgeNodeResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return this.readMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      this.writeMessage(writer, (SaveOpenAppBadgeNodeResponse) value);
    }

    @Override
    public int encodedSize(Object value) {
      return this.sizeOf((SaveOpenAppBadgeNodeResponse) value);
    }
  }
  public static final class SaveOpenAppBadgeNodeResponseBuilder extends Message.Builder<SaveOpenAppBadgeNodeResponse, SaveOpenAppBadgeNodeResponseBuilder> {
    static {
      Covode.recordClassIndex(43853);
    }

    @Override  public SaveOpenAppBadgeNodeResponse build() {
      return buildSaveOpenAppBadgeNodeResponse();
    }

    public SaveOpenAppBadgeNodeResponse buildSaveOpenAppBadgeNodeResponse() {
      return new SaveOpenAppBadgeNodeResponse(super.buildUnknownFields());
    }
  }
}
