package com.sg.tw.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
