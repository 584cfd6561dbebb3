/*
 * Keeps one Subscription per annotated method of each registered object in a copy-on-write list.
 * post walks a snapshot of that list and passes each matching subscription to deliver, which runs
 * it on the main thread. register and unregister are synchronized with each other, while post
 * takes no lock, so a subscription added during a post is not seen by that post.
 */
package aldevel.appbase.eventbus;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import aldevel.appbase.AppConstants;

/**
 * 事件总线：post 的事件送到已注册对象中参数类型匹配的 @Event 方法。
 */
public class EventBus {

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public synchronized void register(Object subscriber) {
        // Registration is by identity, so a second register of the same object adds nothing and
        // its methods are not called twice per event.
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        // 沿类层次查找，包括父类中非 public 的方法
        Set<String> seen = new HashSet<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Event.class) || method.getParameterTypes().length != 1) {
                    continue;
                }
                // Subclasses are scanned first, so for a non-private method the first class seen
                // wins and any superclass method it overrides is skipped. Private methods cannot
                // be overridden and are always added.
                if (!Modifier.isPrivate(method.getModifiers())
                        && !seen.add(method.getName() + "(" + method.getParameterTypes()[0].getName())) {
                    continue;
                }
                // This lets non-public methods be invoked later.
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<>();
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                removed.add(subscription);
            }
        }
        subscriptions.removeAll(removed);
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        if (event == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            // isInstance also matches subtypes, so a method taking BaseEvent receives every
            // subclass of it.
            if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                deliver(subscription, event);
            }
        }
    }

    /**
     * ThreadType.MAIN：主线程上立即送达，其它线程上经 mainHandler 送达。
     */
    private void deliver(Subscription subscription, Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscription.invoke(event);
        } else {
            AppConstants.mainHandler.post(() -> subscription.invoke(event));
        }
    }

    private final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }

        void invoke(Object event) {
            // 送达前已注销的对象不再收到事件
            if (!subscriptions.contains(this)) {
                return;
            }
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // The subscriber's own exception is unwrapped and rethrown, so it surfaces on
                // whichever thread ran the delivery.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
