package selvinix.xufei.DailyPlane;

/** 自动生成配置文件. */
public final class BuildConfig {
  /** 是否为调试版本. */
  public static final boolean DEBUG = true;
}
