/*
 * Carries a page cursor, page_token, and a requested size, page_count, as an immutable Wire
 * protobuf message. Callers set both through the chained Builder setters and call build(), or get
 * one from ADAPTER.decode. ADAPTER encodes page_token as string field 1 and page_count as int32
 * field 2, skips either when it is null, and appends any unknown fields kept from a decode.
 * Decoding starts from "" and 0, so decoded messages never hold nulls for the two known fields.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * 分页参数
 **/
public final class PageParam extends Message<PageParam, PageParam.Builder> {
  static {
    Covode.recordClassIndex(45800);
  }

  public static final ProtoAdapter<PageParam> ADAPTER = new Adapter();

  /**
   * Equals the value decode presets for page_count when field 2 is missing.
   */
  public static final Integer DEFAULT_PAGE_COUNT = 0;

  private static final long serialVersionUID = 0L;

  /**
   * Null when built without a token. Decode gives "" when field 1 is absent.
   */
  public final String page_token;

  /**
   * Null when unset through the Builder, 0 when decoded without field 2. No range is enforced, so
   * negative numbers pass through.
   */
  public final Integer page_count;

  public PageParam(String page_token, Integer page_count) {
    this(page_token, page_count, ByteString.EMPTY);
  }

  public PageParam(String page_token, Integer page_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_token = page_token;
    this.page_count = page_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_token = page_token;
    builder.page_count = page_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PageParam, Builder> {
    static {
      Covode.recordClassIndex(45801);
    }

    public String page_token;

    public Integer page_count;

    public Builder() {
    }

    /**
     * Returns this, so the setters can be chained in any order before build().
     */
    public Builder setPageCount(Integer page_count) {
      this.page_count = page_count;
      return this;
    }

    public Builder setPageToken(String page_token) {
      this.page_token = page_token;
      return this;
    }

    @Override
    public PageParam build() {
      // Does not validate, so either field may be null and will then be omitted from the encoding.
      return new PageParam(page_token, page_count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PageParam> {
    static {
      Covode.recordClassIndex(45802);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PageParam.class);
    }

    @Override
    public int encodedSize(PageParam value) {
      // Must match encode. For example, page_token "ab" costs 1+1+2 = 4 bytes and page_count 20
      // costs 1 tag byte plus a 1-byte varint = 2, so the total is 6. A negative page_count is a
      // 10-byte varint, so it costs 11.
      return (value.page_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_token) : 0)
          + (value.page_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageParam value) throws IOException {
      if (value.page_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_token);
      // Field 2 is written after field 1, and the unknown fields always come last.
      if (value.page_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageParam decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets match proto3 defaults, so a payload with neither field decodes to "" and 0
      // instead of nulls.
      builder.page_token = "";
      builder.page_count = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_token = ProtoAdapter.STRING.decode(reader); break;
          // INT32 reads a varint. Repeated tag 2 entries overwrite, and the last one wins.
          case 2: builder.page_count = ProtoAdapter.INT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Consumes the unknown field's value by its wire type and stores it for re-encoding.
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
