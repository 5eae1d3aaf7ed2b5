/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.elrirel.luxury.market.bean;

public class CarBean {
}
