package com.velnerio.tyystation.model.response;

/**
 * Reply of refreshStationQRCode: here the status is a boolean and data is the new image path.
 */
public class RefreshQRCodeResponse {

    /**
     * A boolean here, unlike the int in StatusResponse, so this class does not extend it.
     */
    private boolean status;
    private String data;

    public boolean getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
