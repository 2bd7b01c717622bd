/*
 * Stand-in for the Backendless client (not served by any registry here): a where clause, in the
 * server's SQL-like syntax, and the query options.
 */
package com.backendless.persistence;

public class BackendlessDataQuery {
    final String whereClause;
    QueryOptions queryOptions = new QueryOptions();

    public BackendlessDataQuery() {
        this(null);
    }

    public BackendlessDataQuery(String whereClause) {
        this.whereClause = whereClause;
    }

    public void setQueryOptions(QueryOptions queryOptions) {
        this.queryOptions = queryOptions;
    }
}
