/*
 * Holds a frequency, a token and two nested point objects, read through getters only; nested
 * objects start non-null and the getters hand out the live instances.
 */
package com.galnoza.mappointlibrary.model;

public class DataModel {
    private int frequency;

    private UpPointModel thirty_party_frequency = new UpPointModel();
    private PointModel server_frequency = new PointModel();

    private String token = "";

    public String getToken() {
        return token;
    }

    public int getFrequency() {
        return frequency;
    }

    public UpPointModel getThirty_party_frequency() {
        return thirty_party_frequency;
    }

    public PointModel getServer_frequency() {
        return server_frequency;
    }
}
