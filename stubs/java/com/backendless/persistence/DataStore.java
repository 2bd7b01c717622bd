/*
 * Stand-in for the Backendless client and its data server (not served by any registry here).
 * One table per data class in an in-memory H2 database, with a column per field of the class
 * and its superclasses. save assigns objectId, created and updated; find runs the where clause
 * as the server would (MySQL's dialect, so a boolean column equals 1 or true), with the sort
 * options, page size and offset. Errors come back as BackendlessFaults; callback results are
 * posted to the main thread, as the real client does.
 */
package com.backendless.persistence;

import android.os.Handler;
import android.os.Looper;

import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Unlike the real Backendless client, which sends each request to a remote server, every call here
 * runs its SQL on the calling thread. All calls share one static connection under a class-wide
 * lock, and a new call to open discards every stored object.
 */
public class DataStore<T> {
    private static Connection connection;
    private static long lastCreated;

    private final Class<T> type;
    private final String table;
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public DataStore(Class<T> type) {
        this.type = type;
        this.table = '"' + type.getSimpleName().toUpperCase() + '"';
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.put(field.getName().toUpperCase(), field);
                }
            }
        }
    }

    /** Opens a new, empty data server. */
    public static synchronized void open() {
        try {
            if (connection != null) {
                connection.close();
            }
            java.sql.Driver driver = (java.sql.Driver) Class.forName("org.h2.Driver").getDeclaredConstructor().newInstance();
            connection = driver.connect("jdbc:h2:mem:;MODE=MySQL;IGNORECASE=TRUE", new Properties());
        } catch (Exception e) {
            throw new IllegalStateException("The in-memory data server cannot start", e);
        }
    }

    private interface Call<R> {
        R run() throws Exception;
    }

    private static <R> R call(Call<R> call) {
        synchronized (DataStore.class) {
            try {
                if (connection == null) {
                    throw new SQLException("Backendless.initApp has not been called");
                }
                return call.run();
            } catch (SQLException e) {
                throw new FaultException(new BackendlessFault(String.valueOf(e.getErrorCode()), e.getMessage()));
            } catch (Exception e) {
                throw new FaultException(new BackendlessFault("0", e.toString()));
            }
        }
    }

    /**
     * The query finishes before this method returns, and only the callback is posted to the main
     * looper. The real client returns at once and runs the request on another thread.
     */
    private static <R> void call(Call<R> call, final AsyncCallback<R> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final R result = call(call);
            main.post(() -> callback.handleResponse(result));
        } catch (FaultException e) {
            main.post(() -> callback.handleFault(e.fault));
        }
    }

    /** A fault met by a call that has no callback. */
    public static class FaultException extends RuntimeException {
        public final BackendlessFault fault;

        FaultException(BackendlessFault fault) {
            super(fault.toString());
            this.fault = fault;
        }
    }

    private void createTable() throws SQLException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (\"OBJECTID\" VARCHAR PRIMARY KEY, \"CREATED\" TIMESTAMP, \"UPDATED\" TIMESTAMP");
        for (Map.Entry<String, Field> column : fields.entrySet()) {
            if (!column.getKey().matches("OBJECTID|CREATED|UPDATED")) {
                sql.append(", \"").append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
            }
        }
        connection.createStatement().execute(sql.append(')').toString());
    }

    private static String sqlType(Class<?> type) {
        if (type == Integer.class || type == int.class) return "INTEGER";
        if (type == Double.class || type == double.class) return "DOUBLE PRECISION";
        if (type == Boolean.class || type == boolean.class) return "BOOLEAN";
        if (type == Date.class) return "TIMESTAMP";
        return "VARCHAR";
    }

    private Object get(T object, String column) throws IllegalAccessException {
        Field field = fields.get(column);
        Object value = field == null ? null : field.get(object);
        return value instanceof Date ? new Timestamp(((Date) value).getTime()) : value;
    }

    private void set(T object, String column, Object value) throws IllegalAccessException {
        Field field = fields.get(column);
        if (field == null) {
            return;
        }
        Class<?> t = field.getType();
        if (value instanceof Timestamp) value = new Date(((Timestamp) value).getTime());
        else if (value instanceof Number && (t == Integer.class || t == int.class)) value = ((Number) value).intValue();
        else if (value instanceof Number && (t == Double.class || t == double.class)) value = ((Number) value).doubleValue();
        if (value != null || !t.isPrimitive()) {
            field.set(object, value);
        }
    }

    private List<T> select(String sql, Object... parameters) throws Exception {
        createTable();
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < parameters.length; i++) {
            statement.setObject(i + 1, parameters[i]);
        }
        List<T> objects = new ArrayList<>();
        try (ResultSet rows = statement.executeQuery()) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (rows.next()) {
                T object = constructor.newInstance();
                for (int i = 1; i <= rows.getMetaData().getColumnCount(); i++) {
                    set(object, rows.getMetaData().getColumnName(i), rows.getObject(i));
                }
                objects.add(object);
            }
        }
        return objects;
    }

    private T saveNow(T object) throws Exception {
        createTable();
        // Keeps each save's time at least 1 ms after the previous one. For example, two saves in
        // the same millisecond 1000 get 1000 and 1001, so findFirst and findLast order them by
        // creation. The real server gives no such guarantee.
        Timestamp now = new Timestamp(Math.max(System.currentTimeMillis(), lastCreated + 1));
        lastCreated = now.getTime();
        Object id = get(object, "OBJECTID");
        if (id == null) {
            id = UUID.randomUUID().toString().toUpperCase();
            set(object, "OBJECTID", id);
            set(object, "CREATED", now);
        } else {
            set(object, "UPDATED", now);
        }
        List<String> columns = new ArrayList<>(fields.keySet());
        for (String column : new String[]{"OBJECTID", "CREATED", "UPDATED"}) {
            if (!columns.contains(column)) columns.add(column);
        }
        StringBuilder names = new StringBuilder(), marks = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() == 0 ? "\"" : ", \"").append(column).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        PreparedStatement statement = connection.prepareStatement(
                "MERGE INTO " + table + " (" + names + ") KEY (\"OBJECTID\") VALUES (" + marks + ")");
        for (int i = 0; i < columns.size(); i++) {
            Object value = columns.get(i).equals("OBJECTID") ? id : get(object, columns.get(i));
            statement.setObject(i + 1, value == null && columns.get(i).equals("CREATED") ? now : value);
        }
        statement.executeUpdate();
        return object;
    }

    private Long removeNow(T object) throws Exception {
        createTable();
        PreparedStatement statement = connection.prepareStatement("DELETE FROM " + table + " WHERE \"OBJECTID\" = ?");
        statement.setObject(1, get(object, "OBJECTID"));
        if (statement.executeUpdate() == 0) {
            throw new SQLException("Object not found: " + get(object, "OBJECTID"), "02000", 1000);
        }
        return System.currentTimeMillis();
    }

    private T first(String sql, Object... parameters) throws Exception {
        List<T> objects = select(sql, parameters);
        return objects.isEmpty() ? null : objects.get(0);
    }

    private BackendlessCollection<T> findNow(BackendlessDataQuery query, int offset) throws Exception {
        String where = query.whereClause == null || query.whereClause.trim().isEmpty() ? "" : " WHERE " + query.whereClause;
        String order = query.queryOptions.sortBy.isEmpty() ? "" : " ORDER BY " + String.join(", ", query.queryOptions.sortBy);
        List<T> page = select("SELECT * FROM " + table + where + order + " LIMIT ? OFFSET ?", query.queryOptions.pageSize, offset);
        ResultSet count = connection.createStatement().executeQuery("SELECT COUNT(*) FROM " + table + where);
        count.next();
        return new BackendlessCollection<>(this, query, offset, page, count.getInt(1));
    }

    public T save(T object) {
        return call(() -> saveNow(object));
    }

    public void save(T object, AsyncCallback<T> callback) {
        call(() -> saveNow(object), callback);
    }

    public Long remove(T object) {
        return call(() -> removeNow(object));
    }

    public void remove(T object, AsyncCallback<Long> callback) {
        call(() -> removeNow(object), callback);
    }

    public T findById(String id) {
        return call(() -> first("SELECT * FROM " + table + " WHERE \"OBJECTID\" = ?", id));
    }

    public void findById(String id, AsyncCallback<T> callback) {
        call(() -> first("SELECT * FROM " + table + " WHERE \"OBJECTID\" = ?", id), callback);
    }

    public T findFirst() {
        return call(() -> first("SELECT * FROM " + table + " ORDER BY \"CREATED\" ASC LIMIT 1"));
    }

    public void findFirst(AsyncCallback<T> callback) {
        call(() -> first("SELECT * FROM " + table + " ORDER BY \"CREATED\" ASC LIMIT 1"), callback);
    }

    public T findLast() {
        return call(() -> first("SELECT * FROM " + table + " ORDER BY \"CREATED\" DESC LIMIT 1"));
    }

    public void findLast(AsyncCallback<T> callback) {
        call(() -> first("SELECT * FROM " + table + " ORDER BY \"CREATED\" DESC LIMIT 1"), callback);
    }

    public BackendlessCollection<T> find(BackendlessDataQuery query) {
        return call(() -> findNow(query, 0));
    }

    public void find(BackendlessDataQuery query, AsyncCallback<BackendlessCollection<T>> callback) {
        find(query, 0, callback);
    }

    public void find(BackendlessDataQuery query, int offset, AsyncCallback<BackendlessCollection<T>> callback) {
        call(() -> findNow(query, offset), callback);
    }
}
