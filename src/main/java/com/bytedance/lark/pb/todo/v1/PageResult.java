/*
 * Reports whether more pages exist, has_more, and an optional cursor, last_token, as an immutable
 * Wire protobuf message. Builder.build() requires has_more and throws when it is null, while
 * last_token may be left unset. ADAPTER always writes has_more as bool field 1, writes last_token
 * as string field 2 when it is non-null, and then appends unknown fields. Because decode presets
 * has_more to false before calling build(), decoding never fails over a missing field 1.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 分页结果
 **/
public final class PageResult extends Message<PageResult, PageResult.Builder> {
  static {
    Covode.recordClassIndex(45803);
  }

  public static final ProtoAdapter<PageResult> ADAPTER = new Adapter();

  /**
   * Matches the false that decode assigns when field 1 is absent.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  private static final long serialVersionUID = 0L;

  /**
   * Non-null whenever the message comes from Builder.build() or decode. The public constructors do
   * not check it.
   */
  public final Boolean has_more;

  /**
   * Null if not set. Decode gives "" when field 2 is missing.
   */
  public final String last_token;

  public PageResult(Boolean has_more, String last_token) {
    this(has_more, last_token, ByteString.EMPTY);
  }

  public PageResult(Boolean has_more, String last_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_more = has_more;
    this.last_token = last_token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_more = has_more;
    builder.last_token = last_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PageResult, Builder> {
    static {
      Covode.recordClassIndex(45804);
    }

    public Boolean has_more;

    public String last_token;

    public Builder() {
    }

    @Override
    public PageResult build() {
      // Reads the field into a local so the null check and the constructor call both use the same
      // value.
      Boolean has_more = this.has_more;
      if (has_more == null) {
        // Rejects a Builder whose has_more was never set. The exception names has_more as the
        // missing field.
        throw Internal.missingRequiredFields(has_more, "has_more");
      }
      return new PageResult(has_more, last_token, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PageResult> {
    static {
      Covode.recordClassIndex(45805);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PageResult.class);
    }

    @Override
    public int encodedSize(PageResult value) {
      // has_more is counted unconditionally, to match encode. For example, true with last_token
      // "xy" is (1 tag + 1 byte) + (1 tag + 1 length + 2) = 6 bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_more)
          + (value.last_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.last_token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageResult value) throws IOException {
      // No null guard, unlike last_token. This relies on has_more being set, which build()
      // enforces.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_more);
      if (value.last_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.last_token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting false lets a payload without field 1 pass the required check in build(). The
      // empty last_token matches proto3 defaults.
      builder.has_more = false;
      builder.last_token = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read is kept.
          case 1: builder.has_more = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.last_token = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The unknown value must be read to advance past it. It is kept for the next encode.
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
