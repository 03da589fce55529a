/*
 * Shows one category's products with score, price, monthly sales, per-person figure, image and
 * cart count, and lets the user add them to or remove them from the shop cart. The add and minus
 * buttons record the tapped bean and send a cart request through RequestManager. pendingRows
 * remembers which bean each request model belongs to. The reply arrives on mAHandler, and
 * handleCallBack finds the bean by model, copies the returned cart id and quantity onto it,
 * redraws that row and notifies the ShopRightChildClickImp. Tapping the row itself opens the
 * product page in BaseWebActivity.
 */
package com.sc.yunmeng.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sc.yunmeng.R;
import com.sc.yunmeng.base.BaseModel;
import com.sc.yunmeng.communication.RequestManager;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.dataset.SameRightBean;
import com.sc.yunmeng.main.dataset.SameShopCart;
import com.sc.yunmeng.main.dataset.SameShopCartBean;
import com.sc.yunmeng.main.model.SameShopCartAddModel;
import com.sc.yunmeng.main.model.SameShopCartDelModel;
import com.sc.yunmeng.main.view.RoundImageView;
import com.sc.yunmeng.tools.ShowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameShopRightChildAdapter extends RecyclerView.Adapter {
	private List<SameRightBean> datas;
	private Context context;
	/**
	 * Set by each button tap just before the request is built, and reassigned in handleCallBack to
	 * the bean registered for the reply.
	 */
	private SameRightBean clickedBean; // 条目点击时候的数据
	/**
	 * Index of clickedBean in datas, found for each reply with List.indexOf, which gives -1 when
	 * the bean is not in the list.
	 */
	private int point;
	// The row each cart request was sent for, so a reply updates its own row.
	private Map<BaseModel, SameRightBean> pendingRows = new HashMap<>();
	private ShopRightChildClickImp childClickImp;
	private int shopDetailBeanId;
	
	public interface ShopRightChildClickImp {
		/**
		 * Called after a successful add or delete has been applied to its row.
		 */
		void childProductAddOrDel();
	}
	
	public SameShopRightChildAdapter(Context context,
									 ShopRightChildClickImp clickImp,
									 int shopDetailBeanId) {
		this.context = context;
		this.childClickImp = clickImp;
		this.shopDetailBeanId = shopDetailBeanId;
	}
	
	public void setDatas(List<SameRightBean> datas) {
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
		View view = LayoutInflater.from(context).inflate(R.layout.item_same_shop_right, parent, false);
		return new RecyclerHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder sHolder, int position) {
		final SameRightBean bean = datas.get(position);
		RecyclerHolder holder = (RecyclerHolder) sHolder;
		// Missing score, sales and per-person values show as 0 instead of empty or null, e.g. an
		// empty tcYx gives 月售0.
		String tcPf = TextUtils.isEmpty(bean.getTcPf()) ? "0" : bean.getTcPf();
		String tcYx = TextUtils.isEmpty(bean.getTcYx()) ? "0" : bean.getTcYx();
		String tcRj = TextUtils.isEmpty(bean.getTcRj()) ? "0" : bean.getTcRj();
		holder.title.setText(bean.getProductTitle());
		holder.item_core.setText(tcPf + "分");
		holder.item_price.setText(bean.getProductPrice());
		holder.item_info.setText("月售" + tcYx + " | 人均" + tcRj);
		String url = bean.getDefaultPic() + "?x-oss-process=style/xiagu80";
		Glide.with(this.context).load(url)
				.apply(new RequestOptions().skipMemoryCache(false)
						.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
						.placeholder(R.mipmap.default_img)
						.error(R.mipmap.default_img)
						.dontAnimate()
				)
				.into(holder.img_view);
		holder.layout_item.setOnClickListener(v -> {
			String toProductUrl = "https://www.shop.example//weixin/newProduct/toProductDetail?pid=" + bean.getId() + "&token=" + Preferences.getXgToken();
			Intent intent = new Intent(context, BaseWebActivity.class);
			intent.putExtra("navUrl", toProductUrl);
			context.startActivity(intent);
		});
		// A quantity that is empty or "0" hides both the minus button and the count, leaving only
		// the add button; any other value shows both. Both are set on every bind because holders
		// are recycled.
		holder.iv_delete.setVisibility(!TextUtils.isEmpty(bean.getNumber()) && !TextUtils.equals(bean.getNumber(), "0") ? View.VISIBLE : View.GONE);
		holder.tv_count.setVisibility(TextUtils.isEmpty(bean.getNumber()) || TextUtils.equals(bean.getNumber(), "0") ? View.GONE : View.VISIBLE);
		holder.tv_count.setText(bean.getNumber());
		holder.iv_add.setOnClickListener(v -> {
			this.clickedBean = bean;
			String numberTemp = bean.getNumber();
			// An empty quantity means the product is not in the cart yet, so the first add asks
			// for 1; otherwise it asks for the current quantity plus one, e.g. "2" asks for 3, and
			// a non-numeric quantity throws NumberFormatException here. The shown count changes
			// only when the reply arrives.
			String number = TextUtils.isEmpty(numberTemp) ? "1" : String.valueOf(Integer.parseInt(numberTemp) + 1);
			addShop(String.valueOf(bean.getId()), number);
		});
		holder.iv_delete.setOnClickListener(v -> {
			this.clickedBean = bean;
			// Removal goes by the row's cart id, not its product id, and the reply decides the new
			// quantity.
			delShop(bean.getCartId());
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
		RoundImageView img_view;
		RelativeLayout layout_item;
		TextView title;
		TextView item_core;
		TextView item_price;
		TextView item_info;
		ImageView iv_add;
		TextView tv_count;
		ImageView iv_delete;
		
		private RecyclerHolder(View view) {
			super(view);
			img_view = view.findViewById(R.id.img_view);
			title = view.findViewById(R.id.product_detail_item_title);
			item_core = view.findViewById(R.id.product_detail_item_core);
			item_info = view.findViewById(R.id.product_detail_item_info);
			item_price = view.findViewById(R.id.tv_product_price);
			layout_item = view.findViewById(R.id.layout_item);
			iv_add = view.findViewById(R.id.iv_add);
			tv_count = view.findViewById(R.id.tv_count);
			iv_delete = view.findViewById(R.id.iv_delete);
		}
		
	}
	
	// 处理购物车请求的回调
	protected Handler mAHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleCallBack(msg);
		}
	};
	
	/**
	 * Sends the full target quantity rather than an increment, with product type and sku fixed at
	 * "0" and the shop id from the constructor.
	 */
	private void addShop(String productId, String number) {
		Map<String, String> parm = new HashMap<>();
		parm.put("productId", productId);
		parm.put("productType", "0");
		parm.put("productQyt", number);
		parm.put("shopId", String.valueOf(shopDetailBeanId));
		parm.put("skuId", "0");
		parm.put("token", Preferences.getXgToken());
		
		String domainName = "https://www.shop.example/";
		String urlApi = "/weixin/shopProduct/addCart";
		
		SameShopCartAddModel model = new SameShopCartAddModel(domainName + urlApi, parm);
		// Registered before the request is sent, so the reply can find its row even if another tap
		// changes clickedBean in the meantime.
		pendingRows.put(model, clickedBean);
		new RequestManager("4").setData(model, mAHandler);
	}
	
	/**
	 * Sends only the cart id and token; a successful reply carries either the remaining cart entry
	 * or no data.
	 */
	private void delShop(String cartId) {
		Map<String, String> parm = new HashMap<>();
		parm.put("cartId", cartId);
		parm.put("token", Preferences.getXgToken());
		
		String domainName = "https://www.shop.example/";
		String urlApi = "/weixin/shopProduct/minCart";
		
		SameShopCartDelModel model = new SameShopCartDelModel(domainName + urlApi, parm);
		pendingRows.put(model, clickedBean);
		new RequestManager("5").setData(model, mAHandler);
	}
	
	/**
	 * Applies a cart reply to the row its request was sent for and tells the listener so the owner
	 * can refresh totals.
	 */
	public void handleCallBack(Message msg) {
		BaseModel baseModel = null;
		// A message whose obj is not a BaseModel leaves baseModel null, so neither branch below
		// runs and no row changes.
		if (msg.obj != null && msg.obj instanceof BaseModel) {
			baseModel = (BaseModel) msg.obj;
			// remove drops the entry so pendingRows does not keep models after their reply;
			// clickedBean becomes the bean this request was sent for, or null if the model was
			// never registered.
			clickedBean = pendingRows.remove(baseModel);
			point = datas.indexOf(clickedBean);
		}
		if (baseModel instanceof SameShopCartAddModel) {
			SameShopCartBean resultBean = (SameShopCartBean) baseModel.getResult();
			if (resultBean != null && resultBean.isSUCCESS()) {
				SameShopCart cartBean = resultBean.getData();
				clickedBean.setCartId(cartBean.getCartId());
				clickedBean.setNumber(cartBean.getNumber());
				// Only this row is redrawn; with a nonzero number its minus button and count
				// become visible.
				notifyItemChanged(point);
				childClickImp.childProductAddOrDel();
			} else if (resultBean != null && !resultBean.isSUCCESS()) {
				ShowToast.showShortToast(context, resultBean.getMsg());
			}
		} else if (baseModel instanceof SameShopCartDelModel) {
			SameShopCartBean resultBean = (SameShopCartBean) baseModel.getResult();
			// Unlike add, a failed or null delete reply shows nothing and changes nothing.
			if (resultBean != null && resultBean.isSUCCESS()) {
				SameShopCart cartBean = resultBean.getData();
				// A successful reply with no cart entry means the product left the cart; clearing
				// the cart id and setting "0" hides the minus button and count on rebind.
				if (cartBean == null) {
					clickedBean.setCartId(null);
					clickedBean.setNumber("0");
				} else {
					clickedBean.setCartId(cartBean.getCartId());
					clickedBean.setNumber(cartBean.getNumber());
				}
				notifyItemChanged(point);
				childClickImp.childProductAddOrDel();
			}
		}
	}
}
