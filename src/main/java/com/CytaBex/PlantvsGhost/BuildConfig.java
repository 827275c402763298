package com.CytaBex.PlantvsGhost;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
