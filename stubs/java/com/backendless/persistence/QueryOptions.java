/*
 * Stand-in for the Backendless client (not served by any registry here): the page size and the
 * sort options of a query ("column asc" or "column desc").
 */
package com.backendless.persistence;

import java.util.ArrayList;
import java.util.List;

public class QueryOptions {
    int pageSize = 10;
    int offset = 0;
    final List<String> sortBy = new ArrayList<>();

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void addSortByOption(String sortBy) {
        this.sortBy.add(sortBy);
    }
}
