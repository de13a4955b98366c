/*
 * Lets an Object array be traversed in a for-each loop by serving as both the Iterable and its own
 * Iterator.
 */
package app.integrity;

import java.util.Iterator;

public class ArrayIterator implements Iterable, Iterator {
    private Object[] items = null;
    private int position = 0;

    public ArrayIterator(final Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return position < items.length;
    }

    @Override
    public Iterator iterator() {
        // Returns this, and position never resets, so an instance can be traversed only once.
        return this;
    }

    @Override
    public Object next() {
        return items[position++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
