package com.icbc.ndf.jft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The wallet page (payUrl); it reads the order through NativeWevViewProxy.getOrderInfo and reports through
 * closeResultPage, which sets result 666 on cancel (PayActivity then stays open) and finishes this page.
 */
public class QianBaoActivity extends Activity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qianbaoactivity);
        WebView webView = (WebView) findViewById(R.id.wv_main);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new NativeWevViewProxy(getIntent().getStringExtra("payJson"), webView, this),
                "NativeWevViewProxy");
        webView.loadUrl(getIntent().getStringExtra("payUrl"));
    }
}
