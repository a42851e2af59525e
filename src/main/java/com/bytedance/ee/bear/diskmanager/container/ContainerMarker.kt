/*
 * Declares an empty marker interface, which UserFileStorage implements.
 */
package com.bytedance.ee.bear.diskmanager.container

interface ContainerMarker
