/*
 * Robolectric tests of the main home screen against the local server. They cover its content, the
 * agreement dialog, pull to refresh, behaviour with the server stopped, and the product and floor
 * adapters built on their own. Before each test, setUp starts the server, grants every requested
 * permission and saves the show-guide preference as true. Most tests also call saveYsxy(true), the
 * flag the second test shows the agreement's positive button sets, so no dialog waits on the
 * screen. home launches the main activity through Host, and answer taps a button of the latest
 * alert dialog.
 */
package com.sc.yunmeng.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.adapter.HomeDetailRecycleAdapter;
import com.sc.yunmeng.main.adapter.HomeGridAdapter;
import com.sc.yunmeng.main.adapter.HomeRecycleAdapter;
import com.sc.yunmeng.main.dataset.HomeProductClassBean;
import com.sc.yunmeng.main.dataset.HomeProductDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.grantAll();
        Preferences.saveShowGuide(true);
    }

    static Activity home() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainXgActivity.class));
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Settling afterwards lets any requests the answer starts finish before the assertions
        // run.
        Host.settle();
    }

    @Test
    public void homePageShowsWhatTheServerHoldsAndOpensProductsAndAds() throws Exception {
        Activity main = StartTest.launchApp();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(agreement.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("鲜活龙虾", "熟食调味", "虾苗种苗", "行情资讯", "同城配送",
                "特价专区", "我的订单", "消息中心", "限时特价", "产地好货", "鲜活青壳龙虾4-6钱", "十三香小龙虾", "龙虾苗3厘米", "39.90元/斤")));
        // Exactly five visible texts must start with the merchant prefix.
        assertEquals(texts.toString(), 5, texts.stream().filter(t -> t.startsWith("合作商户")).count());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.banner_viewPager)).getAdapter().getCount());
        assertEquals(3, ((GridView) main.findViewById(R.id.main_dianpu_gride)).getCount());

        // The first floor row of the home list holds the product grid; tapping its first cell
        // opens the product page.
        GridView products = ((RecyclerView) main.findViewById(R.id.recycle_scorll)).getChildAt(0)
                .findViewById(R.id.main_home_product_recycle);
        products.performItemClick(products.getChildAt(0), 0, 0);
        // The expected string is pinned exactly, including its double slash and empty token value.
        assertEquals("https://www.shop.example//weixin/product/productDetail?pid=101&token=", StartTest.page(Host.follow()));
        main.findViewById(R.id.main_item_ad1).performClick();
        assertEquals("https://www.shop.example/weixin/product/productDetail?pid=102", StartTest.page(Host.follow()));
    }

    @Test
    public void agreementDisagreeClosesAgreeKeepsItAway() {
        Activity first = home();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining closes the first main screen and leaves the flag false, so the next launch
        // shows the dialog again.
        assertTrue(first.isFinishing());
        assertFalse(Preferences.getYsxy());
        home();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Preferences.getYsxy());
        home();
        // Over three launches only two real alert dialogs were shown, because accepting kept the
        // third launch from asking. Progress dialogs are excluded because they subclass
        // AlertDialog.
        assertEquals(2, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)).count());
    }

    @Test
    public void pullToRefreshReloadsAndEnds() {
        Preferences.saveYsxy(true);
        Activity main = home();
        TextView menu = main.findViewById(R.id.main_menu_item1_textview1);
        // Blanking the first menu label proves the refresh reloads it from the server rather than
        // keeping the old text.
        menu.setText("");
        BGARefreshLayout refresh = main.findViewById(R.id.rl_normalview_refresh);
        refresh.beginRefreshing();
        Host.settle();
        assertEquals("鲜活龙虾", menu.getText().toString());
        // The refresh must also end, which returns the layout to IDLE.
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, refresh.getCurrentRefreshStatus());
    }

    @Test
    public void serverDownShowsFailureMessage() throws Exception {
        Preferences.saveYsxy(true);
        // Stopped before launch so every home request fails; the finally block restarts it for
        // later tests.
        Server.stop();
        try {
            Activity main = home();
            assertTrue(ShadowToast.showedToast("服务器离家出走了"));
            // No other screen opens, the menu stays empty and no dialog is left showing after the
            // failures.
            assertSame(main, Host.follow());
            assertEquals("", ((TextView) main.findViewById(R.id.main_menu_item1_textview1)).getText().toString());
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            // The placeholder banner page, tapped before any banner reply, opens nothing.
            ViewPager pager = main.findViewById(R.id.banner_viewPager);
            ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            Server.start();
        }
    }

    /**
     * Builds a product with a fixed id, shop and title; only the two count fields the adapters
     * read vary.
     */
    static HomeProductDetailBean product(String sellCount, String sales) {
        HomeProductDetailBean product = new HomeProductDetailBean();
        product.setId("101");
        product.setShopId("7");
        product.setProductTitle("鲜活青壳龙虾4-6钱");
        product.setSell_count(sellCount);
        product.setF_sales(sales);
        return product;
    }

    @Test
    public void productWithoutSellCountShowsItsSales() {
        Preferences.saveYsxy(true);
        Activity main = home();
        // With sellCount null the grid cell falls back to the sales figure, 12 here, followed by
        // its fixed suffix.
        View row = new HomeGridAdapter(Arrays.asList(product(null, "12")), main).getView(0, null, new GridView(main));
        assertEquals("12人付款", ((TextView) row.findViewById(R.id.pay_money_count)).getText().toString());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void floorRowsRebindWithOneSpacingTheirOwnGridAndANinthFloor() {
        Preferences.saveYsxy(true);
        Activity main = home();
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        List<HomeProductClassBean> floors = new ArrayList<>();
        // Nine floors with a product only on the first, so index 8 is a floor with no product
        // data.
        for (int i = 0; i < 9; i++) {
            floors.add(new HomeProductClassBean());
            floors.get(i).setTitle("floor " + i);
        }
        floors.get(0).setProductData(new ArrayList<>(Arrays.asList(product("620", "620"))));
        RecyclerView.Adapter adapter = new HomeRecycleAdapter(list, floors);
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        RecyclerView grid = row.itemView.findViewById(R.id.main_product_detail);
        adapter.bindViewHolder(row, 0);
        // Binding the same row twice must not add a second spacing decoration to its grid.
        adapter.bindViewHolder(row, 0);
        assertEquals(1, grid.getItemDecorationCount());
        // Rebinding the row to floor 8, which has no products, must clear the grid's adapter while
        // still showing that floor's title.
        adapter.bindViewHolder(row, 8);
        assertNull(grid.getAdapter());
        assertEquals("floor 8", ((TextView) row.itemView.findViewById(R.id.main_recycler_item_title)).getText().toString());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void cartTapWithServerDownClosesItsLoadingDialog() throws Exception {
        Preferences.saveYsxy(true);
        Preferences.savXgToken("token");
        Activity main = home();
        RecyclerView grid = new RecyclerView(main);
        grid.setLayoutManager(new LinearLayoutManager(main));
        RecyclerView.Adapter adapter = new HomeDetailRecycleAdapter(grid, new ArrayList<>(Arrays.asList(product("620", "620"))));
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(row, 0);
        // The server is stopped only after binding, so just the cart request fails.
        Server.stop();
        try {
            row.itemView.findViewById(R.id.product_detail_item_cat).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog shows on the tap and must be dismissed once the failure toast
            // appears.
            assertTrue(loading.isShowing());
            Host.settle();
            assertTrue(ShadowToast.showedToast("服务器离家出走了"));
            assertFalse(loading.isShowing());
        } finally {
            Server.start();
        }
    }
}
