package com.velnerio.tyystation.model.response;

/**
 * Plain reply: a status code (0 = success) and, on a refusal, a message.
 */
public class StatusResponse {

    /**
     * An int, so a reply without a status reads as 0, which means success.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
