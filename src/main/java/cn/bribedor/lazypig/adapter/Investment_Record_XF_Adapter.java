/*
 * Binds investment order records to list rows and reports taps on a row's button area to a
 * listener given at construction. getView reuses recycled rows through the ViewHolder in the tag.
 * It writes the name, shipping status, principal, revenue and invest time, colors the status by
 * its text, and installs a fresh click handler for the row's current record. updateListView
 * replaces the list reference and asks the view to redraw. The nested listener interface is the
 * only way results go back to the caller.
 */
package cn.bribedor.lazypig.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investment_record.vo.Investment_record_orderitem_result_vo;

import java.util.List;

/**
 * 投资记录列表适配器
 */
public class Investment_Record_XF_Adapter extends BaseAdapter {
    private List<Investment_record_orderitem_result_vo> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    Investment_Record_XF_AdapterListener listener;

    /**
     * The listener is called in onClick without a null check, so it must be non-null by the time
     * any row is tapped.
     */
    public Investment_Record_XF_Adapter(Context mContext, List<Investment_record_orderitem_result_vo> mList, Investment_Record_XF_AdapterListener Listener) {
        this.mContext = mContext;
        this.mList = mList;

        this.listener = Listener;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until updateListView supplies
        // one.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Investment_record_orderitem_result_vo getItem(int position) {
        return mList.get(position);
    }

    public void updateListView(List<Investment_record_orderitem_result_vo> list) {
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
            convertView = mInflater.inflate(R.layout.investment_record_xf_item,
                    null);
            holder.bidName = (TextView) convertView
                    .findViewById(R.id._bidName);
            holder.status = (TextView) convertView
                    .findViewById(R.id._status);
            holder.collectingPrincipal = (TextView) convertView
                    .findViewById(R.id._collectingPrincipal);
            holder.collectingRevenue = (TextView) convertView
                    .findViewById(R.id._collectingRevenue);
            holder.investTime = (TextView) convertView
                    .findViewById(R.id._investTime);
            holder._lay_but = (LinearLayout) convertView.findViewById(R.id._lay_but);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Investment_record_orderitem_result_vo bean = getItem(position);
        // The name and type name are joined with no separator, so "A" and "B" show as "AB".
        holder.bidName.setText(bean.getItemName() + bean.getItemTypeName());
        holder.status.setText(bean.getShipStatus());
        // Amounts are shown after the "￥" sign exactly as the record returns them, with no number
        // formatting.
        holder.collectingPrincipal.setText("￥" + bean.getCollectingPrincipal());
        holder.collectingRevenue.setText("￥" + bean.getCollectingRevenue());
        holder.investTime.setText(bean.getInvestTime());

        // Three literal shipping labels each get their own color. This method sets no color for
        // any other status.
        if (bean.getShipStatus().equals("已发货")) {
            holder.status.setTextColor(Color.parseColor("#4fc281"));
        } else if (bean.getShipStatus().equals("待发货")) {
            holder.status.setTextColor(Color.parseColor("#ff4c4c"));
        } else if (bean.getShipStatus().equals("已完成")) {
            holder.status.setTextColor(Color.parseColor("#999999"));
        }


        // The handler is set again on every bind and replaces the one left from a recycled row's
        // earlier record. A tap therefore reports the record now shown at this position.
        holder._lay_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This adapter always passes "0" as the flag.
                listener.onEdit(bean, "0");

            }
        });


        return convertView;
    }

    private static class ViewHolder {
        public TextView bidName;
        public TextView status;
        public TextView collectingPrincipal;
        public TextView collectingRevenue;
        public TextView investTime;

        LinearLayout _lay_but;


    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    /**
     * This is the callback for row taps: item is the tapped record, and flag is a string marker
     * that this adapter always sets to "0".
     */
    public interface Investment_Record_XF_AdapterListener {
        void onEdit(Investment_record_orderitem_result_vo item, String flag);
    }
}
