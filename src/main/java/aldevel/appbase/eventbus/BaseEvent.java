package aldevel.appbase.eventbus;

/**
 * 事件的基类，订阅方按事件的类型区分。
 */
public class BaseEvent {
}
