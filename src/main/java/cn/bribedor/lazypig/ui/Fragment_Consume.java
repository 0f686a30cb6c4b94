/*
 * Shows an auto-rotating banner carousel above a list of categories, fetching both from manager
 * classes on background threads. onCreate builds the image-loading options and starts a
 * single-thread scheduler that ticks every 5 seconds. Each onResume runs two AsyncTasks: the
 * banner task refills adList and imageViews and binds a new pager adapter, and the category task
 * binds the list adapter, whose clicks open an activity chosen by type id. currentItem is shared
 * by the scheduler thread, the Handler and the page-change listener. The Handler moves the pager
 * on the thread that built it, and the scroll task reads adViewPager and imageViews, which
 * onCreateView assigns.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Fragment_ConsumeAdapter;
import cn.bribedor.lazypig.adapter.Fragment_ConsumeAdapter.Fragment_ConsumeAdapterListener;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.ChoseCategory.service.ChoseCategoryManager;
import com.bribedor.lazypig.cn.ChoseCategory.vo.ChoseCategory_item_result_vo;
import com.bribedor.lazypig.cn.ChoseCategory.vo.ChoseCategory_result_vo;
import com.bribedor.lazypig.cn.banner.service.BannerManager;
import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import com.bribedor.lazypig.cn.banner.vo.Banner_Result_Json;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the adapter listener, but its own onEdit is empty; clicks are handled by the
 * anonymous listener built in the category task.
 */
public class Fragment_Consume extends Fragment implements
        Fragment_ConsumeAdapter.Fragment_ConsumeAdapterListener {
    ListView Consume_lstv;
    Fragment_ConsumeAdapter adapter;

    Context context;
    /**
     * Written from the category task's background thread and also returned to onPostExecute.
     */
    ChoseCategory_result_vo mChoseCategory_result_vo;
    ChoseCategoryManager mChoseCategoryManager;

    ChoseCategory_item_result_vo mChoseCategory_item_result_vo;

    BannerManager mBannerManager;
    /**
     * Written from the banner task's background thread and also returned to onPostExecute.
     */
    Banner_Result_Json mBanner_Result_Json;

    /**
     * Shared by every banner ImageView, so it must be built before addDynamicView runs.
     */
    DisplayImageOptions defaultOptions;

    private ViewPager adViewPager;
    /**
     * Kept index-aligned with adList: position i in both lists describes the same banner.
     */
    private List<ImageView> imageViews; // 滑动的图片集合
    private List<AdDomain> adList; // 图片广告数据集合
    private ScheduledExecutorService scheduledExecutorService; // 使用线程池

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved for toasts, new ImageViews, the list adapter and the intents built later.
        context = getActivity();
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
        mBannerManager = BannerManager.get(context); // 单例模式
        mChoseCategoryManager=new ChoseCategoryManager(getActivity());

        // Runs before any banner load, so defaultOptions is never unset when images are displayed.
        default_img();
        // The first tick comes 5 seconds after onCreate.
        startAd();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_consume, container, false);
        Consume_lstv = (ListView) v.findViewById(R.id.Consume_lstv);

        adViewPager = (ViewPager) v.findViewById(R.id.vp);
        // New empty lists each time the view is created; the banner task clears and refills them
        // on every load.
        imageViews = new ArrayList<ImageView>();
        adList = new ArrayList<AdDomain>();

        return v;
    }

    // 动态添加ImageView
    private void addDynamicView() {

        // Builds one ImageView per ad, in adList order, so MyAdapter can look up both lists with
        // the same position.
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(context);
            ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView, defaultOptions);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
    }

    private void startAd() {
        // A single thread means ticks never overlap.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 每隔5秒钟切换一张图片
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        // Stops further ticks, then drops any queued page-change messages so the pager is not
        // moved after the fragment is destroyed.
        scheduledExecutorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onEdit(ChoseCategory_item_result_vo info, String type) {
    }

    /**
     * 默认图片
     */
    private void default_img() {
        // One placeholder drawable covers loading, an empty URI and a failed load; images are
        // cached in memory and on disk.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.download_image_icon3)
                .showImageForEmptyUri(R.drawable.download_image_icon3)
                .showImageOnFail(R.drawable.download_image_icon3).cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public void onResume() {
        // 获取服务中的banner

        getBannerTask btask = new getBannerTask();
        // Both tasks run on every resume, so returning to the fragment reloads banners and
        // categories.
        btask.execute();

        // 获取分类
        GetchoseCategory_Task task1 = new GetchoseCategory_Task();
        task1.execute();

        super.onResume();
    }

    // 异步耗时
    private class getBannerTask extends AsyncTask<String, String, Banner_Result_Json> {

        @Override
        protected Banner_Result_Json doInBackground(String... params) {

            mBanner_Result_Json = mBannerManager.GetBnnerInfo();

            return mBanner_Result_Json;
        }

        @Override
        protected void onPostExecute(Banner_Result_Json mBanner_Result_Json) {

            // A null result is shown as a network error; any errcode other than "0" leaves the
            // current banners unchanged with no message.
            if (mBanner_Result_Json == null) {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            } else if (mBanner_Result_Json.getErrcode().equals("0")) {
                // 重新加载前清空旧数据，避免重复
                adList.clear();
                imageViews.clear();
                // Copies only the image path and click URL of each banner into a new AdDomain.
                for (int i = 0; i < mBanner_Result_Json.getBannerList().size(); i++) {
                    AdDomain mAdDomain = new AdDomain();
                    mAdDomain.setImagePath(mBanner_Result_Json.getBannerList().get(i).getImagePath());
                    mAdDomain.setUrl(mBanner_Result_Json.getBannerList().get(i).getUrl());

                    adList.add(mAdDomain);
                }

                // The lists are complete before a new adapter is set, so the pager reads the final
                // page count.
                addDynamicView();
                adViewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
                // 设置一个监听器，当ViewPager中的页面改变时调用
                adViewPager.setOnPageChangeListener(new MyPageChangeListener());

            }

        }

    }

    // 获取分类的任务
    private class GetchoseCategory_Task extends
            AsyncTask<String, String, ChoseCategory_result_vo> {

        @Override
        protected ChoseCategory_result_vo doInBackground(String... params) {

            mChoseCategory_result_vo = mChoseCategoryManager.getchoseCategory();

            return mChoseCategory_result_vo;
        }

        @Override
        protected void onPostExecute(ChoseCategory_result_vo mChoseCategory_result_vo1) {
            // A null result shows the network toast; an errcode other than "0" leaves the list as
            // it is.
            if (mChoseCategory_result_vo1 == null) {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
            } else if (mChoseCategory_result_vo1.getErrcode().equals("0")) {
                adapter = new Fragment_ConsumeAdapter(context,
                        mChoseCategory_result_vo1.getCategories(),
                        new Fragment_ConsumeAdapterListener() {
                            @Override
                            public void onEdit(ChoseCategory_item_result_vo info,
                                               String type) {
                                // Type id "3" opens the lease screen, "2" tourism and "1" shop,
                                // each passing the id as "typeid"; "4" opens a web view with the
                                // category name and visit URL; any other id does nothing.
                                if (info.getTypeId().equals("3")) {
                                    Intent intt = new Intent(getActivity(),
                                            Lazy_Consumption_Lease_act.class);
                                    intt.putExtra("typeid", info.getTypeId());
                                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intt);
                                } else if (info.getTypeId().equals("2")) {
                                    Intent intt = new Intent(getActivity(),
                                            Lazy_consumption_Tourism_act.class);
                                    intt.putExtra("typeid", info.getTypeId());
                                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intt);
                                } else if (info.getTypeId().equals("1")) {
                                    Intent intt = new Intent(getActivity(),
                                            Lazy_Consumption_SHOP_act.class);
                                    intt.putExtra("typeid", info.getTypeId());
                                    intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(intt);
                                } else if (info.getTypeId().equals("4")) {
                                    Intent inte = new Intent(getActivity(),
                                            WebViewLod.class);
                                    inte.putExtra("title", info.getTypeName());
                                    inte.putExtra("url", info.getVisitUrl());
                                    inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(inte);
                                }

                            }
                        });
                Consume_lstv.setAdapter(adapter);

            }
        }
    }

    /**
     * Written by the scheduler thread and the page listener, read by the Handler.
     */
    private int currentItem = NONE; // 当前页面，记录滑动前的页面位置
    public static final int NONE = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on the scheduler thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Views are changed here, not in ScrollTask, because ScrollTask runs on the scheduler
            // thread.
            adViewPager.setCurrentItem(currentItem);

        }
    };

    /**
     * 轮播切换任务
     *
     */
    private class ScrollTask implements Runnable {
        public void run() {
            // Locks on the pager object around reading imageViews and updating currentItem.
            synchronized (adViewPager) {
                // 无图片时跳过，避免除零异常终止定时任务
                if (imageViews.size() > 0) {
                    // Wraps to the first page after the last: with 3 images, currentItem 2 becomes
                    // (2 + 1) % 3 = 0.
                    currentItem = (currentItem + 1) % imageViews.size();
                    // Sends an empty message; the Handler reads the new currentItem when it
                    // handles it.
                    handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
                }
            }
        }
    }

    /**
     * 页面变化监听器
     *
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (arg1 > 1) {
                currentItem = arg0;
                AdDomain adDomain = adList.get(currentItem);

                oldPosition = currentItem;
            }
        }

        public void onPageSelected(int pos) {
            // A manual swipe updates currentItem, so the next tick moves on from the page the user
            // picked, e.g. from page 1 to page 2.
            currentItem = pos;
            AdDomain adDomain = adList.get(pos);
            oldPosition = pos;
        }
    }

    /**
     * 填充ViewPager页面的适配器
     *
     */
    private class MyAdapter extends PagerAdapter {
        public int getCount() {
            // No pages while adList is empty.
            return adList.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its ImageView, which instantiateItem returns.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the prebuilt ImageView for this position instead of creating one.
            ImageView iv = imageViews.get(position);
            ((ViewPager) container).addView(iv);
            final AdDomain adDomain = adList.get(position);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click opens the web view only when the URL is non-null, non-empty and
                    // different from that one fixed address; otherwise it is ignored.
                    if (adDomain.getUrl() != null && !adDomain.getUrl().isEmpty() && !adDomain.getUrl().equals("http://api.finance-app.example")) {
                            Intent inte = new Intent(context,
                                    WebViewLod.class);
                            inte.putExtra("title", "懒猪理财");
                            inte.putExtra("url", adDomain.getUrl());
                            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Started from the fragment, with a fixed title and the banner's URL.
                            Fragment_Consume.this.startActivity(inte);
                    }

                }
            });
            return iv;
        }

        /**
         * Removes the page's view so the same ImageView can be added again when the page comes
         * back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }
}
