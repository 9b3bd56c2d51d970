/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.teldera.agroassist.models;

public class CityCordinates_$$ExternalSynthetic0 {
}
