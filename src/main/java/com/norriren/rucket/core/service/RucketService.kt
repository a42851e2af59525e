package com.norriren.rucket.core.service

/** A service that makes its requests through the API interface A (got from Rucket.getApi). */
interface RucketService<A>
