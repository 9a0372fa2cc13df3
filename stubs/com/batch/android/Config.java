// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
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
