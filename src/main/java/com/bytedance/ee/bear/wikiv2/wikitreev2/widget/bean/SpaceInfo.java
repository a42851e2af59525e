package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean;

/**
 * The space a wiki tree belongs to.
 */
public class SpaceInfo {
    public String space_id;
}
