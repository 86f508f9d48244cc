// Stand-in for AppLovin MAX's error: the one error these stand-ins report, "no ad".
package com.applovin.mediation;

public final class MaxErrorImpl implements MaxError {
    private final String message;

    public MaxErrorImpl(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
