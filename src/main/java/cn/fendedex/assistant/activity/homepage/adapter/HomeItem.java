/*
 * A plain holder that pairs a row type with untyped data. HomeAdapter picks its cast from the
 * type, so callers must set the two to match.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

/**
 * One row of a home list: its type tells the adapter how to draw its data.
 */
public class HomeItem {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
