/*
 * Plain data holder for a saved place: a nullable Long id, three strings and a latitude/longitude
 * pair, with a no-argument constructor and an all-fields constructor.
 */
package cn.evvomex.passenger.db;

/**
 * 历史地点
 */
public class HistoryPoiInfoEntityTB {

    private Long id;
    private String cityName;
    private String address;
    private String poi;
    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public HistoryPoiInfoEntityTB() {
    }

    /**
     * Arguments follow field order, id first and longitude last; swapping the two doubles or any
     * of the three strings would still compile.
     */
    public HistoryPoiInfoEntityTB(Long id, String cityName, String address, String poi, double latitude, double longitude) {
        this.id = id;
        this.cityName = cityName;
        this.address = address;
        this.poi = poi;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
