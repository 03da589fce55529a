/*
 * Exercises the same-city screens against the server's seeded data. It covers the home screen's
 * banner and lists, the link rules for menu, hot and header taps, shop-list paging and refresh,
 * the login gate without a token, and a shop page whose add and remove taps follow the server's
 * cart count. Tests that need a token obtain one through login, which sends form posts to the user
 * API over HttpURLConnection. The token is saved with Preferences.savXgToken before any screen
 * opens, so the tapped links carry it. Helpers list, row and text read views; nextUrl consumes the
 * next started intent, so each tap is paired with one nextUrl call.
 */
package com.sc.yunmeng.main.same;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sc.yunmeng.Host;
import com.sc.yunmeng.R;
import com.sc.yunmeng.config.preference.Preferences;
import com.sc.yunmeng.main.activity.BaseWebActivity;
import com.sc.yunmeng.main.activity.MainSameActivity;
import com.sc.yunmeng.main.activity.MainXgActivity;
import com.sc.yunmeng.main.activity.SameShopInfoActivity;
import com.sc.yunmeng.main.activity.SameShopListActivity;
import com.sc.yunmeng.main.login.XgLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SameCityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the server up and all permissions
        // granted.
        Host.startServer();
        Host.grantAll();
    }

    /** Registers the mobile with the stand-in server (first time only) and returns a new login token. */
    static String login(String mobile) throws Exception {
        // register needs the code just issued, which lastCode reads back, so checkCode always
        // comes first; login then uses the same fixed password that register set.
        post("api/user/checkCode", "mobile=" + mobile);
        post("api/user/register", "mobile=" + mobile + "&password=pw1234&check_code=" + Server.lastCode(mobile));
        // The token is read from data.token of the login reply; a reply without it throws
        // JSONException and fails the test.
        return new JSONObject(post("api/user/userlogin", "username=" + mobile + "&password=pw1234"))
                .getJSONObject("data").getString("token");
    }

    /**
     * Writing to the output stream makes HttpURLConnection send a POST with the form as its body;
     * the form is sent as it stands, so values must already be URL-safe.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.shop.example/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Reading the input stream fetches the reply and throws IOException on an error status.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // Decoding the whole body at once keeps multi-byte UTF-8 characters intact.
            return body.toString("UTF-8");
        }
    }

    private static Activity sameCity() {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainSameActivity.class));
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so rows off
        // screen must be scrolled to first, as shopListPagesRefreshesAndOpensShop does.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page the last tap asked for (consumed, not opened). */
    private static String nextUrl() {
        // getNextStartedActivity removes the intent it returns; a second call for the same tap
        // would return the following intent, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("navUrl");
    }

    private static String text(View view, int id) {
        View v = view.findViewById(id);
        // A view that is not VISIBLE reads as "", which is how a count cleared to zero is
        // asserted.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void homePageOpensSameCityHomeFilledFromServer() {
        Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), MainXgActivity.class));
        home.findViewById(R.id.title_right_image).performClick();
        Activity same = Host.follow();

        assertEquals(MainSameActivity.class, same.getClass());
        ViewGroup banner = same.findViewById(R.id.my_banner);
        // The banner's first child is its ViewPager, whose adapter holds the two seeded pages.
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, bannerPages.getAdapter().getCount());
        // A sorted set makes the check independent of the child views' order and of any page view
        // that appears twice.
        Set<String> links = new TreeSet<>();
        for (int i = 0; i < bannerPages.getChildCount(); i++) {
            bannerPages.getChildAt(i).performClick();
            links.add(nextUrl());
        }
        assertEquals("[weixin/newProduct/toProductDetail?pid=101, weixin/newProduct/toProductDetail?pid=104]", links.toString());
        // The expected counts match the seeded home data: 6 hot entries, 8 menu tabs, 4
        // recommendations and 2 shops.
        assertEquals(6, list(same, R.id.hot_list).getAdapter().getItemCount());
        assertEquals(8, list(same, R.id.view_tab).getAdapter().getItemCount());
        assertEquals(4, list(same, R.id.recommend_list).getAdapter().getItemCount());
        assertEquals(2, list(same, R.id.recycle_scorll).getAdapter().getItemCount());
        assertTrue(Host.texts(same).containsAll(Arrays.asList("小龙虾", "鲜活龙虾", "全部分类", "鲜活青壳龙虾4-6钱", "老街龙虾馆", "湖畔水产")));

        row(list(same, R.id.recommend_list), 0).findViewById(R.id.layout_item).performClick();
        // The recommendation link keeps the double slash and appends &token= after the existing
        // pid.
        assertTrue(nextUrl().startsWith("https://www.shop.example//weixin/newProduct/toProductDetail?pid=101&token="));
    }

    @Test
    public void recreatedSameCityShowsOneTab() {
        // setup drives the activity through create to resume; recreate then destroys and rebuilds
        // it, as a configuration change would.
        ActivityController<MainSameActivity> controller = Robolectric.buildActivity(MainSameActivity.class).setup();
        Host.settle();
        controller.recreate();
        Host.settle();
        // Counts visible fragments in the main frame; a rebuilt activity must not show a second
        // tab on top of the restored one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.activity_main_frameLayout && !f.isHidden()).count());
    }

    @Test
    public void sameCityLinksFollowTheirRules() throws Exception {
        String token = login("13700001202");
        Preferences.savXgToken(token);
        Activity same = sameCity();
        RecyclerView menu = list(same, R.id.view_tab);
        row(menu, 0).findViewById(R.id.layout_item).performClick();
        // Menu row 0 adds its classId and then the token.
        assertEquals("https://www.shop.example/weixin/newProduct/toProductList?classId=3&token=" + token, nextUrl());
        row(menu, 4).findViewById(R.id.layout_item).performClick();
        // Row 4 opens the shop list with only the token.
        assertEquals("https://www.shop.example/weixin/newProduct/toShopList?token=" + token, nextUrl());
        row(menu, 7).findViewById(R.id.layout_item).performClick();
        // Row 7 opens the class page with no token and with the double slash kept.
        assertEquals("https://www.shop.example//weixin/newProduct/toProductClass", nextUrl());
        row(list(same, R.id.hot_list), 1).findViewById(R.id.layout_item).performClick();
        // A hot entry goes to a different host with its keyword percent-encoded and no token.
        assertEquals("https://www.shop-mall.example//weixin/newProduct/toProductList?type=1&keyword=%E5%8D%81%E4%B8%89%E9%A6%99", nextUrl());
        same.findViewById(R.id.product_detail_image).performClick();
        // The header image opens the host root.
        assertEquals("https://www.app-host.example/", nextUrl());
    }

    @Test
    public void shopListPagesRefreshesAndOpensShop() throws Exception {
        Preferences.savXgToken(login("13700001203"));
        sameCity().findViewById(R.id.layout_more).performClick();
        Activity shopList = Host.follow();
        assertEquals(SameShopListActivity.class, shopList.getClass());
        RecyclerView shops = list(shopList, R.id.recycle_scorll);
        BGARefreshLayout refresh = shopList.findViewById(R.id.rl_normalview_refresh);
        // The first page holds 10 shops.
        assertEquals(10, shops.getAdapter().getItemCount());

        refresh.beginLoadingMore();
        Host.settle();
        // Loading more adds the single remaining shop, making 11.
        assertEquals(11, shops.getAdapter().getItemCount());
        refresh.beginLoadingMore();
        Host.settle();
        // A second load finds nothing more and keeps 11.
        assertEquals(11, shops.getAdapter().getItemCount());
        refresh.beginRefreshing();
        Host.settle();
        // Refreshing goes back to the first page alone, 10 shops.
        assertEquals(10, shops.getAdapter().getItemCount());

        // Scrolling first ensures that row 1 has a view holder before row reads it.
        shops.scrollToPosition(1);
        Host.settle();
        row(shops, 1).findViewById(R.id.same_item).performClick();
        Activity shop = Host.follow();
        assertEquals(SameShopInfoActivity.class, shop.getClass());
        assertTrue(Host.texts(shop).contains("湖畔水产"));
    }

    @Test
    public void withoutTokenShopAsksForLogin() {
        Activity same = sameCity();
        // With no token saved, tapping a shop opens the login screen instead of the shop.
        row(list(same, R.id.recycle_scorll), 0).findViewById(R.id.same_item).performClick();
        assertEquals(XgLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopPageAddsAndRemovesWithServerCount() throws Exception {
        String token = login("13700001204");
        Preferences.savXgToken(token);
        row(list(sameCity(), R.id.recycle_scorll), 0).findViewById(R.id.same_item).performClick();
        Activity shop = Host.follow();
        assertEquals(Arrays.asList("热销", "活虾"), Arrays.asList(
                text(row(list(shop, R.id.left_list), 0), R.id.tv_title), text(row(list(shop, R.id.left_list), 1), R.id.tv_title)));
        // Each section of the right list holds its own nested product list; section 0 is read
        // here.
        RecyclerView products = row(list(shop, R.id.right_list), 0).findViewById(R.id.view_child_list);
        assertEquals("十三香小龙虾", text(row(products, 0), R.id.product_detail_item_title));
        View badge = shop.findViewById(R.id.tv_num_cart);
        // The cart badge stays hidden while the cart is empty.
        assertEquals(View.GONE, badge.getVisibility());

        // Each add waits for the server's reply, then the row count and the badge both show the
        // server's count, 1 and then 2.
        for (String count : new String[]{"1", "2"}) {
            row(products, 0).findViewById(R.id.iv_add).performClick();
            Host.settle();
            assertEquals(count, text(row(products, 0), R.id.tv_count));
            assertEquals(count, text(shop.getWindow().getDecorView(), R.id.tv_num_cart));
        }
        // Removing counts down to 1 and then to zero, where both views are hidden and text reads
        // "".
        for (String count : new String[]{"1", ""}) {
            row(products, 0).findViewById(R.id.iv_delete).performClick();
            Host.settle();
            assertEquals(count, text(row(products, 0), R.id.tv_count));
            assertEquals(count, text(shop.getWindow().getDecorView(), R.id.tv_num_cart));
        }
        // At zero the delete button is hidden as well.
        assertEquals(View.GONE, row(products, 0).findViewById(R.id.iv_delete).getVisibility());
        // Two rows tapped before the first reply: each reply lands on its own row.
        row(products, 0).findViewById(R.id.iv_add).performClick();
        row(products, 1).findViewById(R.id.iv_add).performClick();
        // Settling only after both taps keeps both requests in flight together.
        Host.settle();
        assertEquals("1", text(row(products, 0), R.id.tv_count));
        assertEquals("1", text(row(products, 1), R.id.tv_count));

        row(list(shop, R.id.left_list), 1).findViewById(R.id.layout_item).performClick();
        Host.settle();
        // Tapping category 1 scrolls the right list so that section 1 is the first visible item.
        assertEquals(1, ((LinearLayoutManager) list(shop, R.id.right_list).getLayoutManager()).findFirstVisibleItemPosition());

        shop.findViewById(R.id.iv_same_cart).performClick();
        Intent cart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), cart.getComponent().getClassName());
        // The cart button opens the web cart for this shop with the token.
        assertEquals("https://www.mall.example//weixin/newCart/index?shopId=7&token=" + token, cart.getStringExtra("navUrl"));
    }

    @Test
    public void reopenedShopPageShowsServerCartAndRemovesByItsCartId() throws Exception {
        Preferences.savXgToken(login("13700001205"));
        Activity same = sameCity();
        row(list(same, R.id.recycle_scorll), 1).findViewById(R.id.same_item).performClick();
        Activity shop = Host.follow();
        RecyclerView products = row(list(shop, R.id.right_list), 0).findViewById(R.id.view_child_list);
        row(products, 1).findViewById(R.id.iv_add).performClick();
        Host.settle();
        // The added item stays in the server's cart after the shop page is closed.
        shop.finish();

        row(list(same, R.id.recycle_scorll), 1).findViewById(R.id.same_item).performClick();
        shop = Host.follow();
        products = row(list(shop, R.id.right_list), 0).findViewById(R.id.view_child_list);
        // The reopened page has made no add of its own, so the count and badge come from the cart
        // the server returns.
        assertEquals("1", text(row(products, 1), R.id.tv_count));
        assertEquals("1", text(shop.getWindow().getDecorView(), R.id.tv_num_cart));
        // Removing on the reopened page must use the cart entry loaded from the server; both views
        // return to hidden.
        row(products, 1).findViewById(R.id.iv_delete).performClick();
        Host.settle();
        assertEquals("", text(row(products, 1), R.id.tv_count));
        assertEquals("", text(shop.getWindow().getDecorView(), R.id.tv_num_cart));
    }
}
