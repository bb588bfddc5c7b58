/*
 * Lists fund search results with only the name and code in each row. setData swaps in a result and
 * clearData drops it, and both refresh the list. Rows are recycled through a ViewHolder stored in
 * the view tag.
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

public class FundSearch_ItemAdapter extends BaseAdapter{

	private Context context;
	private SearchFundList.Result dates;
	private View view;
	/**
	 * Clears the result's list in place, so any other holder of that same list sees it empty too,
	 * then drops the result. A null list leaves everything as it was.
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
	
	public FundSearch_ItemAdapter(Context context){
		this.context=context;
	}
	@Override
	public int getCount() {
		if(dates==null){
			return 0;
		}
		return dates.getList().size();
	}

	@Override
	public Object getItem(int pos) {
		return dates.getList().get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			view=LayoutInflater.from(context).inflate(R.layout.list_fund_search, null);
			holder=new ViewHolder();
			holder.name=(TextView) view.findViewById(R.id.name);		
			holder.code=(TextView) view.findViewById(R.id.code);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		// Rows show only name and code.
		holder.name.setText(dates.getList().get(position).getHsfundname());
		holder.code.setText(dates.getList().get(position).getHsfundcode());
		return view;
	}
	
	class ViewHolder{
		private TextView name;
		private TextView code;
	}

}
