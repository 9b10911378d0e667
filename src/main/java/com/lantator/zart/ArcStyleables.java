package com.lantator.zart;

/**
 * Attribute sets of the radial menus' layouts, in ascending id order as obtainStyledAttributes
 * needs. ArcLayout_1: from and to angle, child size; RayLayout: padding.
 */
public final class ArcStyleables {

	public static final int[] ArcLayout_1 = { R.attr.fromDegrees, R.attr.toDegrees, R.attr.childSize };

	public static final int[] RayLayout = { R.attr.rayPadding };
}
