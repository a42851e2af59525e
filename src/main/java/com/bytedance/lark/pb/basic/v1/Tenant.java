/*
 * Stores a tenant record of twelve optional strings as an immutable protobuf message, with value
 * equality, a builder and a binary adapter. Each field is a string under its own tag from 1 to 12.
 * The adapter sizes and writes only the non-null fields, then appends any unknown bytes kept from
 * decoding. equals and hashCode both read the unknown bytes and all twelve fields. Unlike the
 * other messages here, decoding sets no defaults, so absent fields remain null.
 */
package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * A tenant (an organisation): its id, name, icon, domain and contact details.
 */
public final class Tenant extends Message<Tenant, Tenant.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Tenant> ADAPTER = new ProtoAdapter_Tenant();

  /**
   * Points to the same adapter instance as ADAPTER, so either name encodes and decodes
   * identically.
   */
  public static final ProtoAdapter<Tenant> RAW_TYPE_ADAPTER = ADAPTER;

  public final String id;

  public final String name;

  public final String icon_url;

  public final String domain;

  public final String address;

  public final String post_code;

  public final String telephone;

  public final String contact_name;

  public final String contact_mobile;

  public final String contact_email;

  public final String remark;

  public final String unit_league;

  /**
   * The only constructor; callers with no unknown data pass ByteString.EMPTY. Strings are stored
   * as given, and null marks a field as absent.
   */
  public Tenant(String id, String name, String icon_url, String domain, String address, String post_code, String telephone, String contact_name, String contact_mobile, String contact_email, String remark, String unit_league, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.icon_url = icon_url;
    this.domain = domain;
    this.address = address;
    this.post_code = post_code;
    this.telephone = telephone;
    this.contact_name = contact_name;
    this.contact_mobile = contact_mobile;
    this.contact_email = contact_email;
    this.remark = remark;
    this.unit_league = unit_league;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.icon_url = icon_url;
    builder.domain = domain;
    builder.address = address;
    builder.post_code = post_code;
    builder.telephone = telephone;
    builder.contact_name = contact_name;
    builder.contact_mobile = contact_mobile;
    builder.contact_email = contact_email;
    builder.remark = remark;
    builder.unit_league = unit_league;
    // Keeps the unknown bytes, so a modified copy still writes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Tenant)) return false;
    Tenant o = (Tenant) other;
    // Checks the unknown bytes first, then each field with a null-safe comparison, so two nulls
    // match but null never matches a set value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(icon_url, o.icon_url)
        && Internal.equals(domain, o.domain)
        && Internal.equals(address, o.address)
        && Internal.equals(post_code, o.post_code)
        && Internal.equals(telephone, o.telephone)
        && Internal.equals(contact_name, o.contact_name)
        && Internal.equals(contact_mobile, o.contact_mobile)
        && Internal.equals(contact_email, o.contact_email)
        && Internal.equals(remark, o.remark)
        && Internal.equals(unit_league, o.unit_league);
  }

  @Override
  public int hashCode() {
    // Seeds with the hash of the unknown bytes, then folds in each field as h*37 plus its hash,
    // using 0 for null; int overflow simply wraps. With only id set, the result is the seed times
    // 37^12 plus id's hash times 37^11, all modulo 2^32.
    int h = unknownFields().hashCode();
    h = h * 37 + (id != null ? id.hashCode() : 0);
    h = h * 37 + (name != null ? name.hashCode() : 0);
    h = h * 37 + (icon_url != null ? icon_url.hashCode() : 0);
    h = h * 37 + (domain != null ? domain.hashCode() : 0);
    h = h * 37 + (address != null ? address.hashCode() : 0);
    h = h * 37 + (post_code != null ? post_code.hashCode() : 0);
    h = h * 37 + (telephone != null ? telephone.hashCode() : 0);
    h = h * 37 + (contact_name != null ? contact_name.hashCode() : 0);
    h = h * 37 + (contact_mobile != null ? contact_mobile.hashCode() : 0);
    h = h * 37 + (contact_email != null ? contact_email.hashCode() : 0);
    h = h * 37 + (remark != null ? remark.hashCode() : 0);
    h = h * 37 + (unit_league != null ? unit_league.hashCode() : 0);
    // Equal values fold the same inputs in the same order, so they always hash alike, as equals
    // requires.
    return h;
  }

  public static final class Builder extends Message.Builder<Tenant, Builder> {
    public String id;

    public String name;

    public String icon_url;

    public String domain;

    public String address;

    public String post_code;

    public String telephone;

    public String contact_name;

    public String contact_mobile;

    public String contact_email;

    public String remark;

    public String unit_league;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder icon_url(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    public Builder domain(String domain) {
      this.domain = domain;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder post_code(String post_code) {
      this.post_code = post_code;
      return this;
    }

    public Builder telephone(String telephone) {
      this.telephone = telephone;
      return this;
    }

    public Builder contact_name(String contact_name) {
      this.contact_name = contact_name;
      return this;
    }

    public Builder contact_mobile(String contact_mobile) {
      this.contact_mobile = contact_mobile;
      return this;
    }

    public Builder contact_email(String contact_email) {
      this.contact_email = contact_email;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder unit_league(String unit_league) {
      this.unit_league = unit_league;
      return this;
    }

    @Override
    public Tenant build() {
      // Fields left unset build as null and are skipped by encode.
      return new Tenant(id, name, icon_url, domain, address, post_code, telephone, contact_name, contact_mobile, contact_email, remark, unit_league, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Tenant extends ProtoAdapter<Tenant> {

    ProtoAdapter_Tenant() {
      super(FieldEncoding.LENGTH_DELIMITED, Tenant.class);
    }

    @Override
    public int encodedSize(Tenant value) {
      // Each set string adds a one-byte key, a varint length and its UTF-8 bytes. A name of 5
      // ASCII characters under tag 2 costs 1 + 1 + 5 = 7 bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon_url) : 0)
          + (value.domain != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.domain) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.address) : 0)
          + (value.post_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.post_code) : 0)
          + (value.telephone != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.telephone) : 0)
          + (value.contact_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.contact_name) : 0)
          + (value.contact_mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.contact_mobile) : 0)
          + (value.contact_email != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.contact_email) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.remark) : 0)
          + (value.unit_league != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.unit_league) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Tenant value) throws IOException {
      // Fields go out in tag order 1 to 12 and then the unknown bytes, matching the total from
      // encodedSize.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon_url);
      if (value.domain != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.domain);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      if (value.post_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.post_code);
      if (value.telephone != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.telephone);
      if (value.contact_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.contact_name);
      if (value.contact_mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.contact_mobile);
      if (value.contact_email != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.contact_email);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.remark);
      if (value.unit_league != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.unit_league);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Tenant decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token bounds this message; endMessage needs it back once nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Decoding goes through the builder setters. A repeated tag replaces the earlier string,
          // so the last one wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.domain(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.post_code(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.telephone(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.contact_name(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.contact_mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.contact_email(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.unit_league(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 12 is kept raw and rewritten after field 12.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Tenant redact(Tenant value) {
      return value;
    }
  }
}
