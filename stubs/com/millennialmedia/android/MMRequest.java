/*
 * Stand-in for Millennial Media's ad request: it carries nothing.
 */
package com.millennialmedia.android;

public class MMRequest {
}
