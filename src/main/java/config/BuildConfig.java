package config;

/** Build flavour of this build: a stable release, not a beta. */
public final class BuildConfig {
    public static final boolean IS_STABLE_VERSION = true;
}
