/*
 * Lists funds from CustFoundInfoVo records, each row with the fund name, total worth, profit and
 * yesterday's profit. Both profit fields go through the same steps: a missing or rejected value
 * reads "0.00", and a valid one is shown with red for gains and green for losses. Colours are
 * reset from the total field before each row is filled, because recycled rows keep the colours of
 * the fund they showed last.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.CustFoundInfoVo;
import com.lorrotra.fund.utils.DecimalsUtil;

import java.util.List;

public class MyPropertyChiCangAdapter extends BaseAdapter{

	private Context context;
	private List<CustFoundInfoVo> dates;
	private View view;
	
	public MyPropertyChiCangAdapter(Context context ,List<CustFoundInfoVo> dates){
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
			view=LayoutInflater.from(context).inflate(R.layout.list_property_item, null);
			holder=new ViewHolder();
			holder.title=(TextView) view.findViewById(R.id.title);
			holder.total=(TextView) view.findViewById(R.id.total);
			holder.profit=(TextView) view.findViewById(R.id.profit);
			holder.yes=(TextView) view.findViewById(R.id.yes);
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.title.setText(dates.get(position).getFundName());
		// Appending "" turns the worth value into text, whatever its type.
		holder.total.setText(dates.get(position).getWorthValue()+"");
		// Profit shows "0.00" when it is null or DecimalsUtil.isNub rejects it. Otherwise the text
		// is shown unchanged, coloured red above zero and green below. Other values take the
		// plain colour of the total, also on a recycled row.
		holder.profit.setTextColor(holder.total.getTextColors());
		if(dates.get(position).getSy()!=null){
			if(DecimalsUtil.isNub(dates.get(position).getSy())){
				holder.profit.setText(dates.get(position).getSy()+"");
				// Parsing happens only after isNub accepts the text, and each comparison parses it
				// again; a value equal to zero keeps the reset colour.
				if(Double.parseDouble(dates.get(position).getSy())>0){
					holder.profit.setTextColor(context.getResources().getColor(R.color.color_text_red));
				}else if(Double.parseDouble(dates.get(position).getSy())<0){
					holder.profit.setTextColor(context.getResources().getColor(R.color.color_text_green));
				}
			}else{
				holder.profit.setText("0.00");
			}
		}else{
			holder.profit.setText("0.00");
		}
		
		// Yesterday's profit follows the same steps: reset the colour first, then "0.00" for null
		// or rejected text, red above zero and green below.
		holder.yes.setTextColor(holder.total.getTextColors());
		if(dates.get(position).getYesterDaySy()!=null){
			if(DecimalsUtil.isNub(dates.get(position).getYesterDaySy())){
				holder.yes.setText(dates.get(position).getYesterDaySy()+"");
				if(Double.parseDouble(dates.get(position).getYesterDaySy())>0){
					holder.yes.setTextColor(context.getResources().getColor(R.color.color_text_red));
				}else if(Double.parseDouble(dates.get(position).getYesterDaySy())<0){
					holder.yes.setTextColor(context.getResources().getColor(R.color.color_text_green));
				}
			}else{
				holder.yes.setText("0.00");
			}
		}else{
			holder.yes.setText("0.00");
		}
		
		return view;
	}
	
	/**
	 * Cached references to the four row fields, looked up once per inflated row.
	 */
	class ViewHolder{
		private TextView title;
		private TextView total;
		private TextView profit;
		private TextView yes;
		
	}

}
