/*
 * Declares an empty public class with no fields or methods.
 */
package com.symeria.rung;

public class FullScreenAd {
}
