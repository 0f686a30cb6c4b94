/*
 * Binds a list of repayment records to list rows, one inflated item layout per record. The list
 * view calls getCount and getView. getView reuses a recycled row through the ViewHolder kept in
 * its tag, fills in the amount, type, status and expected repayment time, and colors the status by
 * its text. updateListView stores the caller's new list reference, not a copy, and asks the view
 * to redraw.
 */
package cn.bribedor.lazypig.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.vo.RepaymentRecords_result_vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款记录列表适配器
 */
public class Investment_Record_PaymentsAdapter extends BaseAdapter {
    ArrayList<String> strlist;
    private List<RepaymentRecords_result_vo> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public Investment_Record_PaymentsAdapter(Context mContext, List<RepaymentRecords_result_vo> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until updateListView supplies
        // one.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RepaymentRecords_result_vo getItem(int position) {
        // There is no bounds or null check, so only positions below getCount are valid.
        return mList.get(position);
    }

    public void updateListView(List<RepaymentRecords_result_vo> list) {
        mList = list;
        notifyDataSetChanged();

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // The row is inflated without a parent, so the item root does not get layout params
            // from the list view.
            convertView = mInflater.inflate(R.layout.investment_record_payments_item,
                    null);
            holder.amount = (TextView) convertView
                    .findViewById(R.id.amount);
            holder.type = (TextView) convertView
                    .findViewById(R.id.type);
            holder.status = (TextView) convertView
                    .findViewById(R.id.status);
            holder.repaymentTime = (TextView) convertView
                    .findViewById(R.id.repaymentTime);
            // The holder is kept in the row's tag so the else branch can reuse the looked-up views
            // without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RepaymentRecords_result_vo bean = getItem(position);
        holder.amount.setText("￥" + bean.getAmount());
        holder.type.setText(bean.getType());
        holder.status.setText(bean.getStatus());

        // The status text is compared with three literal labels, and each one gets its own color.
        // Any other text falls back to grey #999999, the same as the first label.
        if (bean.getStatus().equals("已还款")) {
            holder.status.setTextColor(Color.parseColor("#999999"));
        } else if (bean.getStatus().equals("待还款")) {
            holder.status.setTextColor(Color.parseColor("#4fc281"));
        } else if (bean.getStatus().equals("逾期")) {
            holder.status.setTextColor(Color.parseColor("#ff9613"));
        } else {
            holder.status.setTextColor(Color.parseColor("#999999"));
        }

        // The time is shown after the literal "(预计)" prefix.
        holder.repaymentTime.setText("(预计)" + bean.getRepaymentTime());


        return convertView;
    }

    private static class ViewHolder {
        public TextView amount;
        public TextView type;
        public TextView status;
        public TextView repaymentTime;

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


}
