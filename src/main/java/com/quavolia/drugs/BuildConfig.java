package com.quavolia.drugs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
