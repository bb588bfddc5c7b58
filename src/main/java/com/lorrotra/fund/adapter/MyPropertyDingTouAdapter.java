/*
 * Lists scheduled plans, each row with the fund name, amount, a flag marker, the cycle text, the
 * sign date, a bank label with its icon and a status. getView reads each item and builds display
 * text through two helpers: cycle turns the period unit and fix day into text, and setIcon maps a
 * bank number and an active state to a drawable. Status "H" greys out the row; any other status
 * shows it as running, with active colours and icon.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.MyProperty_DingTou;

import java.util.List;

public class MyPropertyDingTouAdapter extends BaseAdapter{

	private Context context;
	private List<MyProperty_DingTou.Item> dates;
	private View view;
	
	public MyPropertyDingTouAdapter(Context context ,List<MyProperty_DingTou.Item> dates){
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
			view=LayoutInflater.from(context).inflate(R.layout.list_property_dingtou, null);
			holder=new ViewHolder();
			holder.title=(TextView) view.findViewById(R.id.title);	
			holder.isi=(TextView) view.findViewById(R.id.isi);
			holder.total=(TextView) view.findViewById(R.id.total);
			holder.cycle=(TextView) view.findViewById(R.id.cycle);
			holder.time=(TextView) view.findViewById(R.id.time);
			holder.bank_icon=(ImageView) view.findViewById(R.id.bank_icon);
			holder.bank_name=(TextView) view.findViewById(R.id.bank_name);
			holder.status=(TextView) view.findViewById(R.id.status);
			
			view.setTag(holder);
		}else{
			view=convertView;
			holder=(ViewHolder) view.getTag();
		}
		holder.title.setText(dates.get(position).getFundName());
		holder.total.setText(dates.get(position).getApplySum());
		// The marker shows only when the flag is exactly "1"; null or any other value hides it,
		// and GONE also frees its space in the layout.
		if(dates.get(position).getQuickExceedFlag()!=null&&dates.get(position).getQuickExceedFlag().equals("1")){
			holder.isi.setVisibility(View.VISIBLE);
		}else{
			holder.isi.setVisibility(View.GONE);
		}
		// The unit and fix day go to cycle unchanged; its empty result for an unknown unit leaves
		// the cycle field blank.
		holder.cycle.setText(cycle(dates.get(position).getProtocolPeriodUnit(),dates.get(position).getProtocolFixDay()));
		// The sign date needs at least 8 characters; "12345678" shows as "1234-56-78".
		holder.time.setText(dates.get(position).getSignDate().substring(0,4)+"-"+dates.get(position).getSignDate().substring(4, 6)+"-"+dates.get(position).getSignDate().substring(6,8));
		// The label is set only for accounts longer than 4 characters, and is empty otherwise. It
		// shows the bank name and the last 4 digits, e.g. "9876543210" gives "  ****3210".
		if(dates.get(position).getBankAccount()!=null&&dates.get(position).getBankAccount().length()>4){
			holder.bank_name.setText(dates.get(position).getBankName()+"  ****"+dates.get(position).getBankAccount().substring(dates.get(position).getBankAccount().length()-4, dates.get(position).getBankAccount().length()));
		}else{
			holder.bank_name.setText("");
		}	
		// Both branches set the status text, both colours and the icon, so all of these are
		// replaced on a recycled row. The scheduled state must not be null.
		if(dates.get(position).getScheduledProtocolState().equals("H")){
			holder.status.setText("已终止");
			holder.status.setTextColor(context.getResources().getColor(R.color.color_91));
			holder.bank_name.setTextColor(context.getResources().getColor(R.color.color_91));
			// false selects the grey "02" icon variant, matching the ended status.
			holder.bank_icon.setImageResource(setIcon(dates.get(position).getBankNo(),false));
		}else{
			holder.status.setText("进行中");
			holder.status.setTextColor(context.getResources().getColor(R.color.color_text_blue));
			holder.bank_name.setTextColor(context.getResources().getColor(R.color.color_48));
			holder.bank_icon.setImageResource(setIcon(dates.get(position).getBankNo(),true));
		}
		return view;
	}

	/**
	 * Builds cycle text from a unit and a day, and both must be non-null. One leading zero is
	 * stripped. Unit "0" gives a day of the month, e.g. day "05" gives "每月5号". Unit "1" gives "每周"
	 * followed by the day minus one, e.g. "03" gives "每周2", and it needs a numeric day. Any other
	 * unit gives an empty string.
	 */
	private String cycle(String unit,String day){
		
		
		if (day.startsWith("0")) {
			day = day.substring(1, day.length());
		}	
		if(unit.equals("0")){
			return "每月"+day+"号";
		}else if(unit.equals("1")){
			return "每周"+(Integer.parseInt(day)-1);
		}else{
			return "";
		}
		
	}
	
	class ViewHolder{
		private TextView title;
		private TextView isi;
		private TextView total;
		private TextView cycle;
		private TextView time;
		private ImageView bank_icon;
		private TextView bank_name;
		private TextView status;
	}
	
	/**
	 * Maps a bank number to one of two drawables: the plain one when active and the "02" variant
	 * when not, e.g. "004" with false gives bank_zg02. Numbers match exactly as strings, so "4"
	 * matches nothing. An unlisted number returns -1 in either state, and bankNo must not be null.
	 */
	private  int setIcon(String bankNo,boolean isActive){
		
		if(bankNo.equals("002")){
			if(isActive){
				return R.drawable.bank_gs;
			}else{
				return R.drawable.bank_gs02;
			}
		}else if(bankNo.equals("003")){
			if(isActive){
				return R.drawable.bank_ny;
			}else{
				return R.drawable.bank_ny02;
			}
		}else if(bankNo.equals("004")){
			if(isActive){
				return R.drawable.bank_zg;
			}else{
				return R.drawable.bank_zg02;
			}
		}else if(bankNo.equals("005")){
			if(isActive){
				return R.drawable.bank_js;
			}else{
				return R.drawable.bank_js02;
			}
		}else if(bankNo.equals("006")){
			if(isActive){
				return R.drawable.bank_jt;
			}else{
				return R.drawable.bank_jt02;
			}
		}else if(bankNo.equals("007")){
			if(isActive){
				return R.drawable.bank_zs;
			}else{
				return R.drawable.bank_zs02;
			}
		}else if(bankNo.equals("009")){
			if(isActive){
				return R.drawable.bank_gd;
			}else{
				return R.drawable.bank_gd02;
			}
		}else if(bankNo.equals("010")){
			if(isActive){
				return R.drawable.bank_pf;
			}else{
				return R.drawable.bank_pf02;
			}
		}else if(bankNo.equals("011")){
			if(isActive){
				return R.drawable.bank_xy;
			}else{
				return R.drawable.bank_xy02;
			}
		}else if(bankNo.equals("014")){
			if(isActive){
				return R.drawable.bank_ms;
			}else{
				return R.drawable.bank_ms02;
			}
		}else if(bankNo.equals("015")){
			if(isActive){
				return R.drawable.bank_zx;
			}else{
				return R.drawable.bank_zx02;
			}
		}else if(bankNo.equals("016")){
			if(isActive){
				return R.drawable.bank_gf;
			}else{
				return R.drawable.bank_gf02;
			}
		}else if(bankNo.equals("017")){
			if(isActive){
				return R.drawable.bank_sh;
			}else{
				return R.drawable.bank_sh02;
			}
		}else if(bankNo.equals("920")){
			if(isActive){
				return R.drawable.bank_pa;
			}else{
				return R.drawable.bank_pa02;
			}
		}else if(bankNo.equals("934")){
			if(isActive){
				return R.drawable.bank_yz;
			}else{
				return R.drawable.bank_yz02;
			}
		}else{
			return -1;
		}
		
	}


}
