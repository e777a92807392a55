package com.renvano.CuzyAdSDK;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
