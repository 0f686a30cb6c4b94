/*
 * Shows a paged list of consumption items in a pull-to-refresh XListView, fetching each page in
 * the background through ConsumptionManager. onResume and onRefresh clear the shared result list
 * and go back to page 1, while onLoadMore asks for the next page. All three go through getData,
 * whose showtask flag lets only one getOrdersTask run at a time. Each task's response reaches
 * getOrderslist on the UI thread, which appends the items, updates the adapter and advances
 * pageNo.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Lazy_Consumption_SHOPAdapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.lazypigconsumption.service.ConsumptionManager;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_item_result_vo;
import com.bribedor.lazypig.cn.lazypigconsumption.vo.Consumption_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Lazy_Consumption_SHOP_act extends Fragment implements View.OnClickListener,
        XListView.IXListViewListener, Lazy_Consumption_SHOPAdapter.Lazy_ConsumptionOrderAdapterListener {

    /**
     * Next page to request. It starts at 1 and only grows after a page that returned at least one
     * item, so an empty page is asked for again on the next load.
     */
    int pageNo = 1;// 页码
    int pagesize = 10;// 每页的数量
    private XListView lstv;
    private Handler mHandler;
    private Lazy_Consumption_SHOPAdapter adapter;
    /**
     * One list object is shared with the adapter. Loads append to it and resets clear it in place,
     * so the adapter always sees the current items.
     */
    List<Consumption_item_result_vo> result;
    RelativeLayout loadingRel;
    getOrdersTask task;
    // false while a load task is running, so no second one is started
    boolean showtask = true;
    String typeid = "";
    TextView lstv_text;//暂无内容
    ConsumptionManager mConsumptionManager;
    Consumption_result_vo mConsumption_result_vo;
    Context context;


    TextView center_but;
    ImageView left_but;
    TextView right_but;
    public static final int NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is kept as the context for the manager lookup and for every toast.
        context = getActivity();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        mConsumptionManager = ConsumptionManager.get(context);
        result = new ArrayList<Consumption_item_result_vo>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lazy_consumption_main, container, false);
        center_but = (TextView) v.findViewById(R.id.center_but);
        left_but = (ImageView) v.findViewById(R.id.left_but);
        right_but = (TextView) v.findViewById(R.id.right_but);

        right_but.setVisibility(View.VISIBLE);
        left_but.setVisibility(View.GONE);
        center_but.setText("夺宝");
        left_but.setOnClickListener(this);
        right_but.setOnClickListener(this);
        lstv_text = (TextView) v.findViewById(R.id.lazy_consumption_main_lstv_text);
        loadingRel = (RelativeLayout) v.findViewById(R.id.loadingRel);
        lstv = (XListView) v.findViewById(R.id.lazy_consumption_main_lstv);
        lstv.setPullLoadEnable(true);
        lstv.setXListViewListener(this);
        mHandler = new Handler();
        lstv.setPullLoadEnable(false);
        // The adapter gets its own listener that only shows a placeholder toast, so the fragment's
        // onEdit below is not the one it calls.
        adapter = new Lazy_Consumption_SHOPAdapter(context, result, new Lazy_Consumption_SHOPAdapter.Lazy_ConsumptionOrderAdapterListener() {

            @Override
            public void onEdit(Consumption_item_result_vo info, String type) {
                Toast.makeText(context, "产品经理说~敬请期待！", Toast.LENGTH_SHORT).show();

            }
        });
        lstv.setAdapter(adapter);
        return v;
    }


    public void getData() {
        // The loading overlay is shown even when a task is already running and no new one starts;
        // that running task hides it when it finishes.
        loadingRel.setVisibility(View.VISIBLE);
        if (showtask) {
            showtask = false;
            task = (getOrdersTask) new getOrdersTask().execute();
        }
    }

    private class getOrdersTask extends
            AsyncTask<String, String, Consumption_result_vo> {
        protected Consumption_result_vo doInBackground(String... url) {
            // Page number and size are sent as strings, e.g. page 2 of size 10 as "2" and "10".
            // The third argument is always "1". The response is also kept in the field.
            mConsumption_result_vo = mConsumptionManager.getItemList(pageNo + "", pagesize + "", "1");
            return mConsumption_result_vo;
        }

        protected void onPostExecute(Consumption_result_vo response) {
            loadingRel.setVisibility(View.GONE);
            // onPostExecute runs on the UI thread, so resetting the flag here is what lets the
            // next getData start a task.
            showtask = true;
            getOrderslist(response);
        }
    }


    /**
     * Stops both pull indicators and labels the list with the current time, e.g. "14:05:09".
     * Callers run this right after getData starts the task, so the indicators stop before the data
     * arrives.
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
        // After 800 ms the list is cleared and page 1 is requested, with both pull gestures turned
        // off until the load ends.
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
        mHandler.postDelayed(new Runnable() {
            public void run() {
                lstv.setPullLoadEnable(false);
                lstv.setPullRefreshEnable(false);
                getData();
                onLoad();
            }
        }, 800);
    }


    @Override
    public void onEdit(Consumption_item_result_vo info, String type) {

    }

    /**
     * A null response only shows a network-error toast. An errcode of "0" is success, and any
     * other code shows the server's errmsg.
     */
    private void getOrderslist(Consumption_result_vo mConsumption_result_vo) {
        // Pull-to-refresh is turned back on whatever the outcome, since onRefresh and onLoadMore
        // turned it off.
        lstv.setPullRefreshEnable(true);
        if (mConsumption_result_vo == null) {
            if (result == null)
                lstv.setPullLoadEnable(false);
            Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT).show();
        } else if (mConsumption_result_vo.getErrcode().equals("0")) {

            result.addAll(mConsumption_result_vo.getItems());
            if (result.size() > 0) {
                lstv_text.setVisibility(View.GONE);
                adapter.updateListView(result);
                adapter.notifyDataSetChanged();
            }

            // On later pages the list scrolls to the first new item. With 10 old and 10 new items,
            // result holds 20 and the selection is 20 - 10 = 10. With at most pagesize items in
            // total it goes to the top.
            if (pageNo != 1) {
                if (result.size() <= pagesize) {
                    lstv.setSelection(0);
                } else {
                    lstv.setSelection(result.size() - mConsumption_result_vo.getItems().size());
                }
            }
            if (mConsumption_result_vo.getItems().size() >= pagesize) {
            }
            if (mConsumption_result_vo.getItems().size() > 0)
                pageNo++;
        } else {
            Toast.makeText(context, mConsumption_result_vo.getErrmsg(), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        // Each time the fragment resumes, earlier pages are dropped and loading starts again from
        // page 1.
        if (result != null) {
            result.clear();
            adapter.notifyDataSetChanged();
            lstv.setPullLoadEnable(false);
        }
        pageNo = 1;
        getData();
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
}
