/*
 * Shows a paged, pull-to-refresh list of finished investment records. onCreateView builds the list
 * and an adapter over the shared result list, then asks for the first page. getData runs
 * _investment_record_Task, which fetches page pageNo of pagesize records off the UI thread and
 * hands the reply to getOrderslist on the UI thread. getOrderslist appends the page, redraws,
 * scrolls, decides whether more pages may load and advances pageNo. Refresh resets result and
 * pageNo before fetching, while load-more keeps both, and tapping a record opens
 * Investment_Record_Payments_act with it.
 */
package cn.bribedor.lazypig.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bribedor.lazypig.adapter.Investment_Record_LC_Adapter;
import cn.bribedor.lazypig.uitil.widget.XListView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.service.Investment_recordManager;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_result_vo;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_records_item_result_vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment_investment_record_lc_finish extends Fragment implements
        XListView.IXListViewListener, View.OnClickListener, Investment_Record_LC_Adapter.Investment_Record_LC_AdapterListener {

    Investment_recordManager mInvestment_recordManager;
    Context context;
    private Handler mHandler;
    TextView no_data;
    XListView lstv;
    Investment_Record_LC_Adapter adapter;
    Investment_records_item_result_vo mInvestment_records_item_result_vo;
    /**
     * Holds every record loaded so far across pages; the adapter is built on this list, and only
     * refresh clears it.
     */
    List<Investment_records_item_result_vo> result;
    Investment_record_result_vo mInvestment_record_result_vo;
    /**
     * getData starts a task only while this is true; onPostExecute sets it back to true.
     */
    boolean showtask = true;
    int pagesize = 15;
    /**
     * Next page to request, starting at 1; it grows only after a successful non-empty page, so a
     * failed or empty load asks for the same page again.
     */
    int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getActivity();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        mInvestment_recordManager = new Investment_recordManager(getActivity());
        result = new ArrayList<Investment_records_item_result_vo>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_investment_record_finish, container, false);

        lstv = (XListView) v.findViewById(R.id.investment_record_finish);
        no_data = (TextView) v.findViewById(R.id.no_data);
        lstv.setPullLoadEnable(true);
        // 设置监听器
        lstv.setXListViewListener(this);
        mHandler = new Handler();

        // Load-more stays off until getOrderslist sees a full page, which means another page may
        // exist.
        lstv.setPullLoadEnable(false);
        adapter = new Investment_Record_LC_Adapter(context, result, new Investment_Record_LC_Adapter.Investment_Record_LC_AdapterListener() {

            @Override
            public void onEdit(Investment_records_item_result_vo info, String type) {
                Intent intt = new Intent(context, Investment_Record_Payments_act.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);//传递对象的时候对象需要implements Serializable
                intt.putExtras(bundle);
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);//跳转到另一个页面

            }


        });
        lstv.setAdapter(adapter);
        // Starts loading page 1 as soon as the view exists.
        getData();

        return v;
    }

    public void getData() {
        if (showtask) {
            task = new _investment_record_Task();
            task.execute();
        }
    }

    _investment_record_Task task;

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends both the refresh and load-more animations and stamps the header with the current time
     * as HH:mm:ss; callers run it right after starting the fetch, not when its reply arrives.
     */
    private void onLoad() {
        lstv.stopRefresh();
        lstv.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        String CreateTime = format
                .format(Long.valueOf(System.currentTimeMillis()));
        lstv.setRefreshTime(CreateTime);
    }

    @Override
    public void onRefresh() {
        // After 800 ms, drops all loaded rows, goes back to page 1 and turns off both pull
        // gestures so no second request starts mid-load; getOrderslist turns refresh back on when
        // the reply comes.
        mHandler.postDelayed(new Runnable() {
            @Override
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
            @Override
            public void run() {
                // Unlike refresh, this keeps the rows and pageNo, so the task asks for the next
                // page and its records are appended.
                lstv.setPullLoadEnable(false);
                lstv.setPullRefreshEnable(false);
                getData();
                onLoad();
            }
        }, 800);
    }

    private void getOrderslist(Investment_record_result_vo mInvestment_record_result_vo) {

        // Refresh is re-enabled on every reply, including failures, so the user can always retry
        // by pulling down.
        lstv.setPullRefreshEnable(true);
        // A null reply is treated as a network failure: a toast is shown and the rows already
        // loaded stay.
        if (mInvestment_record_result_vo == null) {
            if (result == null) {
                lstv.setPullLoadEnable(false);
            }
            Toast.makeText(context, "网络异常！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // An error code of "0" marks success; any other code shows the server's errmsg and leaves
        // pageNo unchanged.
        if (mInvestment_record_result_vo.getErrcode().equals("0")) {

            result.addAll(mInvestment_record_result_vo.getInvestmentRecords());
            // 加载数据
            if (result.size() > 0) {
                no_data.setVisibility(View.GONE);
                adapter.updateListView(result);
                adapter.notifyDataSetChanged();
            } else {
                no_data.setVisibility(View.VISIBLE);
            }
            // Example with pagesize 15: after page 1 result holds 15 rows; page 2 bringing 15 more
            // makes 30, so the list jumps to row 30 - 15 = 15, the first new row. If page 2 is
            // empty the count stays 15 and the list goes to row 0.
            if (pageNo != 1) {
                if (result.size() <= pagesize) {
                    lstv.setSelection(0);
                } else {
                    lstv.setSelection(result.size() - mInvestment_record_result_vo.getInvestmentRecords().size());
                }
            }
            // A page shorter than pagesize means no further pages, so load-more is turned off;
            // e.g. 9 records of 15 ends paging.
            if (mInvestment_record_result_vo.getInvestmentRecords().size() < pagesize || result == null) {
                lstv.setPullLoadEnable(false);
            } else {
                lstv.setPullLoadEnable(true);
            }
            if (mInvestment_record_result_vo.getInvestmentRecords().size() > 0) {
                pageNo++;
            }
        } else {
            Toast.makeText(context,
                    mInvestment_record_result_vo.getErrmsg(),
                    Toast.LENGTH_SHORT).show();
        }

    }

    private class _investment_record_Task extends AsyncTask<String, String, Investment_record_result_vo> {

        @Override
        protected Investment_record_result_vo doInBackground(String... params) {
            // Stores the reply in the field as well as returning it; pagesize and pageNo are read
            // here on the background thread and sent as strings with the "finish" filter.
            mInvestment_record_result_vo = mInvestment_recordManager.myInvestmentRecordList(pagesize + "", pageNo + "", "finish");
            return mInvestment_record_result_vo;
        }

        @Override
        protected void onPostExecute(
                Investment_record_result_vo _investment_record_result_vo) {
            showtask = true;
            getOrderslist(_investment_record_result_vo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEdit(Investment_records_item_result_vo info, String type) {

    }
}
