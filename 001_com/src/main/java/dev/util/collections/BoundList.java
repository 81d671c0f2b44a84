package dev.util.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * A list bound to the list it contains: every read and change goes to that list.
 */
public class BoundList<E> extends AbstractList<E> {

	private final List<E> list;

	public BoundList(List<E> list) {
		this.list = list;
	}

	public List<E> getContainedList() {
		return list;
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public E set(int index, E element) {
		return list.set(index, element);
	}

	@Override
	public void add(int index, E element) {
		list.add(index, element);
	}

	@Override
	public E remove(int index) {
		return list.remove(index);
	}
}
