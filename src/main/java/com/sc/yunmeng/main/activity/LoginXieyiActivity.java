package com.sc.yunmeng.main.activity;

/**
 * Shows the agreement page given as "navUrl".
 */
public class LoginXieyiActivity extends BaseWebActivity {
}
