/*
 * An empty class: instances carry no fields, state or behaviour.
 */
package com.sc.yunmeng.main.dataset;

public class MainMerchantBean {
}
