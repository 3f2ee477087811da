package jp.co.cytabex.junshokunurture;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
