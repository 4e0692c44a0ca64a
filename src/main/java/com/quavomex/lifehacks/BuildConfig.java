package com.quavomex.lifehacks;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
