/*
 * Carries four strings for a row of two articles: title, title1, id1 and id2. The class does not
 * link a title to an id, so the caller that fills it decides which id goes with which title.
 */
package com.sc.yunmeng.main.dataset;

// A news row of two articles, built in code.
public class NewsItem {

    private String title;
    private String title1;
    private String id1;
    private String id2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }
}
