/*
 * Row of dot images marking which page of a carousel is current. Callers set the count with
 * setLenght, then call setSelected, which clears existing dots, and then draw, which appends one
 * dot per page. Calling draw on its own adds to the dots already present.
 */
package com.sc.yunmeng.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sc.yunmeng.R;

/**
 *
 * 专门用于广告等显示轮播的Indicator，显示当前序号
 */

public class RoundNavigationIndicator extends LinearLayout {
    private int sum=0;
    private int selected=0;
    private LinearLayout container;
    private Context context;

    public RoundNavigationIndicator(Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public RoundNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_indicator, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        container = findViewById(R.id.indicator);
    }

    /**
     * 设置最大长度
     * */
    public void setLenght(int lenght){
        sum=lenght;
    }
    /**
     * 设置当前序号
     * */
    public void setSelected(int s){
        // Clearing here is what keeps a following draw from stacking a second set of dots next to
        // the first.
        container.removeAllViews();
        selected=s;
    }
    /**
     * 绘制当前序号
     * */
    public void draw(){
        ImageView iv;
        for(int i=0;i<sum;i++){
            iv = new ImageView(context);
            iv.setLayoutParams(new LayoutParams(20, 20));
            iv.setPadding(5, 0, 5, 0);
            // With sum 3 and selected 1 the row reads unselected, selected, unselected; a selected
            // value outside 0 to sum-1 highlights none, and sum 0 draws nothing.
            if(i==selected){
                iv.setImageDrawable(getResources().getDrawable(R.mipmap.selected_indicator));
            }else{
                iv.setImageDrawable(getResources().getDrawable(R.mipmap.unselected_indicator));
            }
            container.addView(iv);
        }
    }
}
