package com.sc.yunmeng.main.activity;

/**
 * Shows the page given as "navUrl".
 */
public class ImageWebActivity extends BaseWebActivity {
}
