// Stand-in for the PowerMenu library (its served builds need AndroidX): a PopupWindow listing a MenuBaseAdapter.
package com.skydoves.powermenu;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class CustomPowerMenu<T, E extends MenuBaseAdapter<T>> {
    private final PopupWindow menuWindow;

    private CustomPowerMenu(final Builder<T, E> builder) {
        ListView listView = new ListView(builder.context);
        listView.setAdapter(builder.adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.listener != null) {
                    builder.listener.onItemClick(position, (T) builder.adapter.getItem(position));
                }
            }
        });
        menuWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a fixed white background in this stub.
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtCenter(View anchor) {
        View content = menuWindow.getContentView();
        View root = anchor.getRootView();
        content.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        menuWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                at[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                at[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2);
    }

    public void dismiss() {
        menuWindow.dismiss();
    }

    public static class Builder<T, E extends MenuBaseAdapter<T>> {
        private final Context context;
        private final E adapter;
        private OnMenuItemClickListener<T> listener;

        public Builder(Context context, E adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        public Builder<T, E> addItemList(List<T> items) {
            adapter.addItemList(items);
            return this;
        }

        /** Accepted for the call shape; the caller dismisses the menu itself. */
        public Builder<T, E> setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            return this;
        }

        /**
         * This setter and the radius, shadow, divider and divider-height setters below ignore
         * their argument in this stub, while PowerMenu applies the show animation, corner radius,
         * shadow elevation and list divider.
         */
        public Builder<T, E> setAnimation(MenuAnimation menuAnimation) {
            return this;
        }

        public Builder<T, E> setMenuRadius(float radius) {
            return this;
        }

        public Builder<T, E> setMenuShadow(float shadow) {
            return this;
        }

        public Builder<T, E> setDivider(Drawable divider) {
            return this;
        }

        public Builder<T, E> setDividerHeight(int dividerHeight) {
            return this;
        }

        public Builder<T, E> setOnMenuItemClickListener(OnMenuItemClickListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public CustomPowerMenu<T, E> build() {
            return new CustomPowerMenu<>(this);
        }
    }
}
