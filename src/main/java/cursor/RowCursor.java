/*
 * Row-by-row reader: position with moveToFirst and moveToNext, then read columns by name. The
 * getOpt variants return boxed types, so unlike the plain getters they can carry null.
 */
package cursor;

public interface RowCursor {
    int getCount();

    boolean moveToNext();

    boolean moveToFirst();

    String getString(String str);

    String getOptString(String str);

    int getInt(String str);

    Integer getOptInt(String str);

    float getFloat(String str);

    Float getOptFloat(String str);

    long getLong(String str);

    Long getOptLong(String str);
}
