// Stand-in for MPAndroidChart's Entry (not served here): one chart value at an x-index, with optional data.
package com.github.mikephil.charting.data;

public class Entry {

    private float val;
    private int xIndex;
    private Object data;

    public Entry(float val, int xIndex) {
        this(val, xIndex, null);
    }

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    public float getVal() {
        return val;
    }

    public Object getData() {
        return data;
    }

    // MainActivity.onValueSelected reads the x-index from this text: split(":")[1].split(" ")[1].
    @Override
    public String toString() {
        return "Entry, xIndex: " + xIndex + " val (sum): " + val;
    }
}
