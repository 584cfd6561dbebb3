/*
 * Single boolean query, implemented by objects that report whether they are still alive.
 */
package aldevel.appbase.net;

/**
 * 用于判断对象是否还活着的检查
 */
public interface AliveCheck {

    boolean isAlive();
}
