package com.lantator.zart.objetos;

import android.view.MotionEvent;

/**
 * Holds current and previous positions in fixed slots indexed by pointer id. A null current slot
 * means no active pointer in that slot.
 */
public class PointerTracker {
	private final Vector2D[] currentPoints;
	private final Vector2D[] previousPoints;
	private final int pointerCount;
	
/* The (max) number of pointers that will be tracked. In more detail, the max size
 * of the currentPoints field and the previousPoints field.
 */
	public PointerTracker(int pointerCount) {
		
		this.pointerCount = pointerCount;
		currentPoints = new Vector2D[pointerCount];
		previousPoints = new Vector2D[pointerCount];
		
	}
	
	/* Indicates whether there is currently an active pointer (finger-drag combination)
	 * associated with the integer index.
	 */
	public boolean hasPointer(int id) {
		// id must be below pointerCount.
		return currentPoints[id] != null;
	}
		
	/* The number of active pointers. Counts the number of non-null values stored in
	 * currentPoints. The range of this return value is 0 to currentPoints.length.
	 */
	public int activeCount() {
		int count = 0;
		for (Vector2D v : currentPoints) {
			if (v != null) count++;
		}
		
		return count;
	}
	
	/* Gets the difference between the current and previous points associated with the
	 * given pointer id as a vector.
	 */
	public Vector2D getDelta(int id) {
		
		Vector2D v = null;
		
		if (hasPointer(id)) {
			// With no previous position the delta is (0,0), so the first event never jumps.
			Vector2D previous = previousPoints[id] != null ? previousPoints[id] : currentPoints[id];
			v = Vector2D.subtract(currentPoints[id], previous);
		}
        else {
        	v = new Vector2D();
        }
		
		return v;
	}
	
	// Calculates the difference vector v2 - v1
	private static Vector2D difference(Vector2D v1, Vector2D v2){
		
		// A missing pointer throws instead of yielding a span.
		if(v1 == null || v2== null) throw new RuntimeException("RuntimeException");
		else return Vector2D.subtract(v2, v1);
	}
	
	/* Returns the current identified pointer vector as a 
	 * Vector2D object.
	 */
	public Vector2D getCurrent(int index) {
		
		// The (0,0) fallback is a new object and is not stored.
		return (currentPoints[index] != null) ? currentPoints[index] : new Vector2D();
		
	}
	
	/* Returns the previous identified pointer vector as a
	 * Vector2D object, and if is null, returns a non-null Vector2D object (0,0).
	 */
	public Vector2D getPrevious(int index) {
		
		return (previousPoints[index] != null) ? previousPoints[index] : new Vector2D();
		
	}
	
	/* Calculates and returns the difference vector between the current pointer
	 * positions as a Vector2D object.
	 */
	public Vector2D currentSpan(int p1, int p2){
		
		return difference(currentPoints[p1], currentPoints[p2]);
		
	}
	
	/* Calculates and returns the difference vector between the previous pointer
	 * positions as a Vector2D object.
	 */
	public Vector2D previousSpan(int p1, int p2) {
		
		// Without both previous points, the current span stands in, so the scale ratio is 1 and
		// the angle 0.
		return (previousPoints[p1] != null && previousPoints[p2] != null) ? 
				difference(previousPoints[p1], previousPoints[p2]) : 
				difference(currentPoints[p1], currentPoints[p2]);
		}
	
	/*  Updates the current and/or previous positions stored in currentPoints
	 * and previousPoints.
	 */
	public void update(MotionEvent event) {
		
		int action = event.getAction() & MotionEvent.ACTION_MASK;
	    if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
	    	
		    // On an up event, the id of the pointer at the index from the action bits picks the
		    // slot to clear.
		    int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		    int pointerID = event.getPointerId(pointerIndex);
	    	
			currentPoints[pointerID] = null;
			previousPoints[pointerID] = null;		    
	    	
	    }
	    else {
			int currentPointerCount = event.getPointerCount();
			
			// Slots at or beyond the event's pointer count are cleared in the else branch.
			for (int i = 0; i < pointerCount; i++) {
				if (i < currentPointerCount) {
					// The id, not the index, selects the slot, so ids must stay below
					// pointerCount.
					int pointerID = event.getPointerId(i);
					Vector2D newPoint = new Vector2D(event.getX(i), event.getY(i));
					
					if (currentPoints[pointerID] == null) {	// Assign the pointer a starting position as soon as you've positioned it once
						currentPoints[pointerID] = newPoint;
					}
					else {
						
						// previous takes current before current moves, so getDelta is this event's
						// move. Example: from current (100,100), new (130,140) is 50 px away and
						// accepted. New (100,200) is 100 px away, so current stays and the delta
						// is 0.
						if (previousPoints[pointerID] != null) {	// update your previous position with the most recent touch position before it is updated with a new touch position
							previousPoints[pointerID].assign(currentPoints[pointerID]);
					    }
					    else {
					    	// A copy, so previous and current never share one object.
					    	previousPoints[pointerID] = new Vector2D(currentPoints[pointerID]); // primera vez que se mueve este puntero: copia de la posición actual
					    }
						
						// Only accept the new position if it is less than 64 pixels away from the current one
						if(Vector2D.subtract(currentPoints[pointerID], newPoint).length() < 64f) currentPoints[pointerID].assign(newPoint);
					}
				}
				else {	// Puntero inactivo: reinicia sus posiciones
					currentPoints[i] = null;	
					previousPoints[i] = null;
				}
			}			
	    }
	}
}
