// Stand-in for the Xiaomi game center SDK's MiBuyInfo (vendor SDK, not on Maven Central): one purchase request.
package com.xiaomi.gamecenter.appjoint.entry;

public class MiBuyInfo {
    private String productCode;
    private int quantity;
    private String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
