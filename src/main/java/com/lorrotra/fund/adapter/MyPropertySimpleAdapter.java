/*
 * Extends SimpleAdapter, which binds map values to row views, and then restyles the money field of
 * each row. The text the parent bound is parsed, rounded to two decimals and recoloured by sign,
 * with a plus prefix for positive amounts. getCount, getItem and getItemId only pass through to
 * the parent.
 */
package com.lorrotra.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lorrotra.fund.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class MyPropertySimpleAdapter  extends SimpleAdapter{

	public MyPropertySimpleAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or reuses the row and binds the mapped values before the money text
		// is read.
		View view = super.getView(position, convertView, parent);
		TextView tvMoney=(TextView) view.findViewById(R.id.money);
        String money = tvMoney.getText().toString();
        // Empty text counts as zero; any other non-numeric text makes parseDouble throw.
        if (money.isEmpty() || money.length()==0){
        	money = "0.00";
        }
        double mm = Double.parseDouble(money);
        // The pattern keeps two decimals and at least one integer digit, e.g. 1234.5 becomes
        // "1234.50" and -0.5 becomes "-0.50".
        DecimalFormat fnum  = new  DecimalFormat("##0.00");
        money=fnum.format(mm);
        // The sign test uses the parsed number, not the rounded text, so 0.001 shows as "+0.00" in
        // red. Negatives turn green and zero grey.
        if( mm > 0){
        	money = "+" + money;
            SpannableStringBuilder style=new SpannableStringBuilder(money);
            // The span covers the whole text, so the colour applies to every character; setText
            // replaces the plain text that was bound.
            style.setSpan(new ForegroundColorSpan(Color.RED),0,money.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMoney.setText(style);
        }
        if( mm < 0){
            SpannableStringBuilder style=new SpannableStringBuilder(money);
            style.setSpan(new ForegroundColorSpan(Color.GREEN),0,money.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMoney.setText(style);
        }
        if(  mm == 0){
            SpannableStringBuilder style=new SpannableStringBuilder(money);
            style.setSpan(new ForegroundColorSpan(Color.GRAY),0,money.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMoney.setText(style);
        }

		return view;
	}
}
