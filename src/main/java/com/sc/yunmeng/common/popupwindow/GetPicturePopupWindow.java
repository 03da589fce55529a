package com.sc.yunmeng.common.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sc.yunmeng.base.BasePopWindow;

/**
 * 选择图片弹框：拍照 / 从相册选择 / 取消
 */
public class GetPicturePopupWindow extends BasePopWindow {
    private final OnPictureListener listener;

    public GetPicturePopupWindow(Context context, OnPictureListener listener) {
        super(buildView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
    }

    private static LinearLayout buildView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        for (String text : new String[]{"拍照", "从相册选择", "取消"}) {
            TextView item = new TextView(context);
            item.setText(text);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            layout.addView(item);
        }
        return layout;
    }

    @Override
    public void initViews() {
    }

    // Runs inside the super constructor: the listeners read the field only when clicked.
    @Override
    public void initEvents() {
        ViewGroup layout = (ViewGroup) mContentView;
        layout.getChildAt(0).setOnClickListener(v -> {
            dismiss();
            listener.onTakePhoto();
        });
        layout.getChildAt(1).setOnClickListener(v -> {
            dismiss();
            listener.onPickAlbum();
        });
        layout.getChildAt(2).setOnClickListener(v -> dismiss());
    }

    public interface OnPictureListener {
        void onTakePhoto();

        void onPickAlbum();
    }
}
