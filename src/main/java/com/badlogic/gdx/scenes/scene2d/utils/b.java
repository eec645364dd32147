package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

/** 
 * Manages a Selection that is looked up in a supplied Array<T>. 
 */
public final class b<T> extends Selection<T> {
	
	/** True to allow selecting a range of items while key 59 or 60 (SHIFT) is held. */
	private boolean f = true;
	
	private Array<T> array;
	
	/**
	 * The array is kept as given, not copied, so later changes to it affect range lookups.
	 */
	public b(Array<T> array2) {
		super();
		this.array = array2;
	}
	
	@Override
	public final void a(T item) {
		if(item == null) throw new IllegalArgumentException("item cannot be null.");
		
		if(a.a > 0 && f && b && (Gdx.d.b(59) || Gdx.d.b(60))) {
			// Select range (SHIFT).
			int low = array.b(j(), false), high = array.b(item, false);
			// The clicked item may come before the anchor, so the bounds are swapped to keep the
			// loop ascending.
			if(low > high) {
				int temp = low;
				low = high;
				high = temp;
			}
			
			e();
			if(!t.b()) {
				a.a();
			}
			
			// Both ends are included, so the anchor and the clicked item are both selected.
			for(int i = low; i <= high; i++) {
				a.a(array.a(i));
			}
			
			if(i()) {
				f();
			}
			g();
		} else {
			// Without all the range conditions, a plain selection is made.
			super.a(item);
		}
		
	}
	
	/** Removes items in the selection that are not found in the array. */
	public final void a() {
		Array<T> array = this.array;
		if(array.b == 0) {
			h();
		} else {
			// Removing through the iterator avoids changing the selection while it is iterated.
			Iterator<T> iter = a.d();
			while(iter.hasNext()) {
				T selected = iter.next();
				if(!array.a(selected, false)) {
					iter.remove();	
				}
			}
			if(c && a.a == 0) {
				b(array.c());				
			}
		}
	}

}
