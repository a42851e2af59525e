/*
 * Holds a failed-download result as a Wire protobuf message, with an int32 error code at tag 1 and
 * a string message at tag 2. The nested adapter converts between bytes and instances: decoding
 * fills a builder tag by tag and then builds, while encoding writes only non-null fields followed
 * by any kept unknown fields. Since the fields are final, newBuilder and the builder are how a
 * changed copy is made.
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

public final class DownloadFailInfo extends Message<DownloadFailInfo, DownloadFailInfo.DownloadFailInfoBuilder> {

    static{
        Covode.recordClassIndex(38991);
    }

    public static final ProtoAdapter<DownloadFailInfo> ADAPTER=new DownloadFailInfoAdapter();

    private static final long serialVersionUID=0L;

    /**
     * The constructors never apply this default, so a null error_code stays null and is left out
     * of encoding.
     */
    public static final Integer DEFAULT_ERROR_CODE=0;

    public final Integer error_code;

    public final String error_message;

    @Override

    public DownloadFailInfoBuilder newBuilder(){
        DownloadFailInfoBuilder builder=new DownloadFailInfoBuilder();
        builder.errorCode=error_code;
        builder.errorMessage=error_message;
        // Copying the unknown fields keeps tags this class does not know when the copy is rebuilt
        // and encoded again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override

    public String toString(){
        // Only the class name and hash are printed, so field values, including the error message,
        // never appear in this output.
        return getClass().getName()+"@"+Integer.toHexString(hashCode());
    }

    public DownloadFailInfo(Integer error_code,String error_message){
        this(error_code,error_message,ByteString.EMPTY);
    }

    public DownloadFailInfo(Integer error_code,String error_message,ByteString unknownFields){super(ADAPTER,unknownFields);
        this.error_code=error_code;
        this.error_message=error_message;}

    private static final class DownloadFailInfoAdapter extends ProtoAdapter<DownloadFailInfo>{
        static{
            Covode.recordClassIndex(38993);
        }

        DownloadFailInfoAdapter(){
            super(FieldEncoding.LENGTH_DELIMITED,DownloadFailInfo.class);

        }
        @Override

        public int encodedSize(DownloadFailInfo value){
            // Example: error_code 5 and error_message "ab" give 2 bytes (tag plus one-byte varint)
            // plus 4 bytes (tag, length, two characters), so 6 plus the unknown bytes.
            return
                    (value.error_code!=null?ProtoAdapter.INT32.encodedSizeWithTag(1,value.error_code):0)
                            +(value.error_message!=null?ProtoAdapter.STRING.encodedSizeWithTag(2,value.error_message):0)
                            +value.unknownFields().size();
        }

        @Override

        public void encode(ProtoWriter writer,DownloadFailInfo value)throws IOException{
            if(value.error_code!=null)ProtoAdapter.INT32.encodeWithTag(writer,1,value.error_code);
            if(value.error_message!=null)ProtoAdapter.STRING.encodeWithTag(writer,2,value.error_message);
            writer.writeBytes(value.unknownFields());
        }

        @Override

        public DownloadFailInfo decode(ProtoReader reader)throws IOException{
            DownloadFailInfoBuilder builder=new DownloadFailInfoBuilder();
            // Decoding starts from 0 and the empty string, so unlike constructed messages a
            // decoded one never has null fields, even when tags are absent.
            builder.errorCode=0;
            builder.errorMessage="";

            final long token=reader.beginMessage();
            for(int tag;(tag=reader.nextTag())!=-1;){
                switch(tag){
                    case 1:builder.errorCode=ProtoAdapter.INT32.decode(reader);break;
                    case 2:builder.errorMessage=ProtoAdapter.STRING.decode(reader);break;
                    default:
                        FieldEncoding fieldEncoding=reader.peekFieldEncoding();
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored, so they survive a later re-encode.
                        builder.addUnknownField(tag,fieldEncoding,fieldEncoding.rawProtoAdapter().decode(reader));}}

            // This must close the token from beginMessage so the reader leaves this message's
            // bounds correctly.
            reader.endMessage(token);
            return builder.buildMessage();
        }
    }

    public static final class DownloadFailInfoBuilder extends com.squareup.wire.Message.Builder<DownloadFailInfo,DownloadFailInfoBuilder>{

        public Integer errorCode;

        public String errorMessage;

        static{
            Covode.recordClassIndex(38992);
        }

        public DownloadFailInfoBuilder() {
        }

        public DownloadFailInfo buildMessage() {
            // buildUnknownFields turns the fields added through addUnknownField into the bytes the
            // message keeps.
            return new DownloadFailInfo(errorCode,errorMessage,super.buildUnknownFields());
        }

        @Override
        public DownloadFailInfo build(){
            return buildMessage();
        }}}
