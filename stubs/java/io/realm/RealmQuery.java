/*
 * Builds its conditions into the alternatives list, one AND-group per or(), and runs them only
 * when count, findAll, findAllAsync or findFirst calls find(), which scans every row of the class
 * and then sorts and cuts to the limit. Realm's RealmResults stay live and pick up later writes;
 * here each call answers from the rows as they stand at that moment, so running the same query
 * again after a write can give a different list.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for Realm Java's io.realm.RealmQuery (Realm's native library cannot load on a JVM). Each
 * condition names a field of the model; a name the model does not hold, or a value of another type
 * than the field, is refused with an IllegalArgumentException as Realm does. Conditions are joined
 * by AND, and or() starts another alternative (AND binds tighter). Sorting is stable, nulls first
 * when ascending; limit is applied after the sort.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object value);
    }

    private static final class Term {
        final Field field;
        final Condition condition;

        Term(Field field, Condition condition) {
            this.field = field;
            this.condition = condition;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Realm.Model model;
    private final List<List<Term>> alternatives = new ArrayList<>();
    private List<Term> current = new ArrayList<>();
    private String[] sortFields;
    private Sort[] sortOrders;
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.model = Realm.Model.of(clazz);
        alternatives.add(current);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, String.class, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, Boolean.class, v -> value == null ? v == null : value.equals(v));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, Long.class, v -> sameNumber(value, v));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value, Long.class, v -> sameNumber(value, v));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, String.class, v -> value == null ? v != null : !value.equals(v));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, Long.class, v -> !sameNumber(value, v));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, value, String.class, v -> v != null && value != null && ((String) v).contains(value));
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return add(fieldName, from, Long.class, v -> v != null && ((Number) v).longValue() >= from && ((Number) v).longValue() <= to);
    }

    /**
     * The 0-length string; null is not empty (isNull finds it).
     */
    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, "", String.class, v -> "".equals(v));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, "", String.class, v -> v != null && !((String) v).isEmpty());
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, null, v -> v == null);
    }

    public RealmQuery<E> or() {
        if (current.isEmpty()) {
            throw new IllegalStateException("Missing left-hand side of OR");
        }
        current = new ArrayList<>();
        alternatives.add(current);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    private RealmQuery<E> sort(String[] fieldNames, Sort[] orders) {
        realm.checkIfValid();
        for (String fieldName : fieldNames) {
            model.field(fieldName);
        }
        sortFields = fieldNames;
        sortOrders = orders;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    public long count() {
        return find().size();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, find());
    }

    /**
     * Realm answers later on the looper; here the results are ready at once, so load() has
     * nothing to wait for.
     */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (Object row : realm.rowsOf(clazz)) {
            if (matches(row)) {
                rows.add((E) row);
            }
        }
        if (sortFields != null) {
            Comparator<Object> order = null;
            for (int i = 0; i < sortFields.length; i++) {
                Field field = model.field(sortFields[i]);
                Comparator<Object> byField = (a, b) -> compare(model.get(field, a), model.get(field, b));
                if (sortOrders[i] == Sort.DESCENDING) {
                    byField = byField.reversed();
                }
                order = order == null ? byField : order.thenComparing(byField);
            }
            Collections.sort(rows, order);
        }
        if (limit > 0 && rows.size() > limit) {
            rows = new ArrayList<>(rows.subList(0, (int) limit));
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (List<Term> terms : alternatives) {
            boolean all = true;
            for (Term term : terms) {
                if (!term.condition.matches(model.get(term.field, row))) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * kind is the value's type: String, Boolean or Long (any integral number); null for isNull,
     * which needs a field that can hold null.
     */
    private RealmQuery<E> add(String fieldName, Object value, Class<?> kind, Condition condition) {
        realm.checkIfValid();
        Field field = model.field(fieldName);
        Class<?> type = field.getType();
        boolean fits;
        if (kind == null || value == null) {
            fits = !type.isPrimitive();
        } else if (kind == Long.class) {
            fits = type == int.class || type == long.class || type == short.class || type == byte.class
                    || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
        } else if (kind == Boolean.class) {
            fits = type == boolean.class || type == Boolean.class;
        } else {
            fits = type == kind;
        }
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + type.getSimpleName()
                    + ", the query gave " + (value == null ? "null" : value.getClass().getSimpleName()) + ".");
        }
        current.add(new Term(field, condition));
        return this;
    }

    private static boolean sameNumber(Number expected, Object value) {
        if (expected == null || value == null) {
            return expected == null && value == null;
        }
        return expected.longValue() == ((Number) value).longValue();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
