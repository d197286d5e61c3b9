package com.welretix.pptczd.manager.bean;

/**
 * A VIP product as the server lists it (queryProductInfo): prices are decimal text, quantity is
 * the number of months.
 */
public class ChargeInfo {
    public String productId;
    public String productType;
    public String title;
    public String price;
    public String promotionPrice;
    public String quantity;

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }
}
