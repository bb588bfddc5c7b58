/*
 * Feeds a list of hot funds to a ListView, one row per fund, showing its short name, net value, a
 * rate with a percent sign and the date of the net value. The list is the caller's own, held by
 * reference and read row by row; getView reuses recycled rows through a ViewHolder kept in the
 * row's tag.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.HotFundList;

import java.util.List;

public class FundHotAdapter extends BaseAdapter{

	private Context context;
	private List<HotFundList.Fund> dates;
	/**
	 * Last row handed out by getView; each call overwrites it, so it carries nothing from one row
	 * to the next.
	 */
	private View view;

	public FundHotAdapter(Context context ,List<HotFundList.Fund> dates){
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
			view=LayoutInflater.from(context).inflate(R.layout.list_fund_hot, null);
			holder=new ViewHolder();
			holder.title=(TextView) view.findViewById(R.id.title);			
			holder.value=(TextView) view.findViewById(R.id.value);
			holder.rate=(TextView) view.findViewById(R.id.rate);
			holder.value_time=(TextView) view.findViewById(R.id.value_time);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		// The raw date id is the fallback label. When it has at least 8 characters, only the first
		// 8 are regrouped, e.g. "12345678" becomes "1234.56.78".
		String date = dates.get(position).getDateId();
		holder.title.setText(dates.get(position).getSecuritysname());
		holder.rate.setText(dates.get(position).getPfm6r()+"%");
		holder.value.setText(dates.get(position).getNav());
		if(dates.get(position).getDateId()!=null&&dates.get(position).getDateId().length()>7){
			date=dates.get(position).getDateId().substring(0, 4)+"."+dates.get(position).getDateId().substring(4, 6)+"."+dates.get(position).getDateId().substring(6, 8);
		}
		holder.value_time.setText("基金净值（"+date+"）");
		return view;
	}
	
	class ViewHolder{
		private TextView title;
		private TextView value;
		private TextView value_time;
		private TextView rate;
	}

}
