/*
 * Shows fund search results in a list, each row with the fund name, code, a daily rate and a
 * formatted net value. Data arrives through setData and leaves through clearData, and each call
 * refreshes the list; until data is set, the list has no rows. Rows are recycled with a ViewHolder
 * in the view tag.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.SearchFundList;

public class FundSearch_InfoAdapter extends BaseAdapter{

	private Context context;
	private SearchFundList.Result dates;
	private View view;
	/**
	 * Empties the shared result list and drops it, so getCount returns 0. If the result exists but
	 * its list is null, nothing changes and no refresh is sent.
	 */
	public void clearData(){
		if(dates!=null){
			if(dates.getList()!=null){
				dates.getList().clear();
				dates=null;
				notifyDataSetChanged();
			}
		}
	}
	public void setData(SearchFundList.Result dates){
		this.dates=dates;
		notifyDataSetChanged();
	}
	
	public FundSearch_InfoAdapter(Context context){
		this.context=context;
	}
	@Override
	public int getCount() {
		if(dates==null){
			return 0;
		}
		// Once set, the result must carry a non-null list, because it is read here without a
		// check.
		return dates.getList().size();
	}

	@Override
	public Object getItem(int pos) {
		return dates.getList().get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			view=LayoutInflater.from(context).inflate(R.layout.list_fund_search_activity, null);
			holder=new ViewHolder();
			holder.name=(TextView) view.findViewById(R.id.name);		
			holder.code=(TextView) view.findViewById(R.id.code);
			holder.info=(TextView) view.findViewById(R.id.info);
			holder.nov=(TextView) view.findViewById(R.id.nov);
			holder.nub=(TextView) view.findViewById(R.id.nub);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.name.setText(dates.getList().get(position).getHsfundname());
		holder.code.setText(dates.getList().get(position).getHsfundcode());
		// An empty rate shows "--"; any other text has a percent sign appended, and the rate must
		// not be null.
		if(!dates.getList().get(position).getPfd1r().equals("")){
			holder.nub.setText(dates.getList().get(position).getPfd1r()+"%");
		}else{
			holder.nub.setText("--");
		}
		holder.nov.setText(dates.getList().get(position).getHsnetvalueFormat());
		return view;
	}
	
	class ViewHolder{
		private TextView name;
		private TextView code;
		private TextView info;
		private TextView nov;
		private TextView nub;
	}

}
