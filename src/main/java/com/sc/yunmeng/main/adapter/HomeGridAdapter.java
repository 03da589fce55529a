/*
 * Binds a list of HomeProductDetailBean items to an adapter view, inflating one main_grid_item row
 * per product. Each row shows the picture, the title, a struck-through market price, the price per
 * unit, a free-shipping tag, the comment count, the shop name and a paid-buyers count. Rows are
 * reused through a ViewHolder kept in the view's tag, so every bind must set each field it shows,
 * visibility included, or a reused row keeps the previous product's value. The list given to the
 * constructor is held by reference, not copied.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;
import com.sc.yunmeng.main.utils.StringUtil;
import com.sc.yunmeng.main.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
    private Context context;
    private List<HomeProductDetailBean> dataList = new ArrayList<>();

    public HomeGridAdapter(List<HomeProductDetailBean> datas, Context context) {
        this.context = context;
        // This replaces the default empty list and may set it to null; getCount treats null as
        // zero rows.
        this.dataList = datas;
        if (dataList != null) {
            Log.d("debugger", "dataList===============" + dataList.size());
        }

    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the product when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only for a newly inflated row; a recycled convertView already
        // carries its holder in the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.main_grid_item, null);
            viewHolder.productImageView = (RoundImageView) convertView.findViewById(R.id.product_detail_item_image);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.product_detail_item_title);
            viewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.product_detail_item_oldprice);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.product_detail_item_price);
            viewHolder.catImageView = (ImageView) convertView.findViewById(R.id.product_detail_item_cat);
            viewHolder.main_grid_item_linearlayout = (LinearLayout) convertView.findViewById(R.id.main_grid_item_linearlayout);
            viewHolder.pay_money_count = (TextView) convertView.findViewById(R.id.pay_money_count);
            viewHolder.product_isbaoyou = (TextView) convertView.findViewById(R.id.product_isbaoyou);
            viewHolder.text_pingjia = (TextView) convertView.findViewById(R.id.text_pingjia);
            viewHolder.text_dianming = (TextView) convertView.findViewById(R.id.text_dianming);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An image-processing style query is appended to the picture address. The default image
        // shows while loading and on failure, and animation is off so a recycled row doesn't fade
        // from the old picture.
        Glide.with(context).load(dataList.get(position).getDefaultPic()+"?x-oss-process=style/xiagu60")
                .apply(new RequestOptions().placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
                .dontAnimate()).into(viewHolder.productImageView);
        viewHolder.titleView.setText(dataList.get(position).getProductTitle());
        viewHolder.oldPriceView.setText("￥" + dataList.get(position).getMktPrice());
        viewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // setFlags above replaces every paint flag, which clears anti-aliasing, so it is switched
        // back on here.
        viewHolder.oldPriceView.getPaint().setAntiAlias(true);//抗锯齿

        // The tag shows only when the flag is exactly "1"; null, empty or any other value hides
        // it. Visibility is set on every path so a reused row never keeps an old tag.
        if (!TextUtils.isEmpty(dataList.get(position).getIsFreeShip())){
            if (dataList.get(position).getIsFreeShip().equals("1")){
                viewHolder.product_isbaoyou.setVisibility(View.VISIBLE);
            }else {
                viewHolder.product_isbaoyou.setVisibility(View.GONE);
            }
        }else {
            viewHolder.product_isbaoyou.setVisibility(View.GONE);
        }
        viewHolder.text_pingjia.setText(StringUtil.getDefalutString(dataList.get(position).getCommentsCount())+"条评价");
        viewHolder.text_dianming.setText(StringUtil.getDefalutString(dataList.get(position).getShopName()));

        // Price and unit are joined as price元/unit; a null getter result would print as the text
        // "null".
        viewHolder.priceView.setText(dataList.get(position).getProductPrice()+"元/"+dataList.get(position).getProductUnit());

        // Below 500 sales the f_sales figure is shown instead of sell_count. A missing or
        // non-numeric sell_count counts as 0.
        if(StringUtil.string2int(dataList.get(position).getSell_count())<500){
            // For example, a sell_count of "120" shows f_sales followed by 人付款, while "800" shows
            // 800人付款.
            viewHolder.pay_money_count.setText(dataList.get(position).getF_sales()+"人付款");
        }else {
            viewHolder.pay_money_count.setText(dataList.get(position).getSell_count()+"人付款");
        }


        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    class ViewHolder {
        RoundImageView productImageView;
        ImageView catImageView;
        TextView titleView;
        TextView oldPriceView;
        TextView priceView;
        LinearLayout main_grid_item_linearlayout;
        TextView pay_money_count;
        TextView text_pingjia;
        TextView text_dianming;
        TextView product_isbaoyou;



    }
}
