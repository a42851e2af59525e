/*
 * Wire adapters for the database errors and the DbError they wrap; each decode reads unknown
 * fields and drops them, so a decoded error encodes again without them, unlike Wire-generated
 * messages, which keep them in unknownFields and write them back.
 */
package meego_rust.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter

/*
 * Stand-in for the protos of the Meego Rust library (an outside engine): the errors that its
 * database calls return, encoded with protobuf. Each call's error holds a DbError in field 1;
 * a DbError holds its code in field 1 and its message in field 2.
 */

class DbError(@JvmField val code: Int, @JvmField val message: String) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DbError> = object : ProtoAdapter<DbError>(FieldEncoding.LENGTH_DELIMITED, DbError::class.java) {
            override fun encodedSize(value: DbError): Int =
                ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message)

            override fun encode(writer: ProtoWriter, value: DbError) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message)
            }

            override fun decode(reader: ProtoReader): DbError {
                var code = 0
                var message = ""
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> code = ProtoAdapter.INT32.decode(reader)
                        2 -> message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.peekFieldEncoding().rawProtoAdapter().decode(reader)
                    }
                }
                reader.endMessage(token)
                return DbError(code, message)
            }
        }
    }
}

/** Adapter of an error message whose only field (1) is its DbError. */
internal class ErrAdapter<T : Any>(type: Class<T>, private val make: (DbError?) -> T, private val errOf: (T) -> DbError?) :
    ProtoAdapter<T>(FieldEncoding.LENGTH_DELIMITED, type) {
    override fun encodedSize(value: T): Int = errOf(value)?.let { DbError.ADAPTER.encodedSizeWithTag(1, it) } ?: 0

    override fun encode(writer: ProtoWriter, value: T) {
        errOf(value)?.let { DbError.ADAPTER.encodeWithTag(writer, 1, it) }
    }

    override fun decode(reader: ProtoReader): T {
        var err: DbError? = null
        val token = reader.beginMessage()
        while (true) {
            when (reader.nextTag()) {
                -1 -> break
                1 -> err = DbError.ADAPTER.decode(reader)
                else -> reader.peekFieldEncoding().rawProtoAdapter().decode(reader)
            }
        }
        reader.endMessage(token)
        return make(err)
    }
}

class RustKvGetError(@JvmField val err: DbError?) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RustKvGetError> = ErrAdapter(RustKvGetError::class.java, ::RustKvGetError) { it.err }
    }
}

class RustKvSetError(@JvmField val err: DbError?) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RustKvSetError> = ErrAdapter(RustKvSetError::class.java, ::RustKvSetError) { it.err }
    }
}

class UserTrackAddError(@JvmField val err: DbError?) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserTrackAddError> = ErrAdapter(UserTrackAddError::class.java, ::UserTrackAddError) { it.err }
    }
}

class UserTrackCountError(@JvmField val err: DbError?) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserTrackCountError> = ErrAdapter(UserTrackCountError::class.java, ::UserTrackCountError) { it.err }
    }
}

class UserTrackDeleteError(@JvmField val err: DbError?) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserTrackDeleteError> = ErrAdapter(UserTrackDeleteError::class.java, ::UserTrackDeleteError) { it.err }
    }
}
