package jp.co.velralio.advop.simpleprinter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
