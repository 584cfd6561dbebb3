package com.drarerix.voice.util.chatroom;

/**
 * Tasks are Comparable so queues can order them. runTask signals failure by throwing.
 */
public interface ChatTask extends Comparable<ChatTask>{
    /**
     * 执行任务
     */
    void execute();

    /**
     * 延迟执行任务
     * @param delay         延迟多久
     */
    void executeDelayed(int delay);

    /**
     * 取消任务
     */
    void cancel();

    TaskPriority getPriority();

    /**
     * @return              时序
     */
    int getSequence();

    /**
     * @return              任务持续时间
     */
    int getDuration();

    /**
     * 运行任务，抛出异常表示失败
     *
     * @throws Exception    任务失败
     */
    void runTask() throws Exception;
}
