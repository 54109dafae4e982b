/*
 * Keeps one shared instance that saves, loads and deletes entities of any mapped class through the
 * dao the database helper hands out for that class. Each call looks the dao up again, turns the
 * caller's id into the type of the table's id field with toId, and then runs a single ORMLite
 * call. The constructor passes the new object to the app graph's injector, so the injector
 * receives it before getInstance returns it.
 */
package com.zalsavel.mangarock.android.common.lib.cache.impl;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.AppGraph;
import zalsavel.DatabaseHelper;
import zalsavel.RemoteCache;


/**
 * The RemoteCache over the app database, through ORMLite daos. dbHelper is set by the app
 * injector when the service is made. Database failures are printed and answered with null or no
 * change, except in deleteAll, which passes them on.
 */
public class OrmliteCacheServiceImpl implements RemoteCache {
    private static OrmliteCacheServiceImpl instance;

    /**
     * Read by dao() on every operation. If it is null, each operation throws NullPointerException,
     * which the SQLException handlers do not catch.
     */
    public DatabaseHelper dbHelper;

    /**
     * Synchronized so that concurrent first calls build only one instance, and so run the
     * injection only once.
     */
    public static synchronized OrmliteCacheServiceImpl getInstance() {
        if (instance == null) {
            instance = new OrmliteCacheServiceImpl();
        }
        return instance;
    }

    protected OrmliteCacheServiceImpl() {
        AppGraph.instance.appInjector.injectCacheService(this);
    }

    @Override
    public <T> T get(Object id, Class<T> clazz) {
        try {
            Dao<T, Object> dao = dao(clazz);
            // queryForId returns null when no row has that id. For example, get("42", Manga.class)
            // looks up the Integer 42, because Manga's id field is an int.
            return dao.queryForId(toId(dao, id));
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An Integer id passes through toId unchanged when the id field is an int.
     */
    public <T> T getById(Integer id, Class<T> clazz) {
        return get(id, clazz);
    }

    @Override
    public void put(Object entity) {
        try {
            // The dao is chosen by the entity's runtime class. createOrUpdate inserts a row when
            // none has the entity's id and updates that row otherwise.
            dao(entity.getClass()).createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(Object id, Class<?> clazz) {
        try {
            Dao<?, Object> dao = dao(clazz);
            dao.deleteById(toId(dao, id));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeAll(List<?> ids, Class<?> clazz) {
        // A null or empty list returns at once without touching the database.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        try {
            Dao<?, Object> dao = dao(clazz);
            // Each id is converted on its own. A string that is not a number, given for an int id
            // field, throws NumberFormatException, which the catch below does not handle.
            List<Object> keys = new ArrayList<>(ids.size());
            for (Object id : ids) {
                keys.add(toId(dao, id));
            }
            dao.deleteIds(keys);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll(List<?> entities) throws Exception {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // The dao comes from the first element's class, so every entity in the list is treated as
        // that class.
        Dao<Object, Object> dao = dao(entities.get(0).getClass());
        dao.delete((List<Object>) entities);
    }

    @SuppressWarnings("unchecked")
    private <T> Dao<T, Object> dao(Class<?> clazz) throws SQLException {
        return (Dao<T, Object>) dbHelper.getDao(clazz);
    }

    /**
     * Turns an id given as a number or string into the type of the table's id field.
     */
    private static Object toId(Dao<?, Object> dao, Object id) {
        // Only BaseDaoImpl exposes the table info, so an id for any other dao is passed on as
        // given.
        if (id == null || !(dao instanceof BaseDaoImpl)) {
            return id;
        }
        FieldType idField = ((BaseDaoImpl<?, ?>) dao).getTableInfo().getIdField();
        if (idField == null) {
            return id;
        }
        Class<?> type = idField.getType();
        String text = id.toString();
        // Example: "17" becomes Integer 17. A Long 17 goes through its text "17" and also becomes
        // Integer 17.
        if (type == int.class || type == Integer.class) {
            return id instanceof Integer ? id : Integer.valueOf(text);
        }
        if (type == long.class || type == Long.class) {
            return id instanceof Long ? id : Long.valueOf(text);
        }
        // For a String id field, a number 17 becomes "17".
        if (type == String.class) {
            return text;
        }
        return id;
    }
}
