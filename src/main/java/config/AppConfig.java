/*
 * Holds process-wide static settings, each read and written through a plain getter or setter with
 * no checks. The strings start empty and the two ints start at 0. Since they are static, a value
 * set by one class is seen by every other class and outlives any activity or service until it is
 * set again or the process ends.
 */
package config;

/**
 * Values the Dart side hands over through MainActivity, read by the service, the alarm receiver and
 * the upload.
 */
public final class AppConfig {
    /**
     * Strings start as "" rather than null, so a read before any set returns an empty string, not
     * null.
     */
    private static String riderId = "";
    private static String deviceId = "";
    private static String bookingId = "";
    private static String authToken = "";
    private static String userId = "";
    private static String sessionKey = "";
    private static String socketUrl = "";
    private static String graphqlUrl = "";
    private static String trackingFlag = "";
    /**
     * Both intervals stay 0 until set; no unit or range is checked here.
     */
    private static int requestTime;
    private static int locationFetchTime;

    private AppConfig() {
    }

    public static String getRiderId() { return riderId; }
    public static void setRiderId(String value) { riderId = value; }
    public static String getDeviceId() { return deviceId; }
    public static void setDeviceId(String value) { deviceId = value; }
    public static String getBookingId() { return bookingId; }
    public static void setBookingId(String value) { bookingId = value; }
    public static String getAuthToken() { return authToken; }
    public static void setAuthToken(String value) { authToken = value; }
    public static String getUserId() { return userId; }
    public static void setUserId(String value) { userId = value; }
    public static void setSessionKey(String value) { sessionKey = value; }
    public static String getSocketUrl() { return socketUrl; }
    public static void setSocketUrl(String value) { socketUrl = value; }
    public static String getGraphqlUrl() { return graphqlUrl; }
    public static void setGraphqlUrl(String value) { graphqlUrl = value; }
    public static int getRequestTime() { return requestTime; }
    public static void setRequestTime(int value) { requestTime = value; }
    public static int getLocationFetchTime() { return locationFetchTime; }
    public static void setLocationFetchTime(int value) { locationFetchTime = value; }
    /** Nothing sets this flag, so tracking stops when the app leaves the foreground. */
    public static String getTrackingFlag() { return trackingFlag; }
}
