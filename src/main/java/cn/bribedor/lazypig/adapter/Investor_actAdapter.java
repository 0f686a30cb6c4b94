/*
 * Binds investor entries to list rows showing a name, the investment time, the amount and an
 * avatar. getView reuses recycled rows through the ViewHolder kept in the tag. It formats the
 * stored epoch time as a readable timestamp and passes the avatar URL to the Universal Image
 * Loader singleton. updateListView replaces the list reference and asks the view to redraw.
 */
package cn.bribedor.lazypig.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investor.vo.Investor_item_result_vo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Investor_actAdapter extends BaseAdapter{
	ArrayList<String> strlist;
    private List<Investor_item_result_vo> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    public Investor_actAdapter(Context mContext,
                             List<Investor_item_result_vo> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until updateListView supplies one.
        return mList==null ? 0 : mList.size();
    }

    @Override
    public Investor_item_result_vo getItem(int position) {
        return mList.get(position);
    }

	public void updateListView(List<Investor_item_result_vo> list) {
		mList = list;
		notifyDataSetChanged();

	}

    @SuppressLint("SimpleDateFormat")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.investor_act_item,
					null);
			holder.People_Phone = (TextView) convertView
					.findViewById(R.id.People_Phone);
            holder.People_Time = (TextView) convertView
					.findViewById(R.id.People_Time);
            holder.People_Money = (TextView) convertView
					.findViewById(R.id.People_Money);
            holder.Investor_Icon = (ImageView) convertView
				.findViewById(R.id.Investor_Icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Investor_item_result_vo bean = getItem(position);
        // The person's name is written into the view held as People_Phone.
        holder.People_Phone.setText(bean.getPersonName());
        // A new formatter is made for each row, so no formatter instance is shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // investTime is parsed as epoch milliseconds and formatted in the device's default time
        // zone; "0" gives 1970-01-01 00:00:00 on a UTC device. A non-numeric value throws
        // NumberFormatException.
        String dateString = formatter.format(Long.valueOf(bean.getInvestTime()));
        holder.People_Time.setText(dateString);
        holder.People_Money.setText(bean.getInvestAmountOther());
        // ImageLoader has to be initialized with a configuration before this call. It loads the
        // image from the URL and sets it on the icon view.
        ImageLoader.getInstance().displayImage(bean.getSoruce(), holder.Investor_Icon);
        return convertView;
    }

    private static class ViewHolder {
    	public TextView People_Phone;
        public TextView People_Time;
		public TextView People_Money;
        ImageView Investor_Icon;

    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

}
