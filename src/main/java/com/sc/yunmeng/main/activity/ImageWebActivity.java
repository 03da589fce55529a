package com.sc.yunmeng.main.activity;

/**
 * Shows the page given as "navUrl": BaseWebActivity does this job.
 */
public class ImageWebActivity extends BaseWebActivity {
}
