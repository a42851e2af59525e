/*
 * Defines a Wire protobuf message with two booleans and a FollowType enum, plus its builder and
 * adapter. The adapter encodes the three fields under tags 1 to 3. It decodes them into a builder
 * preset with false, UNKNOWN_FOLLOWEE and false, so a decoded message holds no null in these
 * fields. An enum number that FollowType does not define is kept as an unknown field instead of
 * failing the decode.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class FeedCardExtra extends Message<FeedCardExtra, FeedCardExtra.FeedCardExtraBuilder> {
  static {
    Covode.recordClassIndex(39017);
  }

  public static final ProtoAdapter<FeedCardExtra> ADAPTER = new FeedCardExtraAdapter();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_EMPTY = false;

  /**
   * Same constant that decode presets for card_type when tag 2 is absent or holds an unrecognised
   * number.
   */
  public static final FollowType DEFAULT_CARD_TYPE = FollowType.UNKNOWN_FOLLOWEE;

  public static final Boolean DEFAULT_IS_EMPTY_SUBJECT = false;

  /**
   * 是否为空卡片
   */
  public final Boolean is_empty;

  /**
   * 卡片命中类别
   */
  public final FollowType card_type;

  /**
   * 邮件 Subject 是否为空
   */
  public final Boolean is_empty_subject;

  public FeedCardExtra(Boolean is_empty, FollowType card_type, Boolean is_empty_subject) {
    this(is_empty, card_type, is_empty_subject, ByteString.EMPTY);
  }

  public FeedCardExtra(Boolean is_empty, FollowType card_type, Boolean is_empty_subject,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_empty = is_empty;
    this.card_type = card_type;
    this.is_empty_subject = is_empty_subject;
  }

  @Override
  public FeedCardExtraBuilder newBuilder() {
    FeedCardExtraBuilder builder = new FeedCardExtraBuilder();
    builder.isEmpty = is_empty;
    builder.cardType = card_type;
    builder.isEmptySubject = is_empty_subject;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Has no setters: callers assign the public fields directly, and build passes any field left
   * unset as null.
   */
  public static final class FeedCardExtraBuilder extends Message.Builder<FeedCardExtra, FeedCardExtraBuilder> {
    static {
      Covode.recordClassIndex(39018);
    }

    public Boolean isEmpty;

    public FollowType cardType;

    public Boolean isEmptySubject;

    public FeedCardExtraBuilder() {
    }

    @Override
    public FeedCardExtra build() {
      return new FeedCardExtra(isEmpty, cardType, isEmptySubject, super.buildUnknownFields());
    }
  }

  private static final class FeedCardExtraAdapter extends ProtoAdapter<FeedCardExtra> {
    static {
      Covode.recordClassIndex(39019);
    }

    FeedCardExtraAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCardExtra.class);
    }

    /**
     * A null field adds nothing, but false still costs two bytes, a key and one varint byte. With
     * is_empty false, is_empty_subject false and card_type null, the size is 4.
     */
    @Override
    public int encodedSize(FeedCardExtra value) {
      return (value.is_empty != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_empty) : 0)
          + (value.card_type != null ? FollowType.ADAPTER.encodedSizeWithTag(2, value.card_type) : 0)
          + (value.is_empty_subject != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_empty_subject) : 0)
          + value.unknownFields().size();
    }

    /**
     * The tags written here must match those counted in encodedSize and read in decode, or lengths
     * and field slots disagree.
     */
    @Override
    public void encode(ProtoWriter writer, FeedCardExtra value) throws IOException {
      if (value.is_empty != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_empty);
      }
      if (value.card_type != null) {
        FollowType.ADAPTER.encodeWithTag(writer, 2, value.card_type);
      }
      if (value.is_empty_subject != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_empty_subject);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCardExtra decode(ProtoReader reader) throws IOException {
      FeedCardExtraBuilder builder = new FeedCardExtraBuilder();
      builder.isEmpty = false;
      builder.cardType = FollowType.UNKNOWN_FOLLOWEE;
      builder.isEmptySubject = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isEmpty = ProtoAdapter.BOOL.decode(reader); break;
          // When the number on the wire has no FollowType constant, the adapter throws. The catch
          // stores the raw number as a VARINT unknown field under tag 2 and leaves cardType at its
          // preset or at an earlier value, so encode still emits that number afterwards.
          case 2: {
            try {
              builder.cardType = FollowType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.isEmptySubject = ProtoAdapter.BOOL.decode(reader); break;
          // Other unrecognised tags are read raw by their wire type and kept for encoding.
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
