/*
 * Kinds of consent. KSApplication reports changes to ANALYTICS to each tracking service.
 */
package com.evdarix.lib.mlkc.model.consents;

public enum ConsentsType {
    ANALYTICS
}
