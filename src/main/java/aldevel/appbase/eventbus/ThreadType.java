package aldevel.appbase.eventbus;

/**
 * 订阅方法运行的线程
 */
public enum ThreadType {
    /**
     * 主线程：在主线程上发出的事件立即送达，其它线程上的经 AppConstants.mainHandler 送达。
     */
    MAIN
}
