// Stand-in for the RTC engine's EglBase (the RTC engine and its renderer are not used here; see
// README): only the type of a shared EGL context.
package cn.rongcloud.rtc.core;

public abstract class EglBase {
    public interface Context {
    }
}
