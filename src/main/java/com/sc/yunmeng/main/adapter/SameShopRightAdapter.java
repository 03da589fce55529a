/*
 * Builds the right-hand product column as category sections: each row shows a category title above
 * a nested vertical RecyclerView of that category's products. Binding a section creates a
 * SameShopRightChildAdapter for its products and gives it the child click listener and shop id
 * held here. Cart add and remove events from every product therefore reach the same
 * ShopRightChildClickImp. The shop id is not used here beyond being passed down.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.SameLeftBean;

import java.util.ArrayList;
import java.util.List;

public class SameShopRightAdapter extends RecyclerView.Adapter{
	private List<SameLeftBean> datas;
	private Context context;
	/**
	 * Handed unchanged to every child adapter, which calls it after a cart change succeeds.
	 */
	private SameShopRightChildAdapter.ShopRightChildClickImp childClickImp;
	/**
	 * Shop whose products are listed; each child adapter sends it with its add-to-cart requests.
	 */
	private int shopDetailBeanId;
	
	public SameShopRightAdapter(Context context,
								SameShopRightChildAdapter.ShopRightChildClickImp clickImp,
								int shopDetailBeanId) {
		this.context = context;
		this.childClickImp = clickImp;
		this.shopDetailBeanId = shopDetailBeanId;
	}
	
	/**
	 * Null or empty input becomes an empty list; otherwise the list is kept by reference, as in
	 * the other adapters.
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_same_shop_right_title, parent, false);
		return new RecyclerTitleHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder tHolder, int position) {
		SameLeftBean bean = datas.get(position);
		RecyclerTitleHolder holder = (RecyclerTitleHolder) tHolder;
		holder.item_title.setText(bean.getClassName());
		// A new child adapter is made on every bind, including rebinds of a recycled section, and
		// setAdapter replaces whatever adapter the nested list had before.
		SameShopRightChildAdapter adapter = new SameShopRightChildAdapter(context, childClickImp, shopDetailBeanId);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		holder.view_child_list.setLayoutManager(linearLayoutManager);
		holder.view_child_list.setAdapter(adapter);
		// Products go through the child's setDatas, so a null or empty product list leaves the
		// section showing only its title.
		adapter.setDatas(bean.getJbrProductsList());
	}
	
	@Override
	public int getItemCount() {
		if (datas == null) {
			return 0;
		} else {
			return datas.size();
		}
	}
	
	class RecyclerTitleHolder extends RecyclerView.ViewHolder{
		TextView item_title;
		RecyclerView view_child_list;
		
		public RecyclerTitleHolder(@NonNull View itemView) {
			super(itemView);
			item_title = itemView.findViewById(R.id.item_title);
			view_child_list = itemView.findViewById(R.id.view_child_list);
		}
	}
}
