/*
 * Sealed states of a load: loading, empty, success or cached with data, or failure carrying an
 * error.
 */
package com.ss.android.lark.contact.impl.usergroup.state

sealed class Result2<Data, Error> {
    class Loading<Data, Error>() : Result2<Data, Error>()
    class Success<Data, Error>(val data: Data) : Result2<Data, Error>()
    class Empty<Data, Error>() : Result2<Data, Error>()
    class Failure<Data, Error>(val error: Error) : Result2<Data, Error>()
    class Cached<Data, Error>(val data: Data) : Result2<Data, Error>()
}
