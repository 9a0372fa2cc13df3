package com.evdarix.lib.mlkc;

import java.util.HashSet;
import java.util.Set;

/**
 * The API base URL, which is fixed at construction, and the carousel source URLs.
 */
public class KCConfig {

    /** Preference that points the KC API at another server than the configured one. */
    public static final String API_URL = "kc_api_url";

    private final String apiUrl;
    /**
     * Stays empty until withCarouselSourceUrls, which keeps the given set itself rather than a
     * copy.
     */
    private Set<String> carouselSourceUrls = new HashSet<>();

    public KCConfig(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public KCConfig withCarouselSourceUrls(Set<String> carouselSourceUrls) {
        this.carouselSourceUrls = carouselSourceUrls;
        return this;
    }
}
