// Stand-in for AppLovin MAX's error type.
package com.applovin.mediation;

/**
 * Lacks the real interface's getCode.
 */
public interface MaxError {
    String getMessage();
}
