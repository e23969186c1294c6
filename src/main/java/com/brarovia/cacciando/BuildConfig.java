package com.brarovia.cacciando;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
