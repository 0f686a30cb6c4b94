/*
 * Shows a list of red packets that the user can toggle one by one, reporting each toggle to a
 * listener. The selected map is the shared state. getView reads it to choose the checked or
 * unchecked icon. The click handler set on each bind adds or removes the row's position, then
 * calls the listener with the packet and "1" for selected or "0" for deselected. Selection is
 * keyed by position and updateListView does not touch it, so marks stay with positions, not
 * packets, when the list is replaced.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.redpacket.vo.RedEnvelops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的红包列表的适配器
 */
public class Investment_Red_PackageAdapter extends BaseAdapter {
	ArrayList<String> strlist;
	private List<RedEnvelops> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Holds the positions that are currently selected. Only whether a key is present matters;
	 * every stored value is 1.
	 */
	private Map<Integer, Integer> selected;
    Investment_Red_PackageAdapterListener Listener;
    double investment = 0;
    public Investment_Red_PackageAdapter(Context mContext,
			List<RedEnvelops> mList, Investment_Red_PackageAdapterListener Listener, double investment) {
		this.mContext = mContext;
		this.mList = mList;
        this.Listener = Listener;
        this.investment = investment;

        mInflater = LayoutInflater.from(mContext);
		// The map starts empty, so no packet is selected when the adapter is built.
		selected = new HashMap<Integer, Integer>();

	}

    @Override
	public int getCount() {
		// A null list counts as empty, so no rows show until updateListView supplies one.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public RedEnvelops getItem(int position) {
		return mList.get(position);
	}

	public void updateListView(List<RedEnvelops> list) {
		mList = list;
		notifyDataSetChanged();

	}
    /**
     * This field is shared by all rows. Each click sets it just before the callback, so the
     * listener gets the flag for that click.
     */
    String checkFlag="0";

    int offset = -8;
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.investment_red_package_item,
					null);
			holder.Investment_Red_chick = (ImageView) convertView
					.findViewById(R.id.Investment_Red_chick);
			holder.Investment_Red_item_money = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_amount);
			holder.Investment_Red_item_restUseDays = (TextView) convertView
					.findViewById(R.id.Investment_Red_item_restUseDays);
			holder.Investment_Red_PackageAdapter_Lay = (LinearLayout) convertView.findViewById(R.id.Investment_Red_PackageAdapter_Lay);
            holder.Investment_Red_item_money_minInvestAmount = (TextView) convertView
                    .findViewById(R.id.Investment_Red_item_money_minInvestAmount);
            holder.Investment_Red_item_nperType = (TextView) convertView
                    .findViewById(R.id.Investment_Red_item_nperType);
            holder.read_pack_icon1 = (LinearLayout) convertView.findViewById(R.id.read_pack_icon1);

            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RedEnvelops bean = getItem(position);

        // The amount string is parsed as a double and the int cast truncates it toward zero, so
        // "88.9" shows as 88. A non-numeric amount throws NumberFormatException.
        int money = (int) Double.parseDouble(bean.getAmount());


        holder.Investment_Red_item_money.setText(money + "");
        holder.Investment_Red_item_restUseDays.setText(bean.getRestUseDays());
        holder.Investment_Red_item_nperType.setText(bean.getNperType());

        // Builds the minimum-investment text around the packet's threshold, so a threshold of 100
        // gives "投资100元可用".
        holder.Investment_Red_item_money_minInvestAmount.setText("投资"+bean.getMinInvestAmount()+"元可用");

        final RedEnvelops item= bean;

        final int mposition = position;
        // The icon is worked out from the map again on every bind, because a recycled row may
        // still show another position's icon.
        if(selected != null && selected.containsKey(mposition)) {
            holder.Investment_Red_chick
                    .setImageResource(R.drawable.xuanzhong_hongbao);
        } else {
            holder.Investment_Red_chick
                    .setImageResource(R.drawable.kexuan_hongbao);
        }

        final ViewHolder holder1 = holder;
        // The handler is replaced on every bind and captures this call's position and packet, so
        // tapping a recycled row toggles the position it shows now.
        holder.Investment_Red_PackageAdapter_Lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                 // Clicking toggles the row: a selected position is removed and reported with "0",
                 // and any other position is added and reported with "1". No branch clears other
                 // positions, so several can be selected at once.
                 if (selected != null && selected.containsKey(mposition)) {
                        checkFlag="0";
                       selected.remove(mposition);
                       holder1.Investment_Red_chick.setImageResource(R.drawable.kexuan_hongbao);
                    // Both branches set the same background resource on read_pack_icon1.
                    holder1.read_pack_icon1.setBackgroundResource(R.drawable.hongbao_xuanzhong);
                       // The listener is called without a null check, so it must be non-null
                       // before any row is clicked.
                       Listener.onEdit(item,checkFlag);
                    } else {
                        checkFlag="1";
                         selected.put(mposition, 1);
                       holder1.Investment_Red_chick.setImageResource(R.drawable.xuanzhong_hongbao);
                    holder1.read_pack_icon1.setBackgroundResource(R.drawable.hongbao_xuanzhong);
                       Listener.onEdit(item,checkFlag);
                    }

            }
        });
		return convertView;
	}

	private static class ViewHolder {
		public ImageView Investment_Red_chick;
		public TextView Investment_Red_item_money;
		public TextView Investment_Red_item_restUseDays;
		public TextView Investment_Red_item_nperType;
        public TextView Investment_Red_item_money_minInvestAmount;
        LinearLayout Investment_Red_PackageAdapter_Lay;
        LinearLayout read_pack_icon1;
    }

    @Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}


    /**
     * item is the toggled packet; flag is "1" when it becomes selected and "0" when deselected.
     */
    public interface Investment_Red_PackageAdapterListener {
        void onEdit(RedEnvelops item,String flag);
    }

}
