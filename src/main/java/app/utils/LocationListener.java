/*
 * Receives a vehicle's decoded latitude and longitude, or an error message.
 */
package app.utils;

public interface LocationListener {
	public void onLocation(Double lat, Double lng);
	public void onError(String msg);
}
