package com.tencent.tmgp.olympus;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
