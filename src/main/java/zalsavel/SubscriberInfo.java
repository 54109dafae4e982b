/*
 * Exposes a subscriber class, its handler methods and a further linked SubscriberInfo.
 */
package zalsavel;

public interface SubscriberInfo {
    /**
     * 该事件处理方法所在的类
     */
    Class<?> getSubscriberClass();

    /**
     * 处理事件的方法
     */
    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();
}
