package com.rentatix.mine;

public final class R {
  private R() {}

  public static final class xml {
    public static final int file_paths = 0x7f0f0000;

    private xml() {}
  }

  public static final class layout {
    public static final int activity_splash = 0x7f0a0000;

    private layout() {}
  }

  public static final class id {
    public static final int splash_container = 0x7f080024;
    public static final int splash_main = 0x7f080025;

    private id() {}
  }
}
