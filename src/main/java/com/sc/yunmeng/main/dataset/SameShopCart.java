/*
 * Holds three strings, cartId, number and sumCart; number and sumCart are text, so callers parse
 * them before arithmetic, and parsing fails on null or non-numeric values.
 */
package com.sc.yunmeng.main.dataset;

// Cart state of the shop cart replies.
public class SameShopCart {

    private String cartId;
    private String number;
    private String sumCart;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSumCart() {
        return sumCart;
    }

    public void setSumCart(String sumCart) {
        this.sumCart = sumCart;
    }
}
