/*
 * Declares an empty class with no fields or methods.
 */
package com.mitaza.runpay.model.network;

public class JDFileValue {
}
