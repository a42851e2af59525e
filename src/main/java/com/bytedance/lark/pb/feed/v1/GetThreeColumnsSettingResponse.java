package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetThreeColumnsSettingResponse extends Message<GetThreeColumnsSettingResponse, GetThreeColumnsSettingResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetThreeColumnsSettingResponse> ADAPTER = new Adapter();

  public final ThreeColumnsSetting setting;

  public GetThreeColumnsSettingResponse(ThreeColumnsSetting setting) {
    this(setting, ByteString.EMPTY);
  }

  public GetThreeColumnsSettingResponse(ThreeColumnsSetting setting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.setting = setting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.setting = setting;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetThreeColumnsSettingResponse, Builder> {
    public ThreeColumnsSetting setting;

    public Builder() {
    }

    public Builder setting(ThreeColumnsSetting setting) {
      this.setting = setting;
      return this;
    }

    @Override
    public GetThreeColumnsSettingResponse build() {
      return new GetThreeColumnsSettingResponse(setting, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetThreeColumnsSettingResponse> implements MessageAdapterContract<GetThreeColumnsSettingResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetThreeColumnsSettingResponse.class);
    }

    @Override
    public int encodedSize(GetThreeColumnsSettingResponse value) {
      return (value.setting != null ? ThreeColumnsSetting.ADAPTER.encodedSizeWithTag(1, value.setting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetThreeColumnsSettingResponse value) throws IOException {
      if (value.setting != null) ThreeColumnsSetting.ADAPTER.encodeWithTag(writer, 1, value.setting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetThreeColumnsSettingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.setting = ThreeColumnsSetting.ADAPTER.decode(reader); break;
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
