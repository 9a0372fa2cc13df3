/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android;

public class Config {

    private final String apiKey;
    boolean canUseAdvertisingID = true;
    boolean canUseAdvancedDeviceInformation = true;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public Config setCanUseAdvertisingID(boolean canUseAdvertisingID) {
        this.canUseAdvertisingID = canUseAdvertisingID;
        return this;
    }

    public Config setCanUseAdvancedDeviceInformation(boolean canUseAdvancedDeviceInformation) {
        this.canUseAdvancedDeviceInformation = canUseAdvancedDeviceInformation;
        return this;
    }

    @Override
    public String toString() {
        return "Config(" + apiKey + ", advertisingID=" + canUseAdvertisingID
                + ", advancedDeviceInformation=" + canUseAdvancedDeviceInformation + ")";
    }
}
