package com.welretix.pptczd.network.bean;

import com.welretix.pptczd.manager.bean.ChargeInfo;

import java.util.List;

/**
 * Body of the config-style replies: the AI models (items), the home banners and the VIP products.
 * Each reply fills only its own list.
 */
public class Data {
    public List<ModelInfo> items;
    public List<BannerInfo> banners;
    public List<ChargeInfo> product;
}
