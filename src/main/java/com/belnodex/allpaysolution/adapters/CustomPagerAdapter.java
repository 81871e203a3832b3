/*
 * Declares an empty class with no fields or methods.
 */
package com.belnodex.allpaysolution.adapters;

public class CustomPagerAdapter {
}
