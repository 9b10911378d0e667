package com.lantator.zart.objetos;

/**
 * Mutable float vector. add, assign and set change this object, while subtract and normalize
 * return new ones.
 */
public class Vector2D {
	
	private float x;
	private float y;
	
	/**
	 * Starts at (0,0).
	 */
	public Vector2D() {
		
	}
	
	public Vector2D(Vector2D other) {
		
		x = other.x;
		y = other.y;
		
	}
	
	public Vector2D(float x, float y) {
		
		this.x = x;
		this.y = y;
		
	}
	
	public float getPosX(){
		return x;
	}
	
	public float getPosY(){
		return y;
	}
	
	// The length of this Vector2D.
	public float length() {
		
		return (float)Math.sqrt(x * x + y * y);
		
	}
	
	/* Assigns the x and y values of the parameter v to "this" vector
	 * and then returns a reference to the vector that called this.assign().
	 */
	public Vector2D assign(Vector2D v) {
		
		x = v.getPosX();
		y = v.getPosY();
		
		return this;
		
	}
	
	/* Sets the x and y values to the given values of the parameters,
	 * respectively, and returns a reference to the vector that called this.set().
	 */
	public Vector2D set(float x, float y) {
		
		this.x = x;
		this.y = y;
		
		return this;
		
	}
	
	/* Adds the x and y values of the parameter to the corresponding x and y 
	 * values of the vector that calls this.add() and returns a reference to
	 * that vector.
	 */
	public Vector2D add(Vector2D other) {
		
		x = x + other.getPosX();
		y = y + other.getPosY();
		
		return this;
		
	}
	
	/* Given two vectors, we can calculate the difference between them
	 * (v1 - v2) componentwise and create the difference vector between
	 * v1 and v2.
	 */
	public static Vector2D subtract(Vector2D v1, Vector2D v2) {
		
		return new Vector2D(v1.x - v2.x, v1.y - v2.y);
		
	}
	
	/* Finds the signed angle from v1 to v2 as the difference of
	 * their atan2 angles after normalizing both vectors.
	 */
	public static float angleBetween(Vector2D v1, Vector2D v2) {
		
		v1 = normalize(v1);
		v2 = normalize(v2);
		
		// Each atan2 lies in (-π, π], so the result spans (-2π, 2π) and is not wrapped.
		return (float)(Math.atan2(v2.getPosY(), v2.getPosX()) - Math.atan2(v1.getPosY(), v1.getPosX()));
	}
	
	public static Vector2D normalize(Vector2D v) {
		
		float len = v.length();
		// A zero-length vector gives (0,0) instead of dividing by zero, and atan2(0,0) is 0.
		return (len == 0) ? new Vector2D() : new Vector2D(v.x/len, v.y/len);
		
	}
	
	public String toString() {
		
		// Four decimals, for example (1.5000, -2.0000).
		return String.format("(%.4f, %.4f)", x, y);
		
	}

}
