/*
 * Holds one column of t_wiki_space in each field, with the same names in camel case.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

/** One row of t_wiki_space: a wiki space as the wiki home lists it. */
public class WikiHomeNode {
    public String spaceId;
    public String spaceName;
    public String description;
    public String spaceIcon;
    public String tenantId;
    public String coverOrigin;
    public String coverThumbnail;
    public String coverKey;
    /**
     * Stored as INTEGER NOT NULL, 1 or 0.
     */
    public boolean coverIsGraphDark;
    public String coverColorValue;
    public String rootToken;
    public int spaceType;
    public int wikiScope;
    public boolean isStar;
    public String browseTime;
    public int ownerPermType;
    public int openSharing;
    public int tagType;
    public String tagValue;
    public String iconInfo;
}
