/*
 * Holds a list of banner entries, built on Base. Each entry carries an img_url string and a url
 * string.
 */
package com.jalmeza.android.parent.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 幼儿园首页的活动横幅
 */
public class ConfigBanner extends Base {

    /**
     * Starts as an empty list, so a banner with no items returns an empty list rather than null,
     * unless setBannerItems is given null.
     */
    private List<BannerItem> bannerItems = new ArrayList<>();

    public List<BannerItem> getBannerItems() {
        return bannerItems;
    }

    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public static class BannerItem extends Base {
        private String img_url;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
