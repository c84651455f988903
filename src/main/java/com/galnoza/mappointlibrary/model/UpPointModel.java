/*
 * Groups three PointModel values for one point under gaode, baidu and gps, each created empty up
 * front.
 */
package com.galnoza.mappointlibrary.model;

public class UpPointModel {
    private PointModel gaode = new PointModel();
    private PointModel baidu = new PointModel();
    private PointModel gps = new PointModel();

    public PointModel getGaode() {
        return gaode;
    }

    /**
     * Stores the reference as given, so passing null makes getGaode return null; the other two
     * setters behave alike.
     */
    public void setGaode(PointModel gaode) {
        this.gaode = gaode;
    }

    public PointModel getBaidu() {
        return baidu;
    }

    public void setBaidu(PointModel baidu) {
        this.baidu = baidu;
    }

    public PointModel getGps() {
        return gps;
    }

    public void setGps(PointModel gps) {
        this.gps = gps;
    }
}
