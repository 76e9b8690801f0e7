// Part of the Realm Java replacement (no registry serves a Realm that runs on a JVM): the data of one
// store file. Tables hold rows as field maps until a model class reads them, then as model objects.
// The file is this replacement's own format: the schema version, then per table its primary key
// field, its list fields and its rows, written with Java serialization.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

final class RealmStore {
    private static final Map<String, RealmStore> OPEN = new HashMap<>();

    final RealmConfiguration configuration;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    long version;
    int changes;
    private long checksum;

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The store of the configuration's file, read again when the file changed under it. */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = OPEN.get(configuration.getPath());
        // Realm refuses to open one file under two different configurations and throws. This stub
        // instead drops the cached store and reads the file again under the new configuration.
        if (store == null || store.configuration != configuration || store.checksum != checksum(configuration.file)) {
            store = new RealmStore(configuration);
            store.load();
            OPEN.put(configuration.getPath(), store);
        }
        return store;
    }

    static final class Table {
        final String name;
        String primaryKey;
        final Map<String, String> links = new LinkedHashMap<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        Class<?> type;
        LinkedHashMap<Object, RealmModel> objects;

        Table(String name) {
            this.name = name;
        }
    }

    Table table(String name) {
        return tables.get(name);
    }

    Table createTable(String name) {
        Table table = new Table(name);
        tables.put(name, table);
        return table;
    }

    /** The table of a model class, its rows turned into objects of that class on first use. */
    synchronized Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = createTable(type.getSimpleName());
        }
        // Realm throws RealmMigrationNeededException when a model class's fields differ from the
        // stored schema of the same version. This stub never compares them, so a new field keeps
        // its Java default, and a field the class dropped is lost at the next save.
        if (table.type == null) {
            table.type = type;
            for (Field field : fields(type)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.primaryKey = field.getName();
                }
                if (field.getType() == RealmList.class) {
                    table.links.put(field.getName(), elementType(field).getSimpleName());
                }
            }
            table.objects = new LinkedHashMap<>();
            for (Map<String, Object> row : table.rows) {
                RealmModel object = toObject(type, row);
                table.objects.put(key(row.get(table.primaryKey)), object);
            }
            table.rows = null;
        }
        return table;
    }

    synchronized void put(RealmModel object) {
        Table table = table(object.getClass());
        try {
            for (Field field : fields(object.getClass())) {
                if (field.getType() == RealmList.class && field.get(object) != null) {
                    for (Object element : (RealmList<?>) field.get(object)) {
                        put((RealmModel) element);
                    }
                }
            }
            Object pk = table.primaryKey == null ? null : field(object.getClass(), table.primaryKey).get(object);
            table.objects.put(key(pk), object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = this;
        }
    }

    synchronized void delete(RealmModel object) {
        Table table = table(object.getClass());
        table.objects.values().removeIf(o -> o == object);
        ((RealmObject) object).store = null;
    }

    /** Ends a write: the file is saved and the live results with listeners are told on the main thread. */
    void commit() {
        synchronized (this) {
            changes++;
            save(configuration.file);
        }
        // Realm notifies each listener on the looper of the thread that added it. Here all
        // listeners run on the main looper, and where there is no main looper, as on a plain JVM,
        // no listener runs.
        Looper main = Looper.getMainLooper();
        if (main != null) {
            new Handler(main).post(() -> {
                for (RealmResults<?> results : new ArrayList<>(observed)) {
                    results.notifyListeners();
                }
            });
        }
    }

    /** Rows of a class without a primary key each get a key of their own. */
    private static Object key(Object pk) {
        return pk != null ? pk : new Object();
    }

    private void load() {
        File file = configuration.file;
        if (!file.exists()) {
            version = configuration.schemaVersion;
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            version = in.readLong();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                Table table = createTable(in.readUTF());
                table.primaryKey = (String) in.readObject();
                table.links.putAll(cast(in.readObject()));
                table.rows = cast(in.readObject());
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new IllegalStateException("Not a Realm file: " + file, e);
        }
        checksum = checksum(data);
        if (version > configuration.schemaVersion) {
            throw new IllegalArgumentException("The file's schema version " + version
                    + " is newer than " + configuration.schemaVersion);
        }
        if (version < configuration.schemaVersion) {
            if (configuration.migration == null) {
                // Realm throws RealmMigrationNeededException here; this stub throws
                // IllegalStateException, so code that catches the Realm type will not see it.
                throw new IllegalStateException("Migration is required from version " + version);
            }
            configuration.migration.migrate(new DynamicRealm(this), version, configuration.schemaVersion);
            version = configuration.schemaVersion;
            save(file);
        }
    }

    synchronized void save(File file) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeLong(version);
                out.writeInt(tables.size());
                for (Table table : tables.values()) {
                    out.writeUTF(table.name);
                    out.writeObject(table.primaryKey);
                    out.writeObject(new LinkedHashMap<>(table.links));
                    out.writeObject(rows(table));
                }
            }
            byte[] data = bytes.toByteArray();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            if (file.equals(configuration.file)) {
                checksum = checksum(data);
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private ArrayList<LinkedHashMap<String, Object>> rows(Table table) throws IllegalAccessException {
        ArrayList<LinkedHashMap<String, Object>> rows = new ArrayList<>();
        if (table.objects == null) {
            for (Map<String, Object> row : table.rows) {
                LinkedHashMap<String, Object> copy = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    copy.put(e.getKey(), e.getValue() instanceof List ? keys((List<?>) e.getValue()) : e.getValue());
                }
                rows.add(copy);
            }
            return rows;
        }
        for (RealmModel object : table.objects.values()) {
            LinkedHashMap<String, Object> row = new LinkedHashMap<>();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                row.put(field.getName(), value instanceof List ? keys((List<?>) value) : value);
            }
            rows.add(row);
        }
        return rows;
    }

    /** A list field is written as the primary keys of its elements. */
    private ArrayList<Object> keys(List<?> list) throws IllegalAccessException {
        ArrayList<Object> keys = new ArrayList<>();
        for (Object element : list) {
            if (element instanceof DynamicRealmObject) {
                DynamicRealmObject dynamic = (DynamicRealmObject) element;
                keys.add(dynamic.row.get(dynamic.table.primaryKey));
            } else if (element instanceof RealmModel) {
                keys.add(field(element.getClass(), table(element.getClass()).primaryKey).get(element));
            } else {
                keys.add(element);
            }
        }
        return keys;
    }

    private RealmModel toObject(Class<?> type, Map<String, Object> row) {
        try {
            RealmModel object = (RealmModel) type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                Object value = row.get(field.getName());
                if (field.getType() == RealmList.class) {
                    RealmList<Object> list = new RealmList<>();
                    Table target = table(elementType(field));
                    if (value != null) {
                        for (Object pk : keys((List<?>) value)) {
                            RealmModel element = target.objects.get(pk);
                            if (element != null) {
                                list.add(element);
                            }
                        }
                    }
                    field.set(object, list);
                } else if (value instanceof Number && field.getType().isPrimitive()) {
                    Number n = (Number) value;
                    Class<?> t = field.getType();
                    if (t == int.class) {
                        field.setInt(object, n.intValue());
                    } else if (t == long.class) {
                        field.setLong(object, n.longValue());
                    } else if (t == float.class) {
                        field.setFloat(object, n.floatValue());
                    } else {
                        field.setDouble(object, n.doubleValue());
                    }
                } else if (value != null) {
                    field.set(object, value);
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = this;
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + type.getSimpleName());
    }

    private static Class<?> elementType(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }

    /** 0 for a missing file, -1 for one that can't be read. */
    private static long checksum(File file) {
        if (!file.exists()) {
            return 0;
        }
        try {
            return checksum(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return -1;
        }
    }

    private static long checksum(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue() + 1;
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }
}
