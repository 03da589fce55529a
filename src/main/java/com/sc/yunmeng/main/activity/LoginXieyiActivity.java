package com.sc.yunmeng.main.activity;

/**
 * Shows the agreement page given as "navUrl": BaseWebActivity does this job.
 */
public class LoginXieyiActivity extends BaseWebActivity {
}
