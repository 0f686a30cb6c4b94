package cn.bribedor.lazypig.uitil.wheel.widget;

/**
 *滚动轮监听器接口。
 * <p>“onScrollingStarted”方法被调用，当用户开始旋转时，
 * “onScrollingFinished”是用户完成滚动消息时调用的。
 */
public interface OnWheelScrollListener {
    /**
     * 旋转开始
     * First value是滚动轮视图
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * 滚动完成
     * First value is scrolled wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
