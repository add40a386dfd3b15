package com.dalnolix.computergk;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
