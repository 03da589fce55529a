/*
 * Shows a list of recommended products, each row with a title, shop name, price and thumbnail, and
 * opens the product's detail page in BaseWebActivity when a row is tapped. The owner hands in the
 * list through setDatas, which copies it and redraws. RecyclerView then calls onCreateViewHolder
 * to inflate rows and onBindViewHolder to fill each one from the bean at its position.
 * RecyclerHolder caches each row's views so binding does no lookups.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.BannerDetailBean;
import com.sc.yunmeng.main.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SameRecommendAdapter extends RecyclerView.Adapter{
	/**
	 * Private copy of the last non-null list given to setDatas; it stays null until then, and
	 * getItemCount reports that as zero rows.
	 */
	private List<BannerDetailBean> datas;
	private Context context;
	
	public SameRecommendAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * A null argument keeps the current list but still redraws; otherwise the items are copied, so
	 * later edits to the caller's list only take effect when setDatas is called again.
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
		// Delegates to the superclass, which binds the whole row through the two-argument
		// onBindViewHolder, so payload-based partial updates get no special handling.
		super.onBindViewHolder(holder, position, payloads);
	}
	
	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflated against the parent for its layout params but not attached (false), since
		// RecyclerView attaches rows itself.
		View view = LayoutInflater.from(context).inflate(R.layout.item_same_recommend, parent, false);
		return new RecyclerHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		RecyclerHolder holder = (RecyclerHolder) viewHolder;
		BannerDetailBean bean = datas.get(position);
		// A null bean leaves the row unbound, so a recycled holder keeps the text, image and click
		// listener of whatever it showed before.
		if (bean != null){
			holder.title.setText(bean.getProductTitle());
			holder.tv_dp_name.setText(bean.getShopName());
			// The price is shown as returned with a yuan sign in front, e.g. a price of 12.5 shows
			// as ￥12.5.
			holder.mtxt_jiage1.setText("￥" + bean.getProductPrice());
			// An image-processing style query is appended to the picture URL; placeholder and
			// error both fall back to default_img, and dontAnimate turns off Glide's transition
			// when rows are rebound while scrolling.
			String url = bean.getDefaultPic() + "?x-oss-process=style/xiagu80";
			Glide.with(this.context).load(url)
					.apply(new RequestOptions()
							.placeholder(R.mipmap.default_img)
							.error(R.mipmap.default_img)
							.dontAnimate()
					)
					.into(holder.product_item_image);
			// The listener captures this row's bean, so a tap opens the product bound at bind
			// time, while the login token is read from Preferences at tap time.
			holder.layout_item.setOnClickListener(v -> {
				String toProductUrl = "https://www.shop.example//weixin/newProduct/toProductDetail?pid=" + bean.getId() + "&token=" + Preferences.getXgToken();
				Intent intent = new Intent(context, BaseWebActivity.class);
				intent.putExtra("navUrl", toProductUrl);
				context.startActivity(intent);
			});
		}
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
	 * Holds one row's views, looked up once per inflated row; an id missing from
	 * item_same_recommend leaves its field null.
	 */
	class RecyclerHolder extends RecyclerView.ViewHolder{
		TextView title;
		RoundImageView product_item_image;
		LinearLayout layout_item;
		TextView mtxt_jiage1;
		TextView tv_dp_name;
		
		private RecyclerHolder(View view) {
			super(view);
			title = view.findViewById(R.id.tv_title);
			mtxt_jiage1 = view.findViewById(R.id.mtxt_jiage1);
			tv_dp_name = view.findViewById(R.id.tv_dp_name);
			product_item_image = view.findViewById(R.id.product_item_image);
			layout_item = view.findViewById(R.id.layout_item);
		}
		
	}
}
