package com.elrotia.numbers.wrist.hands.display.visible.clockes.always;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elrotia.watches.always.blackwallpapr.show.screen.amoled.clockes";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 8;

  public static final String VERSION_NAME = "1.7";
}
