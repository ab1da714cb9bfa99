/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a sequence of ints.
 */
package com.lornevex.dds.infrastructure;

import java.util.ArrayList;

public class IntSeq extends ArrayList<Integer> {

	private static final long serialVersionUID = 1L;

	public IntSeq(int maxLength) {
		super(maxLength);
	}

	/**
	 * Copies the elements into the array, or into a new one when it is too short.
	 */
	public int[] toArrayInt(int[] array) {
		if (array == null || array.length < size()) {
			array = new int[size()];
		}
		for (int i = 0; i < size(); i++) {
			array[i] = get(i);
		}
		return array;
	}
}
