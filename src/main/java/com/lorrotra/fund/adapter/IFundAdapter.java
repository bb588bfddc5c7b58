/*
 * Shows fund names, each with a current rate and a percent sign, from a list the caller supplies,
 * in a view capped at two rows. Rows reuse a ViewHolder taken from the view tag.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.IFundList;

import java.util.List;

public class IFundAdapter extends BaseAdapter{

	private Context context;
	private List<IFundList.IFund> dates;
	private View view;
	
	public IFundAdapter(Context context ,List<IFundList.IFund> dates){
		this.context=context;
		this.dates=dates;
	}
	@Override
	public int getCount() {
		if(dates==null){
			return 0;
		}
		// shows at most the first two funds
		return Math.min(2, dates.size());
	}

	@Override
	public Object getItem(int pos) {
		// Any index is read from the full list, but the list view asks only for positions below
		// getCount, which means 0 and 1 at most.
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
			view=LayoutInflater.from(context).inflate(R.layout.list_fund_i, null);
			holder=new ViewHolder();
			holder.title=(TextView) view.findViewById(R.id.title);
			holder.rate=(TextView) view.findViewById(R.id.rate);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.title.setText(dates.get(position).getFundName());
		// The rate value is concatenated as it is, so e.g. 3.5 shows as "3.5%".
		holder.rate.setText(dates.get(position).getFundCurrRatto()+"%");
		return view;
	}
	
	class ViewHolder{
		private TextView title;
		private TextView rate;
	}

}
