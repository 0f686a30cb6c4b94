/*
 * Shows a paged list of investment bids under a banner of ad images that advances on its own every
 * five seconds. onCreate sets up the managers and image options and starts a single-thread
 * scheduler whose ScrollTask advances currentItem and posts to handler, which moves the ViewPager
 * on the main thread. Each onResume resets paging, clears the list and starts two AsyncTasks:
 * getBannerTask rebuilds adList and imageViews before installing MyAdapter, and
 * getHistorical_OrserTask fetches one bid page that getBidslist appends to result. Pull-to-refresh
 * and load-more re-run the bid fetch after 800 ms, and the showtask flag lets only one bid fetch
 * run at a time.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Historical_OrserAdapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.banner.service.BannerManager;
import com.bribedor.lazypig.cn.banner.vo.AdDomain;
import com.bribedor.lazypig.cn.banner.vo.Banner_Result_Json;
import com.bribedor.lazypig.cn.investingbids.service.InvestingbidsManager;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_result_vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * List item taps are handled by the anonymous listener given to the adapter in onCreateView, not
 * by this class's own onEdit.
 */
public class Fragment_Investment extends Fragment implements XListView.IXListViewListener,
		Historical_OrserAdapter.Historical_OrserAdapterListener {
	ImageView left_but;
	TextView center_but;
	TextView right_but;
	Context context;
	BannerManager mBannerManager;
	Banner_Result_Json mBanner_Result_Json;
	private ViewPager adViewPager;
	private List<ImageView> imageViews;
	private List<AdDomain> adList;
	DisplayImageOptions defaultOptions;
	/**
	 * 有投资数据时的视图
	 */
	XListView fragment_investment_lstv;
	private Handler mHandler;
	TextView no_data;


	InvestingbidsManager mInvestingbidsManager;
	Investingbids_result_vo mInvestingbids_result_vo;
	Investingbids_item_result_vo mInvestingbids_item_result_vo;
	Historical_OrserAdapter mHistorical_OrserAdapter;
	List<Investingbids_item_result_vo> result;
	/**
	 * True while no bid fetch is running; getHistoricalData clears it and the task's onPostExecute
	 * sets it again.
	 */
	boolean showtask=true;
	getHistorical_OrserTask task=null;
	int pageSize = 10;
	/**
	 * Next page to request, starting at 1; refresh and onResume reset it, and getBidslist
	 * increments it only after a page that had items.
	 */
	int pageNo = 1;
	public static final int NONE=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.context = getActivity();
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		mBannerManager = BannerManager.get(context);
		mInvestingbidsManager = new InvestingbidsManager(context);
		result = new ArrayList<Investingbids_item_result_vo>();
		// 初始化图片加载与显示参数
		default_img();
		// The timer starts before any view exists; ScrollTask returns early while imageViews is
		// null or empty, so ticks before the banner loads change nothing.
		startAd();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 引入布局
		View v = inflater
				.inflate(R.layout.fragment_investment, container, false);
		
		center_but = (TextView) v.findViewById(R.id.center_but);
		left_but = (ImageView) v.findViewById(R.id.left_but);
		
		right_but = (TextView) v.findViewById(R.id.right_but);
		left_but.setVisibility(View.GONE);
		
		center_but.setText("理财");

		adViewPager = (ViewPager) v.findViewById(R.id.vp);
		imageViews = new ArrayList<ImageView>();
		adList = new ArrayList<AdDomain>();
		no_data = (TextView) v.findViewById(R.id.no_data);
		
		
		
		fragment_investment_lstv = (XListView) v.findViewById(R.id.fragment_investment_lstv);
		fragment_investment_lstv.setPullLoadEnable(true);
		fragment_investment_lstv.setXListViewListener(this);
		mHandler = new Handler();
		// Load-more stays off until getBidslist sees a full page.
		fragment_investment_lstv.setPullLoadEnable(false);
		
		
		


		imageViews = new ArrayList<ImageView>();
		adList = new ArrayList<AdDomain>();

		// Tapping a bid opens Target_information_act with the bid's id under the key "BidId".
		mHistorical_OrserAdapter = new Historical_OrserAdapter (context, result,new Historical_OrserAdapter.Historical_OrserAdapterListener() {
			@Override
			public void onEdit(Investingbids_item_result_vo info, String type) {
				Intent intt =new Intent(context,Target_information_act.class);
				intt.putExtra("BidId",info.getBidId());
				intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
				startActivity(intt);

			}});
		fragment_investment_lstv.setAdapter(mHistorical_OrserAdapter);
		return v;
	}
	
	
	/**
	 * Skips the request while a fetch is in flight, so repeated pulls or resumes cannot run two
	 * fetches that append the same page twice.
	 */
	public void getHistoricalData(){
		if (showtask) {
			showtask=false;
			task= new getHistorical_OrserTask();
			task.execute();
		}
	}


    /** 
     * * 添加广告控件 
     * */  
    private void addDynamicView() { 
        // 加载广告图片列表 
        for (int i = 0; i < adList.size(); i++) { 
			// One ImageView per adList entry, in the same order, so pager position i maps to both
			// adList.get(i) and imageViews.get(i).
			ImageView imageView = new ImageView(context);
            ImageLoader.getInstance().displayImage(adList.get(i).getImagePath(), imageView,defaultOptions);
            //设置图片填充
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
           
            imageViews.add(imageView); 
        } 
    } 
   
	private ScheduledExecutorService scheduledExecutorService; 
	private int currentItem = NONE;
    /** 
     * * 开始轮播图切换 
     */  
  
    private void startAd() { 
		// The first tick comes 5 seconds after start and then every 5 seconds; onDestroy shuts
		// this executor down.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
       // 每五秒钟切换一次图片显示 
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,TimeUnit.SECONDS);
    } 

	/**
	 * Created on the thread that constructs the fragment, so setCurrentItem runs on the UI thread
	 * rather than the scheduler thread; the message content is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adViewPager.setCurrentItem(currentItem);
		}

	};
	
	/**
	 * Ends the list's refresh and load-more indicators and stamps the current time as HH:mm:ss; it
	 * runs right after the fetch starts, not when the results arrive.
	 */
	private void onLoad() {
		fragment_investment_lstv.stopRefresh();
		fragment_investment_lstv.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String CreateTime = format.format(System.currentTimeMillis());
		fragment_investment_lstv.setRefreshTime(CreateTime);
	}

	@Override
	public void onRefresh() {

		// Clearing result and setting pageNo to 1 makes the next fetch start over; both pulls stay
		// disabled until the task's onPostExecute re-enables refresh.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (result != null) {
					result.clear();
					mHistorical_OrserAdapter.notifyDataSetChanged();
				}
				pageNo = 1;
				fragment_investment_lstv.setPullRefreshEnable(false);
				fragment_investment_lstv.setPullLoadEnable(false);
				getHistoricalData();
				
				onLoad();
			}
		}, 800);

	
		
		
	}

	@Override
	public void onLoadMore() {

		// Requests the current pageNo, which getBidslist already advanced after the previous page
		// arrived.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				fragment_investment_lstv.setPullLoadEnable(false);
				fragment_investment_lstv.setPullRefreshEnable(false);
				getHistoricalData();
				onLoad();
			}
		}, 800);
	}
	public void onEdit(final Investingbids_item_result_vo info,String type) {
		
	}
	
    private class ScrollTask implements Runnable { 
        public void run() { 
            synchronized (adViewPager) { 
            	// 广告图片尚未加载时不切换
            	if (imageViews == null || imageViews.isEmpty()) {
            		return;
            	}
            	// Wraps around the image count, for example with 3 images: 0, 1, 2, 0.
            	currentItem = (currentItem + 1) % imageViews.size();   
                handler.obtainMessage().sendToTarget(); 
            } 
        } 
  
    }  

	
    /** 
     * * ViewPager适配器 * */  
    private class MyAdapter extends PagerAdapter { 
  
        @Override 
        public int getCount() { 
            // The count follows adList while the pages come from imageViews; getBannerTask fills
            // both lists together so their sizes match.
            return adList.size();  
        } 
  
        @Override 
        public boolean isViewFromObject(View arg0, Object arg1) { 
            // Each page object is the ImageView itself, so an identity check is enough.
            return arg0 == arg1; 
        } 
  
        @Override 
        public void destroyItem(View arg0, int arg1, Object arg2) { 
            ((ViewPager) arg0).removeView((View) arg2); 
        } 
  
        @Override 
        public Object instantiateItem(ViewGroup container, int position) { 
			// Reuses the ImageView built in addDynamicView for this position instead of creating
			// one.
			ImageView iv = imageViews.get(position);
            ((ViewPager) container).addView(iv); 
            final AdDomain adDomain = adList.get(position); 
            //在这个方法里面设置图片的点击事件 
            iv.setOnClickListener(new View.OnClickListener() { 
                @Override 
                public void onClick(View v) { 
                // Opens WebViewLod only when the ad has a URL that is non-null, non-empty and not
                // the one fixed URL excluded here.
                if(adDomain.getUrl() != null&&!adDomain.getUrl().equals("")&&!adDomain.getUrl().equals("http://api.finance-app.example")){
                   Intent inte=new Intent(context, WebViewLod.class);
			       inte.putExtra("title", "示例平台");
			       inte.putExtra("url", adDomain.getUrl());
			       inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
			       startActivity(inte);
                   }
                } 
            }); 
            return iv; 
        } 
  
        @Override 
        public void restoreState(Parcelable arg0, ClassLoader arg1) { 
  
        } 
  
        @Override 
        public Parcelable saveState() { 
            return null; 
        } 
  
        @Override 
        public void startUpdate(View arg0) { 
  
        } 
  
        @Override 
        public void finishUpdate(View arg0) { 
  
        } 
  
    } 
  
  
    /** 
     * * ViewPager监听器 
     */  
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener { 
		private int oldPosition = 0;
        public void onPageScrollStateChanged(int arg0) {} 
  
        public void onPageScrolled(int arg0, float arg1, int arg2) { 
          
            if (arg1 > 1) {  
                currentItem = arg0; 
                  
                AdDomain adDomain = adList.get(currentItem); 
				oldPosition = currentItem;

            }  
        } 
  
        /**
         * Keeps currentItem in step with manual swipes, so the next automatic tick continues from
         * the page the user chose.
         */
        public void onPageSelected(int arg0) { 
            currentItem = arg0; 
              
            AdDomain adDomain = adList.get(arg0); 
			oldPosition = arg0;

        } 
    } 
	private void default_img() {

		// The same drawable is shown while loading, for an empty URI and on failure, and loaded
		// images are cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.download_image_icon3) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.download_image_icon3) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.download_image_icon3) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.build(); // 创建配置过得DisplayImageOption对象
		
	}
	/**
	 * banner查询数据
	 */
	private class getBannerTask extends AsyncTask<String, String, Banner_Result_Json>{

		@Override
		protected Banner_Result_Json doInBackground(String... params) {

				// Runs off the main thread and also keeps the response in the field.
				mBanner_Result_Json=mBannerManager.GetBnnerInfo();

			return mBanner_Result_Json;
		}
		@Override
		protected void onPostExecute(Banner_Result_Json mBanner_Result_Json) {
			if (mBanner_Result_Json == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				// Only errcode "0" rebuilds the banner; both lists are cleared first, so each
				// onResume replaces the images rather than adding to them.
				if (mBanner_Result_Json.getErrcode().equals("0")) {
					adList.clear();
					imageViews.clear();
					for(int i=0;i<mBanner_Result_Json.getBannerList().size();i++){
						AdDomain mAdDomain=new AdDomain();
						mAdDomain.setImagePath(mBanner_Result_Json.getBannerList().get(i).getImagePath());
						mAdDomain.setUrl(mBanner_Result_Json.getBannerList().get(i).getUrl());
						adList.add(mAdDomain);
				}

				//添加图片控件
				addDynamicView();

				// A new adapter on every load makes the pager read the rebuilt lists.
				adViewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
				// 设置一个监听器，当ViewPager中的页面改变时调用
				adViewPager.setOnPageChangeListener(new MyPageChangeListener());

			}
			}
		}
	}

	private class getHistorical_OrserTask extends AsyncTask<String, String, Investingbids_result_vo>{

		@Override
		protected Investingbids_result_vo doInBackground(String... params) {
			// Page number and page size are sent to the manager as strings.
			mInvestingbids_result_vo = mInvestingbidsManager.getAllBidsList(pageNo+"",pageSize+"");
			return mInvestingbids_result_vo;
		}
		@Override
		protected void onPostExecute(Investingbids_result_vo mInvestingbids_result_vo) {
			// Fetching and refresh are re-enabled before the result is checked, so the user can
			// retry after a failed request.
			showtask=true;
			fragment_investment_lstv.setPullRefreshEnable(true);
			if (mInvestingbids_result_vo == null) {
				Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
			} else {
				if (mInvestingbids_result_vo.getErrcode().equals("0")) {
					getBidslist(mInvestingbids_result_vo);

				} 
			}
		}
	}

	private void getBidslist(
			Investingbids_result_vo Investingbids_result_vo) {
		if (Investingbids_result_vo == null) {
			if(result==null){
				fragment_investment_lstv.setPullLoadEnable(false);
			}
			Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
		} else {
			if (Investingbids_result_vo.getErrcode().equals("0")) {
				// Appends the new page to what is already shown.
				result.addAll(Investingbids_result_vo.getBids());
				if (result.size() > 0) {
					no_data.setVisibility(View.GONE);
					mHistorical_OrserAdapter.updateListView(result);
					mHistorical_OrserAdapter.notifyDataSetChanged();
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				// For a later page this scrolls to the first new row. For example, with pageSize
				// 10, after page 2 adds 10 rows result holds 20, which is over 10, so the
				// selection is 20 - 10 = 10. A total of 10 or fewer selects row 0.
				if (pageNo != 1) {
					if (result.size() <= pageSize) {
						fragment_investment_lstv.setSelection(0);
					} else {
						fragment_investment_lstv.setSelection(result.size()- Investingbids_result_vo.getBids().size());
					}
				}
				// A page shorter than pageSize is treated as the last one, so load-more is
				// switched off.
				if (Investingbids_result_vo.getBids().size() < pageSize) {
					fragment_investment_lstv.setPullLoadEnable(false);
				} else {
					if(result!=null){
						fragment_investment_lstv.setPullLoadEnable(true);
					}
				}
				// An empty page leaves pageNo unchanged, so the next load-more asks for the same
				// page again.
				if (Investingbids_result_vo.getBids().size() > 0) {
					pageNo++;
				}
			} else {
				Toast.makeText(context, Investingbids_result_vo.getErrmsg(),
						Toast.LENGTH_SHORT).show();
			}

		}
	}
	@Override
	public void onDestroy() {
		// Stops the banner timer so no further ticks post to the handler after the fragment is
		// gone.
		scheduledExecutorService.shutdownNow();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override 
	public void onResume() { 
	
	// Every return to the fragment reloads bids from page 1 and fetches the banner again.
	pageNo = 1;
	fragment_investment_lstv.setPullLoadEnable(false);
	
	if (result != null) {
	result.clear();	
	mHistorical_OrserAdapter.notifyDataSetChanged();	
	}
	
	getHistoricalData();
	getBannerTask btask=new getBannerTask();
	btask.execute();
	super.onResume(); 
	} 
}
