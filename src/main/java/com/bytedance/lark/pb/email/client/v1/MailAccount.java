/*
 * Describes one mail account, made of an id, an Address, a UserType, two flags and an AccountType,
 * and converts it to and from protobuf fields 1 to 6. Each field is nullable and treated as absent
 * when null. encodedSize and encode visit the fields in the same order with the same null checks,
 * so the computed size matches the bytes written. decode routes fields 3 and 6 through enum
 * adapters and, when a number has no constant, keeps it as an unknown varint instead of failing.
 * The two nested enums map constants to wire numbers and back through fromValue, and toString
 * prints only class name and hash code.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.WireEnum;

/**
 * One mail account of the user.
 */
public final class MailAccount extends com.squareup.wire.Message<MailAccount, MailAccount.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailAccount> ADAPTER = new ProtoAdapter_MailAccount();

  public final String account_id;

  /**
   * A nested message written with Address.ADAPTER; null leaves field 2 out entirely.
   */
  public final Address address;

  public final UserType user_type;

  /**
   * Boxed so that unset and false differ: null omits the field, while false is still written as a
   * zero varint. The same holds for is_selected.
   */
  public final Boolean is_shared;

  public final Boolean is_selected;

  public final AccountType account_type;

  /**
   * For accounts assembled in code; supplies empty unknown fields.
   */
  public MailAccount(String account_id, Address address, UserType user_type, Boolean is_shared, Boolean is_selected, AccountType account_type) {
    this(account_id, address, user_type, is_shared, is_selected, account_type, ByteString.EMPTY);
  }

  public MailAccount(String account_id, Address address, UserType user_type, Boolean is_shared, Boolean is_selected, AccountType account_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account_id = account_id;
    this.address = address;
    this.user_type = user_type;
    this.is_shared = is_shared;
    this.is_selected = is_selected;
    this.account_type = account_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_id = account_id;
    builder.address = address;
    builder.user_type = user_type;
    builder.is_shared = is_shared;
    builder.is_selected = is_selected;
    builder.account_type = account_type;
    // Unknown fields travel into the builder so build can put them on the new account.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Keeps the id, address and flags out of string output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailAccount, Builder> {
    public String account_id;

    public Address address;

    public UserType user_type;

    public Boolean is_shared;

    public Boolean is_selected;

    public AccountType account_type;

    public Builder() {
    }

    public Builder account_id(String account_id) {
      this.account_id = account_id;
      return this;
    }

    public Builder address(Address address) {
      this.address = address;
      return this;
    }

    public Builder user_type(UserType user_type) {
      this.user_type = user_type;
      return this;
    }

    public Builder is_shared(Boolean is_shared) {
      this.is_shared = is_shared;
      return this;
    }

    public Builder is_selected(Boolean is_selected) {
      this.is_selected = is_selected;
      return this;
    }

    public Builder account_type(AccountType account_type) {
      this.account_type = account_type;
      return this;
    }

    @Override
    public MailAccount build() {
      return new MailAccount(account_id, address, user_type, is_shared, is_selected, account_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailAccount extends ProtoAdapter<MailAccount> {
    ProtoAdapter_MailAccount() {
      super(FieldEncoding.LENGTH_DELIMITED, MailAccount.class);
    }

    @Override
    public int encodedSize(MailAccount value) {
      // Two set flags add 2 bytes each, a key plus one varint byte. account_type adds 2 for
      // THIRD_PARTY_CLIENT and also 2 for SERVER, because a non-null 0 is still written.
      return (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.account_id) : 0)
          + (value.address != null ? Address.ADAPTER.encodedSizeWithTag(2, value.address) : 0)
          + (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(3, value.user_type) : 0)
          + (value.is_shared != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_shared) : 0)
          + (value.is_selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_selected) : 0)
          + (value.account_type != null ? AccountType.ADAPTER.encodedSizeWithTag(6, value.account_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailAccount value) throws IOException {
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.account_id);
      if (value.address != null) Address.ADAPTER.encodeWithTag(writer, 2, value.address);
      if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 3, value.user_type);
      if (value.is_shared != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_shared);
      if (value.is_selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_selected);
      if (value.account_type != null) AccountType.ADAPTER.encodeWithTag(writer, 6, value.account_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailAccount decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.address(Address.ADAPTER.decode(reader)); break;
          // A user type number with no UserType constant, say 7, is caught and stored as an
          // unknown varint under tag 3. user_type then stays null unless an earlier tag 3 set it.
          case 3: {
            try {
              builder.user_type(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.is_shared(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.is_selected(ProtoAdapter.BOOL.decode(reader)); break;
          // Field 6 is handled the same way: an unlisted AccountType number such as 2 is kept as
          // an unknown varint, so re-encoding reproduces it.
          case 6: {
            try {
              builder.account_type(AccountType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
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

  /**
   * The kind of mail user an account belongs to.
   */
  public enum UserType implements WireEnum {
    /**
     * Wire numbers 0 to 4 come from the constructor argument; changing them misreads stored data.
     */
    NEW_USER(0),
    LARK_SERVER(1),
    OAUTH_CLIENT(2),
    EXCHANGE_CLIENT(3),
    NO_PRIMARY_ADDRESS_USER(4),
    ;

    public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

    private final int value;

    UserType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static UserType fromValue(int value) {
      // Linear scan; any number outside 0 to 4 returns null.
      for (UserType constant : values()) {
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

  /**
   * Where an account's mail is kept.
   */
  public enum AccountType implements WireEnum {
    /**
     * There are only two constants, so only 0 and 1 decode to a value; any other number on the
     * wire lands in unknown fields.
     */
    SERVER(0),
    THIRD_PARTY_CLIENT(1),
    ;

    public static final ProtoAdapter<AccountType> ADAPTER = ProtoAdapter.newEnumAdapter(AccountType.class);

    private final int value;

    AccountType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static AccountType fromValue(int value) {
      // Returns null for anything but 0 or 1.
      for (AccountType constant : values()) {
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
}
