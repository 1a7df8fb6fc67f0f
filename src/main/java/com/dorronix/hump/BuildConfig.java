package com.dorronix.hump;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
