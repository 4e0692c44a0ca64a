/*
 * Declares an empty public class with no fields or methods.
 */
package com.sm.moreappsbanner;

public class MoreAppsBanner {
}
