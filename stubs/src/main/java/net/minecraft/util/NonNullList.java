// Stand-in for Minecraft 1.12.2: net.minecraft.util.NonNullList (plain working replacement, see README).
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list refusing nulls: growable (create) or of fixed size filled with a default (withSize). */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;
    private final E fill;

    protected NonNullList(List<E> delegate, E fill) { this.delegate = delegate; this.fill = fill; }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<E>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill) {
        if (fill == null) throw new NullPointerException();
        Object[] items = new Object[size];
        Arrays.fill(items, fill);
        return new NonNullList<>(Arrays.asList((E[]) items), fill);
    }

    @Override public E get(int i) { return delegate.get(i); }

    @Override public E set(int i, E e) {
        if (e == null) throw new NullPointerException();
        return delegate.set(i, e);
    }

    @Override public void add(int i, E e) {
        if (e == null) throw new NullPointerException();
        delegate.add(i, e);
    }

    @Override public E remove(int i) { return delegate.remove(i); }

    @Override public int size() { return delegate.size(); }

    /** A fixed-size list is refilled with its default, a growable one emptied. */
    @Override public void clear() {
        if (fill == null) delegate.clear(); else for (int i = 0; i < size(); i++) set(i, fill);
    }
}
