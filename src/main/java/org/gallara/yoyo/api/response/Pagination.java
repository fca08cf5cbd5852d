/*
 * Holds the paging numbers from a list reply: current, next and previous page, total, and items
 * per page. Unlike the other replies it has setters, so code can change the values after Gson
 * fills them.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class Pagination {
    /**
     * All fields are int, so a key the reply omits reads as 0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("current")
    private int mCurrent;
    @SerializedName("next")
    private int mNext;
    @SerializedName("prev")
    private int mPrev;
    @SerializedName("total")
    private int mTotal;
    @SerializedName("itemsPerPage")
    private int mItemsPerPage;

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        mCurrent = current;
    }

    public int getNext() {
        return mNext;
    }

    public void setNext(int next) {
        mNext = next;
    }

    public int getPrev() {
        return mPrev;
    }

    public void setPrev(int prev) {
        mPrev = prev;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getItemsPerPage() {
        return mItemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        mItemsPerPage = itemsPerPage;
    }
}
