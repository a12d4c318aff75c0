/*
 * Checks PositionalPool through a minimal subclass that creates plain objects and records every
 * element handed back to recycleElement. The tests can then see which elements the pool released
 * and which it still returns for a position.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PositionalPoolTest
{
    /** A pool of plain objects that keeps what it was given back. */
    static final class Pool extends PositionalPool<Object> {
        /**
         * Elements in the order the pool gave them back.
         */
        final List<Object> recycled = new ArrayList<Object>();

        Pool(int minSize, int granularity) {
            super(minSize, granularity);
        }

        @Override
        protected Object createElement() {
            return new Object();
        }

        @Override
        protected Object[] createArray(int size) {
            return new Object[size];
        }

        @Override
        protected void recycleElement(Object element) {
            recycled.add(element);
        }
    }

    @Test
    public void aNewPoolHandsOutElementsByPosition() {
        Pool pool = new Pool(0, 10);
        Object first = pool.obtainElement(3);
        assertNotNull(first);
        assertSame(first, pool.obtainElement(3));
    }

    @Test
    public void aSharedSlotGivesItsOldElementBackAndHoldsANewOne() {
        Pool pool = new Pool(0, 4);
        pool.ensureCapacity(4, 100);
        Object one = pool.obtainElement(1);
        Object five = pool.obtainElement(5);
        assertNotSame(one, five);
        // Positions 1 and 5, four apart with capacity 4, share one slot. Obtaining 5 gives back
        // the element for 1 and keeps a new one.
        assertEquals(List.of(one), pool.recycled);
        assertSame(five, pool.obtainElement(5));
    }

    @Test
    public void growingKeepsOneElementASlotAndGivesTheOtherBack() {
        Pool pool = new Pool(0, 10);
        pool.ensureCapacity(12, 100);
        Object one = pool.obtainElement(1);
        Object twentyOne = pool.obtainElement(21);

        // Growing to 13 puts positions 1 and 21 in one slot. The element obtained later stays, and
        // the earlier one is recycled.
        pool.ensureCapacity(13, 100);
        assertEquals(List.of(one), pool.recycled);
        assertSame(twentyOne, pool.obtainElement(21));
    }
}
