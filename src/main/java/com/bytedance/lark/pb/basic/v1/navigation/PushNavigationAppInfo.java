/*
 * Holds a navigation snapshot plus two lists of string keys and turns it to and from protobuf
 * bytes through the Wire library. Callers either call a constructor directly or fill a Builder and
 * call build(), and both paths end in the four-argument constructor, which freezes the lists. The
 * nested Adapter's decode reads tags into a fresh Builder. Its encode writes field 1, then 2, then
 * 3, then any unknown bytes kept from decoding, so unrecognised fields survive a decode and encode
 * round trip. encodedSize must agree byte for byte with encode, because the length prefix of an
 * enclosing message is taken from it.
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
 * The server's new navigation for the user, with the keys it added and removed.
 */
public final class PushNavigationAppInfo extends Message<PushNavigationAppInfo, PushNavigationAppInfo.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One stateless codec shared by every instance; the constructors hand it to the base class.
   */
  public static final ProtoAdapter<PushNavigationAppInfo> ADAPTER = new Adapter();

  /**
   * Field 1; null means absent, and then nothing is written for it.
   */
  public final GetNavigationAppInfoResponse navigation;

  public final List<String> add_keys;

  public final List<String> delete_keys;

  public PushNavigationAppInfo(GetNavigationAppInfoResponse navigation, List<String> add_keys, List<String> delete_keys) {
    this(navigation, add_keys, delete_keys, ByteString.EMPTY);
  }

  public PushNavigationAppInfo(GetNavigationAppInfoResponse navigation, List<String> add_keys, List<String> delete_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.navigation = navigation;
    // Wire's immutableCopyOf rejects a null list or a null element and returns an unmodifiable
    // copy, so a caller who keeps and edits the list passed in cannot change this message
    // afterwards.
    this.add_keys = Internal.immutableCopyOf("add_keys", add_keys);
    this.delete_keys = Internal.immutableCopyOf("delete_keys", delete_keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.navigation = navigation;
    // Mutable copies let the builder's lists be edited without touching this message; unknown
    // fields ride along so a rebuilt message writes them again.
    builder.add_keys = Internal.copyOf("add_keys", add_keys);
    builder.delete_keys = Internal.copyOf("delete_keys", delete_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushNavigationAppInfo, Builder> {
    public GetNavigationAppInfoResponse navigation;

    public List<String> add_keys;

    public List<String> delete_keys;

    /**
     * Lists start empty and mutable because decode appends to them directly rather than through
     * the setters.
     */
    public Builder() {
      add_keys = Internal.newMutableList();
      delete_keys = Internal.newMutableList();
    }

    public Builder navigation(GetNavigationAppInfoResponse navigation) {
      this.navigation = navigation;
      return this;
    }

    /**
     * Rejects null elements, then keeps the caller's list itself, so edits to it before build()
     * still show; build() makes the frozen copy.
     */
    public Builder add_keys(List<String> add_keys) {
      Internal.checkElementsNotNull(add_keys);
      this.add_keys = add_keys;
      return this;
    }

    public Builder delete_keys(List<String> delete_keys) {
      Internal.checkElementsNotNull(delete_keys);
      this.delete_keys = delete_keys;
      return this;
    }

    @Override
    public PushNavigationAppInfo build() {
      // buildUnknownFields gathers everything added through addUnknownField, such as the entries
      // decode could not match to tags 1 to 3.
      return new PushNavigationAppInfo(navigation, add_keys, delete_keys, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushNavigationAppInfo> implements MessageAdapterContract<PushNavigationAppInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushNavigationAppInfo.class);
    }

    @Override
    public int encodedSize(PushNavigationAppInfo value) {
      // Example: navigation null, add_keys ["ab"], delete_keys empty, no unknown fields gives 0 +
      // (1 key byte + 1 length byte + 2 data bytes) + 0 + 0 = 4. An empty list adds nothing, and
      // each element is sized as its own tagged entry.
      return (value.navigation != null ? GetNavigationAppInfoResponse.ADAPTER.encodedSizeWithTag(1, value.navigation) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.add_keys)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.delete_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushNavigationAppInfo value) throws IOException {
      // Writes go in field-number order; a null navigation is skipped rather than written as an
      // empty message.
      if (value.navigation != null) GetNavigationAppInfoResponse.ADAPTER.encodeWithTag(writer, 1, value.navigation);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.add_keys);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.delete_keys);
      // Unknown bytes go last, exactly as captured, which is why encodedSize adds their size.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushNavigationAppInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds; endMessage must get the same token once nextTag
      // reports -1 at their end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A later field-1 entry replaces an earlier one rather than merging with it.
          case 1: builder.navigation(GetNavigationAppInfoResponse.ADAPTER.decode(reader)); break;
          // Each tagged string appends one element, so list order follows wire order and repeated
          // keys stay as duplicates.
          case 2: builder.add_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.delete_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and kept as an unknown field, so nothing
            // is dropped.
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
