package com.norriren.framework.apiplugin.common;

import java.io.Serializable;

/** Base of the request models that plugin functions take, filled from the event's JSON params. */
public class LKBaseRequestModel implements Serializable {
}
