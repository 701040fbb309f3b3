package com.velnerio.tyystation.model.response;

import java.util.List;

/**
 * Reply carrying a list of records under "data".
 */
public class ListResponse<T> extends StatusResponse {

    /**
     * Stays null unless the reply sets it, so check before iterating.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
