package com.evdarix.lib.mlkc.model.tracking;

/** What AT Internet's exempt mode may still collect. */
public interface IXitiConfiguration {

    /**
     * Property names, e.g. "page".
     */
    String[] consentExemptProperties();

    /** Names of Privacy.StorageFeature constants. */
    String[] consentExemptStorageFeatures();
}
