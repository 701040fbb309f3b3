package com.velnerio.tyystation.util;

import com.velnerio.tyystation.db.model.Friend;

import java.util.Collections;
import java.util.List;

/**
 * List sorting.
 */
public class SortUtils {

    /**
     * Sorts contacts by their name spelling, ignoring case.
     */
    public static void sortContacts(List<Friend> friends) {
        // Sorts the caller's list in place. A null spelling on any friend throws
        // NullPointerException.
        Collections.sort(friends, (a, b) -> a.getDisplayNameSpelling().compareToIgnoreCase(b.getDisplayNameSpelling()));
    }
}
