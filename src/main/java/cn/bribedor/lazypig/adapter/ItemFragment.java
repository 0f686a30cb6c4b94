/*
 * Shows one investment bid on a page. create_obj stores the bid in the fragment's arguments,
 * onCreateView inflates fragment_item and caches its views, and onActivityCreated then reads the
 * bid back. It fills in the rate, name, code, funded percentage, amount and term. If the arguments
 * hold no bid, no_data is shown instead of show_data. Otherwise a background ProgressRunable
 * counts the TasksCompletedView up to mTotalProgress, and lookbidinfo opens Target_information_act
 * for the bid.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bribedor.lazypig.ui.Target_information_act;
import cn.bribedor.lazypig.uitil.TasksCompletedView;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;

import java.math.BigDecimal;

public class ItemFragment extends Fragment {
    /**
     * Bundle key written by create_obj and read back by onActivityCreated.
     */
    private static final String PARAMS_OBJ = "OBJ";
    private TextView yearRate,dateModel,totalAmount,Bid_name,bid_code,lookbidinfo,Bid_Progress;
    TasksCompletedView tasksCompletedView;
    /**
     * Both values use the tenfold scale set in onActivityCreated and are shared with
     * ProgressRunable. mCurrentProgress is never reset, so a second run on the same instance
     * continues from where the last one stopped.
     */
    private int mTotalProgress = 0;
    private int mCurrentProgress = 0;
    LinearLayout show_data , no_data;
    Investingbids_item_result_vo mInvestingbids_item_result_vo = null;
    /**
     * The bid travels in the arguments bundle, which Android keeps with the fragment. Passing null
     * leads to the no_data layout.
     */
    public static Fragment create_obj(Investingbids_item_result_vo mInvestingbids_item_result_vo) {

        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAMS_OBJ, mInvestingbids_item_result_vo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item, container, false);
        yearRate = (TextView) rootView.findViewById(R.id.yearRate);
        dateModel = (TextView) rootView.findViewById(R.id.dateModel);
        totalAmount = (TextView) rootView.findViewById(R.id.totalAmount);
        Bid_name = (TextView) rootView.findViewById(R.id.Bid_name);
        bid_code = (TextView) rootView.findViewById(R.id.bid_code);
        lookbidinfo = (TextView) rootView.findViewById(R.id.lookbidinfo);
        Bid_Progress = (TextView) rootView.findViewById(R.id.Bid_Progress);
        tasksCompletedView = (TasksCompletedView) rootView.findViewById(R.id.tasks_view);
        lookbidinfo = (TextView) rootView.findViewById(R.id.lookbidinfo);
        show_data = (LinearLayout) rootView.findViewById(R.id.show_data);
        no_data = (LinearLayout) rootView.findViewById(R.id.no_data);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, so neither layout's
        // visibility is changed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mInvestingbids_item_result_vo = (Investingbids_item_result_vo)bundle.getSerializable(PARAMS_OBJ);
            if (mInvestingbids_item_result_vo!=null){
                show_data.setVisibility(View.VISIBLE);
                no_data.setVisibility(View.GONE);
                yearRate.setText(Html.fromHtml("<big><big><font>"+ mInvestingbids_item_result_vo.getYearRate()+"</font></big></big><font>%</font>"));
                Bid_name.setText(mInvestingbids_item_result_vo.getBidName());
                bid_code.setText(mInvestingbids_item_result_vo.getBidCode());
                double TotalAmount = Double.valueOf(mInvestingbids_item_result_vo.getTotalAmount())  ;
                double LoanRemain = Double.valueOf(mInvestingbids_item_result_vo.getLoanRemain());
                // The funded share is (total − remaining) / total, cut down to two decimals and
                // turned into a whole percent. For example, total 1000 and remaining 244 give
                // 0.756, then 0.75, then 75.
                double num = (TotalAmount-LoanRemain) / TotalAmount;
                BigDecimal bg = new BigDecimal(num);
                double f1 = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                double f11 = f1*100;
                int Progress = (int)f11;
                Bid_Progress.setText(Html.fromHtml("<big><big><font>"+ Progress+"</font></big></big><font>% 已完成</font>"));
                // Amounts of 10000 or more are shown in 万 with one decimal cut down: 25000 becomes
                // 2.5 万, while 9999 stays 9999 元.
                BigDecimal decimal = new BigDecimal(mInvestingbids_item_result_vo.getTotalAmount());
                if (decimal.compareTo(new BigDecimal(10000)) >= 0) {
                    decimal = decimal.divide(new BigDecimal(10000),1,BigDecimal.ROUND_DOWN);
                    totalAmount.setText(Html.fromHtml("<big><big><font>"+ Utils.subZeroAndDot(decimal+"") +"</font></big></big><font>万</font>")); //标的金额加粗变大
                }else {
                    totalAmount.setText(Html.fromHtml("<big><big><font>"+ Utils.subZeroAndDot(decimal+"") +"</font></big></big><font>元</font>")); //标的金额加粗变大
                }
                // The unit is split off the end of the term and drawn small: "12个月" becomes 12
                // plus 个月, and "30天" becomes 30 plus 天. A term ending in none of 月, 天 or 年 leaves
                // dateModel as it is in the layout.
                String nper = mInvestingbids_item_result_vo.getDateModel();
                String substring = nper.substring(nper.length() - 1, nper.length());

                if (nper.length()>=3 && substring.equals("月")){
                    nper = nper.replaceAll("个月", "");
                    dateModel.setText(Html.fromHtml("<big><big><font>"+ nper +"</font></big></big><font>个月</font>"));
                }else if (nper.length()>=2 && substring.equals("天")){
                    nper = nper.replaceAll("天", "");
                    dateModel.setText(Html.fromHtml("<big><big><font>"+ nper +"</font></big></big><font>天</font>"));
                }else if (nper.length()>=2 && substring.equals("年")){
                    nper = nper.replaceAll("年", "");
                    dateModel.setText(Html.fromHtml("<big><big><font>"+ nper +"</font></big></big><font>年</font>"));
                }

                // The target is the percent times ten, so 75 becomes 750. A 0 percent bid gets 1
                // instead.
                if (Progress>0){
                    mTotalProgress = Progress*10;
                }else {
                    mTotalProgress = 1;
                }
                // FLAG_ACTIVITY_CLEAR_TOP reuses a Target_information_act already in the task and
                // closes the activities above it.
                lookbidinfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intt = new Intent(getActivity(), Target_information_act.class);
                        intt.putExtra("BidId",mInvestingbids_item_result_vo.getBidId());
                        intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intt);
                    }
                });
                // The view jumps to the target first, and the thread then counts it up again from
                // mCurrentProgress.
                tasksCompletedView.setProgress(mTotalProgress);
                new Thread(new ProgressRunable()).start();

            }else {
                show_data.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
            }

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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds 2 about every millisecond until the target is reached. A target of 750 takes 375 steps,
     * and a target of 1 ends at 2 after one step.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress += 2;
                tasksCompletedView.setProgress(mCurrentProgress);
                try {
                    Thread.sleep(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
