package fi.zalnotec.chutefrog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
