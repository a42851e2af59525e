/*
 * Carries two ordered lists of string keys and converts them to and from protobuf bytes with the
 * Wire library. A Builder or a constructor produces the message, and the three-argument
 * constructor freezes both lists. The Adapter decodes into a fresh Builder and encodes field 1,
 * then field 2, then any unknown bytes. Because list order is kept from object to wire and back,
 * the receiver reads the keys in the order the caller put them in.
 */
package com.bytedance.lark.pb.basic.v1.navigation;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Saves the user's new order of the navigation apps, by key.
 */
public final class UpdateNavigationOrderRequest extends Message<UpdateNavigationOrderRequest, UpdateNavigationOrderRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateNavigationOrderRequest> ADAPTER = new Adapter();

  public final List<String> main_keys;

  public final List<String> quick_keys;

  public UpdateNavigationOrderRequest(List<String> main_keys, List<String> quick_keys) {
    this(main_keys, quick_keys, ByteString.EMPTY);
  }

  public UpdateNavigationOrderRequest(List<String> main_keys, List<String> quick_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Wire's immutableCopyOf rejects a null list or a null element and stores an unmodifiable
    // copy.
    this.main_keys = Internal.immutableCopyOf("main_keys", main_keys);
    this.quick_keys = Internal.immutableCopyOf("quick_keys", quick_keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the builder be edited without touching this message; unknown fields are
    // carried over as well.
    builder.main_keys = Internal.copyOf("main_keys", main_keys);
    builder.quick_keys = Internal.copyOf("quick_keys", quick_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateNavigationOrderRequest, Builder> {
    public List<String> main_keys;

    public List<String> quick_keys;

    /**
     * Start empty and mutable so decode can append straight into them.
     */
    public Builder() {
      main_keys = Internal.newMutableList();
      quick_keys = Internal.newMutableList();
    }

    /**
     * Rejects null elements but stores the caller's list as is; the frozen copy is made when
     * build() calls the constructor.
     */
    public Builder main_keys(List<String> main_keys) {
      Internal.checkElementsNotNull(main_keys);
      this.main_keys = main_keys;
      return this;
    }

    public Builder quick_keys(List<String> quick_keys) {
      Internal.checkElementsNotNull(quick_keys);
      this.quick_keys = quick_keys;
      return this;
    }

    @Override
    public UpdateNavigationOrderRequest build() {
      return new UpdateNavigationOrderRequest(main_keys, quick_keys, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateNavigationOrderRequest> implements MessageAdapterContract<UpdateNavigationOrderRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateNavigationOrderRequest.class);
    }

    @Override
    public int encodedSize(UpdateNavigationOrderRequest value) {
      // Example: main_keys ["a","b"], quick_keys empty, no unknown fields: each element costs 1
      // key byte + 1 length byte + 1 data byte = 3, so 6 + 0 + 0 = 6 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.main_keys)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.quick_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateNavigationOrderRequest value) throws IOException {
      // One tagged entry per element, in list order; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.main_keys);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.quick_keys);
      // Unknown bytes come last and unchanged, matching the size counted in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateNavigationOrderRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below; the loop runs until nextTag returns -1 at the end of this
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Appends, so order and duplicates from the wire are preserved.
          case 1: builder.main_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.quick_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unmatched tags are kept raw under their own wire encoding and written back by
            // encode.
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
