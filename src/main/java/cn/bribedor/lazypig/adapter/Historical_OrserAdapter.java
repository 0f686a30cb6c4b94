/*
 * Renders historical investment bids as list rows, formatting the loan amount, term, funded
 * percentage, status colour, annual rate and repayment method, and passing row taps to a
 * caller-supplied listener. The amount, term, rate and progress text are each split into an
 * enlarged number and a smaller unit using Html.fromHtml. The funded share is computed from the
 * total and remaining amounts and drives a TasksCompletedView. Rows are reused through a
 * ViewHolder tag, and updateListView replaces the list and refreshes it.
 */
package cn.bribedor.lazypig.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bribedor.lazypig.uitil.TasksCompletedView;
import cn.bribedor.lazypig.uitil.Utils;

import com.elbeno.hsd.R;
import com.bribedor.lazypig.cn.investingbids.vo.Investingbids_item_result_vo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Historical_OrserAdapter extends BaseAdapter {
	private static final double NaN = 0.0;
	ArrayList<String> strlist;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Investingbids_item_result_vo> mList;
	
	DisplayImageOptions defaultOptions;
	public Historical_OrserAdapter(Context ctx,List<Investingbids_item_result_vo> list,Historical_OrserAdapterListener l){
		this.mContext = ctx;
		this.mList = list;
		listener = l;
		mInflater = LayoutInflater.from(mContext);	
		defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.butbg_19) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.butbg_19)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.butbg_19) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.build();
	}

	public interface Historical_OrserAdapterListener {
		void onEdit(Investingbids_item_result_vo staff, String str);
	}

	Historical_OrserAdapterListener listener;

	@Override
	public int getCount() {
		return (null == mList) ? 0 : mList.size();
	}

	@Override
	public Investingbids_item_result_vo getItem(int position) {
		return mList .get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void updateListView(List<Investingbids_item_result_vo> mList) {
			this.mList = mList;
			notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.historical_orser_item, null);
			holder.项目名称 = (TextView) convertView.findViewById(R.id.项目名称);
			holder.项目编号 = (TextView) convertView.findViewById(R.id.项目编号);
			holder.还款状态 =(TextView) convertView.findViewById(R.id.还款状态);
			holder.年化收益 = (TextView) convertView.findViewById(R.id.年化收益);
			holder.投资期限 = (TextView) convertView.findViewById(R.id.投资期限);
			holder.借款金额 = (TextView) convertView.findViewById(R.id.借款金额);
			holder.还款方式 = (TextView) convertView.findViewById(R.id.还款方式);
			holder.progress_view = (TasksCompletedView)convertView. findViewById(R.id.progress_view);
			holder.progress = (TextView)convertView. findViewById(R.id.progress);
			holder.historical_orser_item_lay = (LinearLayout) convertView.findViewById(R.id.historical_orser_item_lay);
			holder.bid_ico = (ImageView) convertView.findViewById(R.id.bid_ico);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		final Investingbids_item_result_vo bean=getItem(position);
		if(bean.getBidImagePath()!="" || bean.getBidImagePath()!="null" || bean.getBidImagePath()!=null){
			ImageLoader.getInstance().displayImage(bean.getBidImagePath(), holder.bid_ico, defaultOptions);
		}
		BigDecimal num = new BigDecimal(bean.getTotalAmount());
		String number;
		// Amounts of 10000 or more are divided by 10000 to one decimal, rounded half up, and
		// suffixed 万; for example, 123456 becomes 12.3. Smaller amounts keep their value and the
		// suffix 元. Both paths pass the string through Utils.subZeroAndDot before display.
		if(num.compareTo(new BigDecimal(10000))>=0){
			num = num.divide(new BigDecimal(10000),1,BigDecimal.ROUND_HALF_UP);
			number = num+"";
			holder.借款金额.setText(Html.fromHtml("<big><big><font>"
					+ Utils.subZeroAndDot(number) + "</font></big></big><font>万</font>"));
		}else{
			number = num+"";
			holder.借款金额.setText(Html.fromHtml("<big><big><font>"
					+ Utils.subZeroAndDot(number) + "</font></big></big><font>元</font>"));
		}
		String nper = bean.getDateModel();
		// Takes the term's last character as its unit. An empty term makes this substring throw,
		// so a non-empty term is expected.
		String lastChar = nper.substring(nper.length() - 1, nper.length());

		// A month term such as 12个月 loses its 个月 suffix, so 12 is shown large before a small 个月;
		// day and year terms strip 天 or 年 the same way. A term ending in any other character sets
		// no text, so a recycled row keeps its previous term.
		if (nper.length() >= 3 && lastChar.equals("月")) {
			nper = nper.replaceAll("个月", "");
			holder.投资期限.setText(Html.fromHtml("<big><big><font>"
					+ nper + "</font></big></big><font>"
					+ "个月" + "</font>"));
		} else if (nper.length() >= 2 && lastChar.equals("天")) {
			nper = nper.replaceAll("天", "");
			holder.投资期限.setText(Html.fromHtml("<big><big><font>"
					+ nper + "</font></big></big><font>" + "天"
					+ "</font>"));
		} else if (nper.length() >= 2 && lastChar.equals("年")) {
			nper = nper.replaceAll("年", "");
			holder.投资期限.setText(Html.fromHtml("<big><big><font>"
					+ nper + "</font></big></big><font>" + "年"
					+ "</font>"));
		}
		holder.项目名称.setText(bean.getBidName());

		double TotalAmount = Double.valueOf(bean.getTotalAmount());
		double LoanRemain = Double.valueOf(bean.getLoanRemain());
		// The funded share is (total - remaining) / total; for example, 10000 and 2500 give 0.75.
		// A zero total gives NaN or an infinity, which new BigDecimal rejects with
		// NumberFormatException.
		double num_jin =(TotalAmount-LoanRemain)/TotalAmount;
		BigDecimal b = new BigDecimal(num_jin);
		// Rounding down keeps a nearly funded bid below 100: 0.999 becomes 0.99 and a Progress of
		// 99, and 2 of 3 funded gives 0.66 and 66.
		double loanStatus = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
		int Progress = (int)(loanStatus*100);
		// Progress is multiplied by 10 for the view, so 75 becomes 750 and full is 1000. At
		// exactly 0 or 100 the status decides instead: status 4 sets 1000, and any other status
		// sets 1.
		if(Progress == 0 || Progress == 100){
			if(bean.getStatusCode().equals("4")){
				holder.progress_view.setProgress(1000);
			}else{
				holder.progress_view.setProgress(1);
			}
		}else{
			holder.progress_view.setProgress(Progress*10);
		}
		holder.progress.setText(Html.fromHtml("<big><font color=\"#FF4c4c\">"
				+ Progress + "</font></big><font color=\"#666666\">"
				+ "%" + "</font>"));
		// Only status 1 shows the percentage text. Statuses 0 and 1 colour the status text red, 5
		// colours it grey and all others dark. Every branch sets both the colour and the
		// visibility, because a recycled row may still carry the previous bid's settings.
		if(bean.getStatusCode().equals("0")){
			holder.还款状态.setTextColor(Color.parseColor("#ff4c4c"));
			holder.progress.setVisibility(View.GONE);
		}else if(bean.getStatusCode().equals("1")){
			holder.progress.setVisibility(View.VISIBLE);
			holder.还款状态.setTextColor(Color.parseColor("#ff4c4c"));
		}else if(bean.getStatusCode().equals("5")){
			holder.还款状态.setTextColor(Color.parseColor("#999999"));
			holder.progress.setVisibility(View.GONE);
		}else{
			holder.还款状态.setTextColor(Color.parseColor("#333333"));
			holder.progress.setVisibility(View.GONE);
		}
		holder.还款状态.setText(bean.getStatusName());
		holder.年化收益.setText(Html.fromHtml("<big><big><font>"
				+  bean.getYearRate() + "</font></big></big><font>" + "%"
				+ "</font>"));

		holder.还款方式.setText(bean.getRepaymentMethodValue());


		// A fresh listener on each bind captures this position's bean. The adapter's listener is
		// called without a null check, so one must be supplied at construction.
		holder.historical_orser_item_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				listener.onEdit(bean, "0");

			}
		});
		return convertView;
	}

	private static class ViewHolder {
		private TextView 项目名称,项目编号,还款状态,年化收益,投资期限,借款金额,还款方式,progress;
		ImageView bid_ico;
		TasksCompletedView progress_view;
		LinearLayout historical_orser_item_lay;
	}
}
