package com.ixtavan.highlightphoto;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
