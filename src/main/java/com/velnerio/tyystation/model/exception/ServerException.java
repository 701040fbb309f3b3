package com.velnerio.tyystation.model.exception;

/**
 * A reply the server refused, raised into an Rx chain with Observable.error.
 */
public class ServerException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown inside Rx operators without being declared.
     */
    public ServerException(String message) {
        super(message);
    }
}
