/*
 * Shows the answer options of one risk question as list rows and marks at most one row as chosen.
 * setData stores the option list and the chosen index, then asks the list to redraw. getView fills
 * each row with the option's text and compares the row position with that index to pick the
 * checked or unchecked icon.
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
import com.lorrotra.fund.bean.RiskQuestionOptions;

import java.util.List;

public class RiskQuestionAdapter extends BaseAdapter {

	private Context context;
	private List<RiskQuestionOptions> data_options;
	/**
	 * Index of the chosen row. The start value -1 matches no position, so every row shows the
	 * unchecked box until setData passes a real index.
	 */
	private int selected = -1;
	/**
	 * Holds the row that getView returned most recently, and each call overwrites it.
	 */
	private View view;

	public RiskQuestionAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Empties the list in place. setData keeps the caller's list rather than a copy, so the
	 * caller's list is emptied as well.
	 */
	public void clearData() {
		if (data_options != null) {
			data_options.clear();
		}
	}

	public void setData(List<RiskQuestionOptions> options, int selected) {
		this.data_options = options;
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (data_options == null) {
			return 0;
		}
		return data_options.size();
	}

	@Override
	public Object getItem(int position) {
		return data_options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder in the tag, so findViewById runs only once for
		// each inflated row.
		if (convertView == null) {
			this.view = LayoutInflater.from(context).inflate(R.layout.list_risk_question, null);
			holder = new ViewHolder();
			holder.title = (TextView) this.view.findViewById(R.id.title);
			holder.img = (ImageView) this.view.findViewById(R.id.img);
			this.view.setTag(holder);
		} else {
			this.view = convertView;
			holder = (ViewHolder) this.view.getTag();
		}

		RiskQuestionOptions options = data_options.get(position);
		holder.title.setText(options.getOption_content());
		// For example, with selected 2 and four options, only row 2 gets icon_risk_sel, and rows
		// 0, 1 and 3 get sel_risk_question_box.
		if (selected == position) {
			holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_risk_sel));
		} else {
			holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.sel_risk_question_box));
		}
		return this.view;
	}

	class ViewHolder {
		private TextView title;
		private ImageView img;
	}

}
