/*
 * Defines an immutable protobuf response holding a UserInfo message (tag 1) and a list of tab key
 * strings (tag 2), plus three nested message types: UserInfo, AvatarMedal and TopImage. UserInfo
 * embeds an AvatarMedal (tag 5), a TopImage (tag 6) and a FriendStatus enum (tag 7) next to four
 * strings, and each message type has its own Builder and Wire adapter. The outer adapter hands the
 * tag-1 bytes to UserInfo.ADAPTER, which in turn hands tags 5 and 6 to the AvatarMedal and
 * TopImage adapters, so decoding walks the tree top-down and each level builds its message from a
 * Builder. Every adapter keeps tags it does not know in unknown fields and writes them back after
 * the known ones.
 */
package com.bytedance.lark.pb.contact.v2;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import com.squareup.wire.WireEnum;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A user's profile: their user information and the profile's tabs.
 */
public final class GetUserProfileResponse extends Message<GetUserProfileResponse, GetUserProfileResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserProfileResponse> ADAPTER = new Adapter();

  public final UserInfo user_info;

  public final List<String> tab_keys;

  public GetUserProfileResponse(UserInfo user_info, List<String> tab_keys) {
    // Convenience form with empty unknown fields.
    this(user_info, tab_keys, ByteString.EMPTY);
  }

  public GetUserProfileResponse(UserInfo user_info, List<String> tab_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_info = user_info;
    // Keeps an immutable copy of the keys; the builder's list can change afterward without
    // reaching this response.
    this.tab_keys = Internal.immutableCopyOf("tab_keys", tab_keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_info = user_info;
    // Mutable copy, so editing the builder's tab_keys leaves this response unchanged.
    builder.tab_keys = Internal.copyOf("tab_keys", tab_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserProfileResponse, Builder> {
    public UserInfo user_info;

    /**
     * Starts as an empty mutable list so decode can append each tag-2 value to it directly.
     */
    public List<String> tab_keys = Internal.newMutableList();

    public Builder() {
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder tab_keys(List<String> tab_keys) {
      // Throws on a null element; the list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(tab_keys);
      this.tab_keys = tab_keys;
      return this;
    }

    @Override
    public GetUserProfileResponse build() {
      // An unset user_info stays null, and decode also leaves it null when tag 1 is absent, so
      // reading the profile's fields needs a null check first.
      return new GetUserProfileResponse(user_info, tab_keys, super.buildUnknownFields());
    }
  }

  /**
   * The profile's user: name, avatar, medal, cover and friendship.
   */
  public static final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<UserInfo> ADAPTER = new Adapter();

    public final String user_id;

    public final String name;

    public final String avatar_key;

    public final String origin_avatar_key;

    /**
     * Null when tag 5 is absent, even after decode, since only the four strings get decode
     * defaults.
     */
    public final AvatarMedal avatar_medal;

    /**
     * Null when tag 6 is absent, for the same reason as avatar_medal.
     */
    public final TopImage top_image;

    /**
     * Null when tag 7 is absent or held a number FriendStatus does not define.
     */
    public final FriendStatus friend_status;

    public UserInfo(String user_id, String name, String avatar_key, String origin_avatar_key, AvatarMedal avatar_medal, TopImage top_image, FriendStatus friend_status) {
      this(user_id, name, avatar_key, origin_avatar_key, avatar_medal, top_image, friend_status, ByteString.EMPTY);
    }

    public UserInfo(String user_id, String name, String avatar_key, String origin_avatar_key, AvatarMedal avatar_medal, TopImage top_image, FriendStatus friend_status, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.user_id = user_id;
      this.name = name;
      this.avatar_key = avatar_key;
      this.origin_avatar_key = origin_avatar_key;
      this.avatar_medal = avatar_medal;
      this.top_image = top_image;
      this.friend_status = friend_status;
    }

    @Override
    public Builder newBuilder() {
      // Copies every field and the unknown fields, so build() on an unchanged builder gives a
      // message with the same contents.
      Builder builder = new Builder();
      builder.user_id = user_id;
      builder.name = name;
      builder.avatar_key = avatar_key;
      builder.origin_avatar_key = origin_avatar_key;
      builder.avatar_medal = avatar_medal;
      builder.top_image = top_image;
      builder.friend_status = friend_status;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<UserInfo, Builder> {
      public String user_id;

      public String name;

      public String avatar_key;

      public String origin_avatar_key;

      public AvatarMedal avatar_medal;

      public TopImage top_image;

      public FriendStatus friend_status;

      public Builder() {
      }

      public Builder user_id(String user_id) {
        this.user_id = user_id;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder avatar_key(String avatar_key) {
        this.avatar_key = avatar_key;
        return this;
      }

      public Builder origin_avatar_key(String origin_avatar_key) {
        this.origin_avatar_key = origin_avatar_key;
        return this;
      }

      public Builder avatar_medal(AvatarMedal avatar_medal) {
        this.avatar_medal = avatar_medal;
        return this;
      }

      public Builder top_image(TopImage top_image) {
        this.top_image = top_image;
        return this;
      }

      public Builder friend_status(FriendStatus friend_status) {
        this.friend_status = friend_status;
        return this;
      }

      @Override
      public UserInfo build() {
        // Fields never set stay null and are then omitted by encode.
        return new UserInfo(user_id, name, avatar_key, origin_avatar_key, avatar_medal, top_image, friend_status, super.buildUnknownFields());
      }
    }

    /**
     * Four constants numbered 0 to 3; any other number has no constant.
     */
    public enum FriendStatus implements WireEnum {
      NONE(0),
      FORWARD(1),
      REVERSE(2),
      DOUBLE(3);

      public static final ProtoAdapter<FriendStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FriendStatus.class);

      private final int value;

      FriendStatus(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static FriendStatus fromValue(int value) {
        // Linear scan: fromValue(3) returns DOUBLE and fromValue(4) returns null, which makes the
        // enum adapter throw the exception caught in decode.
        for (FriendStatus constant : values()) {
          if (constant.value == value) {
            return constant;
          }
        }
        return null;
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    private static final class Adapter extends ProtoAdapter<UserInfo> implements MessageAdapterContract<UserInfo> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
      }

      @Override
      public int encodedSize(UserInfo value) {
        // Each non-null field adds its tag and bytes; for medal and cover the bytes include a
        // length prefix taken from the child adapter's own encodedSize, so each child's
        // encodedSize must match what its encode writes.
        return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
            + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
            + (value.origin_avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.origin_avatar_key) : 0)
            + (value.avatar_medal != null ? AvatarMedal.ADAPTER.encodedSizeWithTag(5, value.avatar_medal) : 0)
            + (value.top_image != null ? TopImage.ADAPTER.encodedSizeWithTag(6, value.top_image) : 0)
            + (value.friend_status != null ? FriendStatus.ADAPTER.encodedSizeWithTag(7, value.friend_status) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, UserInfo value) throws IOException {
        // A UserInfo decoded from an empty body re-encodes to 8 bytes, since its four preset empty
        // strings each cost one tag byte and one zero length byte.
        if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
        if (value.origin_avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.origin_avatar_key);
        if (value.avatar_medal != null) AvatarMedal.ADAPTER.encodeWithTag(writer, 5, value.avatar_medal);
        if (value.top_image != null) TopImage.ADAPTER.encodeWithTag(writer, 6, value.top_image);
        if (value.friend_status != null) FriendStatus.ADAPTER.encodeWithTag(writer, 7, value.friend_status);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public UserInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.user_id = "";
        builder.name = "";
        builder.avatar_key = "";
        builder.origin_avatar_key = "";
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
            case 4: builder.origin_avatar_key = ProtoAdapter.STRING.decode(reader); break;
            // A repeated tag 5 replaces the earlier medal: the nested adapter reads one
            // length-delimited body each time and nothing is merged.
            case 5: builder.avatar_medal = AvatarMedal.ADAPTER.decode(reader); break;
            // Likewise for tag 6: the last cover image on the wire is the one kept.
            case 6: builder.top_image = TopImage.ADAPTER.decode(reader); break;
            case 7: {
              try {
                // On an unmapped number friend_status keeps its earlier value, null if there was
                // none.
                builder.friend_status = FriendStatus.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number this build does not know is kept as an unknown varint field.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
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

  /**
   * The medal shown on a user's avatar.
   */
  public static final class AvatarMedal extends Message<AvatarMedal, AvatarMedal.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<AvatarMedal> ADAPTER = new Adapter();

    public final String key;

    public final String name;

    public AvatarMedal(String key, String name) {
      // Convenience form with empty unknown fields.
      this(key, name, ByteString.EMPTY);
    }

    public AvatarMedal(String key, String name, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.key = key;
      this.name = name;
    }

    @Override
    public Builder newBuilder() {
      // Copies both strings and the unknown fields, so a rebuilt medal writes the same tags back.
      Builder builder = new Builder();
      builder.key = key;
      builder.name = name;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<AvatarMedal, Builder> {
      public String key;

      public String name;

      public Builder() {
      }

      public Builder key(String key) {
        this.key = key;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      @Override
      public AvatarMedal build() {
        return new AvatarMedal(key, name, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<AvatarMedal> implements MessageAdapterContract<AvatarMedal> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, AvatarMedal.class);
      }

      @Override
      public int encodedSize(AvatarMedal value) {
        // A null key or name adds nothing, while an empty string adds 2 bytes, so a decoded medal
        // whose body had neither tag re-encodes to 4 bytes.
        return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AvatarMedal value) throws IOException {
        if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AvatarMedal decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.key = "";
        builder.name = "";
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // If a tag repeats, the last value wins.
            case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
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

  /**
   * The cover image at the top of a profile.
   */
  public static final class TopImage extends Message<TopImage, TopImage.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TopImage> ADAPTER = new Adapter();

    public final String key;

    public TopImage(String key) {
      // Convenience form with empty unknown fields.
      this(key, ByteString.EMPTY);
    }

    public TopImage(String key, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.key = key;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.key = key;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<TopImage, Builder> {
      public String key;

      public Builder() {
      }

      public Builder key(String key) {
        this.key = key;
        return this;
      }

      @Override
      public TopImage build() {
        return new TopImage(key, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<TopImage> implements MessageAdapterContract<TopImage> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, TopImage.class);
      }

      @Override
      public int encodedSize(TopImage value) {
        // A decoded TopImage always has a non-null key, so when its body had no tag 1 it
        // re-encodes to 2 bytes rather than 0.
        return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, TopImage value) throws IOException {
        if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public TopImage decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Scalars absent from the input decode to their proto defaults, never to null.
        builder.key = "";
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Any tag other than 1 falls to the default branch and is kept raw.
            case 1: builder.key = ProtoAdapter.STRING.decode(reader); break;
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

  private static final class Adapter extends ProtoAdapter<GetUserProfileResponse> implements MessageAdapterContract<GetUserProfileResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserProfileResponse.class);
    }

    @Override
    public int encodedSize(GetUserProfileResponse value) {
      // user_info is sized with its tag and length prefix only when non-null; each tab key is a
      // separate tag-2 string field, so an empty list adds 0 bytes.
      return (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.tab_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserProfileResponse value) throws IOException {
      // user_info goes first, then every tab key in list order, then the unknown bytes.
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.tab_keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserProfileResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier UserInfo rather than merging field by field.
          case 1: builder.user_info = UserInfo.ADAPTER.decode(reader); break;
          // Each occurrence appends, so keys keep their wire order and duplicates stay.
          case 2: builder.tab_keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() turns the accumulated keys into the response's immutable list; a body without tag
      // 2 yields an empty list rather than null.
      return builder.build();
    }
  }
}
