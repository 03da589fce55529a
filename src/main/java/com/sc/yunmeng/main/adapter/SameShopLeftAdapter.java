/*
 * Drives the left-hand category column: each row shows a category name, with a white background
 * when the bean is marked open and light grey otherwise. Taps are not handled here; the bean and
 * position go to the ShopLeftItemClickImp given at construction. Because the highlight comes only
 * from isOpen at bind time, changing the selection needs the beans updated and the rows rebound.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.SameLeftBean;

import java.util.ArrayList;
import java.util.List;

public class SameShopLeftAdapter extends RecyclerView.Adapter {
	private List<SameLeftBean> datas;
	private Context context;
	/**
	 * Receives every row tap; it must be non-null, since bind calls it without a check.
	 */
	private ShopLeftItemClickImp clickImp;
	
	public interface ShopLeftItemClickImp {
		void leftClick(SameLeftBean bean, int position);
	}
	
	public SameShopLeftAdapter(Context context,
							   ShopLeftItemClickImp clickImp) {
		this.context = context;
		this.clickImp = clickImp;
	}
	
	/**
	 * Null or empty input becomes a fresh empty list, so datas is non-null after any call; a
	 * non-empty list is kept by reference, so changes to it show on the next rebind.
	 */
	public void setDatas(List<SameLeftBean> datas) {
		if (datas == null || datas.size() == 0) {
			this.datas = new ArrayList<>();
		} else {
			this.datas = datas;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		super.onBindViewHolder(holder, position, payloads);
	}
	
	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_same_shop_left, parent, false);
		return new RecyclerHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vHolder, int position) {
		final RecyclerHolder holder = (RecyclerHolder) vHolder;
		SameLeftBean bean = datas.get(position);
		holder.title.setText(bean.getClassName());
		// Holders are reused for other rows, so both branches set a colour; setting only one would
		// let a recycled row keep a stale highlight.
		if (bean.isOpen()) {
			holder.layout_item.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
		} else {
			holder.layout_item.setBackgroundColor(context.getResources().getColor(R.color.color_gray_f5f5f5));
		}
		// The captured position is the one at bind time, which matches the list only while it is
		// changed through full redraws such as setDatas.
		holder.layout_item.setOnClickListener(v -> {
			clickImp.leftClick(bean, position);
		});
	}
	
	@Override
	public int getItemCount() {
		if (datas == null) {
			return 0;
		} else {
			return datas.size();
		}
	}
	
	class RecyclerHolder extends RecyclerView.ViewHolder {
		TextView title;
		RelativeLayout layout_item;
		
		private RecyclerHolder(View view) {
			super(view);
			title = view.findViewById(R.id.tv_title);
			layout_item = view.findViewById(R.id.layout_item);
		}
		
	}
}
