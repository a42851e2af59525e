/*
 * Holds the reply to a file-open call and converts it to and from protobuf bytes: an int32 error
 * code under tag 1 and an optional nested SelfhelpContext under tag 2. SelfhelpContext is itself a
 * message with its own builder and ContextAdapter, and the outer adapter delegates to
 * SelfhelpContext.ADAPTER for tag 2 in size, encode and decode. Every field is nullable and
 * skipped when null, and decode leaves absent fields null rather than defaulting them, so err_code
 * must be null-checked before it is unboxed and compared with 0. Unrecognised tags are kept at
 * both levels and written back.
 */
package com.bytedance.lark.pb.security.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The Rust SDK's answer to an OpenRequest: an error code (0 on success) and, when the request
 * asked for it, the file's cipher context.
 */
public final class OpenResponse extends Message<OpenResponse, OpenResponse.Builder> {
  public static final ProtoAdapter<OpenResponse> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  public final Integer err_code;

  public final SelfhelpContext selfhelp_context;

  public OpenResponse(Integer err_code, SelfhelpContext selfhelp_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.selfhelp_context = selfhelp_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errCode = err_code;
    builder.selfhelpContext = selfhelp_context;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<OpenResponse, Builder> {
    public Integer errCode;

    public SelfhelpContext selfhelpContext;

    public Builder errCode(Integer errCode) {
      this.errCode = errCode;
      return this;
    }

    public Builder selfhelpContext(SelfhelpContext selfhelpContext) {
      this.selfhelpContext = selfhelpContext;
      return this;
    }

    @Override
    public OpenResponse build() {
      return new OpenResponse(errCode, selfhelpContext, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<OpenResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenResponse.class);
    }

    @Override
    public int encodedSize(OpenResponse value) {
      // Example: err_code 0 costs 2 bytes (key byte 0x08 and a zero varint); a negative code such
      // as -1 is sign-extended to a 10-byte varint under int32 encoding, so it costs 11 bytes.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.selfhelp_context != null ? SelfhelpContext.ADAPTER.encodedSizeWithTag(2, value.selfhelp_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenResponse value) throws IOException {
      // The nested context is written behind its own length prefix, so SelfhelpContext.ADAPTER
      // must report the same size it then writes.
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.selfhelp_context != null) SelfhelpContext.ADAPTER.encodeWithTag(writer, 2, value.selfhelp_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.errCode(ProtoAdapter.INT32.decode(reader)); break;
          // The nested adapter opens and closes its own message bounds; a second tag 2 replaces
          // the first context.
          case 2: builder.selfhelpContext(SelfhelpContext.ADAPTER.decode(reader)); break;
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

  /**
   * How the opened file is encrypted: the AES key and nonce, and the length of the header before
   * the ciphertext.
   */
  public static final class SelfhelpContext extends Message<SelfhelpContext, SelfhelpContext.Builder> {
    public static final ProtoAdapter<SelfhelpContext> ADAPTER = new ContextAdapter();

    private static final long serialVersionUID = 0L;

    public final Boolean encrypted;

    /**
     * Raw bytes with no length check here; any size is accepted on decode and written back as is.
     */
    public final ByteString key;

    public final ByteString nonce;

    /**
     * Signed int64 on the wire: 16 encodes as the single byte 0x10 after key byte 0x20, while a
     * negative value takes 10 varint bytes.
     */
    public final Long header_len;

    /**
     * Stores the values as given; nothing here checks that key, nonce or header_len agree with
     * encrypted.
     */
    public SelfhelpContext(Boolean encrypted, ByteString key, ByteString nonce, Long header_len, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.encrypted = encrypted;
      this.key = key;
      this.nonce = nonce;
      this.header_len = header_len;
    }

    /**
     * Copies all four fields and the unknown bytes so a rebuild yields an equal context.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.encrypted = encrypted;
      builder.key = key;
      builder.nonce = nonce;
      builder.headerLen = header_len;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    public static final class Builder extends Message.Builder<SelfhelpContext, Builder> {
      public Boolean encrypted;

      public ByteString key;

      public ByteString nonce;

      public Long headerLen;

      public Builder encrypted(Boolean encrypted) {
        this.encrypted = encrypted;
        return this;
      }

      public Builder key(ByteString key) {
        this.key = key;
        return this;
      }

      public Builder nonce(ByteString nonce) {
        this.nonce = nonce;
        return this;
      }

      public Builder headerLen(Long headerLen) {
        this.headerLen = headerLen;
        return this;
      }

      @Override
      public SelfhelpContext build() {
        return new SelfhelpContext(encrypted, key, nonce, headerLen, super.buildUnknownFields());
      }
    }

    private static final class ContextAdapter extends ProtoAdapter<SelfhelpContext> {
      ContextAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, SelfhelpContext.class);
      }

      @Override
      public int encodedSize(SelfhelpContext value) {
        // Example: encrypted=true (2 bytes), a 32-byte key (1 key byte + 1 length byte + 32 = 34),
        // a 12-byte nonce (14) and header_len 16 (2) total 52 bytes; nested in OpenResponse, the
        // context adds a tag byte and a one-byte length, giving 54.
        return (value.encrypted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.encrypted) : 0)
            + (value.key != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.key) : 0)
            + (value.nonce != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.nonce) : 0)
            + (value.header_len != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.header_len) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SelfhelpContext value) throws IOException {
        if (value.encrypted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.encrypted);
        if (value.key != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.key);
        if (value.nonce != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.nonce);
        if (value.header_len != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.header_len);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SelfhelpContext decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Each tag overwrites the builder's value, so a repeated key or nonce keeps the last one;
        // fields that never appear stay null, so a context without tag 1 has encrypted == null,
        // not false.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.encrypted(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.key(ProtoAdapter.BYTES.decode(reader)); break;
            case 3: builder.nonce(ProtoAdapter.BYTES.decode(reader)); break;
            case 4: builder.headerLen(ProtoAdapter.INT64.decode(reader)); break;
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
}
