package cn.bribedor.lazypig.uitil.wheel.widget;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled	
 */
public interface OnWheelChangedListener {
    
    /**
     * 第一个值是要改变的轮子视图
     * 第二个是旧的位置
     * 第三个是新的位置
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
