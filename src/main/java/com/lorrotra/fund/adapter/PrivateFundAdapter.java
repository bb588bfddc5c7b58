/*
 * Lists private fund products, each row with the product name, a benchmark rate, the starting
 * amount followed by 元, and a button whose look follows the product status. The list is the
 * caller's own and is read row by row; rows reuse a ViewHolder taken from the view tag.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.AppHfProductVoList;
import com.lorrotra.fund.utils.NumberUtils;

import java.util.List;

public class PrivateFundAdapter extends BaseAdapter{

	private Context context;
	private List<AppHfProductVoList.AppHfProductVo> dates;
	/**
	 * Last row returned by getView, replaced on every call.
	 */
	private View view;
	
	public PrivateFundAdapter(Context context ,List<AppHfProductVoList.AppHfProductVo> dates){
		this.context=context;
		this.dates=dates;
	}
	@Override
	public int getCount() {
		if(dates==null){
			return 0;
		}
		return dates.size();
	}

	@Override
	public Object getItem(int pos) {
		return dates.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			view=LayoutInflater.from(context).inflate(R.layout.list_fund_private, null);
			holder=new ViewHolder();
			holder.title=(TextView) view.findViewById(R.id.title);
			holder.rate=(TextView) view.findViewById(R.id.rate);
			holder.start_money=(TextView) view.findViewById(R.id.start_money);
			holder.bt=(TextView) view.findViewById(R.id.bt);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.title.setText(dates.get(position).getProductName());
		// A benchmark that is blank after trimming, such as "  ", shows "--", and the benchmark
		// must not be null. Otherwise the untrimmed text is shown.
		if(dates.get(position).getBenchmark().toString().trim().equals("")){
			holder.rate.setText("--");
		}else{
			holder.rate.setText(dates.get(position).getBenchmark());
		}
		
		// NumberUtils turns the amount into text before the 元 suffix is added.
		String investment = NumberUtils.BigDecimalToString(dates.get(position).getInvestmentAmount());
		holder.start_money.setText(investment+"元");
		
		// Status "0" gets the grey sold-out button and "1" the orange purchase button. Any other
		// status gets the row's first look, an orange button with no text, also on a recycled row.
		if(dates.get(position).getStatus().equals("0")){
			// Each branch sets both the background and the text, so a recycled row's button is
			// fully replaced. The status must not be null.
			holder.bt.setBackground(context.getResources().getDrawable(R.drawable.sel_gray_private_list));
			holder.bt.setText("已售罄");
		}else if(dates.get(position).getStatus().equals("1")){
			holder.bt.setBackground(context.getResources().getDrawable(R.drawable.sel_orange_private_list));
			holder.bt.setText("意向购买");
		}else{
			holder.bt.setBackground(context.getResources().getDrawable(R.drawable.sel_orange_private_list));
			holder.bt.setText("");
		}
		
		return view;
	}
	
	/**
	 * Row fields looked up once when the row is inflated, then kept in the row's tag.
	 */
	class ViewHolder{
		private TextView title;		
		private TextView rate;		
		private TextView start_money;
		private TextView bt;
	}

}
