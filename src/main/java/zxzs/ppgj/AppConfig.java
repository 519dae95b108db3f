package zxzs.ppgj;

/**
 * 应用配置
 */
public final class AppConfig {
	// DebugLog 只在此开关为 true 时输出
	public static final boolean DEBUG = true;
}
