/*
 * Declares an empty class with no fields or methods.
 */
package com.sydavan.yunkufang.framwork.utils;

public class RxNote {
}
