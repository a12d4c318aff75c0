package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import java.util.Arrays;

/**
 * An abstract element pool with random access by logical position.
 * 
 * @param elements The elements 
 * @param positions The positions of elements
 * @param requestedCount The requested number of positions.
 * @param minSize The initial minimum size of the elements pool.
 * @param granularity The granularity of pools indices.
 */
abstract public class PositionalPool<E> {

	/**
	 * Two modes. With positions null, a slot index equals the position. Otherwise slot = position
	 * % elements.length, and positions records each slot's occupant, with -1 meaning free.
	 */
	private E[] elements;
	private int[] positions;
	private int requestedCount;
	private int minSize;
	private int granularity;

	protected PositionalPool(int minSize, int granularity) {
		this.minSize = minSize;
		this.granularity = granularity;
	}
	
	/**
	 * Create and return a new element for this pool.
	 */
	protected abstract E createElement();

	/**
	 * Create and return a new array of elements for this pool.
	 */
	protected abstract E[] createArray(int size);

	/**
	 * Return an element to the pool.
	 */
	protected abstract void recycleElement(E element);
	
	/**
	 * Allocate a sufficient internal array to account for requestedCount elements with given logical positions.
	 */
	public final void ensureCapacity(int capacity, int maxIndex) {

		// Resize/grow and move internal arrays if too small
		if (elements != null && capacity > elements.length) {
			// Rounds up, always adding one full step, e.g. granularity 10: capacity 25 gives 30
			// and capacity 30 gives 40. granularity must be nonzero.
			int newCapacity = granularity * ((capacity / granularity) + 1);
			if (positions != null) {
				if (elements != null) {
					// Rule: elements is never shorter than positions. A violation throws.
					if (elements.length >= positions.length) {
						// Allocate larger arrays
						E[] newArray = createArray(newCapacity);
						int[] newPositions = new int[newCapacity];

						// Fill with unused values
						Arrays.fill(newPositions, -1);

						// Move elements and positions to new arrays
						for (int oldSlot = 0; oldSlot < positions.length; oldSlot++) {
							int position = positions[oldSlot];
							if (position != -1) {
								// Entries are rehashed by position % newCapacity. Positions 3 and
								// 33 with newCapacity 30 both map to slot 3; the later one in the
								// old order wins and the earlier one is recycled.
								if (newArray[position % newCapacity] != null) {
									recycleElement(newArray[position % newCapacity]);
								}
								newArray[position % newCapacity] = elements[oldSlot];
								newPositions[position % newCapacity] = position;
							} else {
								// Elements in free slots are recycled, not carried over.
								E element = elements[oldSlot];
								if (element != null) {
									recycleElement(element);
								}
							}
						}

						// Replace arrays
						elements = newArray;
						positions = newPositions;
					} else {
						throw new IllegalStateException("positions.length > elements.length");
					}
				}
			} else if (elements != null) {
				// Allocate larger array
				E[] newArray = createArray(newCapacity);

				// Copy values
				System.arraycopy(elements, 0, newArray, 0, elements.length);

				// Replace arrays
				elements = newArray;
			}
		}

		// Create new array if null (not yet initialized)
		if (elements == null) {
			// Direct mode when maxIndex fits within max(capacity, minSize). E.g. capacity 8,
			// minSize 16, maxIndex 12 gives 12 direct slots. Otherwise shared mode gets
			// max(capacity, granularity) slots.
			if (maxIndex <= Math.max(capacity, minSize)) {
				// Small pool: one slot per index position, no position tracking.
				elements = createArray(Math.max(maxIndex, capacity));
				positions = null;
			} else {
				// Initialize positions and elements (depending on current granularity).
				int newSize = Math.max(capacity, granularity);
				elements = createArray(newSize);
				positions = new int[newSize];

				// Fill with unused values
				Arrays.fill(positions, -1);
			}
		}
		
		// Update the requested count
		requestedCount = maxIndex;
	}
	
	/**
	 * Make sure an element exists for a given index position, creating a new element as needed and managing
	 * positions and elements. Returns the position's element.
	 */
	public final E obtainElement(int position) {

		// Ensure necessary capacity
		int maxPosition = (elements == null) ? granularity : elements.length;
		// Passes the current length, so this call never grows the arrays. It only allocates on
		// first use.
		ensureCapacity(maxPosition, requestedCount);
		
		if (elements != null) {
			// Direct mode; position must be below elements.length.
			if(elements.length >= requestedCount) {
				// One slot per index position.
				if(elements[position] == null) {
					elements[position] = createElement();
				}
				return elements[position];
			} else {
				// Slots are shared by positions modulo the capacity. An element held for another
				// position is recycled and replaced by a new one.
				int slot = position % elements.length;
				if (elements[slot] != null) {
					if (positions == null || positions[slot] != position) {
						recycleElement(elements[slot]);
						elements[slot] = createElement();
					}
				} else {
					elements[slot] = createElement();
				}

				// Update current positions
				if (positions != null) {
					positions[slot] = position;
				}
				return elements[slot];
			}
		}
		return null;
	}
}
