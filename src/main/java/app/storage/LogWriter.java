package app.storage;

/**
 * 定义日志记录的常用方法
 */
public interface LogWriter {

  /***
   * 输出 ERROR 级日志
   * @param tag 指定记录日志的Class，一般为当前类的名字
   * @param msg 日志内容
   */
  void error(String tag, String msg, Throwable throwable);

  /***
   * 输出 DEBUG 级日志
   * @param tag 指定记录日志的Class，一般为当前类的名字
   * @param msg 日志内容
   */
  void debug(String tag, String msg);

  /***
   * 输出 VERBOSE 级日志
   * @param tag 指定记录日志的Class，一般为当前类的名字
   * @param msg 日志内容
   */
  void logVerbose(String tag, String msg);

  /***
   * 输出 INFO 级日志
   * @param tag 指定记录日志的Class，一般为当前类的名字
   * @param msg 日志内容
   */
  void logInfo(String tag, String msg);

  /***
   * 关闭日志资源
   */
  void close();

  void logThrowable(String tag, String msg, Throwable e);

  void logException(String tag, Throwable t);

  boolean isEnabled();
}
