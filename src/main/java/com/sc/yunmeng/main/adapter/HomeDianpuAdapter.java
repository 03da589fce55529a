/*
 * Fills a list or grid of shop products from BannerDetailBean entries, each cell showing a title,
 * a price, a struck-through market price and a picture. Cells are inflated once and then reused
 * through a ViewHolder kept in the view's tag, so on reuse getView only rebinds the texts and the
 * image load.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.BannerDetailBean;
import com.sc.yunmeng.main.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDianpuAdapter extends BaseAdapter {
	
	/**
	 * The initial empty list is replaced by the constructor argument, which may be null; getCount
	 * then reports zero.
	 */
	private List<BannerDetailBean> dataList = new ArrayList<BannerDetailBean>();
	
	private Context context;
	
	public HomeDianpuAdapter(List<BannerDetailBean> _dataList,Context context) {
		this.context = context;
		this.dataList = _dataList;
	}


	@Override
	public int getCount() {
		if(dataList!=null){
			return dataList.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView==null){
			viewHolder = new ViewHolder();

			// Inflated without a parent, so the layout params of the layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.main_dianpu_item,null);
			viewHolder.mtxt_jiage2 = convertView.findViewById(R.id.mtxt_jiage2);
			viewHolder.mtxt_jiage1 = convertView.findViewById(R.id.mtxt_jiage1);
			viewHolder.mtxt_titlename = convertView.findViewById(R.id.mtxt_titlename);
			viewHolder.dianpuImageView = convertView.findViewById(R.id.product_dianpu_item_image);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

		BannerDetailBean mbannerDetailBean = dataList.get(position);

		if(mbannerDetailBean!=null){

			viewHolder.mtxt_titlename.setText(StringUtil.getDefalutString(mbannerDetailBean.getProductTitle()));
			viewHolder.mtxt_jiage1.setText(StringUtil.getDefalutString(mbannerDetailBean.getProductPrice()));
			viewHolder.mtxt_jiage2.setText(StringUtil.getDefalutString(mbannerDetailBean.getMktPrice()));

			// A fixed processing-style query string is appended to the picture path before
			// loading.
			Glide.with(context).load(mbannerDetailBean.getDefaultPic()+"?x-oss-process=style/xiagu60")
					.apply(new RequestOptions()
							.placeholder(R.mipmap.default_img)
							.error(R.mipmap.default_img)
							.dontAnimate())
					.into(viewHolder.dianpuImageView);

		}else{
			// A null entry blanks the texts, so a reused cell does not keep showing the previous
			// product's text.
			viewHolder.mtxt_titlename.setText("");
			viewHolder.mtxt_jiage1.setText("");
			viewHolder.mtxt_jiage2.setText("");
		}

		// Applied on every bind; setFlags replaces the paint's whole flag set with strike-through
		// only.
		viewHolder.mtxt_jiage2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);///设置中划线
		return convertView;
	}
	
	class ViewHolder{
		ImageView dianpuImageView;

		TextView mtxt_jiage1;

		TextView mtxt_jiage2;

		TextView mtxt_titlename;
	}

}
