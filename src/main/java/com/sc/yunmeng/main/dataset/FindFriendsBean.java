package com.sc.yunmeng.main.dataset;

// Reply of the friend search; no code reads its members.
public class FindFriendsBean {
}
