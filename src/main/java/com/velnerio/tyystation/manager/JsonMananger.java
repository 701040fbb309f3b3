package com.velnerio.tyystation.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Object to JSON text with Gson.
 */
public class JsonMananger {

    /**
     * indent > 0 gives pretty-printed output, otherwise compact.
     */
    public static String toJson(Object object, int indent) {
        // Any positive indent gives the same output, since Gson pretty-prints with a fixed two
        // spaces. Null fields are omitted.
        Gson gson = indent > 0 ? new GsonBuilder().setPrettyPrinting().create() : new Gson();
        return gson.toJson(object);
    }
}
