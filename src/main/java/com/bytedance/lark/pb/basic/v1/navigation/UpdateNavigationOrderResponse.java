/*
 * Holds one optional boolean and converts it to and from protobuf bytes with the Wire library. The
 * Adapter writes field 1 only when the value is non-null, so null, false and true stay three
 * distinct states after a round trip. Unknown fields read by decode are kept and written back
 * after it.
 */
package com.bytedance.lark.pb.basic.v1.navigation;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UpdateNavigationOrderResponse extends Message<UpdateNavigationOrderResponse, UpdateNavigationOrderResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateNavigationOrderResponse> ADAPTER = new Adapter();

  /**
   * Boxed so that null can mean the field was absent; a caller must check for null before
   * unboxing.
   */
  public final Boolean success;

  public UpdateNavigationOrderResponse(Boolean success) {
    this(success, ByteString.EMPTY);
  }

  public UpdateNavigationOrderResponse(Boolean success, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    // Unknown fields are carried so a response rebuilt from this builder writes them again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateNavigationOrderResponse, Builder> {
    public Boolean success;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public UpdateNavigationOrderResponse build() {
      return new UpdateNavigationOrderResponse(success, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateNavigationOrderResponse> implements MessageAdapterContract<UpdateNavigationOrderResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateNavigationOrderResponse.class);
    }

    @Override
    public int encodedSize(UpdateNavigationOrderResponse value) {
      // Example: success false or true gives 1 key byte + 1 value byte = 2, success null gives 0,
      // and the unknown bytes are added on top.
      return (value.success != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateNavigationOrderResponse value) throws IOException {
      // false is still written when non-null, so a receiver can tell false from unset.
      if (value.success != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateNavigationOrderResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated field-1 entry overwrites the earlier value; if none appears, success stays
          // null.
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Other tags are stored raw by their wire encoding and written back by encode.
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
