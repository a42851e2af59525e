package com.ss.android.lark.pb.mails;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Why an attachment is banned.
 */
public final class BannedInfo extends com.squareup.wire.Message<BannedInfo, BannedInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BannedInfo> ADAPTER = new ProtoAdapter_BannedInfo();

  public BannedInfo() {
    this(ByteString.EMPTY);
  }

  public BannedInfo(ByteString unknownFields) {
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
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<BannedInfo, Builder> {
    public Builder() {
    }

    @Override
    public BannedInfo build() {
      return new BannedInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannedInfo extends ProtoAdapter<BannedInfo> {
    ProtoAdapter_BannedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BannedInfo.class);
    }

    @Override
    public int encodedSize(BannedInfo value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannedInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
