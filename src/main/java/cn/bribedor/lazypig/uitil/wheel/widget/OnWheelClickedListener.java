package cn.bribedor.lazypig.uitil.wheel.widget;

/**
 *轮子点击监听器接口。
 * <p>当点击项目时，将调用“onItemClicked”方法。
 */
public interface OnWheelClickedListener {
    
    /**
     * 第一个值是单击的轮视图
     * 第二个是点击项的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
