/*
 * Wraps a ShareReport, which is a url and title pair, in one holder; both classes print their
 * fields through toString.
 */
package com.jalmeza.android.parent.bean.jsbean;

/**
 * 分享报告
 */
public class JsShareTitle {
    private ShareReport sharereport;

    public ShareReport getSharereport() {
        return sharereport;
    }

    public void setSharereport(ShareReport sharereport) {
        this.sharereport = sharereport;
    }

    @Override
    public String toString() {
        // Calls ShareReport.toString through string concatenation, and prints null when no report
        // is set.
        return "JsShareTitle{" +
                "sharereport=" + sharereport +
                '}';
    }

    public static class ShareReport {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Quotes url and title, so an unset field prints as 'null'.
            return "ShareReport{" +
                    "url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
