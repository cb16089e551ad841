/*
 * Carries the data for one trip publish request: start and end coordinates and display names, a
 * line id, and a second set of start and end city, point-of-interest and address strings under
 * saveDb names. Every field is set and read only through its own accessor, and nothing is computed
 * or checked, so coordinates default to 0.0 and the line id to 0 when never set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class KuaiDiPublishEntity implements Serializable{

	/**
	 * These are primitive doubles, so an unset coordinate reads 0.0 and cannot be told apart from
	 * a real zero value.
	 */
	private double startLng;
	private double startLat;
	private double endLng;
	private double endLat;
	private String startName;
	private String endName;
	/**
	 * Primitive int, so an unset line id reads 0, not null.
	 */
	private int lineId;
	/**
	 * These six strings are separate from startName and endName, and no setter copies one set into
	 * the other, so callers must fill both sets.
	 */
	private String saveDbStartCityName;
	private String saveDbStartPoi;
	private String saveDbStartAddress;
	private String saveDbEndCityName;
	private String saveDbEndPoi;
	private String saveDbEndAddress;
	public String getSaveDbStartCityName() {
		return saveDbStartCityName;
	}
	public void setSaveDbStartCityName(String saveDbStartCityName) {
		this.saveDbStartCityName = saveDbStartCityName;
	}
	public String getSaveDbStartPoi() {
		return saveDbStartPoi;
	}
	public void setSaveDbStartPoi(String saveDbStartPoi) {
		this.saveDbStartPoi = saveDbStartPoi;
	}
	public String getSaveDbStartAddress() {
		return saveDbStartAddress;
	}
	public void setSaveDbStartAddress(String saveDbStartAddress) {
		this.saveDbStartAddress = saveDbStartAddress;
	}
	public String getSaveDbEndCityName() {
		return saveDbEndCityName;
	}
	public void setSaveDbEndCityName(String saveDbEndCityName) {
		this.saveDbEndCityName = saveDbEndCityName;
	}
	public String getSaveDbEndPoi() {
		return saveDbEndPoi;
	}
	public void setSaveDbEndPoi(String saveDbEndPoi) {
		this.saveDbEndPoi = saveDbEndPoi;
	}
	public String getSaveDbEndAddress() {
		return saveDbEndAddress;
	}
	public void setSaveDbEndAddress(String saveDbEndAddress) {
		this.saveDbEndAddress = saveDbEndAddress;
	}
	public String getStartName() {
		return startName;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	public double getStartLng() {
		return startLng;
	}
	public void setStartLng(double startLng) {
		this.startLng = startLng;
	}
	public double getStartLat() {
		return startLat;
	}
	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}
	public String getEndName() {
		return endName;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public double getEndLng() {
		return endLng;
	}
	public void setEndLng(double endLng) {
		this.endLng = endLng;
	}
	public double getEndLat() {
		return endLat;
	}
	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}
	public int getLineId() {
		return lineId;
	}
	public void setLineId(int lineId) {
		this.lineId = lineId;
	}
}
