package com.bytedance.ee.bear.doc.follow

/**
 * Told when a followed presentation (a meeting's shared document) moves.
 */
interface FollowHandler
