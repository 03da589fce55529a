package com.sc.yunmeng.main.dataset;

// Reply of the industry chart request; no code reads its members.
public class MainHangYeChartBean {
}
