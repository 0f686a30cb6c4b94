/*
 * Shows a paged list of lease cars in an XListView, fetched page by page through Car_Lease_Manager
 * on an AsyncTask. onResume and pull-to-refresh clear the shared result list and reset pageNo to
 * 1, while pull-up load-more keeps both. All three go through getData, which starts at most one
 * getOrdersTask at a time. The task's onPostExecute hands a successful response to getOrderslist,
 * which appends the cars, advances pageNo and decides whether load-more stays enabled. Tapping a
 * row opens the details screen for that car's config id.
 */
package cn.bribedor.lazypig.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Lazy_Consumption_LeaseAdapter;
import cn.bribedor.lazypig.uitil.MyApplication;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.car_lease.service.Car_Lease_Manager;
import com.bribedor.lazypig.cn.car_lease.vo.Carl_List_Item_Json_Result_Vo;
import com.bribedor.lazypig.cn.car_lease.vo.Carl_List_Json_Result_Vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Lazy_Consumption_Lease_act extends Activity implements View.OnClickListener,
        XListView.IXListViewListener, Lazy_Consumption_LeaseAdapter.Lazy_Consumption_Lease_OrderAdapterListener {

    /**
     * Next page to request; it is reset to 1 before a fresh load and goes up only after a page
     * returns at least one car.
     */
    int pageNo = 1;// 页码
    /**
     * Also the full-page threshold: a page with at least this many cars keeps load-more on.
     */
    int pagesize = 10;// 每页的数量
    private XListView lstv;
    private Handler mHandler;
    private Lazy_Consumption_LeaseAdapter adapter;
    /**
     * Created once in onCreate and shared with the adapter; it is only cleared and appended in
     * place.
     */
    List<Carl_List_Item_Json_Result_Vo> result;
    RelativeLayout loadingRel;
    getOrdersTask task;
    // false while a load task is running, so no second one is started
    boolean showtask = true;
    String typeid = "";
    TextView lstv_text;
    Car_Lease_Manager mCar_Lease_Manager;
    Carl_List_Json_Result_Vo mCarl_List_Json_Result_Vo;


    TextView center_but;
    ImageView left_but;
    TextView right_but;

    public static final int NONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lazy_consumption_main);
        MyApplication.getInstance().addActivity(this);
        mCar_Lease_Manager = Car_Lease_Manager.get(this);
        result = new ArrayList<Carl_List_Item_Json_Result_Vo>();
        view();
    }


    private void view() {
        center_but = (TextView) findViewById(R.id.center_but);
        left_but = (ImageView) findViewById(R.id.left_but);
        right_but = (TextView) findViewById(R.id.right_but);
        left_but.setVisibility(View.VISIBLE);
        right_but.setVisibility(View.VISIBLE);
        center_but.setText("用车");
        left_but.setOnClickListener(this);
        right_but.setOnClickListener(this);
        lstv_text = (TextView) findViewById(R.id.lazy_consumption_main_lstv_text);
        loadingRel = (RelativeLayout) findViewById(R.id.loadingRel);
        lstv = (XListView) findViewById(R.id.lazy_consumption_main_lstv);
        // Load-more is switched off again a few lines below; only getOrderslist turns it on, once
        // a full page arrives.
        lstv.setPullLoadEnable(true);
        lstv.setXListViewListener(this);
        mHandler = new Handler();
        lstv.setPullLoadEnable(false);
        // Row taps go to this anonymous listener rather than to the activity's own onEdit. It
        // passes the car's config id to the details screen as the "ItemId" extra.
        adapter = new Lazy_Consumption_LeaseAdapter(this, result, new Lazy_Consumption_LeaseAdapter.Lazy_Consumption_Lease_OrderAdapterListener() {

            @Override
            public void onEdit(Carl_List_Item_Json_Result_Vo info, String type) {
                Intent intt = new Intent(Lazy_Consumption_Lease_act.this,
                        Lazy_consumption_Lease_details_act.class);
                intt.putExtra("ItemId", info.getCarConfigId());
                // With CLEAR_TOP, if a details screen is already in the task, the activities above
                // it are closed and it is brought forward instead of stacking another.
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);
            }
        });
        lstv.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (left_but == v) {
            finish();
        }
    }


    /**
     * The loading overlay is shown on every call, but a task starts only when showtask is true.
     * The flag is cleared here and set back in onPostExecute, so calls made while a request is in
     * flight start nothing new.
     */
    public void getData() {
        loadingRel.setVisibility(View.VISIBLE);
        if (showtask) {
            showtask = false;
            task = (getOrdersTask) new getOrdersTask().execute();
        }
    }

    private class getOrdersTask extends
            AsyncTask<String, String, Carl_List_Json_Result_Vo> {
        /**
         * Runs off the main thread and sends the page numbers as strings, for example "2" and "10"
         * for the second page. The response is also kept in mCarl_List_Json_Result_Vo.
         */
        protected Carl_List_Json_Result_Vo doInBackground(String... url) {
            mCarl_List_Json_Result_Vo = mCar_Lease_Manager.getCars(pageNo + "", pagesize + "");
            return mCarl_List_Json_Result_Vo;
        }

        /**
         * Back on the main thread it hides the overlay, allows a new task and re-enables
         * pull-to-refresh. A null response only shows a network toast, and only errcode "0"
         * reaches getOrderslist.
         */
        protected void onPostExecute(Carl_List_Json_Result_Vo response) {
            loadingRel.setVisibility(View.GONE);
            showtask = true;
            lstv.setPullRefreshEnable(true);
            if (response == null) {
                Toast.makeText(Lazy_Consumption_Lease_act.this, "网络异常！", Toast.LENGTH_SHORT).show();

            } else if (response.getErrcode().equals("0")) {
                getOrderslist(response);
            }
        }
    }


    /**
     * Stops the header and footer indicators and stamps the time as HH:mm:ss, for example
     * 14:05:09. Callers run it right after getData starts the task, so the indicators close while
     * the overlay is still showing.
     */
    private void onLoad() {
        lstv.stopRefresh();
        lstv.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String CreateTime = format.format(Long
                .valueOf(System.currentTimeMillis()));
        lstv.setRefreshTime(CreateTime);
    }

    @Override
    public void onRefresh() {
        // After an 800 ms delay, the list is cleared before getData so page 1 is not appended to
        // old rows. Both pulls stay disabled until the task returns.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (result != null) {
                    result.clear();
                    adapter.notifyDataSetChanged();
                }
                pageNo = 1;
                lstv.setPullRefreshEnable(false);
                lstv.setPullLoadEnable(false);
                getData();
                onLoad();
            }
        }, 800);
    }

    @Override
    public void onLoadMore() {
        // Keeps result and pageNo, so the page already advanced by the last successful load is
        // appended.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                lstv.setPullLoadEnable(false);
                lstv.setPullRefreshEnable(false);
                getData();
                onLoad();
            }
        }, 800);
    }


    /**
     * Left empty, since the adapter uses the listener built in view().
     */
    @Override
    public void onEdit(Carl_List_Item_Json_Result_Vo info, String type) {

    }

    private void getOrderslist(Carl_List_Json_Result_Vo mCarl_List_Json_Result_Vo) {
        lstv.setPullRefreshEnable(true);
        if (mCarl_List_Json_Result_Vo == null) {
            if (result == null)
                lstv.setPullLoadEnable(false);
            Toast.makeText(Lazy_Consumption_Lease_act.this, "网络异常！", Toast.LENGTH_SHORT).show();
        } else if (mCarl_List_Json_Result_Vo.getErrcode().equals("0")) {

            // Appends rather than replaces; callers clear result first when starting over.
            result.addAll(mCarl_List_Json_Result_Vo.getCars());
            // If the combined list is still empty, the placeholder text stays visible.
            if (result.size()>0){
                lstv_text.setVisibility(View.GONE);
                adapter.updateListView(result);
                adapter.notifyDataSetChanged();
            }

            // Past page 1, the list scrolls to the first new row: 20 rows after a second page of
            // 10 gives 20 - 10 = 10. With 10 or fewer rows it goes to the top.
            if (pageNo != 1) {
                if (result.size() <= pagesize) {
                    lstv.setSelection(0);
                } else {
                    lstv.setSelection(result.size() - mCarl_List_Json_Result_Vo.getCars().size());
                }
            }
            // A full page, for example 10 of 10, enables load-more; a shorter page, for example 7,
            // turns it off.
            if (mCarl_List_Json_Result_Vo.getCars().size() >= pagesize) {
                if (result != null)
                    lstv.setPullLoadEnable(true);
            } else {
                lstv.setPullLoadEnable(false);
            }
            // An empty page leaves pageNo unchanged, so the same page is asked for next time.
            if (mCarl_List_Json_Result_Vo.getCars().size() > 0)
                pageNo++;
        } else {
            Toast.makeText(Lazy_Consumption_Lease_act.this, mCarl_List_Json_Result_Vo.getErrmsg(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Runs on every return to the screen, so the list is always reloaded from page 1. Load-more
     * stays off until that page decides it.
     */
    @Override
    public void onResume() {
        if (result != null) {
            result.clear();
            adapter.notifyDataSetChanged();
            lstv.setPullLoadEnable(false);
        }
        pageNo = 1;
        getData();
        super.onResume();
    }
}
