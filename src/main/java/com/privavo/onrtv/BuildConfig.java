package com.privavo.onrtv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
