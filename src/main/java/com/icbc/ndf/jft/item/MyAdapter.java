/*
 * Feeds a list of payment options to a list view and reuses row views through ViewHolder tags.
 * Each row takes its label and checkbox state from its PayItemBean, and payMethodDict picks the
 * icon. Only code "01" shows a description link, which opens a help dialog with the HTML in
 * textmessage. The dialog is built on its first use and kept for later calls. getView reads list
 * directly, so the caller must refresh the view after changing the list or isChecked.
 */
package com.icbc.ndf.jft.item;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.ndf.jft.R;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list. Passing null makes getCount
	 * throw.
	 */
	public ArrayList<PayItemBean> list = new ArrayList<PayItemBean>();
	private LayoutInflater inflater = null;

	private Context context;

	/**
	 * Stays null until initDialog first runs, then holds the dialog for every later showing.
	 */
	AlertDialog dialog;

	/**
	 * Html.fromHtml renders this in initDialog, and the font tags set the grey and highlight
	 * colours.
	 */
	private String textmessage = "<font color='#999999'>一,若您要使用银行卡支付,请选择\"银行卡支付\","
			+ "点击\"去支付\"进行支付,如果您是新用户,系统将引导您按如下操作开通并完成支付:</font>"
			+ "<br/><font color='#FE7E7F'>1</font>.输入手机号、短信验证码,点击\"确定\""
			+ "<br/><font color='#FE7E7F'>2</font>.点击\"添加支付卡付款\"" + "<br/><font color='#FE7E7F'>3</font>.输入银行卡号,点击\"下一步\""
			+ "<br/><font color='#FE7E7F'>4</font>.输入姓名、选择证件类型、输入证件号码,点击\"确认付款\""
			+ "<br/><font color='#FE7E7F'>5</font>.输入取款密码及短信验证码," + "点击\"确认开通\"后设置支付密码"
			+ "<br/><font color='#FE7E7F'>6</font>." + "成功付款及成功开通银行卡支付" + "<br/><font color='#999999'>二,目前银行卡支付主要支持的银行有:</font>"
			+ "<br/><font color='#FE7E7F'>国有银行6家包括：</font>" 
			+ "工商银行、"
			+ "建设银行、农业银行、中国银行、"
			+ "交通银行、邮政储蓄银行;" 
			+ "<br/><font color='#FE7E7F'>股份制银行12家包括:</font>"
			+ "中信银行、华夏银行、"
			+ "招商银行、平安银行、"
			+ "光大银行、民生银行、"
			+ "浦发银行、渤海银行、"
			+ "广发银行、兴业银行、"
			+ "恒丰银行、浙商银行;" 
			+ "<br/><font color='#FE7E7F'>区域性银行(几十家):</font>"
			+ "如上海银行、北京银行、"
			+ "贵州银行、成都银行、"
			+ "河北银行等等。" 
			+ "<br/><font color='#999999'>后续工商银行会根据银联在线支付业务发展的情况增加可支持的银行,请以当前系统反馈的信息为准."
			+ "<br/>三,目前支持的银行卡限额"
			+ "<br/>工商银行卡支付限额,根据您的支付的认证方式不同而有所差异,具体如下:</font>" 
			+ "<br/><font color='#FE7E7F'>短信支付和静态密码</font>的单笔最高支付限额为2万元,日累计最高支付限额为2万元,月累计最高支付限额为5万元"
			+ ".具体支付限额会根据商户的不同而有所差异(例如茅台云商单笔短信支付限额为10万)." 
			+ "<br/><font color='#FE7E7F'>密码器</font>的单笔最高支付限额为20万,日累计最高支付限额为100万元." 
			+ "<br/><font color='#FE7E7F'>U盾</font>的单笔最高支付限额为100万,日累计最高支付限额为500万元;您可根据自己需求到网点及手机银行自助调高或调低."
			+ "<br/><font color='#FE7E7F'>其他银行支付限额:</font>"
			+ "<font color='#999999'>具体情况会根据商户不同、用户侧的设置不同而有所差异,以银行卡的开户行实际限额为准.如需了解详请,请拨打支付卡的发卡行客服热线进行咨询.</font>";

	public MyAdapter(ArrayList<PayItemBean> payItemBeans, Context context) {
		this.context = context;
		this.list = payItemBeans;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id changes when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is given. The holder goes into the view's
		// tag so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_pay_method, null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			holder.cb = (CheckBox) convertView.findViewById(R.id.item_cb);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_pay_desc = (TextView) convertView.findViewById(R.id.tv_pay_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Label and checkbox are set on every bind because a recycled view still shows its
		// previous item.
		holder.tv.setText(list.get(position).payMethodText);
		holder.cb.setChecked(list.get(position).isChecked);
		if ("01".equals(list.get(position).payMethodDict)) {
			holder.tv_pay_desc.setVisibility(View.VISIBLE);
			// The listener is set again on each bind, and rows with other codes hide the link.
			holder.tv_pay_desc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					initDialog();
				}
			});
			holder.icon.setBackgroundResource(R.drawable.epay);
		} else {
			holder.tv_pay_desc.setVisibility(View.GONE);
			// A code outside "01" to "04" leaves the icon unchanged, so a row reused from a "02"
			// item keeps the wx drawable.
			if ("02".equals(list.get(position).payMethodDict)) {
				holder.icon.setBackgroundResource(R.drawable.wx);
			} else if ("03".equals(list.get(position).payMethodDict)) {
				holder.icon.setBackgroundResource(R.drawable.zfb);
			} else if ("04".equals(list.get(position).payMethodDict)) {
				holder.icon.setBackgroundResource(R.drawable.wallet);
			}
		}
		return convertView;
	}

	/**
	 * The dialog is created, and its content view added, on the first call; later calls show it
	 * again.
	 */
	private void initDialog() {
		if (dialog != null) {
			dialog.show();
			return;
		}
		dialog = new AlertDialog.Builder(context, R.style.Dialog).setIcon(R.mipmap.ic_launcher).create();
		dialog.show();
		// The inflated content is added full width and wrapped in height. tv_close only dismisses
		// the dialog, which initDialog can show again.
		View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_layout, null);
		TextView textView = (TextView) contentView.findViewById(R.id.message);
		textView.setText(Html.fromHtml(textmessage));
		dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null)
					dialog.dismiss();
			}
		});
	}

	/**
	 * Caches the four child views of one row so getView looks them up once per inflated row.
	 */
	public static class ViewHolder {
		TextView tv;
		CheckBox cb;
		ImageView icon;
		TextView tv_pay_desc;
	}
}
