/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.lantator.zart;

public final class UnusedHolder {
}
