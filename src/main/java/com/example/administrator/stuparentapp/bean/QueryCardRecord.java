/*
 * Builds a paged transaction query. The outer bean holds the page index, the page size and a
 * nested search bean, and all three can be set after creation. The nested bean's account and
 * optional start and end times are fixed by its two constructors, because it has getters and no
 * setters.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * The one-card service's transaction query, sent as JSON: a page (index from 0, size) and the
 * account with an optional time range.
 */
public class QueryCardRecord {

    private int pageIndex;
    /**
     * pageSize starts at 0 when it is not set, and nothing here enforces a positive size.
     */
    private int pageSize;
    private SearchParametersBean searchParameters;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public SearchParametersBean getSearchParameters() {
        return searchParameters;
    }

    public void setSearchParameters(SearchParametersBean searchParameters) {
        this.searchParameters = searchParameters;
    }

    public static class SearchParametersBean {

        private String accountNo;
        private String startTime;
        private String endTime;

        /**
         * This one-argument form leaves startTime and endTime null, so the query carries an
         * account with no time range.
         */
        public SearchParametersBean(String accountNo) {
            this.accountNo = accountNo;
        }

        public SearchParametersBean(String accountNo, String startTime, String endTime) {
            this.accountNo = accountNo;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
