/*
 * Plain holder for one friends row; its constructor order matches DBManager's column order, and
 * being Serializable lets it travel as an Intent or Bundle extra.
 */
package com.velnerio.tyystation.db.model;

import java.io.Serializable;

/**
 * One row of the local friends table.
 */
public class Friend implements Serializable {

    private String userId;
    private String displayName;
    private String displayNameSpelling;
    private String portraitUri;

    /**
     * Any argument may be null, since DBManager passes NULL columns through as null.
     */
    public Friend(String userId, String displayName, String displayNameSpelling, String portraitUri) {
        this.userId = userId;
        this.displayName = displayName;
        this.displayNameSpelling = displayNameSpelling;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNameSpelling() {
        return displayNameSpelling;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
