/*
 * Carries a request made of an int32 scene, six Boolean include_ flags and a SyncDataStrategy,
 * with a Wire adapter that turns it into protobuf bytes and back. Callers fill a Builder, build()
 * hands the fields and any collected unknown fields to the full constructor, and the nested
 * Adapter sizes, writes and reads tags 1 to 8. A field left null is not written, while decoding
 * sets every scalar to its default before reading, so a decoded request never holds a null scalar
 * even when its bytes held none. Only sync_strategy can come out of decoding null, for example
 * when tag 8 is missing or carries a number SyncDataStrategy has no constant for.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the chats the user forwarded to lately, of the kinds asked for.
 */
public final class GetRecentTransmitTargetsRequest extends Message<GetRecentTransmitTargetsRequest, GetRecentTransmitTargetsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter instance is shared by every constructor of this type; all sizing, encoding and
   * decoding of the request goes through it.
   */
  public static final ProtoAdapter<GetRecentTransmitTargetsRequest> ADAPTER = new Adapter();

  /**
   * Null means tag 1 is not written; decoding gives 0 rather than null when the tag is missing.
   */
  public final Integer scene;

  public final Boolean include_p2p;

  public final Boolean include_to_thread;

  public final Boolean include_threads;

  public final Boolean include_groups;

  public final Boolean include_remote_cipher;

  public final Boolean include_my_ai;

  /**
   * Enum from another package, and the one field here that decode does not default, so it can come
   * back null.
   */
  public final SyncDataStrategy sync_strategy;

  public GetRecentTransmitTargetsRequest(Integer scene, Boolean include_p2p, Boolean include_to_thread, Boolean include_threads, Boolean include_groups, Boolean include_remote_cipher, Boolean include_my_ai, SyncDataStrategy sync_strategy) {
    this(scene, include_p2p, include_to_thread, include_threads, include_groups, include_remote_cipher, include_my_ai, sync_strategy, ByteString.EMPTY);
  }

  public GetRecentTransmitTargetsRequest(Integer scene, Boolean include_p2p, Boolean include_to_thread, Boolean include_threads, Boolean include_groups, Boolean include_remote_cipher, Boolean include_my_ai, SyncDataStrategy sync_strategy, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scene = scene;
    this.include_p2p = include_p2p;
    this.include_to_thread = include_to_thread;
    this.include_threads = include_threads;
    this.include_groups = include_groups;
    this.include_remote_cipher = include_remote_cipher;
    this.include_my_ai = include_my_ai;
    this.sync_strategy = sync_strategy;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh builder, so build() on it produces
    // the same tags again.
    Builder builder = new Builder();
    builder.scene = scene;
    builder.include_p2p = include_p2p;
    builder.include_to_thread = include_to_thread;
    builder.include_threads = include_threads;
    builder.include_groups = include_groups;
    builder.include_remote_cipher = include_remote_cipher;
    builder.include_my_ai = include_my_ai;
    builder.sync_strategy = sync_strategy;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Every builder field starts null, so a request built without any setter encodes to nothing but
   * its unknown fields.
   */
  public static final class Builder extends Message.Builder<GetRecentTransmitTargetsRequest, Builder> {
    public Integer scene;

    public Boolean include_p2p;

    public Boolean include_to_thread;

    public Boolean include_threads;

    public Boolean include_groups;

    public Boolean include_remote_cipher;

    public Boolean include_my_ai;

    public SyncDataStrategy sync_strategy;

    public Builder() {
    }

    /**
     * Setters only assign and return this for chaining; none checks its value, and passing null
     * clears a field so it is left out of the encoding.
     */
    public Builder scene(Integer scene) {
      this.scene = scene;
      return this;
    }

    public Builder include_p2p(Boolean include_p2p) {
      this.include_p2p = include_p2p;
      return this;
    }

    public Builder include_to_thread(Boolean include_to_thread) {
      this.include_to_thread = include_to_thread;
      return this;
    }

    public Builder include_threads(Boolean include_threads) {
      this.include_threads = include_threads;
      return this;
    }

    public Builder include_groups(Boolean include_groups) {
      this.include_groups = include_groups;
      return this;
    }

    public Builder include_remote_cipher(Boolean include_remote_cipher) {
      this.include_remote_cipher = include_remote_cipher;
      return this;
    }

    public Builder include_my_ai(Boolean include_my_ai) {
      this.include_my_ai = include_my_ai;
      return this;
    }

    public Builder sync_strategy(SyncDataStrategy sync_strategy) {
      this.sync_strategy = sync_strategy;
      return this;
    }

    @Override
    public GetRecentTransmitTargetsRequest build() {
      // Unknown fields gathered on this builder by addUnknownField or addUnknownFields travel into
      // the new message.
      return new GetRecentTransmitTargetsRequest(scene, include_p2p, include_to_thread, include_threads, include_groups, include_remote_cipher, include_my_ai, sync_strategy, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetRecentTransmitTargetsRequest> implements MessageAdapterContract<GetRecentTransmitTargetsRequest> {
    Adapter() {
      // LENGTH_DELIMITED because a message nested in another is written as a length followed by
      // its body.
      super(FieldEncoding.LENGTH_DELIMITED, GetRecentTransmitTargetsRequest.class);
    }

    @Override
    public int encodedSize(GetRecentTransmitTargetsRequest value) {
      // Each non-null field costs one key byte, since every tag here is below 16, plus its value.
      // For example scene = 3 and include_p2p = true cost 2 bytes each; a negative scene costs 11,
      // as int32 negatives are written as ten-byte varints; sync_strategy costs a key byte plus
      // its number as a varint.
      return (value.scene != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.scene) : 0)
          + (value.include_p2p != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.include_p2p) : 0)
          + (value.include_to_thread != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.include_to_thread) : 0)
          + (value.include_threads != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.include_threads) : 0)
          + (value.include_groups != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.include_groups) : 0)
          + (value.include_remote_cipher != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.include_remote_cipher) : 0)
          + (value.include_my_ai != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.include_my_ai) : 0)
          + (value.sync_strategy != null ? SyncDataStrategy.ADAPTER.encodedSizeWithTag(8, value.sync_strategy) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRecentTransmitTargetsRequest value) throws IOException {
      // Writes in tag order with the same null checks as encodedSize, so the two stay in step; a
      // change to one has to be made to the other.
      if (value.scene != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.scene);
      if (value.include_p2p != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.include_p2p);
      if (value.include_to_thread != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.include_to_thread);
      if (value.include_threads != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.include_threads);
      if (value.include_groups != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.include_groups);
      if (value.include_remote_cipher != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.include_remote_cipher);
      if (value.include_my_ai != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.include_my_ai);
      if (value.sync_strategy != null) SyncDataStrategy.ADAPTER.encodeWithTag(writer, 8, value.sync_strategy);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRecentTransmitTargetsRequest decode(ProtoReader reader) throws IOException {
      // Because the defaults set below are non-null, encoding a request decoded from empty input
      // writes all seven scalars: scene 0 and six false flags at 2 bytes each, 14 bytes in total.
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.scene = 0;
      builder.include_p2p = false;
      builder.include_to_thread = false;
      builder.include_threads = false;
      builder.include_groups = false;
      builder.include_remote_cipher = false;
      builder.include_my_ai = false;
      // The token returned here is what endMessage needs to close this message once the loop ends.
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of the message; a tag read twice keeps its later
      // value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.scene = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.include_p2p = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.include_to_thread = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.include_threads = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.include_groups = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.include_remote_cipher = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.include_my_ai = ProtoAdapter.BOOL.decode(reader); break;
          case 8: {
            // If SyncDataStrategy has no constant for the number read, the assignment never
            // happens, so sync_strategy stays null unless an earlier tag 8 set it.
            try {
              builder.sync_strategy = SyncDataStrategy.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read by its own wire type and stored, so re-encoding writes it back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() carries the collected unknown fields into the message through the full
      // constructor.
      return builder.build();
    }
  }
}
