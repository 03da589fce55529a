/*
 * Shows a row of category tabs, each a round image with a title, and opens a web page in
 * BaseWebActivity when one is tapped. setDatas copies the list and redraws, and binding fills each
 * tab from its BannerDetailBean. The last tab opens the full category page regardless of its own
 * link. The other tabs open their ad link on the shop's site with the login token added, after one
 * older product-list path is rewritten to the newer one.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.BannerDetailBean;
import com.sc.yunmeng.main.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SameTabAdapter extends RecyclerView.Adapter{
	private List<BannerDetailBean> datas;
	private Context context;
	
	public SameTabAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * A null list keeps the current tabs; otherwise the items are copied, so later edits by the
	 * caller do not apply.
	 */
	public void setDatas(List<BannerDetailBean> goods){
		if (goods != null){
			datas = new ArrayList<>();
			datas.addAll(goods);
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_same_tab, parent, false);
		return new RecyclerHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		RecyclerHolder holder = (RecyclerHolder) viewHolder;
		BannerDetailBean bean = datas.get(position);
		holder.title.setText(bean.getTitle());
		// The picture path gets the same processing style suffix and default_img fallback as the
		// other adapters.
		String url = bean.getPicturePath() + "?x-oss-process=style/xiagu80";
		Glide.with(this.context).load(url)
				.apply(new RequestOptions()
						.placeholder(R.mipmap.default_img)
						.error(R.mipmap.default_img)
						.dontAnimate()
				)
				.into(holder.main_menu_item1_image1);
		holder.layout_item.setOnClickListener(v -> {
			// the last tab opens the full category page
			if (datas.size() - 1 == position) {
				Intent intent = new Intent(context, BaseWebActivity.class);
				intent.putExtra("navUrl", "https://www.shop.example//weixin/newProduct/toProductClass");
				context.startActivity(intent);
			} else {
				String adUrl = bean.getAdUrl() == null ? "" : bean.getAdUrl();
				// Old product-list links are rewritten to the newer path and parameter name, e.g.
				// product/prodectList1?class_id=5 becomes newProduct/toProductList?classId=5;
				// other links pass through unchanged.
				if (!TextUtils.isEmpty(adUrl) && adUrl.contains("product/prodectList1?class_id")) {
					adUrl = adUrl.replace("product/prodectList1?class_id", "newProduct/toProductList?classId");
				}
				// The token is joined with "&" when the link already has a query and with "?" when
				// it does not; a missing ad link is taken as empty.
				String fullUrl = adUrl.contains("?")
						? "https://www.shop.example/" + adUrl + "&token=" + Preferences.getXgToken()
						: "https://www.shop.example/" + adUrl + "?token=" + Preferences.getXgToken();
				Intent intent = new Intent(context, BaseWebActivity.class);
				intent.putExtra("navUrl", fullUrl);
				context.startActivity(intent);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		if (datas == null || datas.size() == 0) {
			return 0;
		} else {
			return datas.size();
		}
	}
	
	/**
	 * Holds one tab's views; the ids must exist in item_same_tab, or the fields stay null.
	 */
	class RecyclerHolder extends RecyclerView.ViewHolder{
		TextView title;
		CircleImageView main_menu_item1_image1;
		RelativeLayout layout_item;
		
		private RecyclerHolder(View view) {
			super(view);
			title = view.findViewById(R.id.tv_title);
			main_menu_item1_image1 = view.findViewById(R.id.main_menu_item1_image1);
			layout_item = view.findViewById(R.id.layout_item);
		}
		
	}
}
