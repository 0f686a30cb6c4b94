package cn.bribedor.lazypig.uitil.wheel.widget;

/**
 * 轮子文本适配器接口
 */
public interface WheelAdapter {
  /**
   * Gets text items number
   * @return the count of wheel items
   */
  public int getItemsCount();

  /**
   * Gets a wheel item by index.
   *
   * @param index the item index
   * @return the wheel item text or null
   */
  public String getItem(int index);
  
  /**
   * Gets maximum item length. It is used to determine the wheel width.
   * If -1 returned there will be used the default wheel width.
   * 
   * @return the maximum item length or -1
   */
  public int getMaximumLength();
}
